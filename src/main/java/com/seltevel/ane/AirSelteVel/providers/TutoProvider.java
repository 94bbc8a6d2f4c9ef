/*
 * Content provider that stores referrer rows in a local SQLite table and lets this app and other
 * apps insert, query and delete them through one URI path. onCreate builds the authority from the
 * app's bundle id, registers the only matched path, exposes the resulting content URI for
 * DataManager, opens the database and starts install tracking once per process. Any URI other than
 * the referrers path is rejected: insert and query return null, delete returns 0, update does
 * nothing and getType throws.
 */
package com.seltevel.ane.AirSelteVel.providers;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.util.Log;

import com.seltevel.ane.AirSelteVel.utils.Data;
import com.seltevel.ane.AirSelteVel.utils.InstallTracker;

public class TutoProvider extends ContentProvider {

	/**
	 * PROVIDER_NAME, URL_BASE and CONTENT_URI_AD_CLICKS stay null until onCreate runs; code that
	 * reads them earlier gets null.
	 */
	private static String PROVIDER_NAME = null;
    private static String URL_BASE = null;

    
    public static Uri CONTENT_URI_AD_CLICKS = null;
    
    /**
     * Static, so install tracking runs at most once per process even if onCreate is invoked again.
     */
    private static boolean install_tracked = false;

    //---for database use---
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "seltevel";
    public static final String TABLE_NAME_REFERRERS = "referrers";
    public static final String TABLE_REFERRERS_ROW_BUNDLE_ID = "bundle_id";
    public static final String TABLE_REFERRERS_ROW_PRODUCTION_APP_ID = "production_app_id";
    public static final String TABLE_REFERRERS_ROW_REFERRER = "referrer";
    public static final String TABLE_REFERRERS_ROW_TIMESTAMP = "timestamp";
    
    private static final int INDEX_REFERRER=1;

    /**
     * SQLite accepts the sizes in parentheses but does not enforce them; the declared types only
     * set column affinity.
     */
    private static final String CREATE_DB_TABLE_AD_CLICKS =
			"CREATE TABLE referrers (bundle_id TEXT (256)  NOT NULL, production_app_id INT (10)  NOT NULL, referrer  TEXT (512)  NOT NULL, timestamp BIGINT (15) NOT NULL);";

    private static UriMatcher uri_matcher;
    
    private SQLiteDatabase database;

    @Override
    public boolean onCreate() {
    	// An installed bundle id such as air.com.example.game yields the authority
    	// com.example.game.tutoprovider.
    	PROVIDER_NAME = getProcessedBundleId(getContext()) + ".tutoprovider";
        URL_BASE = "content://" + PROVIDER_NAME + "/";

        uri_matcher = new UriMatcher(UriMatcher.NO_MATCH);
        uri_matcher.addURI(PROVIDER_NAME, TABLE_NAME_REFERRERS, INDEX_REFERRER);

        CONTENT_URI_AD_CLICKS = Uri.parse(URL_BASE + "referrers");
        
		try{
    		database = new databaseManager(getContext()).getWritableDatabase();
		}
		catch(SQLiteException e)
		{
			
		}
		// Returning false reports that the provider failed to start because the database could not
		// be opened.
		if(database == null) return false;
		else{
			// The flag is set before tracking, so a second onCreate in the same process does not
			// repeat it.
			if(!install_tracked){
				install_tracked = true;
				Data.initSharedPreferences(getContext());
				InstallTracker.track(getContext());
			}
			return true;
		}
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long rowID;
        Uri _uri;

        switch (uri_matcher.match(uri)) {
            //---insert a row of records---
	        case INDEX_REFERRER:
	        	// SQLiteDatabase.insert returns the new row id, or -1 on failure, so a positive id
	        	// means the row was stored. The returned URI is the content URI with that id
	        	// appended, e.g. .../referrers/5.
	        	rowID = database.insert(TABLE_NAME_REFERRERS, null, values);
	        	//---if insert is successful---
		        if (rowID>0) {
		        	_uri = ContentUris.withAppendedId(CONTENT_URI_AD_CLICKS, rowID);
		        	getContext().getContentResolver().notifyChange(_uri, null);
		        	return _uri;
		        }       
		        break;
	        default: Log.d("TutoAds", "Insert DEFAULT");
	        
        }
        
        return null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection,
    		String selection, String[] selectionArgs, String sortOrder) {
    	
        SQLiteQueryBuilder sqlBuilder = new SQLiteQueryBuilder();
        Cursor c;
        
    	switch (uri_matcher.match(uri)){
	    	case INDEX_REFERRER:
	            sqlBuilder.setTables(TABLE_NAME_REFERRERS);
	            // The selection and its arguments come straight from the caller; DataManager
	            // passes a LIKE on bundle_id with its own package name.
	            c = sqlBuilder.query(
	                  database, 
	                  projection, 
	                  selection, 
	                  selectionArgs,
	                  null, 
	                  null, 
	                  sortOrder
	            );
	            //---register for changes (e.g. DB updates) on the URI that the method returns---
	            c.setNotificationUri(getContext().getContentResolver(), uri);
	    		break;
	    	default: c = null;
    	}
    	
    	return c;
    }	

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = 0;
        
        switch (uri_matcher.match(uri)){
        case INDEX_REFERRER:
        	count = database.delete(TABLE_NAME_REFERRERS,
                  selection, 
                  selectionArgs);
            break;
        default: break;
        }
        
        // Observers of the given URI are notified even when no row matched or the URI was not
        // recognised.
        getContext().getContentResolver().notifyChange(uri, null);
        
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values,
    		String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
	public String getType(Uri uri) {
        // The match result is discarded, so every call ends in the exception below.
        uri_matcher.match(uri);
        throw new IllegalArgumentException("Unsupported URI: " + uri);
    }
	
	//---helper classes---
    private static class databaseManager extends SQLiteOpenHelper
    {
        //---class constructor---
    	databaseManager(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }
        
        //---creates the database table---
        @Override
        public void onCreate(SQLiteDatabase db) {
        	db.execSQL(CREATE_DB_TABLE_AD_CLICKS);
        }

        /**
         * Any version change drops the referrers table and recreates it empty, so the stored
         * clicks are lost.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, 
        	int newVersion) {
	        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_REFERRERS);
            onCreate(db);
        }
    }

    private String getProcessedBundleId(Context _context){
    	String _bundle_id = Data.getBundleID(_context);

    	// Only a leading air. is removed; the same text elsewhere in the id is left as it is.
    	if(_bundle_id.indexOf("air.") == 0) _bundle_id = _bundle_id.substring(4);
    	
    	return _bundle_id;
    }
}
