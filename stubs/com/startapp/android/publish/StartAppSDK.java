// Stand-in for the StartApp ad SDK, which no registry serves; it shows no ads.
package com.startapp.android.publish;

import android.content.Context;

public class StartAppSDK {
    /**
     * Does nothing here; the real SDK initializes with appId.
     */
    public static void init(Context context, String appId, boolean option) {
    }
}
