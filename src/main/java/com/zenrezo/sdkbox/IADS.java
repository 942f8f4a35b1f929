/*
 * Load and play take a string map; NativeInvoker's onLoadAdsResult and onPlayAdsResult take this
 * type and report the implementing class name with each code.
 */
package com.zenrezo.sdkbox;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Ads plugin that AvalonADS drives; PluginFactory builds it for id 6.
 */
public interface IADS {
    void initPlugin(HashMap<String, String> params);

    boolean isSupportMethod(String methodName);

    ArrayList<Integer> getSupportSdks();

    void loadAds(HashMap<String, String> params);

    void playAds(HashMap<String, String> params);

    String getAdvertisingID();
}
