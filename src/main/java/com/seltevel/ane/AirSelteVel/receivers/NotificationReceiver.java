/*
 * Receives the broadcasts that the schedule and cancel functions address to this class, and hands
 * each one's context and intent to Notifications.showNotification.
 */
package com.seltevel.ane.AirSelteVel.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.seltevel.ane.AirSelteVel.utils.Notifications;

public class NotificationReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context _context, Intent _intent) {
		Notifications.showNotification(_context, _intent);
	}
}
