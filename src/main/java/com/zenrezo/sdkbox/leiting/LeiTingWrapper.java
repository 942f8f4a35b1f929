/*
 * Bridges a game platform layer to the Leiting SDK and to Weibo, QQ and WeChat sharing through one
 * lazily created singleton. initSDK records whichever user, pay, share or analytics adapter it is
 * given. On its first call it also installs lifecycle forwarding and a login/auth listener on
 * AvalonSDK, and posts SDK and share-client setup to the main thread. Leiting reports back through
 * the single ILeiTingCallback field, whose handlers parse JSON strings into numeric result codes
 * for the stored adapters, while share outcomes arrive through the QQ listener or the Weibo
 * callback methods. Login state, user id, age status and guest flag live in instance fields that
 * later calls read, so initSDK and a completed login must come before purchases, web views and
 * shares.
 */
package com.zenrezo.sdkbox.leiting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.zenrezo.sdkbox.ActivityCallbackAdapter;
import com.zenrezo.sdkbox.AvalonSDK;
import com.zenrezo.sdkbox.DefaultAvalonSDKListener;
import com.zenrezo.sdkbox.IAnalytics;
import com.zenrezo.sdkbox.IPay;
import com.zenrezo.sdkbox.IShare;
import com.zenrezo.sdkbox.IUser;
import com.zenrezo.sdkbox.SDKParams;
import com.zenrezo.sdkbox.SDKTools;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.leiting.sdk.LeitingSDK;
import com.leiting.sdk.callback.ILeiTingCallback;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the Weibo share callback so that this same instance can be handed to the Weibo result
 * handler in onNewIntent.
 */
public class LeiTingWrapper implements WbShareCallback{
    /**
     * Created on the first getInstance call; onNewIntent reads it directly as the Weibo callback
     * object.
     */
    private static LeiTingWrapper mInstance = null;
    private static String TAG = LeiTingWrapper.class.getSimpleName();
    /**
     * Leiting user id from the last status-1 login response; purchase sends it as userId, so
     * before any login it is the empty string.
     */
    private String ltUserId = "";

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static LeiTingWrapper getInstance() {
        if (mInstance == null) {
            mInstance = new LeiTingWrapper();
        }
        return mInstance;
    }

    /**
     * initSDK sets these from whatever object it is passed; each action*Result method drops its
     * report while the matching adapter is still null.
     */
    private LeiTingUser mUserAdapter = null;
    private LeiTingShare mShareAdapter = null;
    private LeiTingPay mPayAdapter = null;
    private LeiTingAnalytics mAnalyticsAdapter = null;

    /**
     * Becomes true only when onAuthResult sees isSuc, and false when Leiting's logout callback
     * fires; showWebView and helper branch on it.
     */
    private boolean isLogined = false;

    /**
     * Guards the one-time setup in initSDK; adapter registration still happens on every call.
     */
    private boolean isInited = false;

    private Context mContext = null;
    /**
     * Age status returned by queryAntiAddiction; it stays 0 until a login response carrying an
     * adult field changes it.
     */
    private int adult = 0;
    private boolean isGuest = false;

