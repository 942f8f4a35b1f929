package com.zenrezo.sdkbox.plugin;

import android.util.Log;

import com.zenrezo.sdkbox.IShare;
import com.zenrezo.sdkbox.PluginFactory;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The share types (0-3) and the result codes (0-4) both start at 0. A number alone does not tell
 * you which set it belongs to.
 */
public class AvalonShare {
	public static final int SHARE_TEXT = 0;
	public static final int SHARE_LINK = 1;
	public static final int SHARE_IMAGE = 2;
	public static final int SHARE_APP = 3;
	public static final int kShareSuccess = 0;
	public static final int kShareFail = 1;
	public static final int kShareNeedThridAppInstalled = 2;
	public static final int kShareNeedThridLogin = 3;
	public static final int kShareCancel = 4;
	
	private static AvalonShare instance;
	private IShare sharePlugin;

	/**
	 * The single instance.
	 */
	private AvalonShare() {

	}

	/**
	 * @brief Get the singleton instance
	 * @return The singleton instance
	 */
	public static AvalonShare getInstance() {
		if (instance == null) {
			instance = new AvalonShare();
		}
		return instance;
	}

	public void init() {
		// PluginFactory builds the share plugin for id 4. Calling this again replaces the current
		// plugin.
		this.sharePlugin = (IShare) PluginFactory.getInstance().initPlugin(4);
	}

	public void initPlugin(HashMap<String, String> params) {
		if (sharePlugin != null) {
			sharePlugin.initPlugin(params);
		}
	}

	/**
	 * @brief Judge whether the plugin supports the method specified by name.
	 * @param methodName
	 *            The method name of the plugin.
	 * @return True is support, or false not.
	 */
	public boolean isSupportMethod(String methodName) {
		return isPluginInited() ? sharePlugin.isSupportMethod(methodName)
				: false;
	}

	/**
	 * @brief Share through the plugin.
	 * @param params
	 *            The share information.
	 * 
	 */
	public void share(HashMap<String, String> params) {
		// With no plugin the share is dropped after an error log. No kShareFail is raised.
		if (isPluginInited()) {
			sharePlugin.share(params);
		}
	}

	/**
	 * @brief Return all the supported sdks for share.
	 * @return The ArrayList instance which contains the supported sdk id.
	 */
	public ArrayList<Integer> getSupportSdks() {
		// Returns an empty list without logging, unlike share and isSupportMethod.
		return this.sharePlugin == null ? new ArrayList<Integer>()
				: sharePlugin.getSupportSdks();
	}

	/**
	 * @brief Check the plugin is initialized or not.
	 * @return True is initialized, or false not.
	 */
	private boolean isPluginInited() {
		boolean ret = true;
		if (this.sharePlugin == null) {
			Log.e("AvalonSDK",
					"The share plugin is not inited or inited failed.");
			ret = false;
		}
		return ret;
	}
}
