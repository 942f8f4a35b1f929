/*
 * Construction schedules a LeiTingWrapper.initSDK call on the main thread and passes this plugin
 * as the adapter. No event method touches the wrapper afterwards, and isSupportMethod answers
 * false for every name.
 */
package com.zenrezo.sdkbox.leiting;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.zenrezo.sdkbox.AvalonSDK;
import com.zenrezo.sdkbox.IAnalytics;

import java.util.Arrays;
import java.util.HashMap;

/**
 * Analytics adapter. The Leiting channel takes no game events, so each event is only logged with
 * its parameters.
 */
public class LeiTingAnalytics implements IAnalytics {
	private static final String TAG = "LeiTingAnalytics";
	private Context mContext;
	/**
	 * Holds this so the anonymous Runnable can hand the plugin itself to initSDK, since this
	 * inside the Runnable refers to the Runnable.
	 */
	private LeiTingAnalytics mAdapter = this;

	public LeiTingAnalytics(Activity activity) {
		mContext = activity;
		// Called last in the constructor, so mContext is already set when the posted runnable
		// reads it.
		configDeveloperInfo();
	}

	/**
	 * Init is posted to the main thread, so the constructor returns before it has run.
	 */
	private void configDeveloperInfo() {
		AvalonSDK.getInstance().runOnMainThread(new Runnable() {
			@Override
			public void run() {
				// getSDKParams is read when the runnable runs, not when it is posted, and is null
				// if onAppCreate never ran.
				LeiTingWrapper.getInstance().initSDK(mContext, AvalonSDK.getInstance().getSDKParams(), mAdapter);
			}
		});
	}

	private void log(String event, Object... params) {
		// Arrays.toString prints the varargs, so failLevel("L3", "timeout") logs "not implemented,
		// failLevel [L3, timeout]" and a map argument appears as "[{key=value}]".
		Log.d(TAG, "not implemented, " + event + " " + Arrays.toString(params));
	}

	/**
	 * Empty because setup already happened in the constructor; the params are ignored.
	 */
	@Override
	public void initPlugin(HashMap<String, String> params) {

	}

	@Override
	public boolean isSupportMethod(String methodName) {
		// Answers false for every name, so callers that check first skip every event.
		return false;
	}

	@Override
	public void startLevel(String levelId) {
		log("startLevel", levelId);
	}

	@Override
	public void failLevel(String levelId, String failedCause) {
		log("failLevel", levelId, failedCause);
	}

	@Override
	public void finishLevel(String levelId) {
		log("finishLevel", levelId);
	}

	@Override
	public void startTask(String taskId, String taskType) {
		log("startTask", taskId, taskType);
	}

	@Override
	public void failTask(String taskId, String failedCause) {
		log("failTask", taskId, failedCause);
	}

	@Override
	public void finishTask(String taskId) {
		log("finishTask", taskId);
	}

	@Override
	public void pay(HashMap<String, String> params) {
		log("pay", params);
	}

	@Override
	public void buy(HashMap<String, String> params) {
		log("buy", params);
	}

	@Override
	public void use(HashMap<String, String> params) {
		log("use", params);
	}

	@Override
	public void bonus(HashMap<String, String> params) {
		log("bonus", params);
	}

	@Override
	public void activity(HashMap<String, String> params) {
		log("activity", params);
	}

	@Override
	public void createAccount(HashMap<String, String> params) {
		log("createAccount", params);
	}

	@Override
	public void createRole(HashMap<String, String> params) {
		log("createRole", params);
	}

	@Override
	public void login(HashMap<String, String> params) {
		log("login", params);
	}

	@Override
	public void logout(HashMap<String, String> params) {
		log("logout", params);
	}

	@Override
	public void levelup(HashMap<String, String> params) {
		log("levelup", params);
	}

	@Override
	public void finishCaveGuild(HashMap<String, String> params) {
		log("finishCaveGuild", params);
	}

	/**
	 * Capitalized to match IAnalytics; like every event here, it is only logged.
	 */
	@Override
	public void EnterNormalShopCave(HashMap<String, String> params) {
		log("EnterNormalShopCave", params);
	}

	@Override
	public void uploadNetDelayInfo(HashMap<String, String> params) {
		log("uploadNetDelayInfo", params);
	}
}
