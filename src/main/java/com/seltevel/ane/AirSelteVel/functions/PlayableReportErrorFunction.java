/*
 * Passes the first argument, read as a String, to Adolf.playableReportError and returns null; a
 * missing or non-String argument is only logged.
 */
package com.seltevel.ane.AirSelteVel.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.seltevel.adolf.Adolf;

public class PlayableReportErrorFunction extends BaseFunction {
	@Override
	protected FREObject run(FREContext _context, FREObject[] _args) throws Exception {
		Adolf.playableReportError(_args[0].getAsString());
		return null;
	}
}
