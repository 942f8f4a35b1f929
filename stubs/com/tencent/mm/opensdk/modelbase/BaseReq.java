/* Stand-in for the WeChat open SDK's BaseReq (the real SDK is not served by a registry): common base of requests sent to WeChat. */
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    /** Caller-chosen id, echoed back in the matching response. */
    public String transaction;

    public abstract int getType();
}
