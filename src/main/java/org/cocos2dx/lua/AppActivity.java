/*
 * Starts the game activity and registers it with AvalonSDK before anything else. It then
 * initializes the user plugin and the network, notification and DNS helpers in a fixed order
 * before reporting creation to the plugins' callback. Every later lifecycle and result event goes
 * to AvalonSDK's current activity callback, which stays the no-op adapter unless a plugin has
 * replaced it.
 */
package org.cocos2dx.lua;

import android.content.Intent;
import android.os.Bundle;

import com.zenrezo.sdkbox.AvalonSDK;
import com.zenrezo.sdkbox.plugin.AvalonUser;
import com.zenrezo.utils.HttpDNSUtil;
import com.zenrezo.utils.NetworkUtil;
import com.zenrezo.utils.NotificationUtil;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game activity: it gives itself to AvalonSDK, which builds the plugins with it, sets up the
 * utilities that need a Context before the game's native side calls them, and passes its events
 * to the activity callback the plugins set.
 */
public class AppActivity extends Cocos2dxActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Comes first after super.onCreate because PluginFactory and runOnGLThread read this
        // activity; anything that created plugins before this line would get null.
        AvalonSDK.getInstance().setActivity(this);
        // initDns picks the HTTPDNS account from the user plugin's target version.
        AvalonUser.getInstance().init();
        NetworkUtil.init(this);
        NotificationUtil.init(this);
        HttpDNSUtil.getInstance().initDns(this);
        // Comes last, so a callback installed during the init calls above already receives
        // onCreate.
        AvalonSDK.getInstance().getActivityCallback().onCreate();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Forwarded after super, so plugins see the activity already started; the other lifecycle
        // events follow the same order.
        AvalonSDK.getInstance().getActivityCallback().onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        AvalonSDK.getInstance().getActivityCallback().onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AvalonSDK.getInstance().getActivityCallback().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        AvalonSDK.getInstance().getActivityCallback().onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        AvalonSDK.getInstance().getActivityCallback().onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AvalonSDK.getInstance().getActivityCallback().onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Forwarded before super because super.onBackPressed may finish the activity.
        AvalonSDK.getInstance().getActivityCallback().onBackPressed();
        super.onBackPressed();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        AvalonSDK.getInstance().getActivityCallback().onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded for every request code; each plugin must pick out its own.
        AvalonSDK.getInstance().getActivityCallback().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        AvalonSDK.getInstance().getActivityCallback().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
