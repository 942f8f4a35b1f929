/*
 * A single hook that takes the activity; everything after creation is left to the implementation.
 */
package com.zenrezo.sdkbox;

import android.app.Activity;

/**
 * Takes over the launcher splash activity once it is created.
 */
public interface ISplashListener {
    void onCreate(Activity activity);
}
