/* Stand-in for the WeChat open SDK's IWXAPI implementation (the real SDK is not served by a registry): sends requests to the WeChat app and decodes its answers. */
package com.tencent.mm.opensdk.openapi;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

class WXApiImpl implements IWXAPI {
    private static final String TAG = "WXApiImpl";
    private static final String WX_PACKAGE = "com.tencent.mm";
    private static final String ACTION_SEND = "com.tencent.mm.opensdk.action.SEND_REQ";

    // Request extras (this app -> WeChat).
    private static final String EXTRA_APP_ID = "wx_app_id";
    private static final String EXTRA_CALLER_PACKAGE = "wx_caller_package";
    private static final String EXTRA_REQ_TYPE = "wx_req_type";
    private static final String EXTRA_TRANSACTION = "wx_transaction";
    private static final String EXTRA_SCENE = "wx_scene";
    private static final String EXTRA_TITLE = "wx_title";
    private static final String EXTRA_DESCRIPTION = "wx_description";
    private static final String EXTRA_TEXT = "wx_text";
    private static final String EXTRA_WEBPAGE_URL = "wx_webpage_url";
    private static final String EXTRA_THUMB_DATA = "wx_thumb_data";
    private static final String EXTRA_IMAGE_DATA = "wx_image_data";

    // Answer extras (WeChat -> <caller package>.wxapi.WXEntryActivity).
    private static final String EXTRA_RESP_ERR_CODE = "wx_resp_err_code";
    private static final String EXTRA_RESP_ERR_STR = "wx_resp_err_str";
    private static final String EXTRA_RESP_TRANSACTION = "wx_resp_transaction";

    private final Context context;
    private String appId;

    WXApiImpl(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    @Override
    public boolean registerApp(String appId) {
        this.appId = appId;
        Log.d(TAG, "registerApp " + appId);
        return true;
    }

    @Override
    public boolean isWXAppInstalled() {
        try {
            context.getPackageManager().getPackageInfo(WX_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public boolean isWXAppSupportAPI() {
        // Only checks that WeChat is installed; the real SDK also checks that the installed
        // WeChat's supported API level is high enough.
        return isWXAppInstalled();
    }

    @Override
    public boolean sendReq(BaseReq req) {
        if (req == null || !isWXAppInstalled()) {
            Log.w(TAG, "sendReq: no request or WeChat not installed");
            return false;
        }
        Intent intent = new Intent(ACTION_SEND);
        intent.setPackage(WX_PACKAGE);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_APP_ID, appId);
        intent.putExtra(EXTRA_CALLER_PACKAGE, context.getPackageName());
        intent.putExtra(EXTRA_REQ_TYPE, req.getType());
        intent.putExtra(EXTRA_TRANSACTION, req.transaction);
        if (req instanceof SendMessageToWX.Req) {
            SendMessageToWX.Req send = (SendMessageToWX.Req) req;
            intent.putExtra(EXTRA_SCENE, send.scene);
            putMessage(intent, send.message);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "sendReq: WeChat cannot take the request", e);
            return false;
        }
        return true;
    }

    private static void putMessage(Intent intent, WXMediaMessage msg) {
        if (msg == null) {
            return;
        }
        intent.putExtra(EXTRA_TITLE, msg.title);
        intent.putExtra(EXTRA_DESCRIPTION, msg.description);
        intent.putExtra(EXTRA_THUMB_DATA, msg.thumbData);
        if (msg.mediaObject instanceof WXTextObject) {
            intent.putExtra(EXTRA_TEXT, ((WXTextObject) msg.mediaObject).text);
        } else if (msg.mediaObject instanceof WXWebpageObject) {
            intent.putExtra(EXTRA_WEBPAGE_URL, ((WXWebpageObject) msg.mediaObject).webpageUrl);
        } else if (msg.mediaObject instanceof WXImageObject) {
            intent.putExtra(EXTRA_IMAGE_DATA, ((WXImageObject) msg.mediaObject).imageData);
        }
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (intent == null || !intent.hasExtra(EXTRA_RESP_ERR_CODE)) {
            return false;
        }
        // Every answer is decoded as a SendMessageToWX.Resp, and onReq is never called. The real
        // SDK builds the response type that matches the request, such as a login response, and can
        // also pass requests coming from WeChat to onReq.
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = intent.getIntExtra(EXTRA_RESP_ERR_CODE, 0);
        resp.errStr = intent.getStringExtra(EXTRA_RESP_ERR_STR);
        resp.transaction = intent.getStringExtra(EXTRA_RESP_TRANSACTION);
        Log.d(TAG, "handleIntent errCode=" + resp.errCode + " transaction=" + resp.transaction);
        if (handler != null) {
            handler.onResp(resp);
        }
        return true;
    }
}
