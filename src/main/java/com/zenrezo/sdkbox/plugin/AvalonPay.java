package com.zenrezo.sdkbox.plugin;

import com.zenrezo.sdkbox.IPay;
import com.zenrezo.sdkbox.PluginFactory;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The class is responsible for communicating with the plugin about pay and holds
 * the related result codes. Calls go to the singleton object, which calls the
 * related methods of the plugin.
 * 
 */
public class AvalonPay {

	/**
	 * The pay completed successfully event.
	 */
	public static final int kPaySuccess = 0;

	/**
	 * The pay fail event.
	 */
	public static final int kPayFail = 1;

	/**
	 * The pay cancel event.
	 */
	public static final int kPayCancel = 2;

	/**
	 * The pay network error event.
	 */
	public static final int kPayNetworkError = 3;

	/**
	 * The pay production information incomplete event.
	 */
	public static final int kPayProductionInforIncomplete = 4;

	/**
	 * The pay init successfully event.
	 */
	public static final int kPayInitSuccess = 5;

	/**
	 * The pay init failed event.
	 */
	public static final int kPayInitFail = 6;

	/**
	 * The recharge successfully event.
	 */
	public static final int kPayRechargeSuccess = 7;

	/**
	 * There is a now paying event.
	 */
	public static final int kPayNowPaying = 8;

	/**
	 * The extension for the pay method of different sdks.
	 */
	public static final int kPayExtension = 30000;

	/**
	 * Created lazily by getInstance. payPlugin stays null until init() runs.
	 */
	private static AvalonPay instance;
	private IPay payPlugin;

	/**
	 * The single instance.
	 */
	private AvalonPay() {

	}

	/**
	 * Ignored unless init() has already set payPlugin, so the order must be init first, then
	 * initPlugin.
	 */
	public void initPlugin(HashMap<String ,String> param){
		if(payPlugin != null){
			payPlugin.initPlugin(param);
		}
	}
	/**
	 * @brief Get the singleton instance
	 * @return The singleton instance
	 */
	public static AvalonPay getInstance() {
		if (instance == null) {
			instance = new AvalonPay();
		}
		return instance;
	}

	public void init() {
		// PluginFactory builds the pay plugin for id 2. Calling this again replaces the current
		// plugin.
		this.payPlugin = (IPay) PluginFactory.getInstance().initPlugin(2);
	}

	/**
	 * @brief Judge whether the plugin supports the method specified by name.
	 * @param methodName
	 *            The method name of the plugin.
	 * @return True is support, or false not.
	 */
	public boolean isSupportMethod(String methodName) {
		return this.payPlugin == null ? false : payPlugin
				.isSupportMethod(methodName);
	}

	/**
	 * @brief Judge whether the plugin supports merge pay in one SDK.
	 * @return True is support, or false not.
	 */
	public boolean isSupportMergePay() {
		// False when there is no plugin, so merged pay is never attempted without one.
		return this.payPlugin == null ? false : payPlugin
				.isSupportMergePay();
	}

	/**
	 * @brief Return all the supported sdks for pay.
	 * @return The ArrayList instance which contains the supported sdk id.
	 */
	public ArrayList<Integer> getSupportSdks() {
		// Without a plugin, returns a new empty list each time. With one, returns whatever the
		// plugin returns, unchanged.
		return this.payPlugin == null ? new ArrayList<Integer>() : payPlugin
				.getSupportSdks();
	}

	/**
	 * @brief Makes payment with information
	 * @param params
	 *            The purchase information passed to the plugin.
	 */
	public void purchase(HashMap<String, String> params) {
		// With no plugin the purchase is dropped silently. No kPayFail or other code is produced
		// here.
		if (payPlugin != null) {
			payPlugin.purchase(params);
		}
	}

	public void finishTransactionLua(String transactionIdentifier) {
		if (payPlugin != null) {
			// The transaction identifier is passed on unchanged. A call made before init() is
			// lost.
			payPlugin.finishTransactionLua(transactionIdentifier);
		}
	}

	public void checkLostPayment() {
		if (payPlugin != null) {
			payPlugin.checkLostPayment();
		}
	}
}
