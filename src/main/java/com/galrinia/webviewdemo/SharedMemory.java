package com.galrinia.webviewdemo;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * The rate prompt's flag and the count of finished page loads, in the package's SharedMemory.xml
 * file.
 */
public class SharedMemory {
    /**
     * The file name is the package name followed by "SharedMemory.xml".
     */
    private static SharedPreferences preferences(Activity activity) {
        return activity.getSharedPreferences(activity.getPackageName()
                + "SharedMemory.xml", Context.MODE_PRIVATE);
    }

    /**
     * True when nothing is stored: nothing in the app has turned the rate prompt off.
     */
    public static boolean ReadBooleanPreferences(Activity activity, String isim) {
        return preferences(activity).getBoolean(isim, true);
    }

    public static void WritePrefernces(Activity activity, String isim) {
        SharedPreferences sharedPref = preferences(activity);
        // Adds 1 to the int under the key, starting from 0. The commit writes before it returns.
        sharedPref.edit().putInt(isim, sharedPref.getInt(isim, 0) + 1).commit();
    }

    public static String ReadStringPreferences(Activity activity, String isim) {
        // Gives the count as decimal text, "0" when nothing is stored.
        return String.valueOf(preferences(activity).getInt(isim, 0));
    }
}
