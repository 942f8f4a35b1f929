/*
 * Fronts the user-account plugin that PluginFactory returns for id 1, through a lazily created
 * singleton, and keeps some session state of its own. initPlugin() and loginCustom() both record
 * the "url" entry as a base address and, when the entry is present, parse "versionAccount".
 * getAuthURL() later prefixes that base to the plugin's auth path. Most other methods forward to
 * the plugin and return false, 0 or an empty list when none is loaded, so init() must run first
 * for any of them to act.
 */
package com.zenrezo.sdkbox.plugin;

import com.zenrezo.sdkbox.IUser;
import com.zenrezo.sdkbox.PluginFactory;

import java.util.ArrayList;
import java.util.HashMap;

public class AvalonUser {

	/**
	 * User event result codes run consecutively from 0 to 20. kUserExtension sits apart at 50000.
	 */
	public static final int kInitSuccess = 0;
	public static final int kInitFail = 1;
	public static final int kLoginSuccess = 2;
	public static final int kLoginNetworkError = 3;
	public static final int kLoginNoNeed = 4;
	public static final int kLoginNeedThridAppInstalled = 5;
	public static final int kLoginFail = 6;
	public static final int kLoginCancel = 7;
	public static final int kLogoutSuccess = 8;
	public static final int kLogoutFail = 9;
	public static final int kPlatformEnter = 10;
	public static final int kPlatformBack = 11;
	public static final int kPausePage = 12;
	public static final int kExitPage = 13;
	public static final int kAntiAddictionQuery = 14;
	public static final int kRealNameRegister = 15;
	public static final int kAccountSwitchSuccess = 16;
	public static final int kAccountSwitchFail = 17;
	public static final int kOpenShop = 18;
	public static final int kAccountSwitchCancel = 19;
	public static final int kGameExitPage = 20;
	public static final int kUserExtension = 50000;

	/**
	 * Role submission kinds. These reuse the values 0 to 2 from the event codes above but form a
	 * separate set.
	 */
	public static final int SubmitExtraDataCreateRole = 0;
	public static final int SubmitExtraDataLoginRole = 1;
	public static final int SubmitExtraDataUpdateRole = 2;
	private static AvalonUser instance;
	private IUser userPlugin;
	/**
	 * Stays 0 unless a map with a versionAccount entry reaches initPlugin() or loginCustom() while
	 * a plugin is loaded.
	 */
	private int versionAccount = 0;
	/**
	 * Initialised to "0" and never assigned in this class, so getZoneId() returns "0".
	 */
	private String zoneId = "0";
	/**
	 * Base for getAuthURL(). A later map without a url entry sets this back to null, because get()
	 * returns null for a missing key.
	 */
	private String vUrl = null;

	/**
	 * The single instance.
	 */
	private AvalonUser() {

	}

	public void init() {
		userPlugin = (IUser) PluginFactory.getInstance().initPlugin(1);
	}

	public void initPlugin(HashMap<String, String> params) {
		if (userPlugin != null) {
			// Recorded only when a plugin is loaded, so calling this before init() leaves vUrl and
			// versionAccount unchanged.
			String url = params.get("url");
			vUrl = url;
			if(params.containsKey("versionAccount")){				
				// A present but non-numeric value throws NumberFormatException here. By then vUrl
				// has already been updated, but the plugin has not yet seen the params.
				versionAccount = Integer
						.parseInt(params.get("versionAccount"));
			}
			userPlugin.initPlugin(params);
		}
	}

