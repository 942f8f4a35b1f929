/* Stand-in for the WeChat open SDK's WXTextObject (the real SDK is not served by a registry): plain-text payload. */
package com.tencent.mm.opensdk.modelmsg;

public class WXTextObject implements WXMediaMessage.IMediaObject {
    public String text;
}
