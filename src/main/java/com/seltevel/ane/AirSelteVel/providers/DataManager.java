/*
 * Records ad clicks in this app's own referrer provider, and collects the clicks that other listed
 * apps have stored for this app, deleting each one it reads. setAdClick writes a row tagged with
 * the target app's bundle id through TutoProvider's URI. getReferrers later runs inside the target
 * app: it queries each listed app's provider for rows carrying its own package name and removes
 * every row it returns, so a click is handed over only once.
 */
package com.seltevel.ane.AirSelteVel.providers;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;

import com.seltevel.ane.AirSelteVel.utils.Data;
import com.seltevel.ane.AirSelteVel.utils.DataStructures.AppData;
import com.seltevel.ane.AirSelteVel.utils.DataStructures.Referrer;
import com.seltevel.ane.AirSelteVel.utils.Logger;

import java.util.ArrayList;

public class DataManager {
	
	
	/**
	 * The timestamp is stored in whole seconds, e.g. 1,700,000,000,123 ms becomes 1,700,000,000.
	 * CONTENT_URI_AD_CLICKS is only set once TutoProvider.onCreate has run in this process.
	 */
	public static void setAdClick(Context _context, String _bundle_id, String _referrer, int _production_app_id){
		ContentValues _values = new ContentValues();
		
		_values.put(TutoProvider.TABLE_REFERRERS_ROW_BUNDLE_ID, _bundle_id);
		_values.put(TutoProvider.TABLE_REFERRERS_ROW_PRODUCTION_APP_ID, _production_app_id);
		_values.put(TutoProvider.TABLE_REFERRERS_ROW_REFERRER, _referrer);
        _values.put(TutoProvider.TABLE_REFERRERS_ROW_TIMESTAMP, System.currentTimeMillis() / 1000L);

        Logger.d("TutoAds", "DataManager:setAdClick with bundle_id " + _bundle_id + " prod_app_id " + _production_app_id + " referrer " + _referrer);
        
        // Any exception from the resolver is caught and only logged, so the caller gets no signal
        // that the row was not stored.
        try{
        	_context
	    		.getContentResolver()
	    		.insert(TutoProvider.CONTENT_URI_AD_CLICKS, _values);
        } catch(Exception e){
        	Logger.d("TutoAds", "DataManager:setAdClick Invalid authority exception");
        }
	}
	
	
	public static ArrayList<Referrer> getReferrers(Context _context){
		ArrayList<Referrer> _referrers = new ArrayList<Referrer>();
		ArrayList<AppData> _app_list = Data.getAppList(_context);
		
		for(AppData _app : _app_list){
			Cursor _cursor = null;
			// Any exception for one app, such as a missing provider or column, is swallowed here
			// and the loop moves on to the next app; rows already collected are kept.
			try{
				String _query_selection = TutoProvider.TABLE_REFERRERS_ROW_BUNDLE_ID + " LIKE ?";
				String[] _query_args = new String[]{ _context.getPackageName() };
				
	        	// Each listed app is queried through its own authority, which is its bundle id
	        	// followed by .tutoprovider.
	        	Uri _content_uri = Uri.parse("content://" + _app.getBundleID() + ".tutoprovider/referrers");
	        	_cursor = _context.getContentResolver().query(
	        			_content_uri,
	        			null,
	        			_query_selection,
	        			_query_args,
	        			null,
	        		    null);
	        	
	        	if (_cursor != null && _cursor.moveToFirst()) {
	        	  do {
	        		String _bundle_id = _cursor.getString(_cursor.getColumnIndex(TutoProvider.TABLE_REFERRERS_ROW_BUNDLE_ID)); 
	        	  	int _production_app_id = _cursor.getInt(_cursor.getColumnIndex(TutoProvider.TABLE_REFERRERS_ROW_PRODUCTION_APP_ID)); 
		        	String _referrer = _cursor.getString(_cursor.getColumnIndex(TutoProvider.TABLE_REFERRERS_ROW_REFERRER)); 
		        	Long _timestamp = _cursor.getLong(_cursor.getColumnIndex(TutoProvider.TABLE_REFERRERS_ROW_TIMESTAMP));
		        	
		        	// LIKE in the query also treats wildcard characters as patterns, so this exact
		        	// comparison keeps only rows whose bundle id equals this package.
		        	if(_bundle_id.equals(_context.getPackageName())){
		        		_referrers.add(new Referrer(_bundle_id, _production_app_id, _referrer, _timestamp));

		        		// Delete
		        		try{
			        		// Deleting by bundle id, referrer and timestamp consumes the row after
			        		// it is read; duplicate rows sharing all three values are removed by
			        		// the same delete.
			        		String _delete_selection = TutoProvider.TABLE_REFERRERS_ROW_BUNDLE_ID + " LIKE ? AND " + TutoProvider.TABLE_REFERRERS_ROW_REFERRER + " LIKE ? AND " + TutoProvider.TABLE_REFERRERS_ROW_TIMESTAMP + " = ?";
			        		String[] _delete_args = new String[]{ _bundle_id, _referrer, String.valueOf(_timestamp) };
		    	        	
			        		_context.getContentResolver().delete(
			        			_content_uri,
			        			_delete_selection,
				        		_delete_args);
		        		}catch(SQLiteException e){
		        			// Silent fail
		        		}
		        	}
	        	  } while (_cursor.moveToNext());
	        	}
	    	} 
			catch(Exception e)
			{
				// do nothing
			}
			finally
			{
				if(_cursor != null) _cursor.close();
			}
		}
		
		return _referrers;
	}

}
