/*
 * Holds built-in defaults for ad ids, intervals, URLs and feature switches, used as fallbacks when
 * no stored setting exists.
 */
package com.galrinia.webviewdemo;

public class MyConstants {
    public static Boolean SHOW_INTERSTITIAL = true;
    public static Boolean SHOW_BANNER = true;
    public static String BANNER_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static String APP_ID = "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX";
    public static String INTERSTITIAL_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY";
    /**
     * Fallback for exitInterval, which is how many back presses pass before the exit interstitial
     * is shown.
     */
    public static int KEY_EXIT = 2;
    /**
     * Fallback for loadingInterval, which is how many finished page loads pass between
     * interstitials.
     */
    public static int KEY_DEFAUT_WEBVIEW = 4;
    public static int INT_RATE_DIALOG = 45;
    public static String START_URL = "https://www.webtv.example/";

    /**
     * The splash screen overwrites this at runtime with the fetched startUrl2.
     */
    public static String shouldOverrideUrlLoading_1 = START_URL;
    public static String shouldOverrideUrlLoading_2 = START_URL; 
    public static boolean SHOW_ACTIONBAR = false;
    public static boolean SHOW_MENU = false;
    public static boolean ENABLED_DATABASE = true;

    public static String PUSH_URL = null;
    public static final boolean ONESIGNAL = true;
    public static final String OPEN_INTERSTITIAL_ID = "ca-app-pub-YYYYYYYYYYYYYYYY/ZZZZZZZZZZ";
    protected static String DATABASES_SUB_FOLDER = "/databases";
}
