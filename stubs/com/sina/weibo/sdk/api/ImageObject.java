/* Stand-in for the Weibo SDK's ImageObject (the real SDK is not served by a registry): image payload of a Weibo share, kept as PNG bytes. */
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class ImageObject extends BaseMediaObject {
    /** PNG encoding of the image, or null. */
    public byte[] imageData;

    public void setImageObject(Bitmap bitmap) {
        imageData = encode(bitmap, Bitmap.CompressFormat.PNG, 100);
    }
}
