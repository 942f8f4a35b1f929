package com.zenrezo.sdkbox.plugin;

import android.util.Log;

import com.zenrezo.sdkbox.IADS;
import com.zenrezo.sdkbox.PluginFactory;

import java.util.HashMap;

/**
 * Singleton facade over the ads plugin that PluginFactory builds for id 6. Every call is skipped
 * until init() leaves a non-null plugin.
 */
public class AvalonADS {
	/**
	 * Load results use 0-3 and play results use 10-14, so the two groups never share a value.
	 */
	public static final int kLoadSuccess = 0;
	public static final int kCacheSuccess = 1;
	public static final int kLoadFail = 2;
	public static final int kLoadCancle = 3;
	public static final int kPlayStart = 10;
	public static final int kPlayFinishEnd = 11;
	public static final int kPlayInterruptEnd = 12;
	public static final int kPlayFail = 13;
	public static final int kPlayNoReady = 14;

	private static AvalonADS instance;
	private IADS adsPlugin;

	private AvalonADS() {

	}

	public void init() {
		// Must run before initPlugin, loadAds or playAds. Calling it again replaces the plugin.
		this.adsPlugin = (IADS) PluginFactory.getInstance().initPlugin(6);
	}

	public void initPlugin(HashMap<String, String> params) {
		if (adsPlugin != null) {
			adsPlugin.initPlugin(params);
		}
	}

	/**
	 * @brief Get the singleton instance
	 * @return The singleton instance
	 */
	public static AvalonADS getInstance() {
		if (instance == null) {
			instance = new AvalonADS();
		}
		return instance;
	}

	/**
	 * @brief Judge whether the plugin supports the method specified by name.
	 * @param methodName
	 *            The method name of the plugin.
	 * @return True is support, or false not.
	 */
	public boolean isSupportMethod(String methodName) {
		// If there is no plugin, this logs an error and reports false.
		return isPluginInited() ? adsPlugin.isSupportMethod(methodName)
				: false;
	}

	public void loadAds(HashMap<String, String> params) {
		if (isPluginInited()) {
			adsPlugin.loadAds(params);
		}
	}

	public void playAds(HashMap<String, String> params) {
		if (isPluginInited()) {
			adsPlugin.playAds(params);
		}
	}

	/**
	 * @brief Check the plugin is initialized or not.
	 * @return True is initialized, or false not.
	 */
	private boolean isPluginInited() {
		// Logs the error on every call made without a plugin, not just the first.
		boolean ret = true;
		if (this.adsPlugin == null) {
			Log.e("AvalonSDK",
					"The ads plugin is not inited or inited failed.");
			ret = false;
		}
		return ret;
	}

	public String getAdvertisingID(){
		// Gives "unknown" when there is no plugin, never null.
		return isPluginInited() ? this.adsPlugin.getAdvertisingID() : "unknown";
	}
}
