/*
 * Cancels one notification by id: first the pending alarm for it, if any, then the notification
 * already shown under that id, which is removed whether or not an alarm existed.
 */
package com.seltevel.ane.AirSelteVel.functions;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.seltevel.ane.AirSelteVel.receivers.NotificationReceiver;

public class CancelNotificationByIdFunction extends BaseFunction {
	@Override
	protected FREObject run(FREContext _context, FREObject[] _args) throws Exception {
		Activity _activity = _context.getActivity();
		int _id = _args[0].getAsInt();
		// FLAG_NO_CREATE makes this a lookup only: it returns null unless a broadcast
		// PendingIntent for NotificationReceiver with request code id already exists, so nothing
		// new is made.
		PendingIntent _pending = PendingIntent.getBroadcast(_activity, _id, new Intent(_activity, NotificationReceiver.class), PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
		if(_pending != null) ((AlarmManager) _activity.getSystemService(Context.ALARM_SERVICE)).cancel(_pending);
		((NotificationManager) _activity.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(_id);
		return null;
	}
}
