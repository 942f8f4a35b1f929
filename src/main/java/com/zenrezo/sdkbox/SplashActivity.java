/*
 * Hands the launcher activity to LeiTingSplash as soon as the base activity has been created.
 */
package com.zenrezo.sdkbox;

import android.app.Activity;
import android.os.Bundle;

import com.zenrezo.sdkbox.leiting.LeiTingSplash;

/**
 * The launcher activity: the channel's splash shows layout avalon_splash, fades its image in and
 * then opens the game activity.
 */
public class SplashActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A new LeiTingSplash is built on each creation, so a recreated activity starts the splash
        // again.
        new LeiTingSplash().onCreate(this);
    }
}
