/*
 * Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: there is no ad server, so
 * nothing ever loads and nothing is shown.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }
}
