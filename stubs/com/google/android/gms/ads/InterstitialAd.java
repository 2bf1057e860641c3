// Stand-in for the Google Mobile Ads SDK, which is not served: a load ends later on the main
// thread, and show() stands for the ad shown and then closed.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Calls onAdClosed at once, while the SDK shows the ad and calls onAdClosed only after the
     * user closes it.
     */
    public void show() {
        if (loaded) {
            loaded = false;
            listener.onAdClosed();
        }
    }
}
