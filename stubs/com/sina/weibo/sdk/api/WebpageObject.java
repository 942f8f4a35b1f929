/* Stand-in for the Weibo SDK's WebpageObject (the real SDK is not served by a registry): web-link payload of a Weibo share. */
package com.sina.weibo.sdk.api;

public class WebpageObject extends BaseMediaObject {
    public String defaultText;
}
