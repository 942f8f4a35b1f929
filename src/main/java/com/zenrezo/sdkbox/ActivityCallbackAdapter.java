/*
 * Gives every lifecycle and result event of the game activity an empty default, so AvalonSDK can
 * always hold a non-null callback. AppActivity calls onBackPressed before its own back handling
 * and every other method after the matching super call.
 */
package com.zenrezo.sdkbox;

import android.content.Intent;

/**
 * Receives the game activity's events through AvalonSDK. Every method is a no-op here; plugins
 * override the ones they need.
 */
public class ActivityCallbackAdapter {
    public void onCreate() {
    }

    public void onStart() {
    }

    public void onRestart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onBackPressed() {
    }

    public void onNewIntent(Intent newIntent) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
