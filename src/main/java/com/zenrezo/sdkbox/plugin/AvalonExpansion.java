/*
 * Fronts an expansion-file download plugin that PluginFactory returns for id 7 when init() runs,
 * held by a lazily created singleton. Callers register a callback, forward the activity lifecycle
 * events and start downloads. Download status reaches them through that callback, using the codes
 * declared here. Every call is a no-op until init() has stored a plugin.
 */
package com.zenrezo.sdkbox.plugin;

import com.zenrezo.sdkbox.IExpansion;
import com.zenrezo.sdkbox.PluginFactory;

import java.util.HashMap;

public class AvalonExpansion {

	/**
	 * The download is finished.
	 */
	public static final int kDone = 0;

	/**
	 * The error occurred in the download.
	 */
	public static final int kError = 1;

	/**
	 * The download is in process.
	 */
	public static final int kProgress = 2;

	private static AvalonExpansion instance;
	private IExpansion expansionPlugin;

	/**
	 * The single instance.
	 */
	private AvalonExpansion() {

	}

	public void initPlugin(HashMap<String ,String> param){
		if(expansionPlugin != null){
			expansionPlugin.initPlugin(param);
		}
	}
	/**
	 * @brief Get the singleton instance
	 * @return The singleton instance
	 */
	public static AvalonExpansion getInstance() {
		if (instance == null) {
			instance = new AvalonExpansion();
		}
		return instance;
	}


	public void init() {
		this.expansionPlugin = (IExpansion) PluginFactory.getInstance()
				.initPlugin(7);
	}

	public void downloadExpansion() {
		if (expansionPlugin != null) {
			expansionPlugin.downloadExpansion();
		}
	}

	public void enableDownloadOverCellular() {
		if (expansionPlugin != null) {
			expansionPlugin.enableDownloadOverCellular();
		}
	}

	/**
	 * Answers true when no plugin is loaded. A caller that skips downloading when local files
	 * exist therefore also skips it before init() or when the factory returned null.
	 */
	public boolean checkLocalExpansionExists() {
		return this.expansionPlugin == null ? true : expansionPlugin
				.checkLocalExpansionExists();
	}

	/**
	 * Reaches the plugin only after init(). A callback set earlier is dropped, not kept for later.
	 */
	public void setCallback(IExpansion.ExpansionCallback callback) {
		if (expansionPlugin != null) {
			expansionPlugin.setCallback(callback);
		}
	}

	public void onCreate() {
		if (expansionPlugin != null) {
			expansionPlugin.onCreate();
		}
	}

	public void onPause() {
		if (expansionPlugin != null) {
			expansionPlugin.onPause();
		}
	}

	public void onResume() {
		if (expansionPlugin != null) {
			expansionPlugin.onResume();
		}
	}

	public void onStart() {
		if (expansionPlugin != null) {
			expansionPlugin.onStart();
		}
	}

	public void onStop() {
		if (expansionPlugin != null) {
			expansionPlugin.onStop();
		}
	}

	public boolean isSupportMethod(String methodName) {
		return this.expansionPlugin == null ? false : expansionPlugin
				.isSupportMethod(methodName);
	}

}
