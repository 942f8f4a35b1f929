/*
 * Bridges reward-video ads from the bytedance open ad SDK to the native side through
 * NativeInvoker. The constructor initializes the SDK and creates the TTAdNative used for every
 * request. loadAds fetches an ad and stores it in mAdsMap under codeId concatenated with serPlace.
 * playAds builds the same key and either shows the stored ad or loads one and shows it on arrival.
 * _playAds attaches the interaction listener, reports play events, drops the map entry and posts
 * the show call to the main thread.
 */
package com.zenrezo.sdkbox.leiting;

import android.app.Activity;
import android.util.Log;

import com.zenrezo.sdkbox.AvalonSDK;
import com.zenrezo.sdkbox.IADS;
import com.zenrezo.sdkbox.NativeInvoker;
import com.zenrezo.utils.CommonUtil;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import java.util.ArrayList;
import java.util.HashMap;

public class LeiTingAds implements IADS {
    private static final String TAG = "LeiTingAds";
    private Activity mContext;
    /**
     * Ads loaded by loadAds, keyed by codeId+serPlace. The _playAds listener removes an entry on
     * show, bar click, close, completion or error, so a later playAds with the same key loads a
     * fresh ad.
     */
    private HashMap<String, TTRewardVideoAd> mAdsMap=new HashMap<>();
    private TTAdNative mTTAdNative;
    /**
     * Set to this in the constructor and passed as the reporting adapter in every NativeInvoker
     * call, including calls made from the listener inner classes.
     */
    private LeiTingAds mAdapter;
    public LeiTingAds(Activity activity) {
        mAdapter = this;
        mContext = activity;
        // Must run before loadAds or playAds, because both use mTTAdNative, which
        // configDeveloperInfo creates.
        configDeveloperInfo();//配置信息
    }

    @Override
    public void initPlugin(HashMap<String, String> hashMap) {

    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return false;
    }

    @Override
    public ArrayList<Integer> getSupportSdks() {
        return new ArrayList<>();
    }


    /**
     * Initializes the ad SDK and creates mTTAdNative. The app id keeps its default value and
     * switches to the other one only when LeiTingWrapper reports channel 43.
     */
    private void configDeveloperInfo(){

        int channel = LeiTingWrapper.getInstance().getChannel();
            String appId="5016041";

        if(channel==43){
            appId="5021669";
        }

        //穿山甲sdk初始化
        TTAdSdk.init(mContext,
                new TTAdConfig.Builder()
                        .appId(appId)
                       .useTextureView(true) //使用TextureView控件播放视频
                        .appName(CommonUtil.getAppName(mContext))
                        .titleBarTheme(1) //落地页主题
                        .allowShowNotify(true)  //是否允许sdk展示通知栏提示
                       .allowShowPageWhenScreenLock(true)  //是否在锁屏场景支持展示广告落地页
                        .debug(CommonUtil.isApkInDebug(mContext))  //调试包中打开日志
                        .directDownloadNetworkType(4, 5, 3)  //允许直接下载的网络状态集合
                        .supportMultiProcess(false)  //是否支持多进程
                        .build());

        //获取TTAdManager对象
        TTAdManager ttAdManager = TTAdSdk.getAdManager();

        //创建TTAdNative对象,用于调用广告请求接口
        mTTAdNative = ttAdManager.createAdNative(mContext.getApplicationContext());

    }

