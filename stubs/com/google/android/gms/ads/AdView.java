/*
 * Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: there is no ad server, so
 * nothing ever loads and nothing is shown.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // No ad ever loads, so the banner takes no room.
        setMeasuredDimension(0, 0);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
    }

    /**
     * Requests nothing and calls no listener, where the SDK's AdView fetches an ad.
     */
    public void loadAd(AdRequest adRequest) {
    }

    public void destroy() {
    }
}
