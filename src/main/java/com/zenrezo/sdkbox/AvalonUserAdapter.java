package com.zenrezo.sdkbox;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Base class for user plugins. Subclasses must implement the four abstract methods. Every other
 * method is a no-op by default, with isGuest false, showAccountCenter false and queryAntiAddiction
 * 0.
 */
public abstract class AvalonUserAdapter implements IUser {
    @Override // com.zenrezo.sdkbox.IUser
    public abstract boolean isCanOpenReview();

    @Override // com.zenrezo.sdkbox.IUser
    public abstract boolean isSupportMethod(String str);

    @Override // com.zenrezo.sdkbox.IUser
    public void exit() {
    }

    @Override // com.zenrezo.sdkbox.IUser
    public abstract String getAuthURL();

    @Override // com.zenrezo.sdkbox.IUser
    public abstract ArrayList<Integer> getSupportSdks();

    @Override // com.zenrezo.sdkbox.IUser
    public void helper(HashMap<String, String> hashMap) {
    }

    @Override // com.zenrezo.sdkbox.IUser
    public void initPlugin(HashMap<String, String> hashMap) {
    }

    @Override // com.zenrezo.sdkbox.IUser
    public boolean isGuest() {
        return false;
    }

    @Override // com.zenrezo.sdkbox.IUser
    public void jumpToAppStore(String str, String str2) {
    }

    @Override // com.zenrezo.sdkbox.IUser
    public void login() {
    }

    @Override // com.zenrezo.sdkbox.IUser
    public void loginCustom(HashMap<String, String> hashMap) {
    }

    @Override // com.zenrezo.sdkbox.IUser
    public void logout(boolean z) {
    }

    @Override // com.zenrezo.sdkbox.IUser
    public int queryAntiAddiction() {
        return 0;
    }

    @Override // com.zenrezo.sdkbox.IUser
    public void realNameRegister() {
    }

    @Override // com.zenrezo.sdkbox.IUser
    public void requestReview() {
    }

    @Override // com.zenrezo.sdkbox.IUser
    public boolean showAccountCenter() {
        return false;
    }

    @Override // com.zenrezo.sdkbox.IUser
    public void showHelpPage() {
    }

    @Override // com.zenrezo.sdkbox.IUser
    public void showWebView(HashMap<String, String> hashMap) {
    }

    @Override // com.zenrezo.sdkbox.IUser
    public void submitExtraData(HashMap<String, String> hashMap) {
    }

    @Override // com.zenrezo.sdkbox.IUser
    public void switchLogin() {
    }
}
