/* Stand-in for the QQ open SDK's Tencent entry class (the real SDK is not served by a registry): shares to QQ / Qzone through Intents and decodes QQ's activity result. */
package com.tencent.tauth;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
    private static final String TAG = "Tencent";
    private static final String QQ_PACKAGE = "com.tencent.mobileqq";
    private static final String ACTION_SHARE = "com.tencent.tauth.action.SHARE";
    private static final int REQUEST_QQ_SHARE = 10103;
    private static final int REQUEST_QZONE_SHARE = 10104;

    // Request extras added next to the caller's Bundle.
    private static final String EXTRA_APP_ID = "qq_app_id";
    private static final String EXTRA_CALLER_PACKAGE = "qq_caller_package";
    private static final String EXTRA_SHARE_TARGET = "qq_share_target";

    // Answer extras (QQ's result Intent).
    private static final String EXTRA_RESULT_CODE = "qq_result_code";
    private static final String EXTRA_RESULT_MSG = "qq_result_msg";
    private static final String EXTRA_RESULT_DETAIL = "qq_result_detail";

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        // Returns a new instance on every call and ignores context. The real createInstance keeps
        // one shared instance and replaces it only when the app id changes.
        return new Tencent(appId);
    }

    public boolean isQQInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        share(activity, params, listener, "qq", REQUEST_QQ_SHARE);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        share(activity, params, listener, "qzone", REQUEST_QZONE_SHARE);
    }

    private void share(Activity activity, Bundle params, final IUiListener listener,
                       String target, int requestCode) {
        Intent intent = new Intent(ACTION_SHARE);
        intent.setPackage(QQ_PACKAGE);
        if (params != null) {
            intent.putExtras(params);
        }
        intent.putExtra(EXTRA_APP_ID, appId);
        intent.putExtra(EXTRA_CALLER_PACKAGE, activity.getPackageName());
        intent.putExtra(EXTRA_SHARE_TARGET, target);
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "share: QQ cannot take the request", e);
            if (listener != null) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(new UiError(-1, "QQ not available", "no activity for " + QQ_PACKAGE));
                    }
                });
            }
        }
    }

    /** Decodes QQ's answer to a share request; false when the request code is not a QQ one. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data,
                                               IUiListener listener) {
        if (requestCode != REQUEST_QQ_SHARE && requestCode != REQUEST_QZONE_SHARE) {
            return false;
        }
        if (listener == null) {
            return true;
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            listener.onCancel();
            return true;
        }
        if (resultCode != Activity.RESULT_OK || data == null || !data.hasExtra(EXTRA_RESULT_CODE)) {
            listener.onError(new UiError(-1, "no result from QQ", "resultCode=" + resultCode));
            return true;
        }
        int code = data.getIntExtra(EXTRA_RESULT_CODE, -1);
        String msg = data.getStringExtra(EXTRA_RESULT_MSG);
        if (code != 0) {
            listener.onError(new UiError(code, msg, data.getStringExtra(EXTRA_RESULT_DETAIL)));
            return true;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("ret", code);
            json.put("msg", msg == null ? "" : msg);
        } catch (JSONException e) {
            Log.w(TAG, "cannot build result JSON", e);
        }
        listener.onComplete(json);
        return true;
    }
}
