/* Stand-in for the Weibo SDK's AuthInfo (the real SDK is not served by a registry): the app's Weibo registration data. */
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class AuthInfo {
    private final String appKey;

    /** redirectUrl and scope only matter for OAuth login, which this stand-in does not do. */
    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
        this.appKey = appKey;
    }

    /** Read by WbShareHandler to tell Weibo who is sharing. */
    public String getAppKey() {
        return appKey;
    }
}
