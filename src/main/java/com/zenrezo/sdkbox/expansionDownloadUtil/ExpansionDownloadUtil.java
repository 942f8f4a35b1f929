/*
 * Implements the IExpansion contract without doing any work. downloadExpansion delegates to
 * startDownloading, which, like the lifecycle, callback, cellular and initPlugin methods, has an
 * empty body. checkLocalExpansionExists reports true and isSupportMethod reports false regardless
 * of input. getMetaData reads the app's manifest metadata through the stored Activity.
 */
package com.zenrezo.sdkbox.expansionDownloadUtil;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.zenrezo.sdkbox.IExpansion;

import java.util.HashMap;

public class ExpansionDownloadUtil implements IExpansion {
    private static final String TAG = "ExpansionDownloadUtil";

    /**
     * Activity given to the constructor; getMetaData uses it for the package-manager lookup of
     * this app's own package.
     */
    private Activity mContext;

    public ExpansionDownloadUtil(Activity activity) {
        mContext = activity;
    }

    public void setCallback(IExpansion.ExpansionCallback mCallback) {

    }

    public void startDownloading() {

    }

    @Override
    public void downloadExpansion() {
        startDownloading();
    }

    public void enableDownloadOverCellular() {
    }

    /**
     * Returns true with no check, so any caller that branches on it takes the already-present
     * path.
     */
    public boolean checkLocalExpansionExists() {
        return true;
    }

    public void onCreate() {

    }

    public void onStart() {

    }

    public void onStop() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void initPlugin(HashMap<String, String> params) {

    }

    @Override
    public boolean isSupportMethod(String methodName) {
        // Answers false for every method name, so no name is advertised as supported.
        return false;
    }

    /**
     * Looks up this app's ApplicationInfo with GET_META_DATA and returns its metaData bundle. A
     * new empty Bundle comes back when the info or its metaData is null, or when the lookup
     * throws, so callers never receive null.
     */
    private Bundle getMetaData() {
        try {
            ApplicationInfo info = mContext.getPackageManager()
                    .getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
            if (info == null || info.metaData == null) {
                return new Bundle();
            } else {
                return info.metaData;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // After the stack trace is printed, control falls through to the empty Bundle below.
            e.printStackTrace();
        }

        return new Bundle();
    }
}
