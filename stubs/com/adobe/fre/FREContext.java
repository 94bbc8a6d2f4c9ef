// Stand-in for the AIR runtime's FREContext (not served by any registry): the host hands it the activity.
package com.adobe.fre;

import android.app.Activity;

import java.util.Map;

public abstract class FREContext {
	private Activity activity;

	public abstract Map<String, FREFunction> getFunctions();

	public abstract void dispose();

	public Activity getActivity() { return activity; }

	public void setActivity(Activity _activity) { activity = _activity; }
}
