/*
 * Hands eight AIR arguments, plus an intent aimed at NotificationReceiver, to
 * Notifications.setNotification and returns null; fewer than eight arguments or a wrong type ends
 * in BaseFunction's log.
 */
package com.seltevel.ane.AirSelteVel.functions;

import android.app.Activity;
import android.content.Intent;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.seltevel.ane.AirSelteVel.receivers.NotificationReceiver;
import com.seltevel.ane.AirSelteVel.utils.Notifications;

public class ScheduleNotificationFunction extends BaseFunction {
	@Override
	protected FREObject run(FREContext _context, FREObject[] _args) throws Exception {
		Activity _activity = _context.getActivity();
		// Argument 3 is read as a double and cast to long, which truncates toward zero, so 1500.9
		// arrives as 1500; the others are int, then six strings.
		Notifications.setNotification(_activity, new Intent(_activity, NotificationReceiver.class), _args[0].getAsInt(), _args[1].getAsString(), _args[2].getAsString(),
				(long) _args[3].getAsDouble(), _args[4].getAsString(), _args[5].getAsString(), _args[6].getAsString(), _args[7].getAsString());
		return null;
	}
}
