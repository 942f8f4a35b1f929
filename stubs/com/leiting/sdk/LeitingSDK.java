/* Stand-in for the Leiting SDK's LeitingSDK (the real SDK is not served by a registry): a plain
 * sign-in and billing service. Login gives a per-install user id and a fresh token, pay answers
 * "unpaid" unless a test set the next reply, config comes from assets/leiting_sdk.properties,
 * and UI calls, reports and Activity events are only logged. Callbacks run synchronously. */
package com.leiting.sdk;

import android.app.Activity;
import android.app.ActivityThread;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.leiting.sdk.callback.ILeiTingCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Properties;
import java.util.UUID;

public class LeitingSDK {
    private static final String TAG = "LeitingSDK";
    private static final String CONFIG_FILE = "leiting_sdk.properties";
    private static final String PREFS_NAME = "leiting_sdk_stub";
    private static final String PREF_USER_ID = "userId";

    private static LeitingSDK instance;

    private Activity activity;
    private final Properties properties = new Properties();
    private boolean propertiesLoaded = false;
    private String nextReply;

    private LeitingSDK() {
    }

    public static synchronized LeitingSDK getInstance() {
        if (instance == null) {
            instance = new LeitingSDK();
        }
        return instance;
    }

    public static void initSDK(Activity activity, ILeiTingCallback callback) {
        getInstance().activity = activity;
        Log.d(TAG, "initSDK activity=" + activity);
    }

    /** The next login, activate or pay answer is exactly this JSON (used once). */
    public synchronized void setNextReply(String json) {
        nextReply = json;
    }

    private synchronized String takeNextReply() {
        String reply = nextReply;
        nextReply = null;
        return reply;
    }

    public void login(ILeiTingCallback callback) {
        Log.d(TAG, "login");
        callback.loginCallBack(loginReply());
    }

    public void activate(ILeiTingCallback callback) {
        Log.d(TAG, "activate");
        callback.loginCallBack(loginReply());
    }

    public void logout(ILeiTingCallback callback) {
        Log.d(TAG, "logout");
        callback.loginOutCallBack(statusReply(1));
    }

    public void quit(ILeiTingCallback callback) {
        Log.d(TAG, "quit");
        callback.quitCallBack(statusReply(1));
    }

    public void pay(String orderJson, ILeiTingCallback callback) {
        Log.d(TAG, "pay order: " + orderJson);
        String reply = takeNextReply();
        callback.payCallBack(reply != null ? reply : statusReply(0));
    }

    public String getPropertiesValue(String key) {
        return getProperties().getProperty(key);
    }

    /** The cached config; a test may change values in it. */
    public synchronized Properties getProperties() {
        if (!propertiesLoaded) {
            Context context = context();
            if (context == null) {
                Log.e(TAG, "no Context yet, cannot read " + CONFIG_FILE);
            } else {
                try (InputStream in = context.getAssets().open(CONFIG_FILE)) {
                    properties.load(in);
                } catch (IOException e) {
                    Log.e(TAG, "cannot read " + CONFIG_FILE, e);
                }
                propertiesLoaded = true;
            }
        }
        return properties;
    }

    public void accountCenter(ILeiTingCallback callback) {
        Log.d(TAG, "accountCenter");
    }

    public void showHelpPage() {
        Log.d(TAG, "showHelpPage");
    }

    public void helper(String roleLevel, String roleName, String zoneName, ILeiTingCallback callback) {
        Log.d(TAG, "helper roleLevel=" + roleLevel + " roleName=" + roleName + " zoneName=" + zoneName);
    }

    public void helperUnLogin(ILeiTingCallback callback) {
        Log.d(TAG, "helperUnLogin");
    }

    public void showWebView(String params) {
        Log.d(TAG, "showWebView " + params);
    }

    public void loginReport(String json, ILeiTingCallback callback) {
        Log.d(TAG, "loginReport " + json);
    }

    public void levelUpReport(String json, ILeiTingCallback callback) {
        Log.d(TAG, "levelUpReport " + json);
    }

    public void createRoleReport(String json, ILeiTingCallback callback) {
        Log.d(TAG, "createRoleReport " + json);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult requestCode=" + requestCode + " resultCode=" + resultCode + " data=" + data);
    }

    public void onPause() {
        Log.d(TAG, "onPause");
    }

    public void onResume() {
        Log.d(TAG, "onResume");
    }

    public void onNewIntent(Intent intent) {
        Log.d(TAG, "onNewIntent " + intent);
    }

    public void onStart() {
        Log.d(TAG, "onStart");
    }

    public void onStop() {
        Log.d(TAG, "onStop");
    }

    public void onDestroy() {
        Log.d(TAG, "onDestroy");
    }

    public void onRestart() {
        Log.d(TAG, "onRestart");
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.d(TAG, "onRequestPermissionsResult requestCode=" + requestCode
                + " permissions=" + Arrays.toString(permissions)
                + " grantResults=" + Arrays.toString(grantResults));
    }

    // A test's reply if set, else status 1 with this install's user id and a fresh token.
    private String loginReply() {
        String reply = takeNextReply();
        if (reply != null) {
            return reply;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("status", 1);
            json.put("userId", userId());
            json.put("token", UUID.randomUUID().toString().replace("-", ""));
            json.put("game", getPropertiesValue("game"));
            json.put("channelNo", getPropertiesValue("channelNo"));
            json.put("adult", "0");
            json.put("isGuest", "0");
            return json.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String statusReply(int status) {
        try {
            return new JSONObject().put("status", status).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    // Made once per install with a random UUID and kept in SharedPreferences.
    private synchronized String userId() {
        Context context = context();
        if (context == null) {
            throw new IllegalStateException("LeitingSDK has no Context");
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String id = prefs.getString(PREF_USER_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(PREF_USER_ID, id).commit();
        }
        return id;
    }

    private Context context() {
        if (activity != null) {
            return activity;
        }
        return ActivityThread.currentApplication();
    }
}
