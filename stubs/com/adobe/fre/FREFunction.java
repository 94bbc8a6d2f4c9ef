// Stand-in for the AIR runtime's FREFunction (not served by any registry).
package com.adobe.fre;

public interface FREFunction {
	FREObject call(FREContext _context, FREObject[] _args);
}
