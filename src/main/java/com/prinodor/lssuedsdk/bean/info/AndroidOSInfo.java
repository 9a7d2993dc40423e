/*
 * Static helpers that read device, system and SIM details from Build, system properties,
 * Settings.Secure and TelephonyManager, and return them as strings or flags for the rest of the
 * SDK. The methods keep no state between calls. The IMEI path starts at getIMEI, which picks a
 * private helper by the caller's host type. The activity and platform-fragment helpers read the
 * device id when READ_PHONE_STATE is granted or the OS is below API 23, otherwise ask for the
 * permission and check once more, and fall back to "unknown". getDeviceUUID hashes three
 * identifiers into one UUID string.
 */
package com.prinodor.lssuedsdk.bean.info;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.prinodor.baselibrary.utils.LogUtils;
import com.yuewan.sdkpubliclib.permission.PermissionCallBack;
import com.yuewan.sdkpubliclib.permission.PermissionManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.UUID;

public class AndroidOSInfo {

    /**
     * 获取当前手机系统版本号
     *
     * @return 系统版本号
     */
    @SuppressLint("NewApi")
    public static int getAndroidSDKInt() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * 获取当前手机系统的版本
     *
     * @return 手机系统的版本 Android xx
     */
    public static String getAndroidVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 获取手机系统型号
     *
     * @return 系统型号
     */
    public static String getSystemModel() {

        return Build.MODEL;
    }

    /**
     * 获取手机厂商
     *
     * @return 手机厂商
     */
    public static String getDeviceBrand() {
        return Build.BRAND;
    }


    // 魅族flyme系统
    public static boolean isMeizuFlymeOS() {
        // Reads the display id through the reflective getSystemProperty below; a missing property
        // (empty default) and a reflection failure (null) both end in false at the next check.
        final String displayId = getSystemProperty("ro.build.display.id", "");

        if (TextUtils.isEmpty(displayId)) {
            return false;
        }
        // Lower-casing makes the match case-insensitive, so a display id such as "Flyme 8.0.5"
        // matches even though the plain contains check fails.
        if (displayId.contains("flyme") || displayId.toLowerCase().contains("flyme")) {
            return true;
        }

        return false;
    }

    /**
     * Calls android.os.SystemProperties.get(name, default) by reflection, as the class is not part
     * of the public SDK. Any of the caught reflection errors is logged and leaves value null, so
     * on failure callers get null, not defaultVal.
     */
    private static String getSystemProperty(String propName, String defaultVal) {
        String value = null;
        try {
            Class<?> spClz = Class.forName("android.os.SystemProperties");
            Method method = spClz.getMethod("get", String.class, String.class);
            // get is static, so the receiver passed to invoke is not used as an instance.
            value = (String) method.invoke(spClz, propName, defaultVal);
        } catch (ClassNotFoundException e) {
            LogUtils.i("SystemUtil=================>" + e.getMessage());
        } catch (NoSuchMethodException e) {
            LogUtils.i("SystemUtil=================>" + e.getMessage());
        } catch (IllegalAccessException e) {
            LogUtils.i("SystemUtil=================>" + e.getMessage());
        } catch (IllegalArgumentException e) {
            LogUtils.i("SystemUtil=================>" + e.getMessage());
        } catch (InvocationTargetException e) {
            LogUtils.i("SystemUtil=================>" + e.getMessage());
        }
        return value;
    }


    /**
     * 获取正在运行的手机型号
     *
     * @return 手机配置信息
     */
    @SuppressLint("NewApi")
    public static String getDeviceInfo() {
        // Builds a multi-line report with one Chinese-labelled "label：value" pair per line, taken
        // straight from Build fields with no checks.
        StringBuffer sb = new StringBuffer();
        sb.append("主板：" + Build.BOARD);
        sb.append("\n系统启动程序版本号：" + Build.BOOTLOADER);
        sb.append("\n系统定制商：" + Build.BRAND);
        sb.append("\ncpu指令集：" + Build.CPU_ABI);
        sb.append("\ncpu指令集2：" + Build.CPU_ABI2);
        sb.append("\n设置参数：" + Build.DEVICE);
        sb.append("\n显示屏参数：" + Build.DISPLAY);
        sb.append("\n无线电固件版本：" + Build.getRadioVersion());
        sb.append("\n硬件识别码：" + Build.FINGERPRINT);
        sb.append("\n硬件名称：" + Build.HARDWARE);
        sb.append("\nHOST：" + Build.HOST);
        sb.append("\n修订版本列表：" + Build.ID);
        sb.append("\n硬件制造商：" + Build.MANUFACTURER);
        sb.append("\n版本：" + Build.MODEL);
        sb.append("\n硬件序列号：" + Build.SERIAL);
        sb.append("\n手机制造商：" + Build.PRODUCT);
        sb.append("\n描述Build的标签：" + Build.TAGS);
        sb.append("\nTIME：" + Build.TIME);
        sb.append("\nbuilder类型：" + Build.TYPE);
        sb.append("\nUSER：" + Build.USER);
        return sb.toString();
    }

