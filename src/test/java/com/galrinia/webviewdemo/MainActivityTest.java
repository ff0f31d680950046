/*
 * Runs MainActivity under Robolectric with settings written through DataPreferences before
 * controller.setup(), because onCreate reads them once. Ad loads and ad callbacks are posted to
 * the main Looper, so open() idles it after setup, and tests idle again where a callback must run.
 * The static counters on MainActivity and the static prefix on MyConstants are reset around each
 * test, so that no test depends on the tests run before it. Page loads are driven by calling the
 * installed WebViewClient directly.
 */
package com.galrinia.webviewdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private DataPreferences dataPreferences;

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(MainActivity.class);
        // get() returns the activity before onCreate runs, which lets each test store its settings
        // first.
        activity = controller.get();
        dataPreferences = new DataPreferences(activity);
        MainActivity.running = 0;
        MainActivity.LOADING_COUNTER = 0;
    }

    @After
    public void tearDown() {
        // Restores the inside-link prefix that a test overwrites, since MyConstants fields are
        // static and outlive the test.
        MyConstants.shouldOverrideUrlLoading_1 = MyConstants.START_URL;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the screen and lets the ads' callbacks run. */
    private WebView open() {
        controller.setup();
        idle();
        return activity.findViewById(R.id.webView);
    }

    private void finishPageLoads(WebView webView, int loads) {
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // Calls onPageStarted and then onPageFinished for each load, so running is at least 1
        // before AdmobAds sees the finished page.
        for (int i = 0; i < loads; i++) {
            client.onPageStarted(webView, MyConstants.START_URL, null);
            client.onPageFinished(webView, MyConstants.START_URL);
        }
    }

    @Test
    public void showsTheStoredSiteWithItsBannerAndActionBar() {
        dataPreferences.PutSharedPrefString(activity, "startUrl", "https://www.webtv.example/live");
        dataPreferences.PutSharedPrefString(activity, "bannerId", "banner-unit");
        dataPreferences.PutSharedPrefbool(activity, "showActionBar", true);

        WebView webView = open();

        assertEquals("https://www.webtv.example/live", shadowOf(webView).getLastLoadedUrl());
        RelativeLayout banner = activity.findViewById(R.id.bannerLayout);
        assertEquals("banner-unit", ((AdView) banner.getChildAt(0)).getAdUnitId());
        assertTrue(activity.getActionBar().isShowing());
    }

    @Test
    public void addsNoBannerAndHidesTheActionBarWhenTheSettingsSaySo() {
        // With the banner disabled, bannerLayout gets no AdView child at all.
        dataPreferences.PutSharedPrefbool(activity, "enableBanner", false);
        dataPreferences.PutSharedPrefbool(activity, "showActionBar", false);

        open();

        assertEquals(0, ((RelativeLayout) activity.findViewById(R.id.bannerLayout)).getChildCount());
        assertFalse(activity.getActionBar().isShowing());
    }

    @Test
    public void keepsTheSitesLinksInsideAndOpensOthersOutside() {
        MyConstants.shouldOverrideUrlLoading_1 = "https://live.webtv.example/";
        WebView webView = open();
        WebViewClient client = shadowOf(webView).getWebViewClient();

        assertTrue(client.shouldOverrideUrlLoading(webView, "https://live.webtv.example/channel"));
        assertEquals("https://live.webtv.example/channel", shadowOf(webView).getLastLoadedUrl());
        // running++ in the inside branch takes it from 0 to 1; the outside link below starts an
        // intent instead of loading.
        assertEquals(1, MainActivity.running);
        assertNull(shadowOf(activity).getNextStartedActivity());

        assertTrue(client.shouldOverrideUrlLoading(webView, "https://other.example/"));
        Intent outside = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("https://other.example/", outside.getDataString());
    }

    @Test
    public void showsTheLoadedInterstitialAtTheLoadingIntervalAndCountsLoadsForTheRatePrompt() {
        // With loadingInterval 2: the first finished page leaves the loaded ad alone and sets the
        // counter to 1; the second shows the ad, which clears isLoaded, and resets the counter to
        // 0, while the rate count kept through SharedMemory reaches 2, one per finished page.
        dataPreferences.PutSharedPrefInt(activity, "loadingInterval", 2);
        WebView webView = open();
        InterstitialAd ad = AdmobAds.interstitialAd;

        finishPageLoads(webView, 1);
        assertTrue(ad.isLoaded());
        assertEquals(1, MainActivity.LOADING_COUNTER);
        finishPageLoads(webView, 1);
        assertFalse(ad.isLoaded());
        assertEquals(0, MainActivity.LOADING_COUNTER);
        assertEquals("2", SharedMemory.ReadStringPreferences(activity, AdmobAds.KEY_RATE));
    }

    @Test
    public void stepsBackAndRequestsAnotherInterstitialWhenNoneIsLoaded() {
        dataPreferences.PutSharedPrefInt(activity, "loadingInterval", 2);
        // An empty interstitial id makes the ad load fail with code 1. At the second load the
        // interval is reached without an ad, so the counter steps back to 1 and a new
        // InterstitialAd replaces the failed one.
        dataPreferences.PutSharedPrefString(activity, "intersId", "");
        WebView webView = open();
        InterstitialAd failed = AdmobAds.interstitialAd;

        finishPageLoads(webView, 2);

        assertEquals(1, MainActivity.LOADING_COUNTER);
        assertNotSame(failed, AdmobAds.interstitialAd);
        assertTrue(ShadowLog.getLogsForTag("INTERSTITIAL_FAIL_ADMOB").get(0).msg
                .endsWith("Hata Kodu: 1 - ERROR_CODE_INVALID_REQUEST"));
        // A code with no known name is logged as its number alone.
        assertTrue(AdmobAds.AdmobErrorCode(-1).endsWith("Hata Kodu: -1"));
    }

    @Test
    public void backGoesBackThenCountsExitsAndShowsTheExitInterstitialAtTheInterval() {
        // With exitInterval 2, the first two back presses without history finish the screen and
        // record 1 and then 2 exits; the third, on a new screen, shows the loaded ad and resets
        // the count to 0.
        dataPreferences.PutSharedPrefInt(activity, "exitInterval", 2);
        WebView webView = open();
        // While the WebView has history, back only steps back and neither finishes nor counts an
        // exit.
        shadowOf(webView).setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(activity.isFinishing());

        shadowOf(webView).setCanGoBack(false);
        for (int press = 1; press <= 2; press++) {
            activity.onBackPressed();
            assertTrue(activity.isFinishing());
            assertEquals(press, AdmobAds.GetSharedPrefForAdmob(activity));
        }

        // A fresh screen is needed because the first one is already finishing; the exit count
        // persists in preferences.
        MainActivity next = Robolectric.setupActivity(MainActivity.class);
        idle();
        InterstitialAd ad = AdmobAds.interstitialAd;
        next.onBackPressed();
        assertFalse(ad.isLoaded());
        assertEquals(0, AdmobAds.GetSharedPrefForAdmob(next));
        assertFalse(next.isFinishing());
        // The ad's close callback is posted, so the screen finishes only once the Looper runs it.
        idle();
        assertTrue(next.isFinishing());
    }
}
