/*
 * Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: there is no ad server, so
 * nothing ever loads and nothing is shown.
 */
package com.google.android.gms.ads;

public class AdSize {
    /**
     * Has no width or height, unlike the SDK's sizes.
     */
    public static final AdSize SMART_BANNER = new AdSize();
}