    @SuppressLint("MissingPermission")
    public static String getIMEI(Object object) {
        // Dispatches on the runtime type of the host. FragmentActivity extends Activity, so it is
        // tested first to reach its own helper; any other object, including null, gets "unknown".
        if (object instanceof Fragment) {
            return getIMEIofFragment((Fragment) object);
        } else if (object instanceof android.app.Fragment) {
            return getIMEIofAppFragment((android.app.Fragment) object);
        } else if (object instanceof FragmentActivity) {
            return getIMEIofActivity((FragmentActivity) object);
        } else if (object instanceof Activity) {
            return getIMEIofAppActivity((Activity) object);
        }

        return "unknown";
    }


    /**
     * Unlike the getIMEI helpers this never requests the permission, and it returns null rather
     * than "unknown" for a null fragment. Below API 23 permissions are granted at install time, so
     * the id is read without the runtime check.
     */
    public static String getIMEI2(android.app.Fragment fragment) {
        if (fragment == null) {
            return null;
        }
        Activity activity = fragment.getActivity();
        TelephonyManager telephonyManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager == null) {
            return "unknown";
        }
        if (ActivityCompat.checkSelfPermission(activity, android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            return telephonyManager.getDeviceId();
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return telephonyManager.getDeviceId();
        }
        return "unknown";
    }

