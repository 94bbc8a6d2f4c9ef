package com.seltevel.ane.AirSelteVel.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.seltevel.ane.AirSelteVel.utils.Logger;

public abstract class BaseFunction implements FREFunction {
	@Override
	public FREObject call(FREContext _context, FREObject[] _args) {
		try {
			return run(_context, _args);
		} catch (Exception e) {
			// A missing or mistyped argument ends here: nothing is thrown into AIR.
			Logger.d("AirSelteVel", getClass().getSimpleName() + ": " + e);
			return null;
		}
	}

	protected abstract FREObject run(FREContext _context, FREObject[] _args) throws Exception;
}
