/*
 * Stores and reads single values in the private "share_data" preference file, choosing boolean or
 * string access from the type of the value or default passed in.
 */
package cn.fennoto.visainterview.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Describe: SharedPreferences存取工具，按值的类型存取
 */
public class SP {
    private static final String FILE_NAME = "share_data";

    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else {
            // Every non-Boolean value is cast to String, so passing an Integer throws
            // ClassCastException.
            editor.putString(key, (String) object);
        }
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        }
        // The type of the default picks the getter, so reading a string-stored key with a Boolean
        // default throws.
        return sp.getString(key, (String) defaultObject);
    }
}
