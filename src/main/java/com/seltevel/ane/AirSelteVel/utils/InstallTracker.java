package com.seltevel.ane.AirSelteVel.utils;

import android.content.Context;

import com.seltevel.ane.AirSelteVel.providers.DataManager;
import com.seltevel.ane.AirSelteVel.receivers.InstallReceiver;
import com.seltevel.ane.AirSelteVel.utils.DataStructures.Referrer;

import java.util.ArrayList;

public class InstallTracker 
{
	/**
	 * Seconds, not milliseconds: 72 * 60 * 60 = 259200, matching timeDiff, which is computed in
	 * seconds.
	 */
	private static final long TIME_LIMIT = (72 * 60 * 60);

	public static void track(Context _context)
	{
		// Tracking only runs when Data.isAmazon() is true.
		if(Data.isAmazon() == false)
		{
			Logger.d("TutoAds", "InstallTracker: On Android Install Tracker is disabled");
			return;
		}

		//First of all, check if it's first time app is launched
		if(Data.isFirstSession(_context) == false)
		{
			//Not first session, don't need to track install
			Logger.d("TutoAds", "App was launched previously");
			return;
		}

		//Get the list of stored referrers
		ArrayList<Referrer> referrers = DataManager.getReferrers(_context);

		// Guards referrers.get(0) below, which would throw on an empty list.
		if(referrers.size() == 0)
		{
			Logger.d("TutoAds", "InstallTracker: No referrers found");
			return;
		}

		//Get the more recent one which is where the user came from
		Referrer referrer = referrers.get(0);
		// Strictly greater keeps the earlier entry when timestamps are equal.
		for(Referrer r : referrers)
		{
			//Get the most recent referrer
			if(r.getTimestamp() > referrer.getTimestamp())
			{
				referrer = r;
			}
		}


		//Check time difference
		long timeDiff = (System.currentTimeMillis() / 1000) - referrer.getTimestamp();

		// Stored timestamps are treated as Unix seconds. A click 3600 s ago gives 3600, inside the
		// window.
		if(timeDiff <= 0) //Installed before the click
		{
			Logger.d("TutoAds", "InstallTracker: App was installed before user clicked on ad");
			return;	        
		}
		else if(timeDiff >= TIME_LIMIT) //Too old
		{
			Logger.d("TutoAds", "InstallTracker: App was installed after 72hours limit");
			return;	        
		}

		//The app was installed as a result of one ad campaign, we have also found the referrer with extra data
		//Get install referrer data
		String _install_referrer = referrer.getReferrer();

		//Get Bundle ID
		String _bundle_id = Data.getBundleID(_context);

		//Get Platform
		String _platform = Data.getPlatformName();

		//Get Builder Version
		String _build_version = Data.getBuilderVersion(_context);

		//Get App Version
		String _app_version = Data.getAppVersion(_context);

		//Get production app id
		String _production_app_id = String.valueOf(referrer.getProductionAppId());

		//Report the install
		InstallReceiver.trackInstall(_context, _bundle_id, _platform, _install_referrer, _build_version, _app_version, _production_app_id);
	}
}
