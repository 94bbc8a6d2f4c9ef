/*
 * AIR's entry point for the extension: each createContext call returns a new
 * AirSelteVelExtensionContext, whatever type string it gets; initialize and dispose do nothing.
 */
package com.seltevel.ane.AirSelteVel;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class AirSelteVelExtension implements FREExtension {

	@Override
	public void initialize() {
	}

	@Override
	public FREContext createContext(String _type) {
		return new AirSelteVelExtensionContext();
	}

	@Override
	public void dispose() {
	}
}
