/*
 * Asks a newly made InstallReceiver whether the package named by the string first argument exists,
 * returning its packageExists answer wrapped as an FREObject.
 */
package com.seltevel.ane.AirSelteVel.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.seltevel.ane.AirSelteVel.receivers.InstallReceiver;

public class IsInstalledFunction extends BaseFunction {
	@Override
	protected FREObject run(FREContext _context, FREObject[] _args) throws Exception {
		return FREObject.newObject(new InstallReceiver().packageExists(_context.getActivity(), _args[0].getAsString()));
	}
}
