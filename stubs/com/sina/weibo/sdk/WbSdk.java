/* Stand-in for the Weibo SDK's WbSdk (the real SDK is not served by a registry): one-time install of the app's Weibo registration. */
package com.sina.weibo.sdk;

import android.content.Context;
import android.util.Log;

import com.sina.weibo.sdk.auth.AuthInfo;

public final class WbSdk {
    private static final String TAG = "WbSdk";
    private static volatile AuthInfo authInfo;

    private WbSdk() {
    }

    public static void install(Context context, AuthInfo info) {
        authInfo = info;
        Log.d(TAG, "install appKey=" + (info == null ? null : info.getAppKey()));
    }

    /** The installed registration, or null before install(); used by WbShareHandler. */
    public static AuthInfo getAuthInfo() {
        return authInfo;
    }
}
