/*
 * Stand-in for the StartApp ad SDK, which is not rebuilt here: no splash and no ad is shown.
 */
package com.startapp.android.publish;

import android.content.Context;

public class StartAppSDK {

    /**
     * Does nothing, where the SDK sets itself up.
     */
    public static void init(Context context, String developerId, String appId) {
    }
}
