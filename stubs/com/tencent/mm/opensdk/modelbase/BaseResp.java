/* Stand-in for the WeChat open SDK's BaseResp (the real SDK is not served by a registry): common base of WeChat's answers. */
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {
    /** 0 = ok, -2 = user cancelled, -3 = sent failed, -4 = denied, -5 = unsupported. */
    public int errCode;
    public String errStr;
    /** The transaction of the request this answers. */
    public String transaction;

    public abstract int getType();
}
