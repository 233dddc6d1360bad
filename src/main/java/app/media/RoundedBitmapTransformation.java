/*
 * Glide transformation that center-crops a bitmap to the target aspect ratio and draws it with
 * rounded corners, with any of the four corners optionally left square. transform picks the
 * largest region of the source that has the output's aspect ratio and scales the radius by how
 * much larger that region is than the output. It then paints the region through a shader onto a
 * pooled bitmap and overdraws the chosen corners with plain squares. The corner flags default to
 * false, so all corners stay square until setRoundCorners is called.
 */
package app.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

/**
 * 圆角Transformation
 */
public class RoundedBitmapTransformation implements Transformation<Bitmap> {

    public boolean roundTopLeft;
    public boolean roundTopRight;
    public boolean roundBottomLeft;
    public boolean roundBottomRight;

    /**
     * Supplies reusable bitmaps for the result, and takes them back when the returned resource is
     * released.
     */
    public BitmapPool bitmapPool;
    public float radius;

    public RoundedBitmapTransformation(Context context, float radius) {
        bitmapPool = Glide.get(context).getBitmapPool();
        this.radius = radius;
    }

    /**
     * 设置哪些角为圆角
     *
     * @param topLeft     左上角
     * @param topRight    右上角
     * @param bottomLeft  左下角
     * @param bottomRight 右下角
     */
    public void setRoundCorners(boolean topLeft, boolean topRight, boolean bottomLeft, boolean bottomRight) {
        roundTopLeft = topLeft;
        roundTopRight = topRight;
        roundBottomLeft = bottomLeft;
        roundBottomRight = bottomRight;
    }

    @Override
    public Resource<Bitmap> transform(Resource<Bitmap> resource, int outWidth, int outHeight) {
        final Bitmap source = resource.get();
        int width;
        int height;
        // Wide output: take the full source width and derive the height from the ratio, e.g. a
        // 400x400 source for a 200x100 output gives 400x200; if that height exceeds the source,
        // fit the height instead.
        if (outWidth > outHeight) {
            width = source.getWidth();
            height = (int) ((float) source.getWidth() * ((float) outHeight / (float) outWidth));
            if (height > source.getHeight()) {
                height = source.getHeight();
                width = (int) ((float) source.getHeight() * ((float) outWidth / (float) outHeight));
            }
        } else if (outWidth < outHeight) {
            // Tall output mirrors the wide case, e.g. a 400x400 source for a 100x200 output gives
            // 200x400.
            width = (int) ((float) source.getHeight() * ((float) outWidth / (float) outHeight));
            height = source.getHeight();
            if (width > source.getWidth()) {
                width = source.getWidth();
                height = (int) ((float) source.getWidth() * ((float) outHeight / (float) outWidth));
            }
        } else {//正方形
            // Square output uses the source height for both sides, so a wide source is cropped to
            // a square.
            width = source.getHeight();
            height = source.getHeight();
        }
        // Converts the radius from output pixels to source pixels, e.g. crop height 400 for output
        // height 200 gives ratio 2, so radius 8 becomes 16.
        float ratio = (float) height / outHeight;
        radius *= ratio;
        Bitmap result = bitmapPool.get(width, height, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }

        final Canvas canvas = new Canvas(result);
        final Paint paint = new Paint();
        final BitmapShader shader = new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);

        // Centers the crop by shifting the shader by half the unused width and height, e.g. a
        // 400x400 source cropped to 400x200 gives dx 0 and dy 100.
        int dx = (source.getWidth() - width) / 2;
        int dy = (source.getHeight() - height) / 2;
        if (dx != 0 || dy != 0) {
            final Matrix matrix = new Matrix();
            matrix.setTranslate(-dx, -dy);
            shader.setLocalMatrix(matrix);
        }
        paint.setShader(shader);
        paint.setAntiAlias(true);

        RectF rectF = new RectF(0f, 0f, canvas.getWidth(), canvas.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);

        // Each corner not marked as rounded gets a radius-sized square painted with the same
        // shader, which fills the rounded cutout back in with the image.
        if (!roundTopLeft) {
            canvas.drawRect(0, 0, radius, radius, paint);
        }
        if (!roundTopRight) {
            canvas.drawRect(canvas.getWidth() - radius, 0, canvas.getWidth(), radius, paint);
        }
        if (!roundBottomLeft) {
            canvas.drawRect(0, canvas.getHeight() - radius, radius, canvas.getHeight(), paint);
        }
        if (!roundBottomRight) {
            canvas.drawRect(canvas.getWidth() - radius, canvas.getHeight() - radius, canvas.getWidth(), canvas.getHeight(), paint);
        }

        // Wraps the result so Glide can return it to the pool when it is released.
        return BitmapResource.obtain(result, bitmapPool);
    }

    @Override
    public String getId() {
        return "";
    }
}
