/*
 * purchase takes an order map and returns nothing; NativeInvoker.onPayResult reports the outcome
 * later with the implementing class name, a code and the map as JSON.
 */
package com.zenrezo.sdkbox;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Pay plugin that AvalonPay drives; PluginFactory builds it for id 2.
 */
public interface IPay {
    void initPlugin(HashMap<String, String> params);

    boolean isSupportMethod(String methodName);

    boolean isSupportMergePay();

    ArrayList<Integer> getSupportSdks();

    void purchase(HashMap<String, String> params);

    void finishTransactionLua(String transactionIdentifier);

    void checkLostPayment();
}
