/*
 * Static helpers that read facts about this app, the device and its installed packages from
 * PackageManager and Build. The one piece of shared state is the preferences field, which
 * isFirstSession fills on first use, so callers need not call initSharedPreferences first. Lookups
 * of this app's own package return null rather than throw when PackageManager cannot find it.
 */
package com.seltevel.ane.AirSelteVel.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.seltevel.ane.AirSelteVel.utils.DataStructures.AppData;

import java.util.ArrayList;

public class Data {
	/**
	 * Static, so one instance serves every caller; stays null until initSharedPreferences or the
	 * first isFirstSession call sets it.
	 */
	private static SharedPreferences preferences = null;

	public static void initSharedPreferences(Context _context) {
		preferences = _context.getSharedPreferences("AirSelteVel", Context.MODE_PRIVATE);
	}

	// True until it has been asked once: the session that asks first is the app's first.
	public static boolean isFirstSession(Context _context) {
		if(preferences == null) initSharedPreferences(_context);
		boolean _first_session = preferences.getBoolean("first_session", true);
		// Written before returning, so any later call reads false; apply() updates memory at once
		// and disk in the background, so the next call sees false even before the disk write ends.
		preferences.edit().putBoolean("first_session", false).apply();
		return _first_session;
	}

	public static String getBundleID(Context _context) {
		return _context.getPackageName();
	}

	public static boolean isAmazon() {
		// Compared case-insensitively, so "AMAZON" and "amazon" both count; getPlatformName maps
		// the answer to "amazon" or "android".
		return "Amazon".equalsIgnoreCase(Build.MANUFACTURER);
	}

	public static String getPlatformName() {
		return isAmazon() ? "amazon" : "android";
	}

	public static String getAppVersion(Context _context) {
		try {
			return _context.getPackageManager().getPackageInfo(_context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	public static String getBuilderVersion(Context _context) {
		try {
			// versionCode as decimal text, so 42 becomes "42".
			return String.valueOf(_context.getPackageManager().getPackageInfo(_context.getPackageName(), 0).versionCode);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	public static String getProductionID(Context _context) {
		try {
			ApplicationInfo _info = _context.getPackageManager().getApplicationInfo(_context.getPackageName(), PackageManager.GET_META_DATA);
			// Any meta-data type is turned to text with String.valueOf, so an integer 1234 becomes
			// "1234"; no meta-data bundle or no such key gives null.
			Object _id = _info.metaData == null ? null : _info.metaData.get("production_app_id");
			return _id == null ? null : String.valueOf(_id);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	// Bundle ids as the providers' authorities use them: without a leading "air.".
	public static ArrayList<AppData> getAppList(Context _context) {
		ArrayList<AppData> _app_list = new ArrayList<AppData>();
		for(PackageInfo _package : _context.getPackageManager().getInstalledPackages(0)) {
			String _bundle_id = _package.packageName;
			// indexOf(...) == 0 is a prefix test: "air.com.example.game" becomes
			// "com.example.game", while "com.air.tool" stays as it is.
			if(_bundle_id.indexOf("air.") == 0) _bundle_id = _bundle_id.substring(4);
			_app_list.add(new AppData(_bundle_id, _package.versionName));
		}
		return _app_list;
	}
}
