/*
 * Hands the activity AIR attached to the context to Adolf.init; takes no arguments and returns
 * null.
 */
package com.seltevel.ane.AirSelteVel.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.seltevel.adolf.Adolf;

public class InitAdolfFunction extends BaseFunction {
	@Override
	protected FREObject run(FREContext _context, FREObject[] _args) throws Exception {
		Adolf.init(_context.getActivity());
		return null;
	}
}
