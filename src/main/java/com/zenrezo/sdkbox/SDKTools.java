/*
 * Thin static wrappers over android.util.Log at debug and error level, with an optional Throwable
 * whose stack trace goes to the log.
 */
package com.zenrezo.sdkbox;

import android.util.Log;

public class SDKTools {
    public static void logD(String tag, String msg) {
        Log.d(tag, msg);
    }

    /**
     * Same output as logD; LeiTingPay calls this capitalized form.
     */
    public static void LogD(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void logE(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void logE(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }
}
