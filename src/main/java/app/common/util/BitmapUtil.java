/*
 * Shrinks bitmaps into share thumbnails while keeping their aspect ratio.
 */
package app.common.util;

import android.graphics.Bitmap;

/**
 * 图片处理
 */
public class BitmapUtil {

    /**
     * 分享缩略图的最长边（像素）；微信要求缩略图数据不超过32KB，150像素的JPEG在此范围内
     */
    private static final int THUMB_SIZE = 150;

    /**
     * 等比缩小到最长边不超过150像素，作分享缩略图；已经够小的图原样返回
     */
    public static Bitmap compressBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int longest = Math.max(width, height);
        if (longest <= THUMB_SIZE) {
            return bitmap;
        }
        // Example: 600 x 300 becomes 150 x 75.
        float scale = (float) THUMB_SIZE / longest;
        // Math.max keeps a very thin image from rounding a side to 0: 3000 x 4 scales to 150 x
        // 0.2, which rounds to 0 and is raised to 1.
        int w = Math.max(1, Math.round(width * scale));
        int h = Math.max(1, Math.round(height * scale));
        // Filtering smooths the downscale. The source bitmap is left as it is.
        return Bitmap.createScaledBitmap(bitmap, w, h, true);
    }
}
