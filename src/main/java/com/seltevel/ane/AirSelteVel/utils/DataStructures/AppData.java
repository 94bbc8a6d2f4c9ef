/*
 * Holds an app's bundle ID and version, both set once by the constructor and only read back
 * through two getters, since the class has no setters.
 */
package com.seltevel.ane.AirSelteVel.utils.DataStructures;

public class AppData {
	private String bundle_id;
	private String app_version;

	public AppData(String _bundle_id, String _app_version) {
		this.bundle_id = _bundle_id;
		this.app_version = _app_version;
	}

	public String getBundleID() { return this.bundle_id; }
	public String getAppVersion() { return this.app_version; }
}
