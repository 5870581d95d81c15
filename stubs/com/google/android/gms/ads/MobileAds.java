/*
 * Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: there is no ad server, so
 * nothing ever loads and nothing is shown.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        // Returns a new object on each call; the SDK hands back one shared instance.
        return new RewardedVideoAd();
    }
}
