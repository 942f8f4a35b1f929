/* Stand-in for the Leiting SDK's ILeiTingCallback (the real SDK is not served by a registry):
 * the four reply hooks; every reply is a JSON string. */
package com.leiting.sdk.callback;

public interface ILeiTingCallback {
    void loginCallBack(String json);

    void payCallBack(String json);

    void loginOutCallBack(String json);

    void quitCallBack(String json);
}
