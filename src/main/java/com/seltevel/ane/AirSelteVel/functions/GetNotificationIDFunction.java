/*
 * Returns the int extra stored under Notifications.EXTRA_ID in the activity's current intent, or 0
 * when that intent carries no such extra.
 */
package com.seltevel.ane.AirSelteVel.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.seltevel.ane.AirSelteVel.utils.Notifications;

public class GetNotificationIDFunction extends BaseFunction {
	@Override
	protected FREObject run(FREContext _context, FREObject[] _args) throws Exception {
		return FREObject.newObject(_context.getActivity().getIntent().getIntExtra(Notifications.EXTRA_ID, 0));
	}
}
