/* Stand-in for the Alipay security SDK's settings reader h (the real SDK is not served by a
 * registry): reads the token validity window and per-token update times from SharedPreferences. */
package com.alipay.apmobilesecuritysdk.e;

import android.content.Context;

public class h {
    /** SharedPreferences file holding the security SDK's settings. */
    public static final String PREFS_NAME = "alipay_security_settings";
    /** Token validity window in ms (long). */
    public static final String KEY_TOKEN_VALIDITY_MS = "token_validity_ms";
    /** Prefix of the per-token update time key (ms, long); the token id follows it. */
    public static final String KEY_UPDATE_TIME_PREFIX = "token_update_time_";

    private h() {
    }

    /** Token validity window in ms, or -1 when unset. */
    public static long a(Context context) {
        return read(context, KEY_TOKEN_VALIDITY_MS, -1L);
    }

    /** Stored update time (ms) of the token with this id, or 0 when unset. */
    public static long h(Context context, String key) {
        return read(context, KEY_UPDATE_TIME_PREFIX + key, 0L);
    }

    private static long read(Context context, String key, long fallback) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getLong(key, fallback);
    }
}
