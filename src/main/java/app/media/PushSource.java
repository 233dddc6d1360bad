/*
 * Decides, from the device maker alone, whether the push payload arrives in the opening Intent's
 * data.
 */
package app.media;

import android.os.Build;

/**
 * 推送通知的数据来源：华为（含荣耀）厂商通道把推送内容放在打开页面的Intent data里，
 * 其他通道放在extra "JMessageExtra"里
 */
public class PushSource {

    public static boolean isFromIntentData() {
        String manufacturer = Build.MANUFACTURER;
        return "huawei".equalsIgnoreCase(manufacturer) || "honor".equalsIgnoreCase(manufacturer);
    }
}
