/*
 * Stand-in for the cocos2d-x engine's Cocos2dxActivity (the engine is not rebuilt). It loads the
 * native library named by the activity's "android.app.lib_name" meta-data and runs GL-thread
 * work on one background thread that stands for the renderer's thread.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * runOnGLThread work goes to a plain daemon executor without any GL context, unlike cocos2d-x,
 * which queues it onto its GLSurfaceView's renderer thread.
 */
public class Cocos2dxActivity extends Activity {
    private static final String TAG = "Cocos2dxActivity";
    private static final ExecutorService glThread = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "GLThread");
        thread.setDaemon(true);
        return thread;
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            ActivityInfo info = getPackageManager().getActivityInfo(getComponentName(), PackageManager.GET_META_DATA);
            String libName = info.metaData.getString("android.app.lib_name");
            System.loadLibrary(libName);
            Log.d(TAG, "loaded native library " + libName);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "no activity info", e);
        }
    }

    public void runOnGLThread(Runnable runnable) {
        glThread.execute(runnable);
    }
}
