/*
 * Gives IUser implementations a base in which every optional action does nothing and queries
 * return fixed defaults: false for isGuest and showAccountCenter, and 0 for queryAntiAddiction.
 * Subclasses must supply the four abstract methods, for review support, method support, the auth
 * URL and the supported SDK list. They override only the actions their SDK supports.
 */
package com.zenrezo.sdkbox;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class AvalonUserAdapter implements IUser {
    @Override
    public abstract boolean isCanOpenReview();

    @Override
    public abstract boolean isSupportMethod(String methodName);

    @Override
    public void exit() {
    }

    @Override
    public abstract String getAuthURL();

    @Override
    public abstract ArrayList<Integer> getSupportSdks();

    @Override
    public void helper(HashMap<String, String> params) {
    }

    @Override
    public void initPlugin(HashMap<String, String> params) {
    }

    /**
     * Subclasses that support guest accounts must override this, or every user is reported as not
     * a guest.
     */
    @Override
    public boolean isGuest() {
        return false;
    }

    @Override
    public void jumpToAppStore(String appUrl, String storePackageName) {
    }

    @Override
    public void login() {
    }

    @Override
    public void loginCustom(HashMap<String, String> params) {
    }

    @Override
    public void logout(boolean isStartLoginActivityDirectly) {
    }

    @Override
    public int queryAntiAddiction() {
        return 0;
    }

    @Override
    public void realNameRegister() {
    }

    @Override
    public void requestReview() {
    }

    @Override
    public boolean showAccountCenter() {
        return false;
    }

    @Override
    public void showHelpPage() {
    }

    @Override
    public void showWebView(HashMap<String, String> params) {
    }

    @Override
    public void submitExtraData(HashMap<String, String> params) {
    }

    @Override
    public void switchLogin() {
    }
}
