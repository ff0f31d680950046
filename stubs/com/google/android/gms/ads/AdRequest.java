// Stand-in for Google Mobile Ads: an ad request, with no network; it only checks the ad unit id.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Supplier;

public class AdRequest {
    public static final int ERROR_CODE_INTERNAL_ERROR = 0;
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    public static final int ERROR_CODE_NETWORK_ERROR = 2;
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }

    /**
     * Posts the outcome of a load to the main Looper, for the listener set when it runs: loaded
     * with an ad unit id, else failed as an invalid request.
     */
    static void load(String adUnitId, Runnable loaded, Supplier<AdListener> listener) {
        post(() -> {
            // Any non-empty id loads here. The real SDK requests the ad over the network.
            if (adUnitId == null || adUnitId.isEmpty()) {
                listener.get().onAdFailedToLoad(ERROR_CODE_INVALID_REQUEST);
            } else {
                loaded.run();
                listener.get().onAdLoaded();
            }
        });
    }

    static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
