/*
 * Passes the first argument, read as an int, to Adolf.interstitialVideoDuration and returns null;
 * a missing or non-int argument is only logged.
 */
package com.seltevel.ane.AirSelteVel.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.seltevel.adolf.Adolf;

public class InterstitialVideoDurationFunction extends BaseFunction {
	@Override
	protected FREObject run(FREContext _context, FREObject[] _args) throws Exception {
		Adolf.interstitialVideoDuration(_args[0].getAsInt());
		return null;
	}
}
