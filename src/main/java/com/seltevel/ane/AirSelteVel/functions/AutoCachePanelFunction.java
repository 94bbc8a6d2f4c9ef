/*
 * Passes the first argument, read as a Boolean, to Adolf.autoCachePanel and returns null; a
 * missing or non-Boolean argument is only logged.
 */
package com.seltevel.ane.AirSelteVel.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.seltevel.adolf.Adolf;

public class AutoCachePanelFunction extends BaseFunction {
	@Override
	protected FREObject run(FREContext _context, FREObject[] _args) throws Exception {
		Adolf.autoCachePanel(_args[0].getAsBool());
		return null;
	}
}
