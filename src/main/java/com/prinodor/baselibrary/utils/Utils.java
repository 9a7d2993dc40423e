/*
 * Static helper that reads the app's own manifest meta-data through the PackageManager.
 */
package com.prinodor.baselibrary.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class Utils {

    /**
     * Reads the application's &lt;meta-data&gt; value as text; a number there comes back from
     * Android as an Integer. Gives null when the key or the application info is missing.
     */
    public static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares no meta-data at all, so it is checked
            // before the key lookup.
            Object value = info.metaData == null ? null : info.metaData.get(key);
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            // Logged under the fixed LogUtils tag; the caller cannot tell this null from a missing
            // key.
            LogUtils.i("getMetaData=================>" + e.getMessage());
            return null;
        }
    }
}