    /**
     * 视频广告加载回调
     * rewardVideoAd 激励视频数据加载完成
     * rewardVideoAd cache 本地视频数据加载完成，可以调用播放逻辑
     */
    @Override
    public void loadAds(HashMap<String, String> map) {
        Log.d(TAG, "loadAds");
        // Asks the SDK to request any permissions it needs on every load, before the slot is
        // built.
        TTAdSdk.getAdManager().requestPermissionIfNecessary(mContext);
        String codeId = map.get("codeId");
        String userId=map.get("userId");
        String extraParams = map.get("extraParams");

        String serPlace = map.get("serPlace");
        //唯一id：广告位id加服务器位置
        String unid=codeId+serPlace;
        // These slot settings match the fallback request in playAds; changing one without the
        // other makes a preloaded ad differ from one loaded at play time.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1136, 640)
                //奖励名称
                .setRewardName("invild icon")
                //奖励的数量
                .setRewardAmount(1)
                //userID
                .setUserID(userId)
                //激励透传字段
                .setMediaExtra(extraParams)
                //设置广告的屏幕方向
                .setOrientation(2)
                .build();
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener()
        {
            @Override
            public void onError(int code, String message) {
                Log.d(TAG, "onError" + message);
                // Load statuses from this listener: 0 when the ad loads, 1 when its video is
                // cached, and 2 on error, sent with the SDK's message.
                actionLoadAdsResult(2 , message);
            }

            @Override
            public void onRewardVideoCached() {
                //下载好视频
                Log.d(TAG, "rewardVideoAd video cached");
                actionLoadAdsResult(1 , "rewardVideoAd video cached");
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad)
            {
                // The ad is stored before status 0 is reported, so it is already in the map when
                // the native side hears of it.
                mAdsMap.put(unid,ad);
                Log.d(TAG, "rewardVideoAd loaded");
                actionLoadAdsResult(0 , "rewardVideoAd loaded");
            }
        });

    }

    /**
     * 视频广告播放回调
     * rewardVideoAd show 广播播放回调
     * rewardVideoAd bar click 广告栏点击回调
     * rewardVideoAd has onSkippedVideo 视频被跳过回调
     * rewardVideoAd complete 视频播放完成回调
     * rewardVideoAd error 视频播放错误回调
     * rewardVideoAd close 广告关闭回调
     */

    @Override
    public void playAds(HashMap<String, String> map) {
        Log.d(TAG, "playAds");
        String codeId = map.get("codeId");
        String userId = map.get("userId");
        String extraParams = map.get("extraParams");

        String serPlace = map.get("serPlace");
        //唯一id：广告位id加服务器位置
        String unid=codeId+serPlace;
        // A preloaded ad is played directly. Otherwise an ad is loaded with the same slot settings
        // and played as soon as it arrives, without being stored in mAdsMap.
        if (mAdsMap.containsKey(unid)){
            TTRewardVideoAd mTTRewardVideoAd=mAdsMap.get(unid);
            _playAds(mTTRewardVideoAd,codeId,unid);
        }else{
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1136, 640)
                    //奖励名称
                    .setRewardName("invild icon")
                    //奖励的数量
                    .setRewardAmount(1)
                    //userID
                    .setUserID(userId)
                    //激励透传字段
                    .setMediaExtra(extraParams)
                    //设置广告的屏幕方向
                    .setOrientation(2)
                    .build();
            mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener()
            {
                @Override
                public void onError(int code, String message) {
                    Log.d(TAG, "onError" + message);
                    // An error from this fallback load is reported on the load channel with status
                    // 2, not as a play result.
                    actionLoadAdsResult(2 , message);
                }

                @Override
                public void onRewardVideoCached() {
                    //下载好视频
                    Log.d(TAG, "rewardVideoAd video cached");
                }

                @Override
                public void onRewardVideoAdLoad(TTRewardVideoAd ad)
                {
                    Log.d(TAG, "rewardVideoAd loaded");
                    // Reports status 0 and then shows the ad at once, without waiting for the
                    // cache callback.
                    actionLoadAdsResult(0 , "rewardVideoAd loaded");
                    _playAds(ad,codeId,unid);
                }
            });
        }
    }

    /**
     * Forwards a load status (0, 1 or 2 from the listeners in this class) and its message to
     * NativeInvoker on behalf of this instance.
     */
    public void actionLoadAdsResult(int status , String msg){
        Log.d(TAG, "----------onLoadAdsResult( " + status + ") invoked!");
        NativeInvoker.onLoadAdsResult(mAdapter , status, msg);
    }
    /**
     * Forwards a play status (10 to 13 from the _playAds listener) and its message to
     * NativeInvoker on behalf of this instance.
     */
    public void onPlayAdsResult(int status , String msg){
        Log.d(TAG, "------onPlayAdsResult( " + status + ", " + msg + ") invoked!");
        NativeInvoker.onPlayAdsResult(mAdapter , status, msg);
    }

    @Override
    public String getAdvertisingID() {
        return "";
    }
    /**
     * Registers the interaction listener first and only then posts showRewardVideoAd, so events
     * from the show reach the listener. The unid passed in is the key that each terminal event
     * removes from mAdsMap.
     */
    public void _playAds(TTRewardVideoAd ad,String codeId,String unid){
        ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener()
        {
            @Override
            public void onAdShow() {
                Log.d(TAG, "rewardVideoAd show");
                // Play statuses sent from this listener: 10 on show, 11 on complete, 12 on close
                // and 13 on error, each with a matching message. Bar click, skip and reward verify
                // send nothing; of these, only bar click also drops the entry.
                onPlayAdsResult(10, "rewardVideoAd show");
                // Removing the key as soon as the ad shows means a second playAds with the same
                // key loads a new ad instead of reusing this one.
                mAdsMap.remove(unid);


            }

            @Override
            public void onAdVideoBarClick() {
                Log.d(TAG, "rewardVideoAd bar click");
                mAdsMap.remove(unid);
            }

            @Override
            public void onAdClose() {
                Log.d(TAG, "rewardVideoAd close");
                onPlayAdsResult(12, "rewardVideoAd close");
                mAdsMap.remove(unid);
            }

            //视频播放完成回调
            @Override
            public void onVideoComplete() {
                Log.d(TAG, "rewardVideoAd complete");
                onPlayAdsResult(11, "rewardVideoAd complete");
                mAdsMap.remove(unid);
            }
            @Override
            public void onVideoError() {
                Log.d(TAG, "rewardVideoAd error");
                onPlayAdsResult(13, "rewardVideoAd error");
                mAdsMap.remove(unid);
            }

            //视频播放完成后，奖励验证回调，rewardVerify：是否有效，rewardAmount：奖励数量，rewardName：奖励名称
            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                // The reward verification result is only logged and is not forwarded to
                // NativeInvoker.
                Log.d(TAG, "verify:" + rewardVerify + " amount:" + rewardAmount +
                        " name:" + rewardName);
            }

            @Override
            public void onSkippedVideo() {
                Log.d(TAG, "rewardVideoAd has onSkippedVideo");
            }
        });

        //在主线程中展示广告
        Activity context = mContext;
        // The show call is posted to the main thread through AvalonSDK because _playAds can also
        // run from the SDK's load callback in playAds.
        AvalonSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                ad.showRewardVideoAd(context);
            }
        });

    }
}
