/*
 * Receives WeChat Open SDK callbacks. On creation it hands its launch intent to the shared
 * LeiTingWrapper.api with itself as the event handler, which leads to onReq or onResp. onResp
 * turns the response error code into a share result for the LeiTingWrapper singleton and then
 * closes the activity.
 */
package com.zenrezo.caveonline.cn.leiting.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.zenrezo.sdkbox.leiting.LeiTingWrapper;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        LeiTingWrapper.api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so that later getIntent calls return it rather than the launch
        // intent.
        setIntent(intent);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Log.v("LeiTingShare", "WXEntryActivity onReq");
        switch (baseReq.getType()) {
            default:
                return;
        }
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Log.v("LeiTingShare", "com.zenrezo.caveonline.cn.leiting.wxapi WXEntryActivity onResp");
        // Mapping: 0 reports (0, "success"), -2 reports (4, "cancel"), -4 reports (1, "deny") and
        // -5 reports (1, "unsupported"); -3 and any other code report nothing.
        switch (baseResp.errCode) {
            case -5:
                LeiTingWrapper.getInstance().actionShareResult(1, "unsupported");
                break;
            case -4:
                LeiTingWrapper.getInstance().actionShareResult(1, "deny");
                break;
            case -3:
            default:
                break;
            case -2:
                LeiTingWrapper.getInstance().actionShareResult(4, "cancel");
                break;
            case 0:
                LeiTingWrapper.getInstance().actionShareResult(0, "success");
                break;
        }
        // Runs for every code, reported or not, so the activity closes after each response.
        finish();
    }
}
