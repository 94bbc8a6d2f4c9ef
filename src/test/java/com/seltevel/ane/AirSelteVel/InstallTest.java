/*
 * Robolectric tests of the install-attribution path, checked through stored rows, default
 * preferences and messages logged under the tag "TutoAds". Clicks are inserted through this app's
 * content provider. DataManager returns and removes the rows for this package and also queries a
 * provider that a partner package exposes. InstallTracker reports one click, chosen by age and
 * device manufacturer. InstallReceiver saves the Play referrer broadcast, reports it and passes it
 * to the receivers named in its meta-data.
 */
package com.seltevel.ane.AirSelteVel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.seltevel.ane.AirSelteVel.providers.DataManager;
import com.seltevel.ane.AirSelteVel.receivers.InstallReceiver;
import com.seltevel.ane.AirSelteVel.utils.Data;
import com.seltevel.ane.AirSelteVel.utils.DataStructures.Referrer;
import com.seltevel.ane.AirSelteVel.utils.InstallTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InstallTest {
	/**
	 * Robolectric resets the application for each test, so clicks, preferences and logs from one
	 * test are not seen by the next.
	 */
	private final Context context = RuntimeEnvironment.getApplication();

	public static class ListedReceiver extends BroadcastReceiver {
		/**
		 * Static so the test can read it after the broadcast is delivered; it is set to null
		 * before the first broadcast.
		 */
		static Intent received;

		@Override
		public void onReceive(Context _context, Intent _intent) { received = _intent; }
	}

	public static class PartnerProvider extends ContentProvider {
		/**
		 * Kept so the test can check that DataManager closes the cursor it gets back. The cursor
		 * has a single column and no rows.
		 */
		static MatrixCursor given;

		@Override public boolean onCreate() { return true; }
		@Override public Cursor query(Uri _uri, String[] _projection, String _selection, String[] _args, String _order) { return given = new MatrixCursor(new String[]{"bundle_id"}); }
		@Override public String getType(Uri _uri) { return null; }
		@Override public Uri insert(Uri _uri, ContentValues _values) { return null; }
		@Override public int delete(Uri _uri, String _selection, String[] _args) { return 0; }
		@Override public int update(Uri _uri, ContentValues _values, String _selection, String[] _args) { return 0; }
	}

	private List<String> logged(String _part) {
		List<String> _messages = new ArrayList<String>();
		// Tests assert on how many matching messages appear, because the tracker and receiver
		// return nothing to check.
		for(ShadowLog.LogItem _item : ShadowLog.getLogsForTag("TutoAds")) if(_item.msg.contains(_part)) _messages.add(_item.msg);
		return _messages;
	}

	private void storeClick(int _production_app_id, String _referrer, long _seconds_ago) {
		ContentValues _values = new ContentValues();
		_values.put("bundle_id", context.getPackageName());
		_values.put("production_app_id", _production_app_id);
		_values.put("referrer", _referrer);
		// The timestamp is in seconds, so 3600 stores a click made one hour ago.
		_values.put("timestamp", System.currentTimeMillis() / 1000L - _seconds_ago);
		context.getContentResolver().insert(Uri.parse("content://com.seltevel.ane.AirSelteVel.tutoprovider/referrers"), _values);
	}

	// As TutoProvider.onCreate runs it.
	private void track() {
		// Preferences are set up first, in the order the comment above gives.
		Data.initSharedPreferences(context);
		InstallTracker.track(context);
	}

	@Test
	public void adClicksAreCollectedOnceForThisApp() {
		// Android creates the provider with the app; here the first call to it does.
		DataManager.getReferrers(context);
		DataManager.setAdClick(context, context.getPackageName(), "ref1", 7);
		DataManager.setAdClick(context, context.getPackageName(), "ref2", 8);
		// The click for com.other.app must not be returned.
		DataManager.setAdClick(context, "com.other.app", "ref3", 9);
		List<String> _referrers = new ArrayList<String>();
		for(Referrer _referrer : DataManager.getReferrers(context)) _referrers.add(_referrer.getReferrer() + _referrer.getProductionAppId());
		// Each entry joins referrer and production id, e.g. "ref1" and 7 give "ref17". Only this
		// package's two clicks appear, in the order they were inserted.
		assertEquals(List.of("ref17", "ref28"), _referrers);
		// A second read is empty, so reading removes the rows it returns.
		assertTrue(DataManager.getReferrers(context).isEmpty());

		PackageInfo _partner = new PackageInfo();
		_partner.packageName = "com.partner.app";
		shadowOf(context.getPackageManager()).installPackage(_partner);
		// A provider registered under the partner package name plus ".tutoprovider" is queried
		// once that package is installed.
		Robolectric.setupContentProvider(PartnerProvider.class, "com.partner.app.tutoprovider");
		DataManager.getReferrers(context);
		assertTrue(PartnerProvider.given.isClosed());
	}

	@Test
	public void trackerReportsTheLatestClickOnAmazonInTheFirstSessionOnly() {
		storeClick(8, "utm_source=ad&x=1 2", 3600);
		track();
		// With the default manufacturer a one-hour-old click is not reported.
		assertTrue(logged("track url").isEmpty());

		ShadowBuild.setManufacturer("Amazon");
		storeClick(7, "older", 7200);
		track();
		// Of the clicks made 1 and 2 hours ago, the newer one (id 8) is reported. Its referrer is
		// form-encoded: "=" becomes %3D, "&" becomes %26 and a space becomes "+".
		assertEquals(List.of("InstallReceiver:trackInstall - track url https://install-tracker.example/v1/install?id=air.com.seltevel.ane.AirSelteVel&platform=amazon&version=1&app_version=1.0&production_app_id=8&ref=utm_source%3Dad%26x%3D1+2"), logged("track url"));

		storeClick(9, "later", 60);
		track();
		// A third run with a newer click sends nothing more.
		assertEquals(1, logged("track url").size());
		// The repeat launch is logged exactly once.
		assertEquals(1, logged("App was launched previously").size());
	}

	@Test
	public void trackerSkipsAClickOlderThan72Hours() {
		// 73 hours is past the 72-hour limit, so the click is dropped and the limit is logged
		// once.
		storeClick(8, "old", 73 * 3600);
		ShadowBuild.setManufacturer("Amazon");
		track();
		assertTrue(logged("track url").isEmpty());
		assertEquals(1, logged("after 72hours limit").size());
	}

	@Test
	public void installReferrerIsSavedReportedAndPassedOn() throws Exception {
		ComponentName _component = new ComponentName(context, InstallReceiver.class);
		ActivityInfo _info = context.getPackageManager().getReceiverInfo(_component, PackageManager.GET_META_DATA);
		_info.metaData = new Bundle();
		_info.metaData.putString("listed", ListedReceiver.class.getName());
		// One entry names a real receiver and one names a class that does not exist.
		_info.metaData.putString("missing", "com.absent.Receiver");
		shadowOf(context.getPackageManager()).addOrUpdateReceiver(_info);
		shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).applicationInfo.metaData = new Bundle();
		// This value supplies production_app_id=42 in the reported URL.
		shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).applicationInfo.metaData.putInt("production_app_id", 42);
		Intent _intent = new Intent("com.android.vending.INSTALL_REFERRER").setComponent(_component).putExtra("referrer", "utm_source=play&x=1");

		ShadowBuild.setManufacturer("Amazon");
		ListedReceiver.received = null;
		context.sendBroadcast(_intent);
		shadowOf(Looper.getMainLooper()).idle();
		// Under the manufacturer the tracker reports as its own platform, the broadcast is ignored
		// entirely: nothing is saved, reported or forwarded.
		assertNull(PreferenceManager.getDefaultSharedPreferences(context).getString(context.getPackageName(), null));
		assertTrue(logged("track url").isEmpty());
		assertNull(ListedReceiver.received);

		ShadowBuild.setManufacturer("Google");
		context.sendBroadcast(_intent);
		shadowOf(Looper.getMainLooper()).idle();
		// The referrer is saved in default preferences with the package name as its key.
		assertEquals("utm_source=play&x=1", PreferenceManager.getDefaultSharedPreferences(context).getString(context.getPackageName(), null));
		assertEquals(List.of("InstallReceiver:trackInstall - track url https://install-tracker.example/v1/install?id=air.com.seltevel.ane.AirSelteVel&platform=android&version=1&app_version=1.0&production_app_id=42&ref=utm_source%3Dplay%26x%3D1"), logged("track url"));
		// The listed receiver gets the same referrer extra.
		assertEquals("utm_source=play&x=1", ListedReceiver.received.getStringExtra("referrer"));
		// The missing class is logged once and does not stop the receiver that is found.
		assertEquals(1, logged("ClassNotFoundException").size());

		InstallReceiver.fakeTrackInstall(context, "b", "android", "a=b", "1", "1.0", "7", 5L);
		// The URL takes bundle_id, event_action and value from the arguments, and the form-encoded
		// referrer becomes event_label ("a=b" becomes a%3Db). The platform and the two version
		// strings are not in the URL.
		assertEquals(1, logged("fakeTrackInstall with track url https://event-tracker.example/ad_tracker_custom.php?bundle_id=b&event_category=install_test&event_action=7&event_label=a%3Db&value=5").size());
	}
}
