/*
 * Boots the app under Robolectric as a launcher tap would, logging each step. start() resumes the
 * manifest's launcher activity and advances the main looper two seconds so the splash's delayed
 * work can run. It then builds AppActivity from the intent the splash started, and passes only if
 * AvalonSDK reports that same instance.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.util.Log;

import com.zenrezo.caveonline.cn.R;
import com.zenrezo.sdkbox.AvalonSDK;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Starts the app on Robolectric as a launcher would: the manifest's launcher activity, its
 * splash fade, then the game activity, printing the log. Run: mvn -q test-compile exec:exec@start
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    private static final String TAG = "StartApp";

    /**
     * Runs the test from a plain main: each failure's trace is printed first, and the process
     * exits with 0 only if every test passed.
     */
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(StartApp.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Null if the manifest declares no launcher activity; the next line would then throw a
        // NullPointerException.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Log.i(TAG, "launcher activity " + launch.getComponent().getClassName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        Log.i(TAG, "splash shows layout avalon_splash: " + (splash.findViewById(R.id.avalon_splash_img) != null));

        // Moves the main looper's clock 2 s ahead and runs every task due by then, so work the
        // splash posted with a delay of up to 2 s can run.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        Log.i(TAG, "after the 2 s fade the splash opens " + next.getComponent().getClassName());
        // The activity is built as AppActivity whatever class the intent names; only the log line
        // above shows that name.
        AppActivity game = Robolectric.buildActivity(AppActivity.class, next).setup().get();
        assertSame(game, AvalonSDK.getInstance().getActivity());
        Log.i(TAG, "game activity resumed and held by AvalonSDK: " + game);
    }
}
