/* Stand-in for the Pangle (穿山甲) ads SDK's TTAdNative (the real SDK is not served by a registry):
 * loads rewarded-video ads; every answer is posted to the main thread. */
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

public class TTAdNative {
    private static final String TAG = "TTAdNative";
    // Error codes passed to RewardVideoAdListener.onError.
    private static final int ERROR_NOT_INITIALIZED = 4000;
    private static final int ERROR_CODE_ID_EMPTY = 4001;

    private final Handler main = new Handler(Looper.getMainLooper());

    TTAdNative() {
    }

    public void loadRewardVideoAd(final AdSlot slot, final RewardVideoAdListener listener) {
        if (listener == null) {
            Log.w(TAG, "loadRewardVideoAd without listener ignored");
            return;
        }
        final TTAdConfig config = TTAdSdk.config();
        main.post(new Runnable() {
            @Override
            public void run() {
                if (config == null) {
                    Log.e(TAG, "load before TTAdSdk.init");
                    listener.onError(ERROR_NOT_INITIALIZED, "TTAdSdk is not initialized");
                    return;
                }
                if (slot == null || TextUtils.isEmpty(slot.codeId)) {
                    Log.e(TAG, "load with empty code id");
                    listener.onError(ERROR_CODE_ID_EMPTY, "code id is empty");
                    return;
                }
                // Nothing is fetched in this stub: any slot with a code id loads at once, while
                // the real SDK downloads an ad over the network and may report no fill.
                Log.d(TAG, "rewarded video loaded appId=" + config.appId + " codeId=" + slot.codeId);
                listener.onRewardVideoAdLoad(new TTRewardVideoAd(slot));
                listener.onRewardVideoCached();
            }
        });
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }
}
