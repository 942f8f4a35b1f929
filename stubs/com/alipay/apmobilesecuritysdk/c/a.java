/* Stand-in for the Alipay security SDK's error logger a (the real SDK is not served by a
 * registry): a(t) writes the throwable to the log. */
package com.alipay.apmobilesecuritysdk.c;

import android.util.Log;

public class a {
    private static final String TAG = "APSecurityLog";

    private a() {
    }

    public static void a(Throwable t) {
        Log.e(TAG, "security sdk error", t);
    }
}
