/*
 * An Android activity that forwards each lifecycle callback to a Project and, in play, runs one
 * pass through init, login, user info, payment and account switch before printing device details.
 * Every project answer goes to a printer listener that labels it with its job. Order in play
 * matters: the account listener is set before login, because login takes no listener of its own
 * and answers there. The back key goes only to the project, which decides how the activity ends.
 */
package com.prinodor.example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.prinodor.baselibrary.interfaces.LWCallBackListener;
import com.prinodor.baselibrary.project.Project;
import com.prinodor.lssuedsdk.bean.info.AndroidOSInfo;
import com.prinodor.zhangkunyyblibrary.ZKYSDKProjectImpl;

import java.util.HashMap;

/**
 * The example game: an activity that hands its lifecycle on to the channel plug-in, as a game
 * does through the aggregating SDK, and plays each job, printing every answer.
 */
public class ExampleGame extends Activity {

    private final Project project = ZKYSDKProjectImpl.getInstance();

    /**
     * Builds a listener that prints each answer to standard output after the job name, e.g. "pay
     * onFailure: 113 ..." when the channel leaves the purchase unpaid.
     */
    private LWCallBackListener printer(final String job) {
        return new LWCallBackListener() {
            @Override
            public void onSuccess(Object result) {
                System.out.println(job + " onSuccess: " + result);
            }

            @Override
            public void onFailure(int code, String message) {
                System.out.println(job + " onFailure: " + code + " " + message);
            }
        };
    }

    public void play() {
        project.init(this, printer("init"));
        project.setAccountCallBackLister(this, printer("account"));
        // Login has no listener argument: its answer, or a failure such as code 102, arrives on
        // the account listener set just above.
        project.login(this, new HashMap<String, Object>());
        // The token carries a "__xx_game_id__" marker; per its test the project hands only the
        // part before it, here "token123", to the channel.
        project.initUserInfo("token123__xx_game_id__1001", "u1", "player1");

        // total_fee and product_number go in as text here, while the channel's purchase holds them
        // as int fields.
        HashMap<String, Object> payParams = new HashMap<>();
        payParams.put("cp_trade_no", "T20261216");
        payParams.put("total_fee", "600");
        payParams.put("notify_url", "https://game.example/notify");
        payParams.put("product_id", "gem60");
        payParams.put("product", "60 gems");
        payParams.put("product_number", "1");
        payParams.put("body", "a bag of gems");
        payParams.put("app_role_id", "r1");
        payParams.put("app_role_name", "hero");
        payParams.put("server_id", "s1");
        project.pay(this, payParams, printer("pay"));

        // Answers on the account listener, which the project's test shows as failure code 104.
        project.switchAccount(this);

        System.out.println("getAndroidSDKInt: " + AndroidOSInfo.getAndroidSDKInt());
        System.out.println("getAndroidVersion: " + AndroidOSInfo.getAndroidVersion());
        System.out.println("getSystemModel: " + AndroidOSInfo.getSystemModel());
        System.out.println("getDeviceBrand: " + AndroidOSInfo.getDeviceBrand());
        System.out.println("getDeviceInfo:\n" + AndroidOSInfo.getDeviceInfo());
        System.out.println("isMeizuFlymeOS: " + AndroidOSInfo.isMeizuFlymeOS());
        // Without the READ_PHONE_STATE grant the IMEI prints as "unknown" and Android is asked for
        // the permission, as AndroidOSInfoTest checks.
        System.out.println("getIMEI: " + AndroidOSInfo.getIMEI(this));
        System.out.println("getAndroidId: " + AndroidOSInfo.getAndroidId(this));
        System.out.println("getIccid: " + AndroidOSInfo.getIccid(this));
        System.out.println("getIMSI: " + AndroidOSInfo.getIMSI(this));
        System.out.println("getOperator: " + AndroidOSInfo.getOperator(this));
        System.out.println("isPad: " + AndroidOSInfo.isPad(this));
        System.out.println("getDeviceUUID: " + AndroidOSInfo.getDeviceUUID(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Here and in the callbacks below, super runs before the project, so the project sees the
        // activity after Android has moved it to its new state.
        project.onCreate(this, savedInstanceState);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        project.onRestart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        project.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        project.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        project.onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        project.onDestroy(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        project.onNewIntent(this, intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        project.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        project.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * No super call, since the default would finish the activity at once; the project alone
     * decides, and this one exits through the channel, finishing the activity and calling
     * System.exit(0).
     */
    @Override
    public void onBackPressed() {
        project.onBackPressed(this);
    }
}
