/*
 * Covers starting and stopping push, scheduling and clearing local notifications from a map,
 * in-app messages, and managing tags and an alias.
 */
package com.zenrezo.sdkbox;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Push and local-notification plugin; PluginFactory builds it for id 3.
 */
public interface IPush {
    void initPlugin(HashMap<String, String> customData);

    boolean isSupportMethod(String method);

    ArrayList<Integer> getSupportSdks();

    void startPush();

    void stopPush();

    void scheduleNotification(HashMap<String, String> params);

    void unscheduleAllNotifications();

    void showInAppPushMessage(String msg);

    /**
     * Tags are varargs, so callers may pass any number of them, including none.
     */
    void addTags(String... tags);

    void removeTags(String... tags);

    void addAlias(String alias);

    void removeAlias(String alias);
}
