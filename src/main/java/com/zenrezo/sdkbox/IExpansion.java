/*
 * Besides download control, the plugin receives the host's onCreate, onStart, onResume, onPause
 * and onStop, and reports through an ExpansionCallback, which declares no methods of its own.
 */
package com.zenrezo.sdkbox;

import java.util.HashMap;

/**
 * Expansion download plugin that AvalonExpansion drives; PluginFactory builds it for id 7.
 */
public interface IExpansion {
    /**
     * Handed in by the game to receive download results.
     */
    interface ExpansionCallback {
    }

    void initPlugin(HashMap<String, String> params);

    boolean isSupportMethod(String methodName);

    void downloadExpansion();

    void enableDownloadOverCellular();

    boolean checkLocalExpansionExists();

    void setCallback(ExpansionCallback callback);

    void onCreate();

    void onPause();

    void onResume();

    void onStart();

    void onStop();
}
