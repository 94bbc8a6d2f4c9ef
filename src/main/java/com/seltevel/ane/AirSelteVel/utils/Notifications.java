/*
 * Schedules local notifications through AlarmManager and shows them when the alarm broadcast
 * arrives. setNotification packs the id, text, time and tracking fields into the intent as extras
 * and sets a wakeup alarm, and showNotification later reads those extras back, builds a
 * notification on one channel with the app icon, and opens the app's launch activity when tapped.
 * Titles and messages pass through parseText, which turns literal backslash-u escapes into
 * characters. getKeywordByID maps numeric ids to labels through the static keywords table.
 */
package com.seltevel.ane.AirSelteVel.utils;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.util.HashMap;
import java.util.Map;

public class Notifications 
{
	public static final String EXTRA_ID = "notification_id";
	private static final String CHANNEL_ID = "AirSelteVel";
	private static int notification_id = 0;
	public static Map<String, String> keywords;

	static {
		// Keys are ids in string form, and "0" is the fallback label for ids with no entry.
		keywords = new HashMap<String, String>();
		keywords.put("0", "not_defined");
		keywords.put("1", "inactive_24_hours");
		keywords.put("3", "tutoplay_weekly");
	}

	public static String getKeywordByID(int _id)
	{
		// For example, id 1 gives "inactive_24_hours", while id 2 has no entry and gives
		// "not_defined".
		return (keywords.get(String.valueOf(_id)) != null ? keywords.get(String.valueOf(_id)) : keywords.get("0"));
	}

	public static void setNotification(Context _context, Intent _intent, int _id, String _title, String _message, long _timestamp, String _ga_id, String _cid, String _tracker_path, String _tracker_prefix)
	{
		_intent.putExtra(EXTRA_ID, _id);
		_intent.putExtra("title", _title);
		_intent.putExtra("message", _message);
		_intent.putExtra("timestamp", _timestamp);
		_intent.putExtra("ga_id", _ga_id);
		_intent.putExtra("cid", _cid);
		_intent.putExtra("tracker_path", _tracker_path);
		_intent.putExtra("tracker_prefix", _tracker_prefix);

		// The id is the request code, so FLAG_UPDATE_CURRENT makes a second call with the same id
		// replace the earlier extras and alarm instead of adding one. _timestamp is wall-clock
		// milliseconds, as RTC_WAKEUP expects.
		PendingIntent _pending = PendingIntent.getBroadcast(_context, _id, _intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		((AlarmManager) _context.getSystemService(Context.ALARM_SERVICE)).set(AlarmManager.RTC_WAKEUP, _timestamp, _pending);
	}

	// Shows the notification that setNotification scheduled, when its alarm fires.
	public static void showNotification(Context _context, Intent _intent)
	{
		// An intent without the id extra falls back to 0.
		int _id = _intent.getIntExtra(EXTRA_ID, 0);
		NotificationManager _manager = (NotificationManager) _context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Creating a channel that already exists is allowed, so this runs on every show.
		_manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Notifications", NotificationManager.IMPORTANCE_DEFAULT));

		PackageManager _package_manager = _context.getPackageManager();
		Intent _launch = _package_manager.getLaunchIntentForPackage(_context.getPackageName());
		// The id travels to the launched activity so it can tell which notification opened it.
		_launch.putExtra(EXTRA_ID, _id);

		Notification _notification = new Notification.Builder(_context, CHANNEL_ID)
			.setSmallIcon(_context.getApplicationInfo().icon)
			.setLargeIcon(drawableToBitmap(_package_manager.getApplicationIcon(_context.getApplicationInfo())))
			.setContentTitle(parseText(_intent.getStringExtra("title")))
			.setContentText(parseText(_intent.getStringExtra("message")))
			.setContentIntent(PendingIntent.getActivity(_context, _id, _launch, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
			.setAutoCancel(true)
			.build();
		// Reusing the id replaces any notification already shown with the same id.
		_manager.notify(_id, _notification);
	}


	private static String parseText(String _text) 
	{
		String _final_text = "";


		// Each word is joined back with a trailing space, so the result always ends in one extra
		// space.
		String[] words = _text.split(" ");

		// Iterate words
		for(int i = 0; i < words.length; ++i) 
		{
			String _word = words[i];

			// Get converted word
			String _word_converted = parseWord(_word);

			// Append word to final
			_final_text += _word_converted + " ";

		} // End Words Iterator

		return _final_text;
	}

	private static String parseWord(String _word) 
	{
		// Check for Unicode
		if(_word.indexOf("\\u") != -1) 
		{
			try
			{
				String[] _words = _word.replace("\\u", "/u").split("/u");

				String _word_converted = _words[0];

				// Iterate for unicode values
				for(int j = 1; j < _words.length;++j) 
				{
					// Get unicode char representation
					char _char_hex = (char) Integer.parseInt(_words[j].substring(0, 4), 16);

					// Append char
					_word_converted += _char_hex;

					// Check for extra characters
					if(_words[j].length() > 4) 
					{
						// Append remaining chars
						_word_converted += _words[j].substring(4, _words[j].length());
					}
				}

				_word = _word_converted;
			}
			catch (Exception e)
			{
				// An escape followed by fewer than four hex digits, or by non-hex ones, throws
				// here and the whole word is dropped.
				Logger.d("AirSelteVel", "CreateNotificationTask:Exception e: " + e);
				Logger.d("AirSelteVel", "CreateNotificationTask:Message: " + e.getMessage());

				// Clean the word
				_word = "";
			}

		}

		return _word;
	}

	private static Bitmap drawableToBitmap (Drawable _drawable) 
	{
		Bitmap _bitmap = null;

		// A BitmapDrawable's own bitmap is returned directly when it has one.
		if (_drawable instanceof BitmapDrawable) 
		{
			BitmapDrawable _bitmap_drawable = (BitmapDrawable) _drawable;
			if(_bitmap_drawable.getBitmap() != null)
			{
				return _bitmap_drawable.getBitmap();
			}
		}

		// Drawables with no intrinsic size, such as plain colors, report -1, so a 1x1 bitmap is
		// used.
		if(_drawable.getIntrinsicWidth() <= 0 || _drawable.getIntrinsicHeight() <= 0) 
		{
			_bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888); // Single color bitmap will be created of 1x1 pixel
		} 
		else 
		{
			_bitmap = Bitmap.createBitmap(_drawable.getIntrinsicWidth(), _drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
		}

		Canvas _canvas = new Canvas(_bitmap);
		// Bounds match the canvas so the drawable fills the whole bitmap.
		_drawable.setBounds(0, 0, _canvas.getWidth(), _canvas.getHeight());
		_drawable.draw(_canvas);

		return _bitmap;
	}
}
