/*
 * Keeps one process-wide hub that the Application, AppActivity and the plugins all reach through
 * getInstance. The Application's onAppCreate loads manifest meta-data into SDKParams, and
 * AppActivity stores itself with setActivity. Plugins replace the no-op listener and activity
 * callback with their own. A login result comes in through onLoginResult and goes to the listener
 * at once; unless it carries an error, it is then verified on a worker thread, and the outcome is
 * delivered back on the main thread.
 */
package com.zenrezo.sdkbox;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonParser;
import com.zenrezo.sdkbox.plugin.AvalonUser;
import com.zenrezo.sdkbox.verify.AvalonVerify;

import org.cocos2dx.lib.Cocos2dxActivity;

import java.util.HashMap;

/**
 * Singleton between the Application, the game activity and the channel plugins: it holds the
 * game activity and the SDK params, runs work on the main and GL threads, and passes login
 * results and activity events to the listeners the plugins set.
 */
public class AvalonSDK {
    private static final String TAG = "AvalonSDK";
    private static AvalonSDK instance;

    /**
     * Bound to the main looper, so work posted here runs on the UI thread whichever thread calls
     * runOnMainThread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Activity activity;
    /**
     * Stays null until onAppCreate runs, so getSDKParams and the plugins' init runnables see null
     * if the Application never forwards onAppCreate.
     */
    private SDKParams sdkParams;
    /**
     * Both start as no-op instances, so events that arrive before a plugin installs its own are
     * dropped rather than hitting a null reference.
     */
    private DefaultAvalonSDKListener sdkListener = new DefaultAvalonSDKListener();
    private ActivityCallbackAdapter activityCallback = new ActivityCallbackAdapter();

    private AvalonSDK() {
    }

    public static AvalonSDK getInstance() {
        if (instance == null) {
            instance = new AvalonSDK();
        }
        return instance;
    }

    public void onAppAttachBaseContext(Application application, Context context) {
        SDKTools.logD(TAG, "onAppAttachBaseContext");
    }

    public void onAppCreate(Application application) {
        Bundle metaData = null;
        try {
            ApplicationInfo info = application.getPackageManager()
                    .getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            metaData = info.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            // On a failed lookup metaData stays null and SDKParams falls back to an empty Bundle,
            // so every getString then returns null.
            SDKTools.logE(TAG, "no application info", e);
        }
        sdkParams = new SDKParams(metaData);
        SDKTools.logD(TAG, "onAppCreate " + application.getPackageName());
    }

    public void onAppConfigurationChanged(Application application, Configuration configuration) {
        SDKTools.logD(TAG, "onAppConfigurationChanged " + configuration);
    }

    public SDKParams getSDKParams() {
        return sdkParams;
    }

    /**
     * The game activity, which the plugins are built with.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    public void runOnMainThread(Runnable runnable) {
        // Always posts, even from the main thread, so the runnable runs after the current message
        // instead of inside the caller.
        mainHandler.post(runnable);
    }

    /**
     * Runs on the engine's GL thread, where native code may be called.
     */
    public void runOnGLThread(Runnable runnable) {
        ((Cocos2dxActivity) activity).runOnGLThread(runnable);
    }

    public void setSDKListener(DefaultAvalonSDKListener listener) {
        this.sdkListener = listener;
    }

    public void setActivityCallback(ActivityCallbackAdapter callback) {
        this.activityCallback = callback;
    }

    public ActivityCallbackAdapter getActivityCallback() {
        return activityCallback;
    }

    public String getAuthURL() {
        return AvalonUser.getInstance().getAuthURL();
    }

    /**
     * Hands the channel's login result to the listener. A result without "error" is verified
     * against the game server off the main thread, and the verification map goes to the
     * listener's onAuthResult on the main thread.
     */
    public void onLoginResult(final String json) {
        // Captured once so the auth result goes to the listener that saw this login, even if
        // setSDKListener is called while verification runs.
        final DefaultAvalonSDKListener listener = sdkListener;
        listener.onLoginResult(json);
        // The listener has already received the raw json, errors included. Only the presence of
        // the key matters, not its value, and json that is not an object makes getAsJsonObject
        // throw at this point.
        if (JsonParser.parseString(json).getAsJsonObject().has("error")) {
            return;
        }
        // AvalonVerify.auth runs on its own thread named AvalonVerify so onLoginResult returns at
        // once; each login starts a new thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final HashMap<String, String> result = AvalonVerify.auth(json);
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // Posted through mainHandler, so onAuthResult always runs on the UI
                        // thread.
                        listener.onAuthResult(result);
                    }
                });
            }
        }, "AvalonVerify").start();
    }
}
