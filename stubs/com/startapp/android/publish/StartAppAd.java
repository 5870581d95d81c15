/*
 * Stand-in for the StartApp ad SDK, which is not rebuilt here: no splash and no ad is shown.
 */
package com.startapp.android.publish;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class StartAppAd {

    public StartAppAd(Context context) {
    }

    /**
     * Shows no splash, unlike the SDK's.
     */
    public static void showSplash(Activity activity, Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onBackPressed() {
    }
}
