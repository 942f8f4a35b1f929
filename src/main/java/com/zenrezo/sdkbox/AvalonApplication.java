/*
 * Forwards application creation, base-context attachment and configuration changes to the
 * AvalonSDK singleton, each after the framework's own handling.
 */
package com.zenrezo.sdkbox;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.support.multidex.MultiDex;
import android.util.Log;

public class AvalonApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AvalonSDK.getInstance().onAppCreate(this);
    }

    @Override
    public void attachBaseContext(Context context) {
        Log.d(AvalonApplication.class.getSimpleName(), "attachBaseContext: ");
        super.attachBaseContext(context);
        // MultiDex.install needs the attached base context, so it must follow
        // super.attachBaseContext, and it runs before the SDK hook so classes in secondary dex
        // files can load.
        MultiDex.install(this);
        AvalonSDK.getInstance().onAppAttachBaseContext(this, context);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        Log.d(AvalonApplication.class.getSimpleName(), "onConfigurationChanged: ");
        super.onConfigurationChanged(configuration);
        AvalonSDK.getInstance().onAppConfigurationChanged(this, configuration);
    }
}
