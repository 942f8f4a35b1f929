/* Stand-in for the Weibo SDK's common media object base (the real SDK is not served by a registry): fields shared by the share payloads. */
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public abstract class BaseMediaObject {
    public String identify;
    public String title;
    public String description;
    public String actionUrl;
    /** JPEG encoding of the thumbnail, or null. */
    public byte[] thumbData;

    public void setThumbImage(Bitmap bitmap) {
        thumbData = encode(bitmap, Bitmap.CompressFormat.JPEG, 85);
    }

    static byte[] encode(Bitmap bitmap, Bitmap.CompressFormat format, int quality) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(format, quality, out);
        return out.toByteArray();
    }
}
