/*
 * share takes a string map; NativeInvoker.onShareResult reports the outcome with the implementing
 * class name, a code and a plain string message.
 */
package com.zenrezo.sdkbox;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Share plugin that AvalonShare drives; PluginFactory builds it for id 4.
 */
public interface IShare {
    void initPlugin(HashMap<String, String> params);

    boolean isSupportMethod(String methodName);

    ArrayList<Integer> getSupportSdks();

    void share(HashMap<String, String> params);
}
