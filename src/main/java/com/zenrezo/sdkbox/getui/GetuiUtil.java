/*
 * Keeps the Context passed to init in a static field; the push start/stop and tag add/remove
 * methods accept their arguments and take no action.
 */
package com.zenrezo.sdkbox.getui;

import android.content.Context;

public class GetuiUtil {
    private static Context m_Context;
    public static void init(Context context) {
       m_Context = context;
    }

    public static void startPush()
    {

    }
    public static void stopPush()
    {

    }

    public static void addTag(String tag){

    }

    public static void removeTag(String tag){

    }
}