    /**
     * One callback object is passed to every Leiting call in this class, so all login, pay,
     * logout, quit, report and helper responses land in these four handlers.
     */
    private ILeiTingCallback callback = new ILeiTingCallback() {
        @Override
        public void loginCallBack(String s) {
            SDKTools.logD("LeiTingWrapper ", "loginCallBack");
            JsonParser parser = new JsonParser();
            // The response is expected to be a JSON object string; parsing happens before the try
            // block, so only failures after it take the error path below.
            JsonObject jb = (JsonObject) parser.parse(s);
            JsonObject params = new JsonObject();
            try{
                if(jb.has("status")) {
                    // Status 9 asks Leiting to activate and passes this same callback, so the
                    // activation outcome comes back through this method again.
                    if(jb.get("status").getAsInt() == 9) {
                        LeitingSDK.getInstance().activate(callback);
                    }else if(jb.get("status").getAsInt() == 1) {
                        if(jb.has("userId")) {
                            // Kept for purchase, which sends it as the Leiting user id.
                            ltUserId = jb.get("userId").getAsString();
                            jb.addProperty("playerID", jb.get("userId").getAsString());
                            params.addProperty("playerID", jb.get("userId").getAsString());
                        }
                        if(jb.has("game")) {
                            params.addProperty("game", jb.get("game").getAsString());
                        }
                        if(jb.has("channelNo")) {
                            params.addProperty("channelNo",jb.get("channelNo").getAsString());
                        }
                        if(jb.has("token")){
                            params.addProperty("token", jb.get("token").getAsString());
                        }
                        if(jb.has("adult")){
                            // Traced mapping: adult "1" gives 0, "0" gives 1, "2" gives 2, and an
                            // empty string gives 2. Any other number leaves the previous value
                            // untouched, and a non-numeric string throws and is reported through
                            // the catch below.
                            if(!jb.get("adult").getAsString().equals("")){
                                int ltAdult = Integer.parseInt(jb.get("adult").getAsString());
                                if(ltAdult == 1){//non adult
                                    adult = 0;
                                }else if(ltAdult == 0){//adult
                                    adult = 1;
                                }else if(ltAdult == 2){// non-name Authentication
                                    adult = 2;
                                }
                            }else{
                                adult = 2;
                            }
                        }
                        if(jb.has("isGuest")){
                            String isGuestStr = jb.get("isGuest").getAsString();
                            // Case-insensitive match on "1"; any other string, including "0",
                            // marks a non-guest.
                            isGuest = isGuestStr.compareToIgnoreCase("1") == 0;
                        }
                        // account is set to 5 on every successful login, the same value
                        // onAuthResult puts into its map.
                        params.addProperty("account", 5);
                        AvalonSDK.getInstance().onLoginResult(params.toString());
                    }else {
                        // Any status other than 1 or 9 sends error 6 with the raw response string
                        // attached; a response with no status field reports nothing at all.
                        SDKTools.logE(TAG, "登陆接口返回参数status异常" + jb.get("status"));
                        params.addProperty("error", 6);
                        params.addProperty("params", s);
                        AvalonSDK.getInstance().onLoginResult(params.toString());
                    }
                }
            }catch(Exception e) {
                // Field errors above, such as a non-numeric adult or a status that is not a
                // number, end here with the same error 6 payload as an unexpected status.
                SDKTools.logE(TAG, "登陆接口返回参数异常", e);
                params.addProperty("error", 6);
                params.addProperty("params", s);
                AvalonSDK.getInstance().onLoginResult(params.toString());
            }
        }

        @Override
        public void payCallBack(String s) {
            JsonParser parser = new JsonParser();
            JsonObject jb = (JsonObject) parser.parse(s);
            // Only status 1 counts as paid: it reports code 0 with leitingNo as
            // transactionIdentifier. Any other status, or no status at all, reports code 1 with
            // transactionIdentifier "0".
            if(jb.has("status")) {
                if(jb.get("status").getAsInt() == 1) {
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("transactionIdentifier", jb.get("leitingNo").getAsString());
                    actionPayResult(0, params);
                }else {
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("transactionIdentifier", "0");
                    actionPayResult(1,params);
                }
            }else {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("transactionIdentifier", "0");
                actionPayResult(1,params);
            }
            SDKTools.logD("LeiTingWrapper", "支付回调 "+s);
        }

        @Override
        public void loginOutCallBack(String s) {
            // The flag check means repeated logout callbacks report code 8 only once per
            // authenticated login.
            if (isLogined) {
                isLogined = false;
                HashMap<String ,String> params = new HashMap<>();
                params.put("msg",  "雷霆SDK退出账号调用成功");
                actionUserResult(8, params);
            }
        }

        @Override
        public void quitCallBack(String s) {
            HashMap<String ,String> params = new HashMap<>();
            params.put("msg",  "雷霆SDK退出SDK调用成功");
            // Quit is always forwarded as code 13, with no login check.
            actionUserResult(13, params);
        }
    };

