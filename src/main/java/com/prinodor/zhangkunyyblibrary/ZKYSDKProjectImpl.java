/*
 * Adapts the base library's Project contract to the ZK channel SDK: init, login, pay, logout and
 * exit are forwarded to ZKChannelInterface, and its results are turned into LWCallBackListener
 * calls with fixed codes and messages. One shared instance from getInstance holds the init context
 * and the account listener. setAccountCallBackLister must run before login, because both login
 * outcomes and the channel's logout notice go through that stored listener. Lifecycle callbacks
 * are forwarded where the channel has a matching hook; several Project methods are empty or return
 * null.
 */
package com.prinodor.zhangkunyyblibrary;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Keep;

import com.prinodor.baselibrary.interfaces.LWCallBackListener;
import com.prinodor.baselibrary.project.Project;
import com.prinodor.baselibrary.utils.LogUtils;
import com.prinodor.baselibrary.utils.Utils;
import com.zk.chameleon.channel.ZKChannelAccountActionListener;
import com.zk.chameleon.channel.ZKChannelInterface;
import com.zk.chameleon.channel.ZKChannelPayInfo;
import com.zk.chameleon.channel.ZKChannelUnionCallBack;
import com.zk.chameleon.channel.ZKChannelUserInfo;

import java.util.HashMap;

import org.json.JSONObject;

/***
 * 掌昆SDK Project Impl
 *
 */
@Keep
public class ZKYSDKProjectImpl extends Project {

    /**
     * Prefix for the lifecycle log messages.
     */
    public final static String TKTAG = "掌昆";

    private final String TAG = getClass().getCanonicalName();

    /**
     * Set by init from the activity passed to it.
     */
    private Context mContext;

    /**
     * volatile is what lets the double-checked locking in getInstance hand other threads a fully
     * built instance.
     */
    private volatile static ZKYSDKProjectImpl INSTANCE;

    private ZKYSDKProjectImpl() {

    }

