/*
 * Converts an arbitrary Java value into something org.json can store. From KitKat onward it hands
 * the work to JSONObject.wrap; on older releases it does the same kind of conversion by hand, and
 * a null result means the value could not be wrapped.
 */
package com.elsarix.extension.firebase.utils;

import android.os.Build;

import java.util.Collection;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class JSONObjectCompat
{

    public static Object wrap( Object object )
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            return JSONObject.wrap(object);

        // A null input becomes the JSON null sentinel rather than Java null.
        if (object == null)
        {
            return JSONObject.NULL;
        }
        if (object instanceof JSONArray || object instanceof JSONObject)
        {
            return object;
        }
        if (object.equals(JSONObject.NULL))
        {
            return object;
        }
        try
        {
            // Collections and maps are copied into new JSON containers through their constructors.
            if (object instanceof Collection)
            {
                return new JSONArray((Collection) object);
            }
            else if (object instanceof Map)
            {
                return new JSONObject((Map) object);
            }
            else if (object instanceof Boolean ||
                    object instanceof Byte ||
                    object instanceof Character ||
                    object instanceof Double ||
                    object instanceof Float ||
                    object instanceof Integer ||
                    object instanceof Long ||
                    object instanceof Short ||
                    object instanceof String)
            {
                return object;
            }
            // Any other java.* type, such as a BigDecimal, falls back to its string form.
            if (object.getClass().getPackage().getName().startsWith("java."))
            {
                return object.toString();
            }
        }
        catch (Exception ignored)
        {
        }
        // Reached for objects outside java.* packages, or when any step inside the try throws.
        return null;
    }

}
