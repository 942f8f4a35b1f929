/*
 * Covers login, account switching, logout and exit, anti-addiction and review prompts, store and
 * web pages, and the channel identity the build reports. Results reach native code through
 * NativeInvoker.onUserResult, which takes this type and names the implementing class.
 */
package com.zenrezo.sdkbox;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * User plugin that AvalonUser drives; PluginFactory builds it for id 1.
 */
public interface IUser {
    void initPlugin(HashMap<String, String> params);

    boolean isSupportMethod(String methodName);

    void login();

    void loginCustom(HashMap<String, String> params);

    void switchLogin();

    boolean showAccountCenter();

    void logout(boolean isStartLoginActivityDirectly);

    void submitExtraData(HashMap<String, String> params);

    void exit();

    void realNameRegister();

    int queryAntiAddiction();

    boolean isGuest();

    void showHelpPage();

    void helper(HashMap<String, String> params);

    boolean isCanOpenReview();

    void requestReview();

    void jumpToAppStore(String appUrl, String storePackageName);

    int getChannel();

    int getSubChannel();

    ArrayList<Integer> getSupportSdks();

    /**
     * AvalonSDK.getAuthURL returns this value through AvalonUser.
     */
    String getAuthURL();

    int getTargetVersion();

    void showWebView(HashMap<String, String> params);
}
