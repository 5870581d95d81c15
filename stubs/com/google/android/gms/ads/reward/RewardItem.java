/*
 * Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: there is no ad server, so
 * nothing ever loads and nothing is shown.
 */
package com.google.android.gms.ads.reward;

/**
 * Declares neither getType nor getAmount, which the SDK's has.
 */
public interface RewardItem {
}
