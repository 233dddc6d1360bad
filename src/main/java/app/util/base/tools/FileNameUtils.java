package app.util.base.tools;

import java.io.File;

/**
 * 文件名工具
 */
public class FileNameUtils {

    /**
     * The part after the last separator: "/sdcard/DCIM/a.jpg" gives "a.jpg", a bare name is
     * returned as it is, and a null or blank path gives "".
     */
    public static String getFileName(String filePath) {
        if (filePath == null || filePath.trim().length() == 0) {
            return "";
        }
        int lastSep = filePath.lastIndexOf(File.separator);
        return lastSep == -1 ? filePath : filePath.substring(lastSep + 1);
    }
}
