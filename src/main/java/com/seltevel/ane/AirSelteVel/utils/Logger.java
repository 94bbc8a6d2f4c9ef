/*
 * Writes each message at Android's debug log level under the tag given.
 */
package com.seltevel.ane.AirSelteVel.utils;

import android.util.Log;

public class Logger {
	public static void d(String _tag, String _message) {
		Log.d(_tag, _message);
	}
}