    /**
     * Stores the adapter under each interface it implements. Only on the first call does it set up
     * lifecycle forwarding, the AvalonSDK listener and, on the main thread, Leiting and the share
     * clients. It returns true once that setup has been started.
     */
    public boolean initSDK(Context context, SDKParams params, Object adsObj) {
        // remember adapter
        if (adsObj instanceof IUser) {
            // The object must be the matching Leiting adapter class, because each interface test
            // is followed by a cast to it; one object that implements several interfaces fills
            // several slots.
            mUserAdapter = (LeiTingUser) adsObj;
        }

        if (adsObj instanceof IAnalytics) {
            mAnalyticsAdapter = (LeiTingAnalytics) adsObj;
        }
        if (adsObj instanceof IShare) {
            mShareAdapter = (LeiTingShare) adsObj;
        }
        if (adsObj instanceof IPay) {
            mPayAdapter = (LeiTingPay) adsObj;
        }

        if (!isInited) {
            isInited = true;
            // The context is cast to Activity in the main-thread setup and in shareToQQ, so the
            // first call must pass an Activity; contexts passed on later calls are ignored.
            mContext = context;
            setActivityCallback();
            // This listener receives what loginCallBack sends to AvalonSDK. A payload carrying
            // error is forwarded as that numeric code with an empty map, while one without error
            // is only logged here.
            AvalonSDK.getInstance().setSDKListener(new DefaultAvalonSDKListener() {
                @Override
                public void onLoginResult(String s) {
                    JsonParser parser = new JsonParser();
                    JsonObject jb = (JsonObject) parser.parse(s);
                    if(jb.has("error")) {
                        HashMap<String, String> params = new HashMap<String, String>();
                        actionUserResult(jb.get("error").getAsInt(), params);
                    }
                    SDKTools.logD("LeiTingSDKListener", "登陆结果");
                }

                @Override
                public void onAuthResult(HashMap<String, String> params) {
                    // Success requires isSuc equal to "true", ignoring case. The same map is then
                    // extended with channel from getChannel, account 5 and isLogined, and only
                    // this branch sets isLogined.
                    if (params != null && params.get("isSuc").compareToIgnoreCase("true") == 0) {
                        params.put("channel", Integer.toString(getChannel()));
                        params.put("account", Integer.toString(5));
                        params.put("isLogined", "true");
                        isLogined = true;
                        actionUserResult(2, params);
                    } else {
                        //登陆失败
                        HashMap<String ,String> params1 = new HashMap<>();
                        // Failure builds a new map instead of reusing params, which may be null,
                        // and reports code 6.
                        params1.put("error", "验证失败");
                        actionUserResult(6, params1);
                    }
                }
            });
            // Leiting and all share clients are created inside this runnable, so wbShareHandler,
            // mTencent and api are usable only after the main thread has run it.
            AvalonSDK.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    LeitingSDK.initSDK((Activity) mContext, callback);
                    SDKTools.LogD("LeiTingWrapper", "LeiTingWrapper 初始化成功");
                    // Share keys come from AvalonSDK's global params, not from the params argument
                    // passed to initSDK.
                    SDKParams params = AvalonSDK.getInstance().getSDKParams();
                    String XL_APP_KEY = params.getString("XL_APP_KEY");
                    String XL_REDIRECT_URL = params.getString("XL_REDIRECT_URL");
                    String XL_SCOPE = params.getString("XL_SCOPE");
                    String QQ_APP_ID = params.getString("QQ_APP_ID");
                    String WX_APP_ID = params.getString("WX_APP_ID");

                    // Weibo is installed before its share handler is built and registered.
                    WbSdk.install(mContext,new AuthInfo(mContext, XL_APP_KEY, XL_REDIRECT_URL, XL_SCOPE));
                    wbShareHandler = new WbShareHandler((Activity) mContext);
                    wbShareHandler.registerApp();

                    mTencent = Tencent.createInstance(QQ_APP_ID, mContext);
                    // 通过WXAPIFactory工厂，获取IWXAPI的实例
                    api = WXAPIFactory.createWXAPI(mContext, WX_APP_ID, true);

                    // 将该app注册到微信
                    api.registerApp(WX_APP_ID);
                }
            });
        }
        return isInited;
    }
    
    /**
     * Forwards the host activity's lifecycle to Leiting; onCreate and onBackPressed forward
     * nothing.
     */
    private void setActivityCallback() {
        AvalonSDK.getInstance().setActivityCallback(new ActivityCallbackAdapter() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                // Every result goes to Leiting first; QQ gets only the two request codes below,
                // which are delivered to qqShareListner.
                LeitingSDK.getInstance().onActivityResult(requestCode,resultCode,data);
                // results of QQ share requests
                if (requestCode == 10103 || requestCode == 10104) {
                    Tencent.onActivityResultData(requestCode, resultCode, data, qqShareListner);
                }
            }

            @Override
            public void onPause() {
                LeitingSDK.getInstance().onPause();
            }

            @Override
            public void onResume() {
                LeitingSDK.getInstance().onResume();
            }

            @Override
            public void onNewIntent(Intent newIntent) {
                LeitingSDK.getInstance().onNewIntent(newIntent);
                // mInstance is passed as the Weibo callback, so share results arrive in
                // onWbShareSuccess, onWbShareCancel or onWbShareFail.
                wbShareHandler.doResultIntent(newIntent, mInstance);
            }

            @Override
            public void onBackPressed() {
            }

            @Override
            public void onCreate() {
            }

            @Override
            public void onStart() {
                LeitingSDK.getInstance().onStart();
            }

            @Override
            public void onStop() {
                LeitingSDK.getInstance().onStop();
            }

            @Override
            public void onDestroy() {
                LeitingSDK.getInstance().onDestroy();
            }

            @Override
            public void onRestart() {
                LeitingSDK.getInstance().onRestart();
            }

            @Override
            public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
                // forward every result except RECORD_AUDIO to the Leiting SDK
                List<String> permList = new ArrayList<>();
                List<Integer> grantList = new ArrayList<>();
                // Example: permissions CAMERA, RECORD_AUDIO and READ_CONTACTS with grants 0, -1
                // and 0 forward CAMERA and READ_CONTACTS with 0 and 0. Indexes stay paired because
                // both lists are appended together.
                for (int i = 0; i < permissions.length; i++) {
                    if (permissions[i].compareTo("android.permission.RECORD_AUDIO") != 0) {
                        permList.add(permissions[i]);
                        grantList.add(grantResults[i]);
                    }
                }
                String[] permissions1 = permList.toArray(new String[]{});
                // The list is unboxed by hand because List.toArray cannot produce an int array.
                int[] grantResults1 = new int[grantList.size()];
                for (int i = 0; i < grantList.size(); i++) {
                    grantResults1[i] = grantList.get(i);
                }
                LeitingSDK.getInstance().onRequestPermissionsResult(requestCode, permissions1, grantResults1);
            }
        });
    }


    /**
     * Posts login to the main thread; its response arrives in loginCallBack.
     */
    public void login() {
        AvalonSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                LeitingSDK.getInstance().login(callback);
            }
        });
    }

    public void actionUserResult(int code, HashMap<String, String> msg) {
        if (mUserAdapter != null)
            mUserAdapter.actionUserResult(code, msg);
    }

    public void actionShareResult(int code, String msg) {
        if (mShareAdapter != null)
            mShareAdapter.actionShareResult(code, msg);
    }

    public void actionPayResult(int code, HashMap<String,String> msg) {
        if (mPayAdapter != null)
            mPayAdapter.actionPayResult(code, msg);
    }

    /**
     * type selects the report: 0 creates a role, 1 logs in and 2 levels up, and the same eleven
     * role fields are sent for each. A missing or non-numeric type throws from parseInt before
     * anything is sent.
     */
    public void submitExtraData(HashMap<String, String> params) {
        int submitType = Integer.parseInt(params.get("type"));
        JsonObject json = new JsonObject();
        json.addProperty("roleId", params.get("roleId"));
        json.addProperty("roleName", params.get("roleName"));
        json.addProperty("roleLevel", params.get("roleLevel"));
        json.addProperty("zoneId", params.get("zoneId"));
        json.addProperty("zoneName", params.get("zoneName"));
        json.addProperty("roleCTime", params.get("roleCTime"));
        json.addProperty("roleLevelMTime", params.get("roleLevelMTime"));
        json.addProperty("guildId", params.get("guildId"));
        json.addProperty("guildName", params.get("guildName"));
        json.addProperty("coin", params.get("coin"));
        json.addProperty("diamond",params.get("diamond"));
        String mparams = json.toString();
        SDKTools.logD(TAG, "雷霆SDK  上传数据 "+mparams);
        switch(submitType) {
            case 0:
                createRoleReport(mparams);
                break;
            case 1:
                loginReport(mparams);
                break;
            case 2:
                levelUpReport(mparams);
                break;
            default:
                SDKTools.logE(TAG, "错误的上传数据类型  "+submitType);
                break;
        }
    }

    /**
     * Unlike most calls here, the help page and the account center are invoked on the caller's
     * thread without a main-thread post.
     */
    public void showHelpPage() {
        LeitingSDK.getInstance().showHelpPage();
    }

    public void showWebView(HashMap<String, String> params) {
        final String paramStr = params.get("paramStr");
        // Does nothing when not logged in, and no result is reported in that case.
        if (isLogined) {
            AvalonSDK.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    SDKTools.logD(TAG, paramStr);
                    LeitingSDK.getInstance().showWebView(paramStr);
                }
            });
        }
    }

    public boolean isCanOpenReview() {
        return false;
    }

    public void helper(HashMap<String, String> params) {
        if (isLogined) {
            // Copies the caller's map so that later changes to it do not affect the values the
            // runnable reads.
            final HashMap<String, String> params1 = new HashMap<>();
            params1.putAll(params);
            AvalonSDK.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    // Logged-in players pass role level, role name and zone name; otherwise the
                    // not-logged-in helper opens with no role data.
                    LeitingSDK.getInstance().helper(params1.get("roleLevel"), params1.get("roleName"), params1.get("zoneName"), callback);
                }
            });
        } else {
            AvalonSDK.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    LeitingSDK.getInstance().helperUnLogin(callback);
                }
            });
        }
    }

    public void showAccountCenter() {
        // Any account-center response arrives in the shared callback.
        LeitingSDK.getInstance().accountCenter(callback);
    }


    /**
     * The quit result comes back through quitCallBack as code 13.
     */
    public void exit() {
        AvalonSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                LeitingSDK.getInstance().quit(callback);
            }
        });
    }

    /**
     * The logout result comes back through loginOutCallBack, which reports only if a login had
     * been authenticated.
     */
    public void logout() {
        AvalonSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                LeitingSDK.getInstance().logout(callback);
            }
        });
    }

    public void purchase(HashMap<String, String> params) {
        // money is price times count as integers; for example, price 6 and count 3 give "18".
        // Non-numeric values throw before anything is sent.
        int m = Integer.valueOf(params.get("productPrice")) * (Integer.valueOf(params.get("productCount")));
                JsonObject json = new JsonObject();
        String notifyUri = params.get("notifyUri");
        // The suffix is appended to whatever notifyUri the caller passes.
        notifyUri += "/notify_for_leiting";
        json.addProperty("userId", ltUserId);
        json.addProperty("zoneId", params.get("zoneId"));
        json.addProperty("money", String.valueOf(m));
        json.addProperty("notifyUri", notifyUri);
        json.addProperty("orderId", params.get("orderId"));
        json.addProperty("roleName", params.get("roleName"));
        json.addProperty("extInfo", params.get("ext"));
        json.addProperty("productName", params.get("productName"));
        json.addProperty("productId", params.get("productId"));
        // showGameArea is always "0", and ratio takes the caller's unitRate.
        json.addProperty("showGameArea", "0");
        json.addProperty("ratio", params.get("unitRate"));
        final String params3 = json.toString();
        AvalonSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The payment outcome arrives in payCallBack.
                LeitingSDK.getInstance().pay(params3, callback);
            }
        });
    }

    /**
     * Returns the raw channelType number, or 0 when Leiting has no value or an empty one;
     * getChannel maps the same property to a platform id instead.
     */
    public int getSubChannel() {
        String ltChannel = LeitingSDK.getInstance().getPropertiesValue("channelType");
        return (ltChannel == null || ltChannel.isEmpty()) ? 0 : Integer.parseInt(ltChannel);
    }

    public void loginReport(String params) {
        LeitingSDK.getInstance().loginReport(params, callback);
    }

    public void levelUpReport(String params) {
        LeitingSDK.getInstance().levelUpReport(params, callback);
    }

    public void createRoleReport(String params) {
        LeitingSDK.getInstance().createRoleReport(params, callback);
    }

    /**
     * Used both by shareToQQ and by the activity-result forwarding. Its codes follow the same
     * scheme as the Weibo callbacks: 0 on complete, 1 on error with detail and message joined, and
     * 4 on cancel.
     */
    final IUiListener qqShareListner = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            actionShareResult(0, "");
            Log.v("LeiTingShare", "QQ,share success");
        }

        @Override
        public void onError(UiError e) {
            actionShareResult(1, e.errorDetail+e.errorMessage);
            Log.v("LeiTingShare", "QQ,share fail " + e.errorDetail + e.errorMessage);
        }

        @Override
        public void onCancel() {
            actionShareResult(4, "");
            Log.v("LeiTingShare", "QQ,share cancle");
        }
    };

    @Override
    public void onWbShareSuccess() {
        Log.d("LeiTingShare", "web share success");
        actionShareResult(0, "");
    }

    @Override
    public void onWbShareCancel() {
        Log.d("LeiTingShare", "web share cancle");
        actionShareResult(4, "");
    }

    @Override
    public void onWbShareFail() {
        Log.d("LeiTingShare", "web share fail");
        actionShareResult(1, "");
    }

    private WbShareHandler wbShareHandler;
    private Tencent mTencent;

    /**
     * isOnce is passed straight to the Weibo handler, which must already have been created by
     * initSDK's main-thread setup.
     */
    public void wbShare(WeiboMultiMessage weiboMultiMessage, boolean isOnce) {
        wbShareHandler.shareMessage(weiboMultiMessage, isOnce);
    }

    /**
     * Static and public; it is set during initSDK's main-thread setup.
     */
    public static  IWXAPI api;
    public void shareToWX(SendMessageToWX.Req req) {
        // A failed install check or API-support check reports code 2 with a message and sends
        // nothing. Only when both pass is the request sent, and no share result is reported here.
        if (!api.isWXAppInstalled()) {
            actionShareResult(2,"please install weixin first");
            Log.w("LeiTingShare", "未安装微信,请先安装微信");
        } else if(!api.isWXAppSupportAPI()) {
            actionShareResult(2," weixin not Support API ");
            Log.e("LeiTingShare", "weixin not Support API");
        }else {
            api.sendReq(req);
        }
    }

    public void shareToQQ(Bundle params, boolean isQzone) {
        // A missing QQ reports code 2; otherwise isQzone chooses a Qzone or a QQ share, and both
        // report through qqShareListner.
        if (!mTencent.isQQInstalled(mContext)) {
            actionShareResult(2,"please install QQ first");
            Log.w("LeiTingShare", "未安装QQ,请先安装QQ");
        } else {
            if (isQzone) {
                mTencent.shareToQzone((Activity) mContext, params, qqShareListner);
            } else {
                mTencent.shareToQQ((Activity) mContext, params, qqShareListner);
            }
        }
    }

    // maps the Leiting channelType to the platform channel id
    public int getChannel() {
        // Example: channelType "130001" returns 14, "110002" returns 6, and any value not listed
        // returns 99999. The property is parsed directly, so it has to be numeric.
        String ltChannelType = LeitingSDK.getInstance().getPropertiesValue("channelType");
        int channelType = Integer.parseInt(ltChannelType);
        int channel = 0;
        switch (channelType) {
            case 110001:
                channel = 8;
                break;
            case 110002:
                channel = 6;
                break;
            case 110003:
                channel = 9;
                break;
            case 110004:
                channel = 10;
                break;
            case 110005:
                channel = 7;
                break;
            case 110006:
                channel = 11;
                break;

            case 120001:
                channel = 4;
                break;
            case 120002:
                channel = 12;
                break;
            case 120003:
                channel = 13;
                break;

            case 130001:
                channel = 14;
                break;
            case 130002:
                channel = 15;
                break;
            case 130003:
                channel = 16;
                break;
            case 130005:
                channel = 17;
                break;
            case 130007:
                channel = 18;
                break;
            case 130008:
                channel = 19;
                break;
            case 130009:
                channel = 20;
                break;
            case 130010:
                channel = 21;
                break;
            case 130011:
                channel = 22;
                break;
            case 130013:
                channel = 23;
                break;
            case 130016:
                channel = 24;
                break;
            case 130019:
                channel = 25;
                break;
            case 130023:
                channel = 26;
                break;
            case 130024:
                channel = 27;
                break;
            case 130025:
                channel = 28;
                break;
            case 130026:
                channel = 29;
                break;
            case 130044:
                channel = 30;
                break;
            case 130045:
                channel = 31;
                break;
            case 130047:
                channel = 32;
                break;
            case 130048:
                channel = 33;
                break;
            case 130049:
                channel = 34;
                break;
            case 130050:
                channel = 35;
                break;
            case 130051:
                channel = 36;
                break;
            case 130052:
                channel = 37;
                break;
            case 130053:
                channel = 38;
                break;
            case 130054:
                channel = 39;
                break;
            case 130056:
                channel = 40;
                break;
            case 130057:
                channel = 41;
                break;
            case 130059:
                channel = 42;
                break;
            case 130061:
                channel = 43;
                break;

            default:
                channel = 99999;
        }
        return channel;
    }


    public void realNameRegister() {
        // NOT_SUPPORT
    }

    /**
     * Returns the age status from the last login, 0, 1 or 2 following the mapping in
     * loginCallBack, or 0 if no login response has arrived.
     */
    public int queryAntiAddiction() {
        return adult;
    }

    /**
     * True only after a login response whose isGuest was "1"; logout does not reset it.
     */
    public boolean isGuest() {
        return isGuest;
    }
}