    /**
     * Double-checked locking: the outer check keeps later calls lock-free, and the check under the
     * lock stops two threads that both saw null from creating two instances.
     */
    public static ZKYSDKProjectImpl getInstance() {
        if (INSTANCE == null) {
            synchronized (ZKYSDKProjectImpl.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ZKYSDKProjectImpl();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Receives login results and channel logout notices; null until setAccountCallBackLister is
     * called.
     */
    private LWCallBackListener accountCallBackLister;

    @Override
    public void init(Activity activity, LWCallBackListener initCallBackListener) {

        //初始化
        mContext = activity;

        // Init results are reported as fixed messages; a failure always maps to code 99 and the
        // channel's own code and message are dropped.
        ZKChannelInterface.init(activity, new ZKChannelUnionCallBack() {
            @Override
            public void onSuccess(Object o) {
                initCallBackListener.onSuccess("初始化成功");
            }

            @Override
            public void onFailure(int i, String s) {

                initCallBackListener.onFailure(99, "初始化失败");
            }
        });

    }

    @Override
    public void initApplication(Application application) {

    }

    @Override
    public void showFloatView(Activity activity) {

    }

    @Override
    public void dismissFloatView(Activity activity) {


    }


    @Override
    public void setAccountCallBackLister(final Activity activity, final LWCallBackListener accountCallBackLister) {

        this.accountCallBackLister = accountCallBackLister;

    }

    @Override
    public void login(final Activity activity, HashMap<String, Object> loginParam) {


        ZKChannelInterface.login(activity, new ZKChannelUnionCallBack() {
            @Override
            public void onSuccess(Object o) {

                // The channel's success payload is cast to JSONObject; another type throws
                // ClassCastException inside the callback. optString gives "" when "code" is
                // missing.
                JSONObject out = (JSONObject) o;
                String authorizeCode = out.optString("code");
                // Game id, channel id and appid come from the app's manifest meta-data and are
                // packed with the authorize code into the object handed to the account listener.
                String xxGameId = Utils.getMetaData(activity, "XX_GAME_ID");
                String channelId = Utils.getMetaData(activity, "J_CHANNEL_ID");
                try {
                    JSONObject extInfo = new JSONObject();
                    extInfo.put("appid", Utils.getMetaData(activity, "ZK_APPID"));

                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("authorize_code", authorizeCode);
                    jsonObject.put("ext_info", extInfo);
                    jsonObject.put("xx_game_id", xxGameId);
                    jsonObject.put("channel", channelId);
                    accountCallBackLister.onSuccess(jsonObject);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A JSON error reports code 102 with its message; channel failures below also
                    // use 102 but without detail.
                    accountCallBackLister.onFailure(102, "登录失败:" + e.getMessage());
                }

            }

            @Override
            public void onFailure(int i, String s) {
                accountCallBackLister.onFailure(102, "登录失败");

            }
        }, new ZKChannelAccountActionListener() {
            @Override
            public void onAccountLogout() {
                // A logout from inside the channel arrives as a failure with code 104, which the
                // listener has to tell apart from a login failure (102).
                accountCallBackLister.onFailure(104, "切换账号");

            }
        });

    }



    @Override
    public void initUserInfo(String accessToken, String userId, String userName) {
        ZKChannelUserInfo userInfo = new ZKChannelUserInfo();
        userInfo.setUserId(userId);
        userInfo.setUserAccount(userName);
        // The token may carry the game id after the "__xx_game_id__" marker; only the part before
        // it is kept, e.g. "abc__xx_game_id__12" gives "abc". A token without the marker is kept
        // whole, and a null token is sent as the text "null".
        if (accessToken == null) {
            userInfo.setAccesstoken("null");
        } else {
            String[] dataArray = accessToken.split("__xx_game_id__");
            userInfo.setAccesstoken(dataArray[0]);
        }

        userInfo.setVip(false);

        ZKChannelInterface.onLoginRsp(userInfo);

    }

    @Override
    public void switchAccount(Activity activity) {
        // Switching account only performs a channel logout.
        logout(activity);

    }

    @Override
    public void logout(Activity activity) {
        ZKChannelInterface.logout(activity);
    }

    @Override
    public void switchRoles(Activity activity) {
    }

    @Override
    public void startSplashFragment(Activity activity, boolean removeFragment) {

    }


    @Override
    public void reportData(Activity activity, HashMap<String, String> reportMap) {


    }

    @Override
    public void pay(final Activity activity, HashMap<String, Object> payParams, final LWCallBackListener payCallBackListener) {
        // Returns silently on null input, so payCallBackListener is never called in that case.
        if (activity == null || payParams == null) {
            return;
        }
        LogUtils.d(TAG, "pay>>>>payMap" + payParams.toString());

        String xxGameId = Utils.getMetaData(activity, "XX_GAME_ID");

        // Every parameter goes through String.valueOf, so a missing key becomes the text "null"
        // rather than null.
        String cpTradeNo = String.valueOf(payParams.get("cp_trade_no"));




        ZKChannelPayInfo payInfo = new ZKChannelPayInfo();
        // The game id is appended after the same marker initUserInfo strips from tokens: "T1" with
        // XX_GAME_ID "12" gives "T1__xx_game_id__12".
        payInfo.setOutTradeNo(cpTradeNo + "__xx_game_id__" + xxGameId);

        // total_fee and product_number must be integer strings; a missing key ("null") or a
        // decimal such as "6.00" throws NumberFormatException out of pay before buy is called.
        int totalCharge = Integer.parseInt(String.valueOf(payParams.get("total_fee")));
        payInfo.setTotalCharge(totalCharge);

        String asyncCallbackUrl = String.valueOf(payParams.get("notify_url"));
        payInfo.setAsyncCallbackUrl(asyncCallbackUrl);

        String productId = String.valueOf(payParams.get("product_id"));
        payInfo.setProductId(productId);

        String productName = String.valueOf(payParams.get("product"));
        payInfo.setProductName(productName);

        int productAmount = Integer.parseInt(String.valueOf(payParams.get("product_number")));
        payInfo.setProductAmount(productAmount);

        String productDesc = String.valueOf(payParams.get("body"));
        payInfo.setProductDesc(productDesc);


        String roleId = String.valueOf(payParams.get("app_role_id"));
        payInfo.setRoleId(roleId);


        String roleName = String.valueOf(payParams.get("app_role_name"));
        payInfo.setRoleName(roleName);

        String serverId = String.valueOf(payParams.get("server_id"));
        payInfo.setServerId(serverId);
        payInfo.setExtend("");

        // Success and failure are reported with fixed messages; failures always use code 113.
        ZKChannelInterface.buy(activity, payInfo, new ZKChannelUnionCallBack() {
            @Override
            public void onSuccess(Object o) {

                payCallBackListener.onSuccess("支付成功");
            }

            @Override
            public void onFailure(int i, String s) {
                payCallBackListener.onFailure(113, "支付失败");

            }
        });


        LogUtils.d(TAG, "pay>>>>payInfo" + payInfo.toString());
    }

    @Override
    public void exit(final Activity activity) {

        ZKChannelInterface.exit(activity, new ZKChannelUnionCallBack() {
            @Override
            public void onSuccess(Object o) {
                // On the channel's exit confirmation the activity is finished and the process is
                // ended; a failure or cancel leaves the app running.
                activity.finish();
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            }

            @Override
            public void onFailure(int i, String s) {

            }
        });

    }

    @Override
    public void ingotConsumption(HashMap<String, Object> consumptionMap) {

    }

    /**
     * From here the lifecycle hooks log and forward to the channel's matching method; onStart,
     * onConfigurationChanged and onSaveInstanceState are empty.
     */
    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        Log.d(TAG, TKTAG + "YSDK.onCreate(activity)");
        ZKChannelInterface.onCreate(activity, savedInstanceState);

    }

    @Override
    public void onRestart(Activity activity) {
        Log.d(TAG, TKTAG + "YSDK.onRestart(activity)");
        ZKChannelInterface.onRestart(activity);

    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {
        Log.d(TAG, TKTAG + "YSDK.onResume(activity)");
        ZKChannelInterface.onResume(activity);

    }

    @Override
    public void onPause(Activity activity) {
        Log.d(TAG, TKTAG + "YSDK.onPause(activity)");
        ZKChannelInterface.onPause(activity);

    }

    @Override
    public void onStop(Activity activity) {
        Log.d(TAG, TKTAG + "YSDK.onStop(activity)");

        ZKChannelInterface.onStop(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        Log.d(TAG, TKTAG + "YSDK.onDestroy(activity)");

        ZKChannelInterface.onDestroy(activity);


    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        Log.d(TAG, TKTAG + "YSDK.onNewIntent(intent)");

        ZKChannelInterface.onNewIntent(activity, intent);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {
        Log.d(TAG, " " + TKTAG + "YSDK.onActivityResult(activity, requestCode, resultCode, intent)");
        ZKChannelInterface.onActivityResult(activity, requestCode, resultCode, intent);

    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                           int[] grantResults) {

        // Only the permission result is forwarded; the activity argument is not passed on.
        ZKChannelInterface.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    @Override
    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        // Only logged; focus changes are not forwarded to the channel.
        Log.d(TAG, " " + TKTAG + "YSDK.onWindowFocusChanged(hasFocus)");

    }

    @Override
    public void onBackPressed(Activity activity) {
        // Back press starts the channel's exit flow.
        exit(activity);
    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {

    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle outState) {

    }

    /**
     * All four name and id getters return null, so callers must handle null.
     */
    @Override
    public String getProjectName() {
        return null;
    }

    @Override
    public String getProjectID() {
        return null;
    }

    @Override
    public String getChannelName() {
        return null;
    }

    @Override
    public String getChannelID() {
        return null;
    }

}
