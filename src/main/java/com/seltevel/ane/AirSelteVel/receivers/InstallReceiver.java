/*
 * Handles the install referrer broadcast. Outside Amazon builds it saves the referrer, reports the
 * install to a tracking endpoint and hands the same intent to every other receiver class listed in
 * this receiver's manifest meta-data. getReferrer reads and stores the referrer, trackInstall
 * builds the report URL and sends it on its own thread, and sendBroadcastToReceiver creates each
 * listed receiver by reflection. fakeTrackInstall sends a similar request to an event endpoint
 * with a time supplied by the caller, and packageExists checks by name whether a package is
 * installed.
 */
package com.seltevel.ane.AirSelteVel.receivers;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.seltevel.ane.AirSelteVel.utils.Data;
import com.seltevel.ane.AirSelteVel.utils.Logger;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;

public class InstallReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context _context, Intent _intent) {
        Logger.d("TutoAds", "InstallReceiver:onReceive - Started");
        // On Amazon builds nothing is tracked or forwarded.
        if( Data.isAmazon() ) {
            Logger.d("TutoAds", "InstallReceiver: On Amazon Install Receiver is disabled");
        }else{
            // The referrer may be null here if the intent carries no component; tracking still
            // runs and sends ref=null.
            String _install_referrer = getReferrer(_context, _intent);
            String _bundle_id = Data.getBundleID(_context);
            String _platform = Data.getPlatformName();
            String _build_version = Data.getBuilderVersion(_context);
            String _app_version = Data.getAppVersion(_context);
            String _production_app_id = Data.getProductionID(_context);

            // Track install
            trackInstall(_context, _bundle_id, _platform, _install_referrer, _build_version, _app_version, _production_app_id);

            //pass the install referrer to other receivers in the app
            try
            {
                // Meta-data is read from this receiver's own manifest entry. Each value is
                // expected to be a receiver class name; the keys only serve to list them.
                Bundle _bundle = _context.getPackageManager().getReceiverInfo(new ComponentName(_context, "com.seltevel.ane.AirSelteVel.receivers.InstallReceiver"), PackageManager.GET_META_DATA).metaData;

                if (_bundle != null) {

                    Iterator<String> _iterator = _bundle.keySet().iterator();

                    // Receivers are called in key-set order. A class that fails to load or
                    // instantiate is logged inside sendBroadcastToReceiver and the loop continues,
                    // while any other exception, including one thrown by a forwarded onReceive,
                    // ends the loop in the catch below.
                    while (_iterator.hasNext()) {
                        String _key = _iterator.next();
                        String _class_name = _bundle.getString(_key);

                        sendBroadcastToReceiver(_context, _intent, _class_name);
                    }
                }
            }
            catch (Exception e)
            {
                Logger.d("TutoAds", "InstallReceiver:onReceive - Exception at passing install referrers");
                e.printStackTrace();
            }
        }
    }

    private void sendBroadcastToReceiver(Context _context, Intent _intent, String _class_name)
    {
        try
        {
            // The class needs a public no-argument constructor. Its onReceive is called directly
            // on this thread with the same context and intent, not through the system.
            BroadcastReceiver _receiver = (BroadcastReceiver) Class.forName(_class_name).newInstance();
            _receiver.onReceive(_context,_intent);
        }
        catch (InstantiationException e)
        {
            Logger.d("TutoAds", "InstallReceiver:sendBroadcastToReceiver:InstantiationException");
            e.printStackTrace();
        }

        catch (IllegalAccessException e)
        {
            Logger.d("TutoAds", "InstallReceiver:sendBroadcastToReceiver:IllegalAccessException");
            e.printStackTrace();
        }

        catch (ClassNotFoundException e)
        {
            Logger.d("TutoAds", "InstallReceiver:sendBroadcastToReceiver:ClassNotFoundException");
            e.printStackTrace();
        }
    }

    /**
     * Returns false only when the package manager reports the name as not found; any other
     * exception propagates.
     */
    public boolean packageExists(Context _context, String _package_name)
    {
        PackageManager packageManager = _context.getPackageManager();
        boolean _exists = true;
        try
        {
            packageManager.getPackageInfo(_package_name, PackageManager.GET_META_DATA);
        }
        catch (PackageManager.NameNotFoundException e)
        {
            _exists = false;
        }
        return _exists;
    }

    private String getReferrer(Context _context, Intent _intent)
    {
        String _referrer;

        try
        {
            // getComponent returns null for an implicit intent. The resulting NullPointerException
            // is caught below, the referrer becomes null and nothing is saved.
            String _app_package = _intent.getComponent().getPackageName();
            _referrer = _intent.getStringExtra("referrer");

            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(_context);
            // The referrer is saved in the default preferences under the receiving component's
            // package name; apply writes it asynchronously.
            sharedPreferences.edit().putString(_app_package, _referrer).apply();
        }
        catch(NullPointerException e)
        {
            Logger.d("TutoAds", "InstallReceiver:getReferrer:NullPointerException");
            e.printStackTrace();
            _referrer = null;
        }

        return _referrer;
    }
    
    static public void trackInstall(Context _context, String _bundle_id, String _platform, String _referer, String _build_version, String _app_version, String _production_app_id){
        // Bundle id, platform, build version and production id are appended without encoding; only
        // the app version and the referrer are escaped.
        String _base_url = "https://install-tracker.example/v1/install?";

        _base_url += "id=" + _bundle_id;

        if(_platform != null) _base_url += "&platform=" + _platform;
        if(_build_version != null) _base_url += "&version=" + _build_version;
        if(_app_version != null) _base_url += "&app_version=" + Uri.encode(_app_version);
        if(_production_app_id != null) _base_url += "&production_app_id=" + _production_app_id;

        // A referrer such as utm_source=a&b is sent as ref=utm_source%3Da%26b. A null referrer is
        // sent as the literal text null, and if encoding fails the ref parameter is left out.
        if(_referer != null)
        {
            try
            {
                _base_url += "&ref=" + URLEncoder.encode(_referer, "utf-8");
            }
            catch (UnsupportedEncodingException e)
            {
                Logger.d("TutoAds", "InstallReceiver:trackInstall:UnsupportedEncodingException");
                e.printStackTrace();
            }
        }
        else
        {
            _base_url += "&ref=null";
        }

        final String _final_url = _base_url;
        Logger.d("TutoAds", "InstallReceiver:trackInstall - track url " + _final_url);

        // The request runs off the calling thread, since network work is not allowed on the main
        // thread. Reading the response code forces the GET to be sent, and the body is never read.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    try {
                        URL url = new URL(_final_url);
                        HttpURLConnection con = (HttpURLConnection) url.openConnection();
                        con.setRequestMethod("GET");
                        con.getResponseCode();
                        con.disconnect();

                    } catch (MalformedURLException e) {
                        Logger.d("TutoAds", "InstallReceiver:trackInstall:MalformedURLException");
                        e.printStackTrace();
                    } catch (IOException e) {
                        Logger.d("TutoAds", "InstallReceiver:trackInstall:IOException");
                        e.printStackTrace();
                    }
                }
                catch (Exception e)
                {
                    Logger.d("TutoAds", "InstallReceiver:trackInstall:Exception");
                    e.printStackTrace();
                }
            }
        });

        // Priority is only a hint to the scheduler. The method returns as soon as the thread
        // starts, without waiting for the response.
        thread.setPriority(Thread.MAX_PRIORITY);
        thread.start();
    }

    /**
     * Unlike trackInstall, the bundle id, production id and _time are appended without null
     * checks, so a null value becomes the text null in the URL.
     */
    static public void fakeTrackInstall(Context _context, String _bundle_id, String _platform, String _referer, String _build_version, String _app_version, String _production_app_id, Long _time){
        String _base_url = "https://event-tracker.example/ad_tracker_custom.php?";

        _base_url += "bundle_id=" + _bundle_id;
        _base_url += "&event_category=install_test";
        _base_url += "&event_action=" + _production_app_id;
        
        if(_referer != null)
        {
            try
            {
                // If encoding fails, the exception is swallowed and event_label is left out
                // entirely.
                _base_url += "&event_label=" + URLEncoder.encode(_referer, "utf-8");
            }
            catch (UnsupportedEncodingException e)
            {
                
            }
        }
        else
        {
            _base_url += "&event_label=null";
        }
        
        _base_url += "&value=" + _time;

        final String _final_url = _base_url;
        Logger.d("TutoAds", "InstallReceiver:fakeTrackInstall with track url " + _final_url);

        // The same fire-and-forget GET as in trackInstall, with the same log tags; nothing reports
        // success back to the caller.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    try {
                        URL url = new URL(_final_url);
                        HttpURLConnection con = (HttpURLConnection) url.openConnection();
                        con.setRequestMethod("GET");
                        con.getResponseCode();
                        con.disconnect();

                    } catch (MalformedURLException e) {
                        Logger.d("TutoAds", "InstallReceiver:trackInstall:MalformedURLException");
                        e.printStackTrace();
                    } catch (IOException e) {
                        Logger.d("TutoAds", "InstallReceiver:trackInstall:IOException");
                        e.printStackTrace();
                    }
                }
                catch (Exception e)
                {
                    Logger.d("TutoAds", "InstallReceiver:trackInstall:Exception");
                    e.printStackTrace();
                }
            }
        });

        thread.setPriority(Thread.MAX_PRIORITY);
        thread.start();
    }
}
