/*
 * The constructor posts LeiTingWrapper.initSDK to the main thread with this plugin as the adapter.
 * purchase forwards the order map unchanged, and actionPayResult relays each reply to native code
 * under this class's name.
 */
package com.zenrezo.sdkbox.leiting;

import android.app.Activity;
import android.content.Context;

import com.zenrezo.sdkbox.AvalonSDK;
import com.zenrezo.sdkbox.IPay;
import com.zenrezo.sdkbox.NativeInvoker;
import com.zenrezo.sdkbox.SDKTools;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Pay adapter: purchases go to the Leiting SDK through the wrapper, and the wrapper's pay
 * replies come back through actionPayResult. The channel settles orders on the game server
 * through notifyUri, so there is nothing to finish or recover here.
 */
public class LeiTingPay implements IPay {
	private static final String TAG = "LeiTingPay";
	private Context mContext;
	/**
	 * Holds this for the Runnable in configDeveloperInfo, where this would refer to the Runnable.
	 */
	private LeiTingPay mAdapter = this;

	public LeiTingPay(Activity activity) {
		mContext = activity;
		configDeveloperInfo();
	}

	@Override
	public void initPlugin(HashMap<String, String> map) {

	}

	@Override
	public boolean isSupportMethod(String methodName) {
		return false;
	}

	@Override
	public boolean isSupportMergePay() {
		return false;
	}

	@Override
	public ArrayList<Integer> getSupportSdks() {
		ArrayList<Integer> array = new ArrayList<Integer>();
		array.add(5);
		return array;
	}

	@Override
	public void purchase(HashMap<String, String> map) {
		// Returns without a result; the outcome arrives later as a separate actionPayResult call.
		LeiTingWrapper.getInstance().purchase(map);
	}

	@Override
	public void finishTransactionLua(String transactionIdentifier) {
		// Only logged; the transaction id is otherwise ignored.
		SDKTools.logD(TAG, "not implemented, finishTransactionLua " + transactionIdentifier);
	}

	@Override
	public void checkLostPayment() {
		SDKTools.logD(TAG, "not implemented, checkLostPayment");
	}

	/**
	 * Init is posted to the main thread, so the constructor returns before it has run.
	 */
	private void configDeveloperInfo() {
		AvalonSDK.getInstance().runOnMainThread(new Runnable() {
			@Override
			public void run() {
				LeiTingWrapper.getInstance().initSDK(mContext, AvalonSDK.getInstance().getSDKParams(), mAdapter);
			}
		});
	}

	public void actionPayResult(int code, HashMap<String, String> map) {
		// Logs the raw code and map before they are serialized for native code.
		SDKTools.LogD(TAG, "actionResult( " + code + ", " + map + ") invoked!");
		// Sends under the name com.zenrezo.sdkbox.leiting.LeiTingPay, with the code unchanged and
		// the map as a JSON object.
		NativeInvoker.onPayResult(mAdapter, code, map);
	}
}
