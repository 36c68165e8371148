// Stands in for the maker's library class SharedCache: string values kept in the app's SharedPreferences.
package com.kwinbon.projectlibrary.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedCache {
    private static final String NAME = "shared_cache";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * The stored value, or "" when there is none.
     */
    public static String getString(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).commit();
    }

    public static void clearString(Context context, String key) {
        prefs(context).edit().remove(key).commit();
    }
}
