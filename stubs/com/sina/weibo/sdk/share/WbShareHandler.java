/* Stand-in for the Weibo SDK's WbShareHandler (the real SDK is not served by a registry): sends a share to the Weibo app and decodes the answer that comes back as a new Intent of the calling activity. */
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.BaseMediaObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;

public class WbShareHandler {
    private static final String TAG = "WbShareHandler";
    private static final String WEIBO_PACKAGE = "com.sina.weibo";
    private static final String ACTION_SHARE = "com.sina.weibo.sdk.action.SHARE";

    // Request extras (this app -> Weibo).
    private static final String EXTRA_APP_KEY = "wb_app_key";
    private static final String EXTRA_CALLER_PACKAGE = "wb_caller_package";
    private static final String EXTRA_CALLER_ACTIVITY = "wb_caller_activity";
    private static final String EXTRA_ONLY_CLIENT = "wb_only_client";
    private static final String EXTRA_TEXT = "wb_text";
    private static final String EXTRA_TEXT_TITLE = "wb_text_title";
    private static final String EXTRA_TEXT_ACTION_URL = "wb_text_action_url";
    private static final String EXTRA_MEDIA_IDENTIFY = "wb_media_identify";
    private static final String EXTRA_MEDIA_TITLE = "wb_media_title";
    private static final String EXTRA_MEDIA_DESCRIPTION = "wb_media_description";
    private static final String EXTRA_MEDIA_ACTION_URL = "wb_media_action_url";
    private static final String EXTRA_MEDIA_DEFAULT_TEXT = "wb_media_default_text";
    private static final String EXTRA_MEDIA_THUMB = "wb_media_thumb";
    private static final String EXTRA_IMAGE = "wb_image";

    // Answer extra (Weibo -> calling activity as a new Intent).
    private static final String EXTRA_RESULT = "wb_share_result";
    private static final int RESULT_SUCCESS = 0;
    private static final int RESULT_CANCEL = 1;
    private static final int RESULT_FAIL = 2;

    private final Activity activity;
    private boolean registered;

    public WbShareHandler(Activity activity) {
        this.activity = activity;
    }

    /** True once WbSdk.install has run. */
    public boolean registerApp() {
        registered = WbSdk.getAuthInfo() != null;
        if (!registered) {
            Log.w(TAG, "registerApp before WbSdk.install");
        }
        return registered;
    }

    /** onlyClient is passed on to Weibo; this stand-in always shares through the Weibo app. */
    public void shareMessage(WeiboMultiMessage message, boolean onlyClient) {
        AuthInfo info = WbSdk.getAuthInfo();
        // Without the Weibo app, this stub answers fail even when onlyClient is false. The real
        // handler falls back to Weibo's web share page in that case.
        if (!registered || info == null || message == null || !isWeiboInstalled()) {
            Log.w(TAG, "shareMessage: not registered, no message or Weibo not installed");
            answerFail();
            return;
        }
        Intent intent = new Intent(ACTION_SHARE);
        intent.setPackage(WEIBO_PACKAGE);
        intent.putExtra(EXTRA_APP_KEY, info.getAppKey());
        intent.putExtra(EXTRA_CALLER_PACKAGE, activity.getPackageName());
        intent.putExtra(EXTRA_CALLER_ACTIVITY, activity.getClass().getName());
        intent.putExtra(EXTRA_ONLY_CLIENT, onlyClient);
        if (message.textObject != null) {
            intent.putExtra(EXTRA_TEXT, message.textObject.text);
            intent.putExtra(EXTRA_TEXT_TITLE, message.textObject.title);
            intent.putExtra(EXTRA_TEXT_ACTION_URL, message.textObject.actionUrl);
        }
        BaseMediaObject media = message.mediaObject;
        if (media != null) {
            intent.putExtra(EXTRA_MEDIA_IDENTIFY, media.identify);
            intent.putExtra(EXTRA_MEDIA_TITLE, media.title);
            intent.putExtra(EXTRA_MEDIA_DESCRIPTION, media.description);
            intent.putExtra(EXTRA_MEDIA_ACTION_URL, media.actionUrl);
            intent.putExtra(EXTRA_MEDIA_THUMB, media.thumbData);
            if (media instanceof WebpageObject) {
                intent.putExtra(EXTRA_MEDIA_DEFAULT_TEXT, ((WebpageObject) media).defaultText);
            }
        }
        if (message.imageObject != null) {
            intent.putExtra(EXTRA_IMAGE, message.imageObject.imageData);
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "shareMessage: Weibo cannot take the request", e);
            answerFail();
        }
    }

    /** Reads Weibo's answer; an Intent without the result extra is ignored. */
    public void doResultIntent(Intent intent, WbShareCallback callback) {
        if (intent == null || callback == null || !intent.hasExtra(EXTRA_RESULT)) {
            return;
        }
        int result = intent.getIntExtra(EXTRA_RESULT, RESULT_FAIL);
        Log.d(TAG, "doResultIntent result=" + result);
        if (result == RESULT_SUCCESS) {
            callback.onWbShareSuccess();
        } else if (result == RESULT_CANCEL) {
            callback.onWbShareCancel();
        } else {
            callback.onWbShareFail();
        }
    }

    private boolean isWeiboInstalled() {
        try {
            activity.getPackageManager().getPackageInfo(WEIBO_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Answers "fail" the same way Weibo would: a new Intent to the calling activity. */
    private void answerFail() {
        Intent intent = new Intent(activity, activity.getClass());
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(EXTRA_RESULT, RESULT_FAIL);
        activity.startActivity(intent);
    }
}
