// Stand-in for utilcode's FileUtils (the served AAR needs AndroidX at run time): file name and
// length of a path.
package com.blankj.utilcode.util;

import java.io.File;

public final class FileUtils {

    public static String getFileName(String filePath) {
        if (filePath == null) return "";
        int slash = filePath.lastIndexOf(File.separatorChar);
        return slash == -1 ? filePath : filePath.substring(slash + 1);
    }

    public static long getFileLength(String filePath) {
        File file = filePath == null ? null : new File(filePath);
        return file != null && file.isFile() ? file.length() : -1;
    }
}
