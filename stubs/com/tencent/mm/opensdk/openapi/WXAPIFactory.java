/* Stand-in for the WeChat open SDK's WXAPIFactory (the real SDK is not served by a registry): creates IWXAPI instances. */
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

public final class WXAPIFactory {
    private WXAPIFactory() {
    }

    /** checkSignature is accepted but not used by this stand-in. */
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new WXApiImpl(context, appId);
    }
}
