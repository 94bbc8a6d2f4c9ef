/*
 * Returns how many notifications from this app NotificationManager reports as active, as an int
 * FREObject; zero when none are shown. Takes no arguments.
 */
package com.seltevel.ane.AirSelteVel.functions;

import android.app.NotificationManager;
import android.content.Context;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;

public class GetNotificationCountFunction extends BaseFunction {
	@Override
	protected FREObject run(FREContext _context, FREObject[] _args) throws Exception {
		NotificationManager _manager = (NotificationManager) _context.getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
		return FREObject.newObject(_manager.getActiveNotifications().length);
	}
}
