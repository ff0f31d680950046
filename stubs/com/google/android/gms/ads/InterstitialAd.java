// Stand-in for Google Mobile Ads: a full-screen ad with no screen; shown, it opens and closes at once.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private String adUnitId;
    private boolean loaded;
    private AdListener adListener = new AdListener() {
    };

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        AdRequest.load(adUnitId, () -> loaded = true, () -> adListener);
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Closes at once here, not when the user dismisses it.
     */
    public void show() {
        if (loaded) {
            loaded = false;
            AdRequest.post(() -> adListener.onAdOpened());
            AdRequest.post(() -> adListener.onAdClosed());
        }
    }
}
