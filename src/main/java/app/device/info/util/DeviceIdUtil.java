/*
 * Gives the device identifier: the system ANDROID_ID when it is present and usable, otherwise a
 * random id saved in shared preferences the first time and read back on every later call, so one
 * install keeps reporting the same value.
 */
package app.device.info.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

import app.common.util.SharedPrefs;

/**
 * 设备标识（统计上报用的imei字段）
 */
public class DeviceIdUtil {

    /**
     * Changing this key makes a device that relies on the saved fallback get a new id once, since
     * the old value is no longer found.
     */
    private static final String KEY_DEVICE_UUID = "device_uuid";
    /**
     * Some old devices all report this same ANDROID_ID, so it identifies nothing.
     */
    private static final String BROKEN_ANDROID_ID = "9774d56d682e549c";

    /**
     * 取系统的ANDROID_ID；取不到或无效时用第一次生成并保存的随机UUID
     */
    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(androidId) && !BROKEN_ANDROID_ID.equals(androidId)) {
            return androidId;
        }
        String uuid = SharedPrefs.getString(context, KEY_DEVICE_UUID, null);
        if (TextUtils.isEmpty(uuid)) {
            // Dashes are removed, so the fallback is 32 hex characters, unlike the 16-character
            // ANDROID_ID this method normally returns.
            uuid = UUID.randomUUID().toString().replace("-", "");
            SharedPrefs.putString(context, KEY_DEVICE_UUID, uuid);
        }
        return uuid;
    }
}
