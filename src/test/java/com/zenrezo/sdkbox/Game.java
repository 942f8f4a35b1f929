/*
 * Gives the Robolectric tests a fresh game and a way to read what reached native code. start
 * clears static singleton fields by reflection, then builds and resumes AppActivity, so every test
 * must call it before touching plugins. The other helpers only read ShadowLog. awaitNative and
 * nativeLog read the cocos2dlua tag, where each message splits into name, plugin, code and
 * message, and logged searches any tag for a substring. The waiting helpers idle the main looper
 * so that posted callbacks run before the log is read.
 */
package com.zenrezo.sdkbox;

import static org.junit.Assert.fail;


import com.zenrezo.utils.HttpDNSUtil;

import org.cocos2dx.lua.AppActivity;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;

/**
 * Test support: a fresh game per test, and the results that reach native code (the engine
 * stand-in logs each under the tag cocos2dlua as "name plugin code message").
 */
public final class Game {
    /**
     * Pairs of class name and static field name, and start resets each field, so a class or field
     * renamed in the main code makes start throw before any test runs.
     */
    private static final String[][] SINGLETONS = {
            {"com.zenrezo.sdkbox.leiting.LeiTingWrapper", "mInstance"},
            {"com.zenrezo.sdkbox.plugin.AvalonUser", "instance"},
            {"com.zenrezo.sdkbox.plugin.AvalonPay", "instance"},
            {"com.zenrezo.sdkbox.plugin.AvalonShare", "instance"},
            {"com.zenrezo.sdkbox.plugin.AvalonADS", "instance"},
            {"com.zenrezo.sdkbox.plugin.AvalonAnalytics", "instance"},
            {"com.zenrezo.sdkbox.plugin.AvalonExpansion", "instance"},
            {"com.leiting.sdk.LeitingSDK", "instance"},
            {"com.zenrezo.utils.NotificationUtil", "m_IsInited"},
            {"com.zenrezo.utils.NotificationUtil", "m_Context"},
            {"com.zenrezo.utils.NetworkUtil", "mConnManager"},
            {"com.zenrezo.utils.NetworkUtil", "wifiManager"},
            {"com.zenrezo.utils.NetworkUtil", "connectManager"},
    };

    private Game() {
    }

    /**
     * The singletons outlive a test in Robolectric's shared class loader: drop them, as a new
     * process would, then start the game activity.
     */
    public static ActivityController<AppActivity> start() throws Exception {
        for (String[] singleton : SINGLETONS) {
            Field field = Class.forName(singleton[0]).getDeclaredField(singleton[1]);
            field.setAccessible(true);
            // A static boolean cannot take null, so it gets false; every other listed field is an
            // object reference and gets null.
            field.set(null, field.getType() == boolean.class ? false : null);
        }
        // The HttpDNSUtil instance itself is not in the list; only its httpdns field is cleared,
        // so the resolver is built again on the next init.
        ReflectionHelpers.setField(HttpDNSUtil.getInstance(), "httpdns", null);
        // setup drives the activity through create, start, resume and visible, and idling
        // afterwards runs whatever those callbacks posted to the main looper.
        ActivityController<AppActivity> game = Robolectric.buildActivity(AppActivity.class).setup();
        ShadowLooper.idleMainLooper();
        return game;
    }

    /**
     * Waits for a result that reached native code, such as ("onUserResult", 2), and returns its
     * message.
     */
    public static String awaitNative(String name, int code) throws InterruptedException {
        String prefix = name + " ";
        // Polls up to 500 times with a 20 ms sleep, about ten seconds plus looper time, because
        // results may arrive from other threads.
        for (int i = 0; i < 500; i++) {
            ShadowLooper.idleMainLooper();
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("cocos2dlua")) {
                // The split stops at four parts, so the message keeps its own spaces: "onPayResult
                // P 1 {a b}" gives "onPayResult", "P", "1" and "{a b}".
                String[] parts = item.msg.split(" ", 4);
                // The prefix ends in a space so a longer name that begins the same way does not
                // match, and the code is compared as text.
                if (item.msg.startsWith(prefix) && parts[2].equals(String.valueOf(code))) {
                    return parts[3];
                }
            }
            Thread.sleep(20);
        }
        // fail throws, so the return below only satisfies the compiler.
        fail("no " + name + " " + code + " reached native code");
        return null;
    }

    /**
     * Every message that reached native code so far, after letting queued work run.
     */
    public static String nativeLog() throws InterruptedException {
        // The sleep lets background threads post their results before the looper is idled;
        // anything still pending after that is missing from the text.
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();
        StringBuilder all = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("cocos2dlua")) {
            all.append(item.msg).append('\n');
        }
        return all.toString();
    }

    /**
     * Whether a message was logged under the tag, such as what a stand-in received.
     */
    public static boolean logged(String tag, String part) {
        // Matches a substring anywhere in any message under the tag, and messages logged earlier
        // in the same test still count, which is why some tests clear ShadowLog first.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(part)) {
                return true;
            }
        }
        return false;
    }
}
