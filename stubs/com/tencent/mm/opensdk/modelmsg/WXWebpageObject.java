/* Stand-in for the WeChat open SDK's WXWebpageObject (the real SDK is not served by a registry): web-link payload. */
package com.tencent.mm.opensdk.modelmsg;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {
    public String webpageUrl;
}
