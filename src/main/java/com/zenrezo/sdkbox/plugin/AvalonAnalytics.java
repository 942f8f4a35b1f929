/*
 * Routes game analytics events to a single analytics plugin obtained from PluginFactory. A lazily
 * created singleton holds the plugin reference, which stays null until init() asks the factory for
 * plugin 5. init() must run before initPlugin() or any event call, or each call is dropped without
 * notice. Every event method tests the reference and forwards its arguments unchanged, so the
 * plugin, not this class, decides which keys the param maps need.
 */
package com.zenrezo.sdkbox.plugin;

import com.zenrezo.sdkbox.IAnalytics;
import com.zenrezo.sdkbox.PluginFactory;

import java.util.HashMap;

public class AvalonAnalytics {
	/**
	 * Created on the first getInstance() call and kept for the life of the process.
	 */
	private static AvalonAnalytics instance;
	/**
	 * Null until init() runs, and stays null if the factory returns null. Every forwarding method
	 * tests it before use.
	 */
	private IAnalytics analyticsPlugin;

	/**
	 * The single instance.
	 */
	private AvalonAnalytics() {

	}

	/**
	 * @brief Get the singleton instance
	 * @return The singleton instance
	 */
	public static AvalonAnalytics getInstance() {
		if (instance == null) {
			instance = new AvalonAnalytics();
		}
		return instance;
	}

	public void init() {
		// The cast throws ClassCastException if the factory returns an object that does not
		// implement IAnalytics. A null result is accepted and turns all later calls into no-ops.
		this.analyticsPlugin = (IAnalytics) PluginFactory.getInstance()
				.initPlugin(5);
	}

	/**
	 * Has no effect before init(), so the plugin receives its configuration only when this is
	 * called afterwards.
	 */
	public void initPlugin(HashMap<String, String> params) {
		if (analyticsPlugin != null) {
			analyticsPlugin.initPlugin(params);
		}
	}

	/**
	 * @brief Judge whether the plugin supports the method specified by name.
	 * @param methodName
	 *            The method name of the plugin.
	 * @return True is support, or false not.
	 */
	public boolean isSupport(String methodName) {
		// Yields false rather than throwing when no plugin is loaded, so callers can probe support
		// before init() without their own null check.
		return this.analyticsPlugin == null ? false
				: analyticsPlugin.isSupportMethod(methodName);
	}

	/**
	 * Each forwarding method from here on follows the same rule. With no plugin the call is
	 * dropped, with no log and no error; otherwise the arguments go to the plugin unchanged.
	 */
	public void startLevel(String levelId) {
		if (analyticsPlugin != null) {
			analyticsPlugin.startLevel(levelId);
		}
	}

	public void failLevel(String levelId, String failedCause) {
		if (analyticsPlugin != null) {
			analyticsPlugin.failLevel(levelId, failedCause);
		}
	}

	public void finishLevel(String levelId) {
		if (analyticsPlugin != null) {
			analyticsPlugin.finishLevel(levelId);
		}
	}

	public void startTask(String taskId, String taskType) {
		if (analyticsPlugin != null) {
			analyticsPlugin.startTask(taskId, taskType);
		}
	}

	public void failTask(String taskId, String failedCause) {
		if (analyticsPlugin != null) {
			analyticsPlugin.failTask(taskId, failedCause);
		}
	}

	public void finishTask(String taskId) {
		if (analyticsPlugin != null) {
			analyticsPlugin.finishTask(taskId);
		}
	}

	/**
	 * The map reference itself is handed over, and its keys are read only by the plugin.
	 */
	public void pay(HashMap<String, String> params) {
		if (analyticsPlugin != null) {
			analyticsPlugin.pay(params);
		}
	}

	public void buy(HashMap<String, String> params) {
		if (analyticsPlugin != null) {
			analyticsPlugin.buy(params);
		}
	}

	public void use(HashMap<String, String> params) {
		if (analyticsPlugin != null) {
			analyticsPlugin.use(params);
		}
	}

	public void bonus(HashMap<String, String> params) {
		if (analyticsPlugin != null) {
			analyticsPlugin.bonus(params);
		}
	}

	public void activity(HashMap<String, String> params) {
		if (analyticsPlugin != null) {
			analyticsPlugin.activity(params);
		}
	}

	public void createAccount(HashMap<String, String> params) {
		if (analyticsPlugin != null) {
			analyticsPlugin.createAccount(params);
		}
	}

	public void createRole(HashMap<String, String> params) {
		if (analyticsPlugin != null) {
			analyticsPlugin.createRole(params);
		}
	}

	public void login(HashMap<String, String> params) {
		if (analyticsPlugin != null) {
			analyticsPlugin.login(params);
		}
	}

	public void logout(HashMap<String, String> params) {
		if (analyticsPlugin != null) {
			analyticsPlugin.logout(params);
		}
	}

	public void levelup(HashMap<String, String> params) {
		if (analyticsPlugin != null) {
			analyticsPlugin.levelup(params);
		}
	}

	public void finishCaveGuild(HashMap<String, String> params) {
		if (analyticsPlugin != null) {
			analyticsPlugin.finishCaveGuild(params);
		}
	}

	public void EnterNormalShopCave(HashMap<String, String> params) {
		if (analyticsPlugin != null) {
			analyticsPlugin.EnterNormalShopCave(params);
		}
	}

	/**
	 * With no plugin this is dropped as well, and in either case nothing comes back to the caller.
	 */
	public void uploadNetDelayInfo(HashMap<String, String> params) {
		if (analyticsPlugin != null) {
			analyticsPlugin.uploadNetDelayInfo(params);
		}
	}
}
