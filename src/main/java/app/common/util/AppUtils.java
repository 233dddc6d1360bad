/*
 * Small app-wide helpers. They cover a static application context set once by init, package
 * version lookups that fall back to 0 or an empty string, and a file-to-Uri conversion that
 * depends on the Android version. They also compute the MD5 secret for automatic login. getContext
 * returns null until init has run. createSecret, getSecret and generateSecret all delegate to
 * sign, so they give the same value for the same inputs.
 */
package app.common.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.veldato.module.common.base.BaseApplication;

import java.io.File;

import app.media.Md5Util;

/**
 * Holds the application context for code that has no Context of its own.
 */
public class AppUtils {

    private static Context context;

    public static void init(BaseApplication application) {
        // Keeping the application context, rather than a shorter-lived one, means this static
        // field holds no activity alive.
        context = application.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    /**
     * True when the instant-run runtime of the IDE is loaded, whose dex files ClassUtils scans too.
     */
    public static boolean isInstantRun() {
        try {
            // Loading the class by name lets the check compile and run when that runtime is
            // absent.
            Class.forName("com.android.tools.fd.runtime.Paths");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /**
     * 版本号（versionCode），读取失败返回0
     */
    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * 版本名（versionName），读取失败返回空串
     */
    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Flags 0 asks only for the basic package fields, which include versionCode and
            // versionName.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 文件转Uri：Android 7.0及以上经FileProvider（"包名.fileprovider"）得到content://，以下为file://
     */
    public static Uri getUriForFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        }
        return Uri.fromFile(file);
    }

    public static Uri fileToUri(Context context, File file) {
        return getUriForFile(context, file);
    }

    /**
     * 自动登录的secret：时间戳所在的秒数与appKey拼接后取MD5（32位小写）。调用方用同一个timestamp
     * 发送并签名。
     */
    public static String sign(long timestamp, String appKey) {
        // Integer division drops the milliseconds: 5999 / 1000 is 5, so every timestamp from 5000
        // to 5999 gives the same secret.
        return Md5Util.md5(timestamp / 1000 + appKey);
    }

    public static String createSecret(long timestamp, String appKey) {
        return sign(timestamp, appKey);
    }

    public static String getSecret(long timestamp, String appKey) {
        return sign(timestamp, appKey);
    }

    public static String generateSecret(long timestamp, String appKey) {
        return sign(timestamp, appKey);
    }
}
