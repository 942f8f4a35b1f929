/*
 * AvalonSDK calls onLoginResult with every raw login json, and onAuthResult on the main thread
 * only for results without an error key.
 */
package com.zenrezo.sdkbox;

import java.util.HashMap;

/**
 * Receives login and verification results from AvalonSDK. Both methods are no-ops here.
 */
public class DefaultAvalonSDKListener {
    public void onLoginResult(String result) {
    }

    public void onAuthResult(HashMap<String, String> params) {
    }
}
