/*
 * Returns the ids of the notifications NotificationManager reports as active, in the order it
 * returns them, as the string JSONObjectCompat.wrap makes of that list; with none active the list
 * is empty.
 */
package com.seltevel.ane.AirSelteVel.functions;

import android.app.NotificationManager;
import android.content.Context;
import android.service.notification.StatusBarNotification;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.elsarix.extension.firebase.utils.JSONObjectCompat;

import java.util.ArrayList;

public class GetActiveNotificationListFunction extends BaseFunction {
	@Override
	protected FREObject run(FREContext _context, FREObject[] _args) throws Exception {
		NotificationManager _manager = (NotificationManager) _context.getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
		ArrayList<Integer> _ids = new ArrayList<Integer>();
		for(StatusBarNotification _notification : _manager.getActiveNotifications()) _ids.add(_notification.getId());
		return FREObject.newObject(JSONObjectCompat.wrap(_ids).toString());
	}
}
