package app.common.util;

import android.os.Environment;

import java.io.File;

/**
 * Where the app keeps its downloads and pictures, and removing files it made.
 */
public class FileUtils {

    /**
     * Root of the external storage, or null when no storage is mounted.
     */
    public static String getSDPath() {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return null;
        }
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * Deletes a file, or a folder with everything in it. False when something could not be
     * deleted; a file that does not exist counts as deleted.
     */
    public static boolean delete(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    delete(child);
                }
            }
        }
        return file.delete();
    }
}
