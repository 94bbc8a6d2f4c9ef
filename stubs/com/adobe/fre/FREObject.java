// Stand-in for the AIR runtime's FREObject (not served by any registry): wraps a plain Java value;
// a getter of the wrong type throws.
package com.adobe.fre;

public class FREObject {
	private final Object value;

	private FREObject(Object _value) { value = _value; }

	public static FREObject newObject(int _value) { return new FREObject(_value); }
	public static FREObject newObject(double _value) { return new FREObject(_value); }
	public static FREObject newObject(boolean _value) { return new FREObject(_value); }
	public static FREObject newObject(String _value) { return new FREObject(_value); }

	public int getAsInt() { return (Integer) value; }
	public double getAsDouble() { return ((Number) value).doubleValue(); }
	public boolean getAsBool() { return (Boolean) value; }
	public String getAsString() { return (String) value; }

	public String toString() { return String.valueOf(value); }
}
