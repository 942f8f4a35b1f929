/*
 * Level and task events carry string ids, while economy, account and session events carry a string
 * map whose keys the interface leaves to each caller. LeiTingAnalytics implements every method by
 * logging the call.
 */
package com.zenrezo.sdkbox;

import java.util.HashMap;

/**
 * Analytics plugin that AvalonAnalytics drives; PluginFactory builds it for id 5.
 */
public interface IAnalytics {
    void initPlugin(HashMap<String, String> params);

    /**
     * Lets callers ask by method name before sending an event; LeiTingAnalytics answers false for
     * every name.
     */
    boolean isSupportMethod(String methodName);

    void startLevel(String levelId);

    void failLevel(String levelId, String failedCause);

    void finishLevel(String levelId);

    void startTask(String taskId, String taskType);

    void failTask(String taskId, String failedCause);

    void finishTask(String taskId);

    void pay(HashMap<String, String> params);

    void buy(HashMap<String, String> params);

    void use(HashMap<String, String> params);

    void bonus(HashMap<String, String> params);

    void activity(HashMap<String, String> params);

    void createAccount(HashMap<String, String> params);

    void createRole(HashMap<String, String> params);

    void login(HashMap<String, String> params);

    void logout(HashMap<String, String> params);

    void levelup(HashMap<String, String> params);

    void finishCaveGuild(HashMap<String, String> params);

    void EnterNormalShopCave(HashMap<String, String> params);

    void uploadNetDelayInfo(HashMap<String, String> params);
}
