/* Stand-in for the Weibo SDK's WeiboMultiMessage (the real SDK is not served by a registry): the parts of one Weibo share. */
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public TextObject textObject;
    public BaseMediaObject mediaObject;
    public ImageObject imageObject;
}
