/*
 * Abstract contract of a channel plug-in: the game calls these methods for setup, account, payment
 * and reporting, and forwards its Activity lifecycle callbacks one to one. ExampleGame holds an
 * implementation and calls it after each super callback. Account events have no per-call listener,
 * so setAccountCallBackLister must come before login.
 */
package com.prinodor.baselibrary.project;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.prinodor.baselibrary.interfaces.LWCallBackListener;

import java.util.HashMap;

/**
 * A channel plug-in as the aggregating SDK calls it: the game's calls, handed on to the channel.
 */
public abstract class Project {

    public abstract void init(Activity activity, LWCallBackListener initCallBackListener);

    public abstract void initApplication(Application application);

    public abstract void showFloatView(Activity activity);

    public abstract void dismissFloatView(Activity activity);

    /**
     * In the ZK implementation's test, the answers to login, logout and switchAccount all arrive
     * on this listener.
     */
    public abstract void setAccountCallBackLister(Activity activity, LWCallBackListener accountCallBackLister);

    public abstract void login(Activity activity, HashMap<String, Object> loginParam);

    /**
     * The ZK implementation cuts accessToken at a "__xx_game_id__" marker before it reaches the
     * channel, so "abc__xx_game_id__1001" becomes "abc"; a null token passes on as null.
     */
    public abstract void initUserInfo(String accessToken, String userId, String userName);

    public abstract void switchAccount(Activity activity);

    public abstract void logout(Activity activity);

    public abstract void switchRoles(Activity activity);

    public abstract void startSplashFragment(Activity activity, boolean removeFragment);

    public abstract void reportData(Activity activity, HashMap<String, String> reportMap);

    /**
     * The ZK implementation answers on payCallBackListener only when both the activity and
     * payParams are non-null; its test sees no answer for either null.
     */
    public abstract void pay(Activity activity, HashMap<String, Object> payParams, LWCallBackListener payCallBackListener);

    public abstract void exit(Activity activity);

    public abstract void ingotConsumption(HashMap<String, Object> consumptionMap);

    public abstract void onCreate(Activity activity, Bundle savedInstanceState);

    public abstract void onRestart(Activity activity);

    public abstract void onStart(Activity activity);

    public abstract void onResume(Activity activity);

    public abstract void onPause(Activity activity);

    public abstract void onStop(Activity activity);

    public abstract void onDestroy(Activity activity);

    public abstract void onNewIntent(Activity activity, Intent intent);

    public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent);

    public abstract void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                                    int[] grantResults);

    public abstract void onWindowFocusChanged(Activity activity, boolean hasFocus);

    public abstract void onBackPressed(Activity activity);

    public abstract void onConfigurationChanged(Activity activity, Configuration newConfig);

    public abstract void onSaveInstanceState(Activity activity, Bundle outState);

    public abstract String getProjectName();

    public abstract String getProjectID();

    public abstract String getChannelName();

    public abstract String getChannelID();
}