    /**
     * Reads the device id when READ_PHONE_STATE is granted, and below API 23 regardless, since
     * runtime permissions do not exist there. Otherwise it asks PermissionManager and checks again
     * at once; the callbacks are empty, so a grant that arrives later does not change this call's
     * result, which is then "unknown".
     */
    private static String getIMEIofAppActivity(Activity activity) {
        TelephonyManager telephonyManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager == null) {
            return "unknown";
        }
        if (ActivityCompat.checkSelfPermission(activity, android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            return telephonyManager.getDeviceId();
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return telephonyManager.getDeviceId();
        } else {
            try {
                PermissionManager.getInstance().requestPermissions(activity, android.Manifest.permission.READ_PHONE_STATE, new PermissionCallBack() {
                    @Override
                    public void accept(String s) {

                    }

                    @Override
                    public void reject(String s) {

                    }

                    @Override
                    public void alwaysReject(String s) {

                    }
                });
            } catch (Exception e) {
                // A failure while requesting is reported as "unknown" instead of being thrown to
                // the caller.
                e.printStackTrace();
                return "unknown";
            }
            if (ActivityCompat.checkSelfPermission(activity, android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                return telephonyManager.getDeviceId();
            }
        }

        return "unknown";
    }

    /**
     * Same flow as getIMEIofAppActivity, for FragmentActivity hosts.
     */
    private static String getIMEIofActivity(FragmentActivity activity) {
        TelephonyManager telephonyManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager == null) {
            return "unknown";
        }
        if (ActivityCompat.checkSelfPermission(activity, android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            return telephonyManager.getDeviceId();
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return telephonyManager.getDeviceId();
        } else {
            try {
                PermissionManager.getInstance().requestPermissions(activity, android.Manifest.permission.READ_PHONE_STATE, new PermissionCallBack() {
                    @Override
                    public void accept(String s) {

                    }

                    @Override
                    public void reject(String s) {

                    }

                    @Override
                    public void alwaysReject(String s) {

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                return "unknown";
            }
            if (ActivityCompat.checkSelfPermission(activity, android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                return telephonyManager.getDeviceId();
            }
        }

        return "unknown";
    }

    /**
     * Same flow for platform fragments, except the request goes through the fragment with no
     * callback and the checks use the fragment's context; getActivity() must be non-null here.
     */
    private static String getIMEIofAppFragment(android.app.Fragment fragment) {
        TelephonyManager telephonyManager = (TelephonyManager) fragment.getActivity().getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager == null) {
            return "unknown";
        }
        if (ActivityCompat.checkSelfPermission(fragment.getContext(), android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            return telephonyManager.getDeviceId();
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return telephonyManager.getDeviceId();
        } else {
            try {
                PermissionManager.getInstance().requestPermissions(fragment, android.Manifest.permission.READ_PHONE_STATE, null);
            } catch (Exception e) {
                e.printStackTrace();
                return "unknown";
            }
            if (ActivityCompat.checkSelfPermission(fragment.getContext(), android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                return telephonyManager.getDeviceId();
            }
        }

        return "unknown";
    }

    /**
     * For androidx fragments no permission is requested; the id is returned only with a grant or
     * below API 23, otherwise "unknown".
     */
    private static String getIMEIofFragment(Fragment fragment) {
        TelephonyManager telephonyManager = (TelephonyManager) fragment.getActivity().getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager == null) {
            return "unknown";
        }
        if (ActivityCompat.checkSelfPermission(fragment.getContext(), android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            return telephonyManager.getDeviceId();
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return telephonyManager.getDeviceId();
        } else {
            if (ActivityCompat.checkSelfPermission(fragment.getContext(), android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                return telephonyManager.getDeviceId();
            }
        }

        return "unknown";
    }

    /**
     * 获取ANDROID_ID
     */
    public static String getAndroidId(Context context) {

        // ANDROID_ID is read from the secure settings provider and needs no runtime permission.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /*
     * 获取SIM的ICCID
     * ICCID为SIM的标识
     * 需要权限<uses-permission android:name="android.permission.READ_PHONE_STATE" />
     */
    public static String getIccid(Context context) {

        // Unlike the IMEI helpers, nothing here checks the permission or the TelephonyManager, so
        // both must be available to the caller.
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getSimSerialNumber();
    }

    /**
     * 获取唯一标识码之IMSI (International Mobile Subscriber Identity)
     * 名称：国际移动用户识别码
     * 需要权限READ_PHONE_STATE
     */
    public static String getIMSI(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String imsi = telephonyManager.getSubscriberId();

        return imsi;
    }

    /**
     * 获取运营商
     * @param mContext 上下文
     * @return
     */
    public static String getOperator(Context mContext) {
        TelephonyManager telephonyManager = (TelephonyManager) mContext
                .getSystemService(Context.TELEPHONY_SERVICE);
        // The numeric operator code is matched by prefix against fixed codes, each mapped to a
        // carrier name, e.g. "46002" gives 中国移动; anything else, including an empty string or null,
        // gives "未知".
        String operator = telephonyManager.getNetworkOperator();
        if (operator != null) {
            if (operator.startsWith("46000") || operator.startsWith("46002")) {
                return "中国移动";
            } else if (operator.startsWith("46001")) {
                return "中国联通";
            } else if (operator.startsWith("46003")) {
                return "中国电信";
            }

        }

        return "未知";
    }

    /**
     * 是否为平板
     */
    public static boolean isPad(Context context) {
        // The size bits of screenLayout are masked out and compared as numbers: LARGE (3) and
        // XLARGE (4) count as a tablet, NORMAL (2) and SMALL (1) do not.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }


    public static String getDeviceUUID(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Without READ_PHONE_STATE it returns a Chinese prompt text, not a UUID, so callers
            // get a non-UUID string in that case.
            if (ActivityCompat.checkSelfPermission(context, android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return "请给予App获取手机状态的权限";
            }
            // Prefixing "" turns a null value into the text "null", so hashCode never meets a null
            // and the same inputs always yield the same UUID.
            String szDevId = "" + tm.getDeviceId();//IMEI,国际移动设备身份码（International Mobile Equipment Identity）
            String szSimId = "" + tm.getSimSerialNumber();//SIM卡序列号

            String androidId = "" + Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);//Android ID

            // The SIM hash fills the low 32 bits unsigned, so a negative one keeps the device-id hash
            // above it. Example: device-id hash 1 and SIM hash 2 give low bits 0x0000000100000002; an
            // Android-id hash of 5 gives high bits 0x0000000000000005.
            UUID uuid = new UUID(androidId.hashCode(),
                    ((long) szDevId.hashCode() << 32) | (szSimId.hashCode() & 0xffffffffL));
            // toString gives the standard 36-character hyphenated form.
            return uuid.toString();
        } catch (Exception e) {
            // Any exception, including a missing TelephonyManager, yields "unknown".
            return "unknown";
        }
    }

}
