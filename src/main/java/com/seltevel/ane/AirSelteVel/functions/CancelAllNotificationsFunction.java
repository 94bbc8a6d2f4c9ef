/*
 * Removes every notification this app has posted, through NotificationManager.cancelAll, and
 * returns null; alarms already set for later notifications are not touched by this call.
 */
package com.seltevel.ane.AirSelteVel.functions;

import android.app.NotificationManager;
import android.content.Context;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;

public class CancelAllNotificationsFunction extends BaseFunction {
	@Override
	protected FREObject run(FREContext _context, FREObject[] _args) throws Exception {
		((NotificationManager) _context.getActivity().getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
		return null;
	}
}
