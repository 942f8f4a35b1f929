/* Stand-in for the Pangle (穿山甲) ads SDK's TTRewardVideoAd (the real SDK is not served by a
 * registry): one loaded rewarded video; it plays once and grants the reward set on its AdSlot. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class TTRewardVideoAd {
    private static final String TAG = "TTRewardVideoAd";

    private final AdSlot slot;
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile RewardAdInteractionListener listener;
    private boolean shown;

    TTRewardVideoAd(AdSlot slot) {
        this.slot = slot;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /** Posts onAdShow, onVideoComplete, onRewardVerify, onAdClose; or only onVideoError. */
    public void showRewardVideoAd(final Activity activity) {
        final boolean failed;
        synchronized (this) {
            failed = shown || activity == null || activity.isFinishing();
            if (!failed) {
                shown = true;
            }
        }
        final RewardAdInteractionListener l = listener;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (l == null) {
                    return;
                }
                if (failed) {
                    Log.e(TAG, "cannot play: activity missing/finishing or ad already shown");
                    l.onVideoError();
                    return;
                }
                Log.d(TAG, "playing codeId=" + slot.codeId + " user=" + slot.userId
                        + " extra=" + slot.mediaExtra);
                // The callbacks fire back to back with the reward always verified, and clicks or
                // skips never occur; the real ad plays full screen and reports these as the viewer
                // acts.
                l.onAdShow();
                l.onVideoComplete();
                l.onRewardVerify(true, slot.rewardAmount, slot.rewardName);
                l.onAdClose();
            }
        });
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);

        void onSkippedVideo();
    }
}
