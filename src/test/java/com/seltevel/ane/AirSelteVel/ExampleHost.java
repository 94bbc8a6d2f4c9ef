/*
 * A Robolectric test with no assertions: it builds an activity, creates the extension's context,
 * then sends each scripted line to the FREFunction registered under that name and prints what it
 * returned. After the script it prints each notification still shown and Adolf.given, so the
 * printed log is the whole result.
 */
package com.seltevel.ane.AirSelteVel;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.service.notification.StatusBarNotification;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.seltevel.adolf.Adolf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Map;

// The example host: does the AIR runtime's part and runs the calls in the file named by -Dcalls,
// one a line: the name, then tab-separated arguments; "wait N" lets N ms pass on the device.
@RunWith(RobolectricTestRunner.class)
public class ExampleHost {
	@Test
	public void run() throws Exception {
		ShadowLog.stream = System.out;
		// With auto-schedule on, an alarm set through AlarmManager fires once the main looper's
		// clock reaches its trigger time, so scheduled notifications really appear during wait
		// lines.
		ShadowAlarmManager.setAutoSchedule(true);
		Activity _activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Done before any call runs, so a query for this package's launcher activity already
		// resolves.
		addLauncher(_activity);

		AirSelteVelExtension _extension = new AirSelteVelExtension();
		_extension.initialize();
		FREContext _context = _extension.createContext("");
		// Must precede every call, because the functions reach the activity only through the
		// context's getActivity.
		_context.setActivity(_activity);
		Map<String, FREFunction> _functions = _context.getFunctions();
		for(String _line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
			if(_line.startsWith("wait ")) {
				// For example "wait 1500" moves the main looper's clock on by 1500 ms, running
				// each alarm or posted task that falls due in that span.
				shadowOf(getMainLooper()).idleFor(Duration.ofMillis(Long.parseLong(_line.substring(5).trim())));
				continue;
			}
			String[] _parts = _line.split("\t");
			// The first part is the function's name, not an argument: a name with two
			// tab-separated values gives a two-element array, a bare name an empty one.
			FREObject[] _args = new FREObject[_parts.length - 1];
			for(int i = 1; i < _parts.length; i++) _args[i - 1] = toObject(_parts[i]);
			// Tabs become spaces in the echo; for functions built on BaseFunction, a failure
			// inside run shows here as null, its cause only in the log.
			System.out.println("call " + _line.replace('\t', ' ') + " -> " + _functions.get(_parts[0]).call(_context, _args));
			// Runs the tasks already due on the main looper, so work a call posted finishes before
			// the next line starts.
			shadowOf(getMainLooper()).idle();
		}
		NotificationManager _manager = (NotificationManager) _activity.getSystemService(Context.NOTIFICATION_SERVICE);
		for(StatusBarNotification _shown : _manager.getActiveNotifications()) {
			// Reads the standard title and text extras of each notification; either prints as null
			// where it was not set.
			System.out.println("notification " + _shown.getId() + ": " + _shown.getNotification().extras.get("android.title") + " / " + _shown.getNotification().extras.get("android.text"));
		}
		System.out.println("Adolf was given " + Adolf.given);
	}

	// The AIR app's launcher activity, which a notification's tap opens.
	static void addLauncher(Activity _activity) {
		ComponentName _launcher = new ComponentName(_activity, Activity.class);
		IntentFilter _filter = new IntentFilter(Intent.ACTION_MAIN);
		_filter.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(_activity.getPackageManager()).addActivityIfNotPresent(_launcher);
		shadowOf(_activity.getPackageManager()).addIntentFilterForActivity(_launcher, _filter);
	}

	private static FREObject toObject(String _text) {
		// The order decides the type: "3" is an int, "3.5" and "3e2" are doubles (300.0 for the
		// latter), and "True" stays a string, since only lowercase true and false match.
		if(_text.equals("true") || _text.equals("false")) return FREObject.newObject(Boolean.parseBoolean(_text));
		try {
			return FREObject.newObject(Integer.parseInt(_text));
		} catch(NumberFormatException e) {
		}
		try {
			return FREObject.newObject(Double.parseDouble(_text));
		} catch(NumberFormatException e) {
			return FREObject.newObject(_text);
		}
	}
}
