package app.media;

/**
 * 下载进度回调
 */
public interface ProgressListener {

    /**
     * @param progress 已下载的百分比，0～100
     */
    void onProgress(int progress);
}
