/*
 * Reads and writes typed values by key in one private SharedPreferences file, named after the
 * package plus DataPreferences.xml. The splash screen writes the settings fetched from the
 * database, and the ad code reads them, passing MyConstants values as the defaults returned when a
 * key is absent. Every method opens the file through its own Activity argument.
 */
package com.galrinia.webviewdemo;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class DataPreferences {
    /**
     * Set by the constructor, but the methods use the Activity they are passed instead.
     */
    Activity activity;
    public DataPreferences(Activity activity){
        this.activity = activity;
    }
    public void PutSharedPrefInt(Activity activity, String isim, int deger) {
        SharedPreferences sharedPref = activity.getSharedPreferences(activity.getPackageName()
                + "DataPreferences.xml", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt(isim, deger);
        // commit writes synchronously, while the String setter below uses apply, which writes in
        // the background; both update the in-memory values at once, so reads in this process see
        // them straight away.
        editor.commit();
    }

    public void PutSharedPrefbool(Activity activity, String isim, boolean deger) {
        SharedPreferences sharedPref = activity.getSharedPreferences(activity.getPackageName()
                + "DataPreferences.xml", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean(isim, deger);
        editor.commit();
    }

    public void PutSharedPrefString(Activity activity, String isim, String deger) {
        SharedPreferences sharedPref = activity.getSharedPreferences(activity.getPackageName()
                + "DataPreferences.xml", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(isim, deger);
        editor.apply();
    }

    public int GetSharedPrefForInt(Activity activity, String isim, int eski) {
        SharedPreferences sharedPref = activity.getSharedPreferences(activity.getPackageName()
                + "DataPreferences.xml", Context.MODE_PRIVATE);
        // A key stored with a different type makes the getter throw ClassCastException instead of
        // returning the default.
        return sharedPref.getInt(isim, eski);
    }

    public boolean GetSharedPrefForbool(Activity activity, String isim, boolean eski) {
        SharedPreferences sharedPref = activity.getSharedPreferences(activity.getPackageName()
                + "DataPreferences.xml", Context.MODE_PRIVATE);
        return sharedPref.getBoolean(isim, eski);
    }

    public String GetSharedPrefForString(Activity activity, String isim, String eski) {
        SharedPreferences sharedPref = activity.getSharedPreferences(activity.getPackageName()
                + "DataPreferences.xml", Context.MODE_PRIVATE);
        return sharedPref.getString(isim, eski);
    }
}
