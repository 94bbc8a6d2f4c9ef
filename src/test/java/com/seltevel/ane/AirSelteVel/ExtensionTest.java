/*
 * Robolectric tests that drive the extension only through its name-to-function map, as the AIR
 * host would. Each test gets a fresh context with a live activity from start, then looks up
 * functions by name and calls them with wrapped arguments. Ad functions are checked against the
 * static map Adolf.given, which must be cleared before each check. Notification functions are
 * checked by firing the alarms they schedule and reading the shadowed NotificationManager.
 */
package com.seltevel.ane.AirSelteVel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.elsarix.extension.firebase.utils.JSONObjectCompat;
import com.seltevel.adolf.Adolf;
import com.seltevel.ane.AirSelteVel.utils.Notifications;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ExtensionTest {
	/**
	 * Rebuilt before every test, so no activity or function state carries from one test to the
	 * next.
	 */
	private FREContext context;

	@Before
	public void start() {
		context = new AirSelteVelExtension().createContext("");
		// setup() takes the activity through create, start and resume. The tests then use it as
		// the Context for package checks and system services, and read it back as the expected
		// InitAdolf argument.
		context.setActivity(Robolectric.buildActivity(Activity.class).setup().get());
	}

	/**
	 * A name missing from the map makes get return null, so the call fails with a
	 * NullPointerException rather than a false assertion.
	 */
	private FREObject call(String _name, FREObject... _args) {
		return context.getFunctions().get(_name).call(context, _args);
	}

	@Test
	public void createContextAnswersEveryMappedName() {
		// Exactly 59 entries, so adding or removing a function means changing this count.
		assertEquals(59, context.getFunctions().size());
		// The key is the assertion message, so a failure names the entry that maps to null.
		for(String _name : context.getFunctions().keySet()) assertNotNull(_name, context.getFunctions().get(_name));
	}

	@Test
	public void wrapMakesValuesReadyForJson() {
		// A Map becomes a JSONObject, a List becomes a JSONArray that prints as "[1,2]", and null
		// becomes JSONObject.NULL rather than Java null.
		assertTrue(JSONObjectCompat.wrap(Collections.singletonMap("a", 1)) instanceof JSONObject);
		assertEquals("[1,2]", JSONObjectCompat.wrap(Arrays.asList(1, 2)).toString());
		assertEquals(JSONObject.NULL, JSONObjectCompat.wrap(null));
	}

	@Test
	public void isInstalledAnswersForPackages() {
		// Robolectric lists the test app's own package as installed, so only the invented package
		// answers false.
		assertTrue(call("IsInstalled", FREObject.newObject(context.getActivity().getPackageName())).getAsBool());
		assertEquals(false, call("IsInstalled", FREObject.newObject("com.absent.app")).getAsBool());
	}

	@Test
	public void adCallsReachAdolfWithTheirValues() {
		// The groups are sorted by argument type: one string, one int, one boolean, none. Row i of
		// _values and _args belongs to group i.
		String[][] _groups = {
			{"SetConfigUrl", "PlayableReportError", "SetGoogleAnalyticsId"},
			{"AutoCacheDelayFailed", "AutoCacheDelayIdle", "AutoCacheDelaySuccess", "ConnectionSpeedLimit", "InterstitialCacheLimit", "InterstitialVideoCacheLimit", "InterstitialVideoDuration", "RewardedVideoCacheLimit", "PlayableCacheLimit", "PanelCacheLimit", "SetCampaignsInRowLimit", "SetCreativeInRowLimit", "SetGameInRowLimit", "SetCappingPerCampaign", "SetCappingPerCreative", "SetCappingPerGame"},
			{"SetDebugMode", "AutoCacheInterstitial", "AutoCacheInterstitialVideo", "AutoCacheRewardedVideo", "SetCloseableVideo", "AutoCachePlayable", "AutoCachePanel", "SetCampaignCappingState", "SetCreativeCappingState", "SetGameCappingState", "SetCampaignInRowCappingState", "SetCreativeInRowCappingState", "SetGameInRowCappingState", "SetCampaignMaxLoadsCappingState", "SetCreativeMaxLoadsCappingState", "SetGameMaxLoadsCappingState", "SetCampaignsCappedByAdType", "SetCreativeCappedByAdType", "SetGamesCappedByAdType"},
			{"LoadInterstitial", "ShowInterstitial", "LoadInterstitialVideo", "ShowInterstitialVideo", "LoadRewardedVideo", "ShowRewardedVideo", "LoadPlayable", "PlayableCompleted", "PlayableClicked", "PlayableRelease", "LoadPanel", "ShowPanel", "HidePanel"}};
		Object[] _values = {"https://ads.example/c", 7, false, true};
		FREObject[][] _args = {{FREObject.newObject("https://ads.example/c")}, {FREObject.newObject(7)}, {FREObject.newObject(false)}, {}};
		for(int i = 0; i < _groups.length; i++) {
			for(String _name : _groups[i]) {
				// given is static and keeps entries across calls, so it is emptied before each
				// one.
				Adolf.given.clear();
				assertNull(call(_name, _args[i]));
				// The expected key is the function name with its first letter lowered, e.g.
				// "SetConfigUrl" gives "setConfigUrl". The map must hold only that one entry, so a
				// function that reaches a second member or passes another value fails.
				assertEquals(_name, Collections.singletonMap(_name.substring(0, 1).toLowerCase() + _name.substring(1), _values[i]), Adolf.given);
			}
		}
		Adolf.given.clear();
		call("InitAdolf");
		// InitAdolf takes no arguments and must pass the activity currently set on the context.
		assertEquals(Collections.singletonMap("init", context.getActivity()), Adolf.given);

		Adolf.given.clear();
		// An int function called with no arguments, then a boolean function given a string. Both
		// must return null without throwing and without recording anything in given.
		assertNull(call("InterstitialCacheLimit"));
		assertNull(call("SetDebugMode", FREObject.newObject("yes")));
		assertTrue(Adolf.given.isEmpty());
	}

	@Test
	public void notificationsAreScheduledShownAndCancelled() {
		Activity _activity = context.getActivity();
		ExampleHost.addLauncher(_activity);

		// One minute ahead, in epoch milliseconds as a double. The alarms are fired by hand below,
		// so the delay never has to pass.
		FREObject _time = FREObject.newObject(System.currentTimeMillis() + 60000.0);
		FREObject[] _ga = {FREObject.newObject("UA-1"), FREObject.newObject("c1"), FREObject.newObject("/p"), FREObject.newObject("pre")};
		// The ids are 1, 3 and 5. Id 5 is cancelled before any alarm fires, so only 1 and 3 may be
		// shown.
		for(Object[] _n : new Object[][] {{1, "Caf\\u00e9", "Hello"}, {3, "Weekly", "Cut \\u00e"}, {5, "Gone", "Never"}}) {
			call("ScheduleNotification", FREObject.newObject((Integer) _n[0]), FREObject.newObject((String) _n[1]), FREObject.newObject((String) _n[2]), _time, _ga[0], _ga[1], _ga[2], _ga[3]);
		}
		call("CancelNotificationById", FREObject.newObject(5));
		ShadowAlarmManager _alarms = shadowOf((AlarmManager) _activity.getSystemService(Context.ALARM_SERVICE));
		// The loop ends only because fireAlarm takes each alarm off the shadow's queue; it fires
		// every alarm still pending.
		for(ShadowAlarmManager.ScheduledAlarm _alarm; (_alarm = _alarms.peekNextScheduledAlarm()) != null; ) _alarms.fireAlarm(_alarm);
		// Work posted by the fired alarms runs only when the main looper idles, so the counts
		// below would see nothing without this.
		shadowOf(android.os.Looper.getMainLooper()).idle();

		assertEquals(2, call("GetActiveNotificationCount").getAsInt());
		// The list comes back as a JSON array string in id order.
		assertEquals("[1,3]", call("GetActiveNotificationList").getAsString());
		NotificationManager _manager = (NotificationManager) _activity.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification _shown = shadowOf(_manager).getNotification(1);
		// The escaped title is decoded to é and followed by one space.
		assertEquals("Café ", _shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertNotNull(_shown.getLargeIcon());
		// The cut-off escape comes out as a space, so the text ends in two spaces.
		assertEquals("Cut  ", shadowOf(_manager).getNotification(3).extras.getCharSequence(Notification.EXTRA_TEXT).toString());

		// The app opened from the notification, then without one.
		assertEquals(0, call("GetNotificationID").getAsInt());
		// The saved intent is what a tap on notification 1 would launch.
		Intent _opened = shadowOf(_shown.contentIntent).getSavedIntent();
		assertEquals(new ComponentName(_activity, Activity.class), _opened.getComponent());
		// The first activity reported 0. Only after the activity is rebuilt from that intent does
		// GetNotificationID report 1, so its result depends on the activity set on the context.
		context.setActivity(Robolectric.buildActivity(Activity.class, _opened).setup().get());
		assertEquals(1, call("GetNotificationID").getAsInt());

		call("CancelNotificationById", FREObject.newObject(1));
		// Cancelling id 1 leaves only id 3 active.
		assertEquals("[3]", call("GetActiveNotificationList").getAsString());
		call("CancelAllNotifications");
		assertEquals(0, call("GetActiveNotificationCount").getAsInt());

		assertEquals("inactive_24_hours", Notifications.getKeywordByID(1));
		// An id with no keyword gives "not_defined" rather than null.
		assertEquals("not_defined", Notifications.getKeywordByID(2));
	}
}
