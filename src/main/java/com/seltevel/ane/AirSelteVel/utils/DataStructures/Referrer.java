/*
 * Bundles a referrer string with its bundle ID, production app number and timestamp, and can
 * render all four as one line of text.
 */
package com.seltevel.ane.AirSelteVel.utils.DataStructures;

public class Referrer {
	private String bundle_id;
	private int production_app_id;
	private String referrer;
	/**
	 * Boxed Long rather than long, so a null timestamp can be passed in and getTimestamp may
	 * return null.
	 */
	private Long timestamp;

	public Referrer(String _bundle_id, int _production_app_id, String _referrer, Long _timestamp) {
		this.bundle_id = _bundle_id;
		this.production_app_id = _production_app_id;
		this.referrer = _referrer;
		this.timestamp = _timestamp;
	}

	public String getBundleId() { return this.bundle_id; }
	public int getProductionAppId() { return this.production_app_id; }
	public String getReferrer() { return this.referrer; }
	public Long getTimestamp() { return this.timestamp; }

	/**
	 * Joins the fields with single spaces in constructor order, so any null string or timestamp
	 * prints as the word null, e.g. "a 7 r null".
	 */
	public String toString() {
		return this.bundle_id + " " + this.production_app_id + " " + this.referrer + " " + this.timestamp;
	}
}
