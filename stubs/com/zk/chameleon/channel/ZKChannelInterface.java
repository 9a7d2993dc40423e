package com.zk.chameleon.channel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.UUID;

/**
 * Stand-in for the ZK channel SDK, a sign-in and billing service that can't be had here. It needs
 * an activity to init and log in; login answers a fresh code and keeps the account listener, which
 * logout calls; buy answers unpaid unless a test has called setPayResult(true); exit confirms.
 * Every call is logged under the tag "ZKChannel".
 */
public class ZKChannelInterface {

    private static final String TAG = "ZKChannel";

    private static ZKChannelAccountActionListener accountActionListener;

    private static boolean paid;

    /** For tests only: whether buy answers paid. */
    public static void setPayResult(boolean paid) {
        ZKChannelInterface.paid = paid;
    }

    public static void init(Activity activity, ZKChannelUnionCallBack callBack) {
        Log.d(TAG, "init");
        if (activity == null) {
            callBack.onFailure(1, "no activity");
        } else {
            callBack.onSuccess(null);
        }
    }

    public static void login(Activity activity, ZKChannelUnionCallBack callBack,
                             ZKChannelAccountActionListener listener) {
        Log.d(TAG, "login");
        accountActionListener = listener;
        if (activity == null) {
            callBack.onFailure(2, "no activity");
            return;
        }
        try {
            callBack.onSuccess(new JSONObject().put("code", UUID.randomUUID().toString()));
        } catch (JSONException e) {
            callBack.onFailure(2, e.getMessage());
        }
    }

    public static void onLoginRsp(ZKChannelUserInfo userInfo) {
        Log.d(TAG, "onLoginRsp " + userInfo);
    }

    public static void logout(Activity activity) {
        Log.d(TAG, "logout");
        if (accountActionListener != null) {
            accountActionListener.onAccountLogout();
        }
    }

    public static void buy(Activity activity, ZKChannelPayInfo payInfo, ZKChannelUnionCallBack callBack) {
        Log.d(TAG, "buy " + payInfo);
        if (paid) {
            callBack.onSuccess(payInfo);
        } else {
            callBack.onFailure(3, "unpaid");
        }
    }

    public static void exit(Activity activity, ZKChannelUnionCallBack callBack) {
        Log.d(TAG, "exit");
        callBack.onSuccess(null);
    }

    public static void onCreate(Activity activity, Bundle savedInstanceState) {
        Log.d(TAG, "onCreate");
    }

    public static void onRestart(Activity activity) {
        Log.d(TAG, "onRestart");
    }

    public static void onResume(Activity activity) {
        Log.d(TAG, "onResume");
    }

    public static void onPause(Activity activity) {
        Log.d(TAG, "onPause");
    }

    public static void onStop(Activity activity) {
        Log.d(TAG, "onStop");
    }

    public static void onDestroy(Activity activity) {
        Log.d(TAG, "onDestroy");
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        Log.d(TAG, "onNewIntent " + intent);
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {
        Log.d(TAG, "onActivityResult " + requestCode + " " + resultCode);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.d(TAG, "onRequestPermissionsResult " + requestCode + " " + Arrays.toString(permissions));
    }
}
