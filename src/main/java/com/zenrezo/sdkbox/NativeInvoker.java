/*
 * Each method captures the plugin's class name and turns its message into a string on the calling
 * thread. It then hands the native call to AvalonSDK.runOnGLThread, which needs the stored
 * activity to be a Cocos2dxActivity.
 */
package com.zenrezo.sdkbox;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * Hands plugin results to the game's native code on the GL thread: the plugin's class name, the
 * result code and the message (a map as a JSON object).
 */
public class NativeInvoker {
    public static void onUserResult(IUser plugin, final int code, HashMap<String, String> msg) {
        // The full class name lets native code tell plugins apart; for LeiTingPay it is
        // com.zenrezo.sdkbox.leiting.LeiTingPay.
        final String name = plugin.getClass().getName();
        // Serialized now, before posting, so the string native code receives reflects the map as
        // it is at this call; a map {status=ok} becomes {"status":"ok"}.
        final String json = new JSONObject(msg).toString();
        // Only name, code and json are captured, so the GL thread never touches the caller's map.
        AvalonSDK.getInstance().runOnGLThread(new Runnable() {
            @Override
            public void run() {
                nativeOnUserResult(name, code, json);
            }
        });
    }

    public static void onPayResult(IPay plugin, final int code, HashMap<String, String> msg) {
        final String name = plugin.getClass().getName();
        final String json = new JSONObject(msg).toString();
        AvalonSDK.getInstance().runOnGLThread(new Runnable() {
            @Override
            public void run() {
                nativeOnPayResult(name, code, json);
            }
        });
    }

    /**
     * Share messages are already strings and pass through unchanged.
     */
    public static void onShareResult(IShare plugin, final int code, final String msg) {
        final String name = plugin.getClass().getName();
        AvalonSDK.getInstance().runOnGLThread(new Runnable() {
            @Override
            public void run() {
                nativeOnShareResult(name, code, msg);
            }
        });
    }

    /**
     * Codes pass through unchanged; AdsTest expects load results 0, 1 and 2 and play results 10 to
     * 13 from the ads plugin.
     */
    public static void onLoadAdsResult(IADS plugin, final int code, final String msg) {
        final String name = plugin.getClass().getName();
        AvalonSDK.getInstance().runOnGLThread(new Runnable() {
            @Override
            public void run() {
                nativeOnLoadAdsResult(name, code, msg);
            }
        });
    }

    public static void onPlayAdsResult(IADS plugin, final int code, final String msg) {
        final String name = plugin.getClass().getName();
        AvalonSDK.getInstance().runOnGLThread(new Runnable() {
            @Override
            public void run() {
                nativeOnPlayAdsResult(name, code, msg);
            }
        });
    }

    /**
     * Implemented by the game's native library, which must be loaded before any posted runnable
     * runs, or the call fails with UnsatisfiedLinkError.
     */
    private static native void nativeOnUserResult(String plugin, int code, String msg);

    private static native void nativeOnPayResult(String plugin, int code, String msg);

    private static native void nativeOnShareResult(String plugin, int code, String msg);

    private static native void nativeOnLoadAdsResult(String plugin, int code, String msg);

    private static native void nativeOnPlayAdsResult(String plugin, int code, String msg);
}
