/* Stand-in for the Pangle (穿山甲) ads SDK's TTAdSdk (the real SDK is not served by a registry):
 * init keeps the config; getAdManager hands out the one TTAdManager. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

public class TTAdSdk {
    private static final String TAG = "TTAdSdk";

    private static volatile TTAdConfig sConfig;
    private static final TTAdManager sManager = new TTAdManager();

    private TTAdSdk() {
    }

    public static void init(Context context, TTAdConfig config) {
        if (context == null || config == null) {
            Log.e(TAG, "init ignored: context or config is null");
            return;
        }
        sConfig = config;
        Log.i(TAG, "init appId=" + config.appId + " appName=" + config.appName + " debug=" + config.debug);
    }

    public static TTAdManager getAdManager() {
        return sManager;
    }

    /** The config from init, or null before init. */
    static TTAdConfig config() {
        return sConfig;
    }
}