	/**
	 * @brief Get the singleton instance
	 * @return The singleton instance
	 */
	public static AvalonUser getInstance() {
		if (instance == null) {
			instance = new AvalonUser();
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
		return userPlugin == null ? false : userPlugin
				.isSupportMethod(methodName);
	}

	/**
	 * @brief Start the login process
	 */
	public void login() {
		if (userPlugin != null) {
			userPlugin.login();
		}
	}

	/**
	 * Makes the same state update as initPlugin(), so whichever of the two runs last decides the
	 * auth base URL and the account version.
	 */
	public void loginCustom(HashMap<String, String> params) {
		if (userPlugin != null) {
			String url = params.get("url");
			vUrl = url;
			if(params.containsKey("versionAccount")){
				versionAccount = Integer
						.parseInt(params.get("versionAccount"));
			}
			userPlugin.loginCustom(params);
		}
	}

	public void switchLogin() {
		if (userPlugin != null) {
			userPlugin.switchLogin();
		}
	}

	public boolean showAccountCenter() {
		return userPlugin == null ? false : userPlugin
				.showAccountCenter();
	}

	/**
	 * @brief Start the logout process
	 */
	public void logout(boolean isNoCallback) {
		if (userPlugin != null) {
			userPlugin.logout(isNoCallback);
		}
	}

	/**
	 * @brief Submit the user role information
	 * @param params
	 *            The role information
	 */
	public void submitExtraData(HashMap<String, String> params) {
		if (userPlugin != null) {
			userPlugin.submitExtraData(params);
		}
	}

	/**
	 * Exit page
	 */
	public void exit() {
		if (userPlugin != null) {
			userPlugin.exit();
		}
	}

	/**
	 * RealNameRegister
	 * 
	 */
	public void realNameRegister() {
		if (userPlugin != null) {
			userPlugin.realNameRegister();
		}
	}

	/**
	 * QueryAntiAddiction
	 * 
	 */
	public int queryAntiAddiction() {
		// Returns 0 both when no plugin is loaded and when the plugin itself returns 0, so the two
		// cases cannot be told apart here.
		return userPlugin == null ? 0 : userPlugin.queryAntiAddiction();
	}

	/**
	 * IsGuest
	 * 
	 */
	public boolean isGuest() {
		return userPlugin == null ? false : userPlugin.isGuest();
	}

	public void showHelpPage() {
		if (userPlugin != null) {
			userPlugin.showHelpPage();
		}
	}

	public void helper(HashMap<String, String> params) {
		if (userPlugin != null) {
			userPlugin.helper(params);
		}
	}

	public boolean isCanOpenReview() {
		return userPlugin == null ? false : userPlugin.isCanOpenReview();
	}

	public void requestReview() {
		if (userPlugin != null) {
			userPlugin.requestReview();
		}
	}

	public void jumpToAppStore(String url, String storePackageName) {
		if (userPlugin != null) {
			userPlugin.jumpToAppStore(url, storePackageName);
		}
	}

	public int getChannel() {
		// Returns 0 when no plugin is loaded, so a 0 channel may also mean init() has not run.
		return userPlugin == null ? 0 : userPlugin.getChannel();
	}

	public int getSubChannel() {
		return userPlugin == null ? 0 : userPlugin.getSubChannel();
	}

	/**
	 * @brief Return all the supported sdks for user.
	 * @return The ArrayList instance which contains the supported sdk id.
	 */
	public ArrayList<Integer> getSupportSdks() {
		// Gives a new empty list when no plugin is loaded, so callers can iterate without a null
		// check.
		return userPlugin == null ? new ArrayList<Integer>() : userPlugin
				.getSupportSdks();
	}

	public String getAuthURL() {
		// Needs both a loaded plugin and a recorded url. The strings are joined with no separator
		// added: "base/" and "auth" give "base/auth". If either part is missing, the result is
		// null.
		if (userPlugin != null && vUrl != null) {
			return vUrl + userPlugin.getAuthURL();
		} else {
			return null;
		}
	}

	public String getZoneId() {
		// Returns the field's initial "0", as nothing in this class changes it.
		return zoneId;
	}

	public int getVersionAccount() {
		return versionAccount;
	}
	
	public int getTargetVersion(){
		// Returns 0 when no plugin is loaded, like the other numeric queries here.
		return userPlugin == null ? 0 : userPlugin.getTargetVersion();
	}

	public void showWebView(HashMap<String, String> params) {
		if (userPlugin != null) {
			userPlugin.showWebView(params);
		}
	}
}
