// Stand-in for the AIR runtime's FREExtension (not served by any registry).
package com.adobe.fre;

public interface FREExtension {
	void initialize();

	FREContext createContext(String _type);

	void dispose();
}
