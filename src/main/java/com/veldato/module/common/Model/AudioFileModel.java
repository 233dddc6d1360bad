/*
 * Holds one local audio file entry: its File, name, download time as text and in milliseconds, and
 * a selected flag, each behind a getter and setter over the same public field.
 */
package com.veldato.module.common.Model;

import java.io.File;

/**
 * 音频播放器信息和本地文件获取数据类
 */

public class AudioFileModel {

    public String downLoadTime;  // 文件的下载时间
    /**
     * Kept apart from downLoadTime; setting one does not update the other, so the caller keeps
     * them in agreement.
     */
    public long downLoadTimeMills; // 文件的下载时间的毫秒数
    public String fileName;    // 文件名
    public File file;  // 文件
    /**
     * Defaults to false for a new entry.
     */
    public boolean check;  // 判断文件是否被选中
    public String getDownLoadTime() {
        return downLoadTime;
    }

    public void setDownLoadTime(String downLoadTime) {
        this.downLoadTime = downLoadTime;
    }

    public long getDownLoadTimeMills() {
        return downLoadTimeMills;
    }

    public void setDownLoadTimeMills(long downLoadTimeMills) {
        this.downLoadTimeMills = downLoadTimeMills;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
