/*
 * Maps a numeric plugin type to a newly built plugin and hands each one the activity AvalonSDK
 * currently holds; callers cast the returned Object to the matching interface.
 */
package com.zenrezo.sdkbox;

import android.app.Activity;

import com.zenrezo.sdkbox.expansionDownloadUtil.ExpansionDownloadUtil;
import com.zenrezo.sdkbox.leiting.LeiTingAds;
import com.zenrezo.sdkbox.leiting.LeiTingAnalytics;
import com.zenrezo.sdkbox.leiting.LeiTingPay;
import com.zenrezo.sdkbox.leiting.LeiTingShare;
import com.zenrezo.sdkbox.leiting.LeiTingUser;
import com.zenrezo.sdkbox.leiting.LeitingPush;

/**
 * Builds this build's channel plugins with the game activity.
 */
public class PluginFactory {
    private static PluginFactory instance;

    private PluginFactory() {
    }

    public static PluginFactory getInstance() {
        if (instance == null) {
            instance = new PluginFactory();
        }
        return instance;
    }

    /**
     * 1 user, 2 pay, 3 push, 4 share, 5 analytics, 6 ads, 7 expansion; anything else gives null.
     */
    public Object initPlugin(int type) {
        // Read at call time, so this must come after AvalonSDK.setActivity; before that, every
        // plugin is built with a null activity.
        Activity activity = AvalonSDK.getInstance().getActivity();
        // Each call builds a new instance, and LeiTingPay and LeiTingAnalytics post an SDK init
        // from their constructors, so repeated calls repeat that init.
        switch (type) {
            case 1:
                return new LeiTingUser(activity);
            case 2:
                return new LeiTingPay(activity);
            case 3:
                return new LeitingPush(activity);
            case 4:
                return new LeiTingShare(activity);
            case 5:
                return new LeiTingAnalytics(activity);
            case 6:
                return new LeiTingAds(activity);
            case 7:
                return new ExpansionDownloadUtil(activity);
            default:
                // Unknown types, such as 0 or 8, give null, which callers must check before use.
                return null;
        }
    }
}
