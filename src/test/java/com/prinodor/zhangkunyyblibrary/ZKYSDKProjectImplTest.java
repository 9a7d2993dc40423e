/*
 * Robolectric tests of ZKYSDKProjectImpl against ZKChannelInterface: each test calls the project,
 * collects listener answers as strings in answers, and reads what reached the channel from the
 * "ZKChannel" log tag. The channel keeps its pay switch in a static field, so it is reset after
 * every test. Answers carry the project's own codes and messages, not the channel's.
 */
package com.prinodor.zhangkunyyblibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.prinodor.baselibrary.interfaces.LWCallBackListener;
import com.prinodor.example.ExampleGame;
import com.zk.chameleon.channel.ZKChannelInterface;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.security.Permission;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ZKYSDKProjectImplTest {

    private final ZKYSDKProjectImpl project = ZKYSDKProjectImpl.getInstance();
    /**
     * setup() runs ExampleGame.onCreate, and so the project's onCreate, before any test body.
     */
    private final Activity activity = Robolectric.buildActivity(ExampleGame.class).setup().get();
    private final List<String> answers = new ArrayList<>();

    /**
     * Flattens each answer to one string: results by String.valueOf, failures as code, space and
     * message, e.g. "113 支付失败".
     */
    private final LWCallBackListener listener = new LWCallBackListener() {
        @Override
        public void onSuccess(Object result) {
            answers.add(String.valueOf(result));
        }

        @Override
        public void onFailure(int code, String message) {
            answers.add(code + " " + message);
        }
    };

    @After
    public void unpaid() {
        ZKChannelInterface.setPayResult(false);
    }

    private String channelLog() {
        StringBuilder sb = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ZKChannel")) {
            sb.append(item.msg).append('\n');
        }
        return sb.toString();
    }

    @Test
    public void initAnswersSuccessOrFailure() {
        project.init(activity, listener);
        project.init(null, listener);
        // The null activity answers failure 99, though the channel itself reports code 1.
        assertEquals(List.of("初始化成功", "99 初始化失败"), answers);
    }

    @Test
    public void loginAnswersCodeAndManifestMetaData() throws Exception {
        project.setAccountCallBackLister(activity, listener);
        project.login(activity, new HashMap<>());
        // Login's answer is JSON text; authorize_code is only checked as non-empty because the
        // channel's code is a random UUID, and the result must have no xx_game_secret key.
        JSONObject out = new JSONObject(answers.get(0));
        assertFalse(out.getString("authorize_code").isEmpty());
        assertEquals("200300", out.getJSONObject("ext_info").getString("appid"));
        assertEquals("1001", out.getString("xx_game_id"));
        assertFalse(out.has("xx_game_secret"));
        assertEquals("zk", out.getString("channel"));

        project.login(null, new HashMap<>());
        // With no activity the channel fails with code 2, which arrives on the account listener as
        // 102.
        assertEquals("102 登录失败", answers.get(1));
    }

    @Test
    public void initUserInfoCutsTokenAtGameIdMarker() {
        project.initUserInfo("abc__xx_game_id__1001", "u1", "name1");
        project.initUserInfo(null, "u2", "name2");
        String log = channelLog();
        // The trailing comma in each expected text pins where the token ends, so "abc" passes but
        // an uncut "abc__xx_game_id__1001" would not.
        assertTrue(log, log.contains("userId=u1, userAccount=name1, accesstoken=abc,"));
        assertTrue(log, log.contains("userId=u2, userAccount=name2, accesstoken=null,"));
    }

    @Test
    public void logoutAndSwitchAccountReachAccountListener() {
        project.setAccountCallBackLister(activity, listener);
        project.login(activity, new HashMap<>());
        project.logout(activity);
        project.switchAccount(activity);
        // Index 0 holds login's answer; that login also leaves the channel holding the account
        // listener that logout calls.
        assertEquals(List.of("104 切换账号", "104 切换账号"), answers.subList(1, 3));
    }

    private HashMap<String, Object> payParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("cp_trade_no", "T1");
        // An Integer total_fee and a text product_number both land in the channel's int fields, as
        // the log check below shows.
        params.put("total_fee", 600);
        params.put("product_number", "2");
        params.put("product", "gems");
        return params;
    }

    @Test
    public void payAnswersByChannelResult() {
        project.pay(activity, payParams(), listener);
        ZKChannelInterface.setPayResult(true);
        project.pay(activity, payParams(), listener);
        project.pay(activity, null, listener);
        project.pay(null, payParams(), listener);
        // Only two answers: the null-params and null-activity calls answer nothing. The trade
        // number reaches the channel with the "__xx_game_id__1001" suffix.
        assertEquals(List.of("113 支付失败", "支付成功"), answers);
        String log = channelLog();
        assertTrue(log, log.contains("outTradeNo=T1__xx_game_id__1001, totalCharge=600,"));
        assertTrue(log, log.contains("productName=gems, productAmount=2,"));
    }

    @Test
    public void backExitsThroughChannel() {
        final List<Integer> exits = new ArrayList<>();
        // Stops System.exit so the test JVM survives: checkPermission allows everything else,
        // including removing this manager in finally, and checkExit records the status, then
        // throws.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exits.add(status);
                throw new SecurityException("exit " + status);
            }
        });
        try {
            project.onBackPressed(activity);
        } catch (SecurityException expected) {
            // System.exit, stopped so that the test JVM lives on
        } finally {
            System.setSecurityManager(null);
        }
        // Exactly one exit, with status 0, and the activity is finishing as well.
        assertEquals(List.of(0), exits);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void lifecycleReachesChannel() {
        ActivityController<ExampleGame> controller = Robolectric.buildActivity(ExampleGame.class);
        controller.setup().newIntent(new Intent("next")).pause().stop().restart().destroy();
        // Called on the project directly: RESULT_OK is -1, hence "onActivityResult 7 -1", and the
        // permissions print as "[p]" through Arrays.toString.
        project.onActivityResult(activity, 7, Activity.RESULT_OK, null);
        project.onRequestPermissionsResult(activity, 8, new String[]{"p"}, new int[]{0});
        String log = channelLog();
        for (String call : new String[]{"onCreate", "onResume", "onNewIntent", "onPause", "onStop",
                "onRestart", "onDestroy", "onActivityResult 7 -1", "onRequestPermissionsResult 8 [p]"}) {
            assertTrue(call + " in " + log, log.contains(call));
        }
    }
}
