/* Stand-in for the Weibo SDK's Utility (the real SDK is not served by a registry): small helpers. */
package com.sina.weibo.sdk.utils;

import java.util.UUID;

public final class Utility {
    private Utility() {
    }

    /** A fresh random id, e.g. for WebpageObject.identify. */
    public static String generateGUID() {
        return UUID.randomUUID().toString();
    }
}
