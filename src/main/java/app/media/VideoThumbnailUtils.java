/*
 * Video thumbnail helpers. createThumbnail decodes a frame with ThumbnailUtils and center-crops it
 * to the requested size. loadFrameAsync reads a frame on a new thread and hands it to a callback
 * on that same thread.
 */
package app.media;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;

import java.util.HashMap;

public class VideoThumbnailUtils {

    /**
     * 加载视频的缩略图,耗时操作,需要在子线程中调用
     *
     * @param filePath 视频路径
     * @param width    期望宽度
     * @param height   期望高度
     * @param kind     缩略图类型
     */
    public static Bitmap createThumbnail(String filePath, int width, int height, int kind) {
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(filePath, kind);
        if (bitmap != null) {
            // OPTIONS_RECYCLE_INPUT recycles the full-size frame once the cropped copy is made; a
            // null frame is returned as is.
            bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height,
                    ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        }
        return bitmap;
    }

    /**
     * 视频帧加载回调
     */
    public interface VideoFrameCallback {
        void onFrameLoaded(Bitmap bitmap);
    }

    /**
     * 异步加载视频首帧
     */
    public static void loadFrameAsync(final String filePath, final VideoFrameCallback callback) {
        new Thread(() -> {
            Bitmap bitmap = null;
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            try {
                mmr.setDataSource(filePath, new HashMap());
                bitmap = mmr.getFrameAtTime();
                // The callback runs on the worker thread, so UI work must be posted back to the
                // main thread; it is never called when setDataSource throws
                // IllegalArgumentException.
                if (callback != null) {
                    callback.onFrameLoaded(bitmap);
                }
            } catch (IllegalArgumentException ex) {
                ex.printStackTrace();
            } finally {
                try { mmr.release(); } catch (java.io.IOException e) { e.printStackTrace(); }
            }

        }).start();
    }
}
