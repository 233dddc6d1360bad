/*
 * Resolves a name against the public Downloads directory on external storage. deleteDownloadFile
 * removes that file if it exists and ignores whether the delete succeeded.
 */
package app.common.util;

import android.os.Environment;

import java.io.File;

/**
 * 下载存储工具类
 */
public class DownloadUtils {
    /**
     * 获取下载目录中的文件
     * @param url 文件名
     */
    public static File getDownloadFile(String url) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), url);
    }

    public static void deleteDownloadFile(String url) {
        File file = getDownloadFile(url);
        if (file.exists()) {
            file.delete();
        }
    }
}
