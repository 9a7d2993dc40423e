/*
 * Thin static wrappers over android.util.Log; i always uses the fixed tag LogUtils.
 */
package com.prinodor.baselibrary.utils;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "LogUtils";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
