/*
 * Shows banner and interstitial ads using settings from DataPreferences, with MyConstants as
 * fallbacks, and decides when an interstitial appears by counting back presses and finished page
 * loads. One static interstitial is shared: AdmobInterstitialRequest loads a new one, and the
 * listener it sets loads another after a close or click. ShowInterstitialAds and
 * BackPressedCtrlAdmob show that ad only once it has loaded, so a request must come first. The
 * back-press count is kept in its own preferences file, while the page-load count lives in
 * MainActivity.LOADING_COUNTER and is gated by MainActivity.running.
 */
package com.galrinia.webviewdemo;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class AdmobAds {
    /**
     * Null until the first request made with interstitials enabled, and replaced on every request;
     * each show path checks for null and isLoaded before calling show.
     */
    public static InterstitialAd interstitialAd;
    public static final String KEY_INT = "KEY_ADMOB";
    public static final String KEY_RATE = "KEY_RATE";
    public static final String KEY_RATE_CTRL = "KEY_RATE_CTRL";
    /**
     * Working copy of the back-press count; the value stored under KEY_INT is the one that counts,
     * and this is reloaded from it before each increment.
     */
    public static int admobCount;

    /**
     * Does nothing when enableBanner is false. It reads its settings through
     * MainActivity.activity, so that field must be set before the call. The view is added to the
     * layout and then loaded, and load failures are only logged.
     */
    public static void AdmobBanner(AdView adView, RelativeLayout relativeLayout){
        DataPreferences dataPreferences = new DataPreferences(MainActivity.activity);
        if (dataPreferences.GetSharedPrefForbool(MainActivity.activity,"enableBanner",MyConstants.SHOW_BANNER)) {
        adView.setAdUnitId(dataPreferences.GetSharedPrefForString(MainActivity.activity, "bannerId", MyConstants.BANNER_ID));
        // SMART_BANNER lets the SDK choose the banner height and fit it to the screen width.
        adView.setAdSize(AdSize.SMART_BANNER);
        relativeLayout.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                Log.d("BANNER_FAIL_ADMOB", AdmobErrorCode(i));

                super.onAdFailedToLoad(i);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }
        });


    }
    }

    /**
     * Each call builds a new InterstitialAd and starts an asynchronous load, so isLoaded stays
     * false until loading completes; nothing is created when enableInterstitial is false.
     */
    public static void AdmobInterstitialRequest(final Activity activity){
        DataPreferences dataPreferences = new DataPreferences(activity);
        if(dataPreferences.GetSharedPrefForbool(activity,"enableInterstitial",MyConstants.SHOW_INTERSTITIAL)){
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(dataPreferences.GetSharedPrefForString(activity,"intersId",MyConstants.INTERSTITIAL_ID));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdClosed() {
                // Requests a fresh ad after the shown one closes, so the next show point has one
                // loading or ready.
                AdmobInterstitialRequest(activity);
                super.onAdClosed();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                Log.d("INTERSTITIAL_FAIL_ADMOB", AdmobErrorCode(i));
                super.onAdFailedToLoad(i);
            }

            @Override
            public void onAdClicked() {
                // A click also starts a new request, replacing the shared instance.
                AdmobInterstitialRequest(activity);
                super.onAdClicked();
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }
        });
        }
    }
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    public static void PutSharedPrefForAdmob(Activity activity, int deger) {
        SharedPreferences sharedPref = activity.getSharedPreferences(activity.getPackageName()
                + "sharedAdmob.xml", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt(KEY_INT, deger);
        editor.commit();
    }

    public static int GetSharedPrefForAdmob(Activity activity) {
        SharedPreferences sharedPref = activity.getSharedPreferences(activity.getPackageName()
                + "sharedAdmob.xml", Context.MODE_PRIVATE);
        // Returns 0 when nothing is stored, which includes right after ClearSharedPrefForAdmob.
        return sharedPref.getInt(KEY_INT, 0);
    }

    public static void ClearSharedPrefForAdmob(Activity activity) {
        SharedPreferences sharedPref = activity.getSharedPreferences(activity.getPackageName()
                + "sharedAdmob.xml", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        // Clearing removes every key in this file; KEY_INT is the only key written to it, so this
        // resets the count to 0.
        editor.clear();
        editor.commit();
    }

    /**
     * Every call ends the activity, either at once or when the shown interstitial closes. With
     * exitInterval 2: stored 0 gives 1 and exit, then 1 gives 2 and exit, then 2 reaches the
     * limit, resets and shows the ad. The ad therefore comes on every third back press, and the
     * count carries over between launches.
     */
    public static void BackPressedCtrlAdmob(final Activity activity) {
        final DataPreferences dataPreferences = new DataPreferences(activity);
        if (GetSharedPrefForAdmob(activity) >= dataPreferences.GetSharedPrefForInt(activity,"exitInterval",MyConstants.KEY_EXIT)) {
            // The reset comes before the loaded check, so the count restarts even when no ad is
            // ready.
            ClearSharedPrefForAdmob(activity);

            if (interstitialAd != null && interstitialAd.isLoaded()) {
                interstitialAd.show();
                // This listener replaces the one set by AdmobInterstitialRequest, so closing this
                // ad finishes the activity instead of loading another.
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        activity.finish();
                        super.onAdClosed();
                    }
                });
            } else {
                if(!dataPreferences.GetSharedPrefForbool(activity,"enableInterstitial",MyConstants.SHOW_INTERSTITIAL)){
                    activity.finish();
                }
                else {
                    activity.finish();
                }
            }

        } else {
            // Below the limit, the stored count is read, incremented and written back, and then
            // the activity exits.
            admobCount = GetSharedPrefForAdmob(activity);
            admobCount++;
            PutSharedPrefForAdmob(activity, admobCount);
            activity.finish();

        }
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    public static void INTInterstitialAD(Activity activity) {
        // Only acts once the last pending page load has finished.
        MainActivity.running--;
                if (MainActivity.running == 0) {
        // Counts finished page loads since the last interstitial was shown.
        MainActivity.LOADING_COUNTER++;
        final DataPreferences dataPreferences = new DataPreferences(activity);
        // An equality check works because ShowInterstitialAds either resets the counter to 0 or
        // steps it back by one. With interval 4, the fourth load shows a ready ad and resets. With
        // no ad ready, the counter drops to 3, so the next finished load tries again.
        if (MainActivity.LOADING_COUNTER == dataPreferences.GetSharedPrefForInt(activity,"loadingInterval",MyConstants.KEY_DEFAUT_WEBVIEW)) {
            ShowInterstitialAds(activity);
        }
        if (SharedMemory.ReadBooleanPreferences(activity,KEY_RATE_CTRL)){
            SharedMemory.WritePrefernces(activity,KEY_RATE);
            SharedMemory.ReadStringPreferences(activity,KEY_RATE);
            int rateDialogLimit = MyConstants.INT_RATE_DIALOG;
        }


                }

    }

    public static void ShowInterstitialAds(Activity activity) {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            MainActivity.LOADING_COUNTER = 0;
            interstitialAd.show();
        } else {
            // Stepping back keeps the counter one below the interval, and a new request starts so
            // an ad may be ready for that next try.
            MainActivity.LOADING_COUNTER--;
            AdmobInterstitialRequest(activity);
        }
    }

    /**
     * Maps AdRequest error codes to Turkish log messages; any other code gets a message with its
     * number.
     */
    public static  String AdmobErrorCode(int err){
        String sErr = null;
        // Cases match the AdRequest error constants, and each message ends with the code number;
        // unknown codes fall to the default message, which appends the raw number.
        switch (err){
            case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                sErr = "Reklam birimleriniz yeni olduğu için reklam gösterilemiyor. \n Hata Kodu: 0 - ERROR_CODE_INTERNAL_ERROR";
                break;
            case AdRequest.ERROR_CODE_INVALID_REQUEST:
                sErr =  "Reklam birimlerinizi hatalı girdiniz için reklam gösterilemiyor. \n Hata Kodu: 1 - ERROR_CODE_INVALID_REQUEST";
                break;
            case AdRequest.ERROR_CODE_NETWORK_ERROR:
                sErr =  "Ağ bağlantısı olmadığı için reklam gösterilemiyor. \n Hata Kodu: 2 - ERROR_CODE_NETWORK_ERROR";
                break;
            case AdRequest.ERROR_CODE_NO_FILL:
                sErr =  "Admob şuanda size reklam veremiyor. \n Hata Kodu: 3 - ERROR_CODE_NO_FILL";
                break;
            default:
                sErr = "Reklam gösterilemiyor. \n Hata Kodu: " + err;
                break;
        }

        return sErr;
    }
}
