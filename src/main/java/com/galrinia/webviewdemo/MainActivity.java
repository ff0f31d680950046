/*
 * Hosts the configured web site in a WebView and drives the ads around it. onCreate reads stored
 * settings through DataPreferences, with MyConstants values as fallbacks, then sets the action
 * bar, starts Mobile Ads, adds the banner and requests the first interstitial before it loads the
 * start page. Links under either allowed prefix load in place and raise running; any other link
 * goes to an ACTION_VIEW intent. Each finished page, and each back press with no history left,
 * hands control to AdmobAds.
 */
package com.galrinia.webviewdemo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

/**
 * The main screen: the web site in a WebView, with the banner, page-load interstitials and exit
 * interstitial of AdmobAds.
 */
public class MainActivity extends Activity {
    /**
     * Reassigned on every onCreate, so it refers to the most recently created screen.
     */
    public static Activity activity;
    /**
     * Page loads under way; AdmobAds.INTInterstitialAD counts it down.
     */
    public static int running;
    /**
     * Finished page loads since the last interstitial.
     */
    public static int LOADING_COUNTER;
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_main);
        DataPreferences dataPreferences = new DataPreferences(this);
        if (dataPreferences.GetSharedPrefForbool(this, "showActionBar", MyConstants.SHOW_ACTIONBAR)) {
            getActionBar().show();
        } else {
            getActionBar().hide();
        }
        MobileAds.initialize(this, dataPreferences.GetSharedPrefForString(this, "appId", MyConstants.APP_ID));
        AdmobAds.AdmobBanner(new AdView(this), findViewById(R.id.bannerLayout));
        AdmobAds.AdmobInterstitialRequest(this);

        webView = findViewById(R.id.webView);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith(MyConstants.shouldOverrideUrlLoading_1)
                        || url.startsWith(MyConstants.shouldOverrideUrlLoading_2)) {
                    view.loadUrl(url);
                    running++;
                } else {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
                // Returning true stops the WebView's own load in both branches, so inside links
                // load only through the explicit loadUrl call.
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // A load started from code, such as the start page, skips
                // shouldOverrideUrlLoading, so this raises running from 0 to 1 but leaves a count
                // of 2 as it is.
                running = Math.max(running, 1);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                AdmobAds.INTInterstitialAD(MainActivity.this);
            }
        });
        webView.loadUrl(dataPreferences.GetSharedPrefForString(this, "startUrl", MyConstants.START_URL));
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            AdmobAds.BackPressedCtrlAdmob(this);
        }
    }
}
