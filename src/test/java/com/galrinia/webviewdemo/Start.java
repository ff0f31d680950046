/*
 * Drives the same launch path as the tests but prints the results instead of asserting them,
 * reusing SplashScreenTest's polling and stored-settings helpers.
 */
package com.galrinia.webviewdemo;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start, with Robolectric as its host: the launcher opens splash_screen, which reads the
 * database file that -Dfirebase.database names, then its intent opens MainActivity. Prints what
 * each screen shows. Not in the default test set: run with -Dtest=Start.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws InterruptedException {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        splash_screen splash = Robolectric.buildActivity(splash_screen.class, launcher).setup().get();
        // Idling runs the posted database read, so the settings are stored before the polling
        // starts.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Splash screen: progress " + splash.tvProgress.getText());
        Intent next = SplashScreenTest.nextStartedActivity(splash);
        System.out.println("Settings stored: " + SplashScreenTest.stored(splash));
        // No intent within the polling window, as happens when the database is turned off and the
        // splash waits for back.
        if (next == null) {
            System.out.println("The splash screen stays open: nothing started");
            return;
        }
        // MainActivity is built from the splash's own intent, as the system would launch it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WebView webView = main.findViewById(R.id.webView);
        RelativeLayout banner = main.findViewById(R.id.bannerLayout);
        System.out.println("Main screen, WebView loads: " + shadowOf(webView).getLastLoadedUrl());
        // The layout has no child when the stored settings turn the banner off.
        System.out.println("Banner ad: " + (banner.getChildCount() > 0
                ? ((AdView) banner.getChildAt(0)).getAdUnitId() : "none"));
        System.out.println("Action bar shows: " + main.getActionBar().isShowing());
        System.out.println("Interstitial loaded: "
                + (AdmobAds.interstitialAd != null && AdmobAds.interstitialAd.isLoaded()));
    }
}
