/*
 * Robolectric tests pinning what AndroidOSInfo returns for build details, the Flyme check, phone
 * identifiers, operator names, tablet detection and the device UUID. Device values are faked
 * through ShadowBuild, ShadowSystemProperties, the shadowed TelephonyManager and Settings.Secure.
 * The IMEI tests cover every host getIMEI accepts, and also null or an unrelated object, checking
 * both the result and the permission request made when READ_PHONE_STATE is missing.
 */
package com.prinodor.lssuedsdk.bean.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.shadows.ShadowTelephonyManager;

import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class AndroidOSInfoTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * setup() creates, starts and resumes each activity before the tests use it as a host.
     */
    private final FragmentActivity fragmentActivity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final ShadowTelephonyManager telephony =
            shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));

    @Test
    public void systemAndBuildDetails() {
        ShadowBuild.setModel("M1");
        ShadowBuild.setBrand("B1");
        // 35 and "15" are the SDK level and release Robolectric runs this test against, so these
        // expectations move with that setting.
        assertEquals(35, AndroidOSInfo.getAndroidSDKInt());
        assertEquals("15", AndroidOSInfo.getAndroidVersion());
        assertEquals("M1", AndroidOSInfo.getSystemModel());
        assertEquals("B1", AndroidOSInfo.getDeviceBrand());
        // getDeviceInfo gives 20 newline-separated lines with the brand at index 2 and the model
        // at index 13; adding or moving a line breaks this test.
        String[] lines = AndroidOSInfo.getDeviceInfo().split("\n");
        assertEquals(20, lines.length);
        assertEquals("系统定制商：B1", lines[2]);
        assertEquals("版本：M1", lines[13]);
    }

    @Test
    public void flymeFoundInDisplayIdInAnyCase() {
        // The match ignores case and only needs "flyme" somewhere in ro.build.display.id; an empty
        // value is not Flyme.
        ShadowSystemProperties.override("ro.build.display.id", "Flyme 8.0.5.0A");
        assertTrue(AndroidOSInfo.isMeizuFlymeOS());
        ShadowSystemProperties.override("ro.build.display.id", "flyme");
        assertTrue(AndroidOSInfo.isMeizuFlymeOS());
        ShadowSystemProperties.override("ro.build.display.id", "AP3A.240905");
        assertFalse(AndroidOSInfo.isMeizuFlymeOS());
        ShadowSystemProperties.override("ro.build.display.id", "");
        assertFalse(AndroidOSInfo.isMeizuFlymeOS());
    }

    /**
     * commitNow attaches the fragment synchronously, so it already has its activity when getIMEI
     * is called.
     */
    private android.app.Fragment appFragment() {
        android.app.Fragment fragment = new android.app.Fragment();
        activity.getFragmentManager().beginTransaction().add(fragment, "f").commitNow();
        return fragment;
    }

    private Fragment fragment() {
        Fragment fragment = new Fragment();
        fragmentActivity.getSupportFragmentManager().beginTransaction().add(fragment, "f").commitNow();
        return fragment;
    }

    @Test
    public void imeiWithoutPermissionIsUnknownAndAsked() {
        telephony.setDeviceId("860000000000001");
        assertEquals("unknown", AndroidOSInfo.getIMEI(fragmentActivity));
        assertEquals(Manifest.permission.READ_PHONE_STATE,
                shadowOf(fragmentActivity).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals("unknown", AndroidOSInfo.getIMEI(appFragment()));
        // A platform Fragment's request goes through its host Activity, which under Robolectric
        // shows up as a started activity carrying the permission names extra.
        assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(activity).getNextStartedActivity()
                .getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")[0]);
        assertEquals("unknown", AndroidOSInfo.getIMEI(fragment()));
        assertEquals("unknown", AndroidOSInfo.getIMEI(null));
        assertEquals("unknown", AndroidOSInfo.getIMEI("not a host"));
        // getIMEI2 differs on null input: it gives null, not "unknown".
        assertNull(AndroidOSInfo.getIMEI2(null));
    }

    @Test
    public void imeiWithPermissionIsDeviceId() {
        // Granted on the application, the permission also counts for the activities and fragments
        // below, as their results show.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        telephony.setDeviceId("860000000000001");
        assertEquals("860000000000001", AndroidOSInfo.getIMEI(fragmentActivity));
        assertEquals("860000000000001", AndroidOSInfo.getIMEI(activity));
        assertEquals("860000000000001", AndroidOSInfo.getIMEI(fragment()));
        assertEquals("860000000000001", AndroidOSInfo.getIMEI(appFragment()));
        assertEquals("860000000000001", AndroidOSInfo.getIMEI2(appFragment()));
    }

    @Test
    public void androidIdIccidAndImsi() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        telephony.setSimSerialNumber("8986001");
        telephony.setSubscriberId("460001234");
        assertEquals("a1b2c3", AndroidOSInfo.getAndroidId(app));
        assertEquals("8986001", AndroidOSInfo.getIccid(app));
        assertEquals("460001234", AndroidOSInfo.getIMSI(app));
    }

    @Test
    public void operatorFromNetworkCode() {
        // Each network operator code maps to an expected label, and the empty code to the unknown
        // label; the code doubles as the assertion message so a failure names its case.
        String[][] cases = {{"46000", "中国移动"}, {"46002", "中国移动"}, {"46001", "中国联通"},
                {"46003", "中国电信"}, {"", "未知"}};
        for (String[] c : cases) {
            telephony.setNetworkOperator(c[0]);
            assertEquals(c[0], c[1], AndroidOSInfo.getOperator(app));
        }
    }

    @Test
    public void padOnLargeScreensOnly() {
        RuntimeEnvironment.setQualifiers("normal");
        assertFalse(AndroidOSInfo.isPad(app));
        RuntimeEnvironment.setQualifiers("large");
        assertTrue(AndroidOSInfo.isPad(app));
    }

    @Test
    public void deviceUuidNeedsPermission() {
        // Without READ_PHONE_STATE the result is a prompt text asking for the permission, not a
        // UUID.
        assertEquals("请给予App获取手机状态的权限", AndroidOSInfo.getDeviceUUID(app));
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        telephony.setDeviceId("860000000000001");
        telephony.setSimSerialNumber("8986001");
        // The Android ID hash, sign-extended, fills the high half; the low half packs the device
        // ID hash above the SIM serial hash. The mask stops a negative SIM hash from
        // sign-extending over the device bits: for a SIM hash of -1, the OR would give all ones
        // and lose the device ID.
        UUID expected = new UUID("a1b2c3".hashCode(),
                ((long) "860000000000001".hashCode() << 32) | ("8986001".hashCode() & 0xffffffffL));
        assertEquals(expected.toString(), AndroidOSInfo.getDeviceUUID(app));
    }
}
