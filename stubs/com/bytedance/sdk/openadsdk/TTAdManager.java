/* Stand-in for the Pangle (穿山甲) ads SDK's TTAdManager (the real SDK is not served by a registry):
 * creates TTAdNative loaders. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

public class TTAdManager {
    private static final String TAG = "TTAdManager";

    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        if (TTAdSdk.config() == null) {
            Log.w(TAG, "createAdNative before TTAdSdk.init; loads will fail");
        }
        return new TTAdNative();
    }

    /** The stand-in's ads need no runtime permission, so there is nothing to ask for. */
    public void requestPermissionIfNecessary(Context context) {
        // The real manager asks the user for the runtime permissions the SDK uses.
        Log.d(TAG, "requestPermissionIfNecessary: none needed");
    }
}
