package com.seltevel.ane.AirSelteVel.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.util.HashMap;
import java.util.Map;

public class Notifications 
{
	private static int notification_id = 0;
	public static Map<String, String> keywords;

	static {
		keywords = new HashMap<String, String>();
		keywords.put("0", "not_defined");
		keywords.put("1", "inactive_24_hours");
		keywords.put("3", "tutoplay_weekly");
	}

	public static String getKeywordByID(int _id)
	{
		// Ids without an entry, such as 2, fall back to "not_defined".
		return (keywords.get(String.valueOf(_id)) != null ? keywords.get(String.valueOf(_id)) : keywords.get("0"));
	}

	public static void setNotification(Context _context, Intent _intent, int _id, String _title, String _message, long _timestamp, String _ga_id, String _cid, String _tracker_path, String _tracker_prefix)
	{
	}


	private static String parseText(String _text) 
	{
		String _final_text = "";


		// Splits on single spaces and appends a space after every word, so the result always ends
		// with one.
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

				String _word_converted = "";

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
				// Fewer than four characters or non-hex digits after a marker land here, and the
				// word is emptied.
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

		if (_drawable instanceof BitmapDrawable) 
		{
			BitmapDrawable _bitmap_drawable = (BitmapDrawable) _drawable;
			if(_bitmap_drawable.getBitmap() != null)
			{
				return _bitmap_drawable.getBitmap();
			}
		}

		// With no intrinsic size, a 1x1 bitmap is still drawn into.
		if(_drawable.getIntrinsicWidth() <= 0 || _drawable.getIntrinsicHeight() <= 0) 
		{
			_bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888); // Single color bitmap will be created of 1x1 pixel
		} 
		else 
		{
			_bitmap = Bitmap.createBitmap(_drawable.getIntrinsicWidth(), _drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
		}

		Canvas _canvas = new Canvas(_bitmap);
		_drawable.setBounds(0, 0, _canvas.getWidth(), _canvas.getHeight());
		_drawable.draw(_canvas);

		return _bitmap;
	}
}
