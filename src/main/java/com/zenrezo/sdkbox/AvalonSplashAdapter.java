/*
 * Runs a splash screen. onCreate locks the activity to sensor landscape, shows a layout looked up
 * by name and fades one image in over two seconds. When the fade ends it starts the Lua game
 * activity and finishes the splash. The layout and image are found by resource name at runtime, so
 * both names must exist in the app package.
 */
package com.zenrezo.sdkbox;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

public class AvalonSplashAdapter implements ISplashListener {
    /**
     * Set in onCreate; startAnimation, appendAnimation and startGameActivity all use it, so they
     * must run after onCreate.
     */
    private Activity context;

    @Override
    public void onCreate(Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        this.context = activity;
        startAnimation();
    }

    public void startAnimation() {
        this.context.setContentView(this.context.getResources().getIdentifier("avalon_splash", "layout", this.context.getPackageName()));
        appendAnimation();
    }

    public void appendAnimation() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        // With a repeat count of zero the animation plays once, from alpha 0 to 1.
        alphaAnimation.setRepeatMode(Animation.REVERSE);
        alphaAnimation.setRepeatCount(0);
        alphaAnimation.setDuration(2000L);
        this.context.findViewById(this.context.getResources().getIdentifier("avalon_splash_img", "id", this.context.getPackageName())).setAnimation(alphaAnimation);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                AvalonSplashAdapter.this.startGameActivity();
            }
        });
    }

    public void startGameActivity() {
        try {
            // The game activity is loaded by name; if it cannot be found or started, the exception
            // is printed and the splash stays open.
            Class<?> cls = Class.forName("org.cocos2dx.lua.AppActivity");
            Intent intent = new Intent(this.context, cls);
            this.context.startActivity(intent);
            // Finishing the splash removes it from the back stack, so going back does not return
            // to it.
            this.context.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
