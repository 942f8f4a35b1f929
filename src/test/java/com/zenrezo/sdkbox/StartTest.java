/*
 * Follows a cold start. The manifest's application is AvalonApplication with its SDK params
 * loaded, the launcher opens SplashActivity, and after a delay of at least two seconds the splash
 * starts AppActivity and finishes. The game activity created from that intent is then the one
 * AvalonSDK returns.
 */
package com.zenrezo.sdkbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;

import com.zenrezo.caveonline.cn.R;

import org.cocos2dx.lua.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;


@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherSplashFadesIntoTheGameActivityThatAvalonSDKHolds() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof AvalonApplication);
        assertEquals("1000000001", AvalonSDK.getInstance().getSDKParams().getString("QQ_APP_ID"));

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        long start = SystemClock.uptimeMillis();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).create().get();
        assertNotNull(splash.findViewById(R.id.avalon_splash_img));
        // Nothing is started during create, because the switch to the game is posted with a delay.
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Idling the paused main looper runs the delayed post and moves the shadow clock past it,
        // so uptime has advanced by at least 2000 ms.
        ShadowLooper.idleMainLooper();
        assertTrue(SystemClock.uptimeMillis() - start >= 2000);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        AppActivity game = Robolectric.buildActivity(AppActivity.class, next).setup().get();
        assertSame(game, AvalonSDK.getInstance().getActivity());
    }
}
