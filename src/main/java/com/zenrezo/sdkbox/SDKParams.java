/*
 * Wraps the manifest meta-data Bundle that AvalonSDK.onAppCreate reads and gives string lookups
 * that work even when that Bundle was missing.
 */
package com.zenrezo.sdkbox;

import android.os.Bundle;

/**
 * The application's manifest meta-data.
 */
public class SDKParams {
    private final Bundle metaData;

    public SDKParams(Bundle metaData) {
        this.metaData = metaData == null ? new Bundle() : metaData;
    }

    /**
     * The value as a string; numeric meta-data values are converted. Null when absent.
     */
    public String getString(String key) {
        Object value = metaData.get(key);
        // String.valueOf turns an integer value 42 into "42" and a boolean true into "true".
        return value == null ? null : String.valueOf(value);
    }
}
