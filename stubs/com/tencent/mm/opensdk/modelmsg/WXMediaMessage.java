/* Stand-in for the WeChat open SDK's WXMediaMessage (the real SDK is not served by a registry): the message body of a share. */
package com.tencent.mm.opensdk.modelmsg;

public class WXMediaMessage {
    /** Marker for the payload kinds: WXTextObject, WXWebpageObject, WXImageObject. */
    public interface IMediaObject {
    }

    public IMediaObject mediaObject;
    public String title;
    public String description;
    /** Encoded thumbnail image. */
    public byte[] thumbData;

    public WXMediaMessage() {
    }

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }
}
