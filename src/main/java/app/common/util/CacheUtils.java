/*
 * Measures and clears the app's internal and external cache directories. getCacheSize runs
 * getFolderSize over both directories and renders the byte total with formatSize. clearCache runs
 * deleteRecursive over the same two directories. In both, the external directory counts only when
 * storage is mounted.
 */
package app.common.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存清理
 */
public class CacheUtils {

    /**
     * 递归删除文件夹下面的所有文件和文件夹
     *
     * @param dir 要删除的文件或文件夹
     * @return 是否全部删除成功
     */
    public static boolean deleteRecursive(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            // Stops at the first child that cannot be deleted, which leaves the remaining siblings
            // and this directory in place.
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteRecursive(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        // Runs for plain files and for the emptied directory alike, so the passed directory itself
        // is removed, not only its contents; null yields false.
        return dir != null && dir.delete();
    }

    /**
     * 获取文件夹大小
     *
     * @param file File实例
     * @return 文件夹大小（字节）
     */
    public static long getFolderSize(File file) throws Exception {
        long size = 0;
        // Any exception, including one from a null file or an unreadable listing, is printed and
        // the size counted so far is returned, so a missing directory adds 0.
        try {
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                // 如果下面还有文件
                if (fileList[i].isDirectory()) {
                    size = size + getFolderSize(fileList[i]);
                } else {
                    size = size + fileList[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * 转成字符串
     */
    public static String formatSize(double size) {
        double kiloByte = size / 1024;
        double megaByte = kiloByte / 1024;
        // 如果小于1M，以K显示
        if (megaByte < 1) {
            // Going through Double.toString rounds the printed decimal rather than the binary
            // value; 1536 bytes gives kiloByte 1.5 and "1.50K", while 5242880 bytes reaches the
            // megabyte branch and gives "5.00M".
            return new BigDecimal(Double.toString(kiloByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "K";
        }
        double gigaByte = megaByte / 1024;
        // 如果小于1G，以M显示
        if (gigaByte < 1) {
            return new BigDecimal(Double.toString(megaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "M";
        }
        double teraBute = gigaByte / 1024;
        // 如果小于1T，以G显示
        if (teraBute < 1) {
            return new BigDecimal(Double.toString(gigaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "G";
        }
        return new BigDecimal(teraBute).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "T";
    }

    /**
     * 清除缓存
     */
    public static void clearCache(Context _context) {
        deleteRecursive(_context.getCacheDir());// 清除内部缓存目录

        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteRecursive(_context.getExternalCacheDir());// 清除外部缓存目录
        }
    }

    /**
     * 获取缓存大小
     */
    public static String getCacheSize(Context _context) throws Exception {
        long fileSize = getFolderSize(_context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            fileSize = fileSize + getFolderSize(_context.getExternalCacheDir());
        }
        String cacheSize = formatSize(fileSize);
        return cacheSize;
    }

}
