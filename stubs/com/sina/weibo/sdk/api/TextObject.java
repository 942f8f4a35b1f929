/* Stand-in for the Weibo SDK's TextObject (the real SDK is not served by a registry): text payload of a Weibo share. */
package com.sina.weibo.sdk.api;

public class TextObject extends BaseMediaObject {
    public String text;
}
