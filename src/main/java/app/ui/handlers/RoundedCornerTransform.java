/*
 * Glide bitmap transformation that fits a loaded image to the requested size by centre-cropping
 * it, then paints it as a rounded rectangle into a second bitmap. transform borrows a pooled
 * bitmap for the crop, then borrows or creates another of the cropped size for the rounded
 * drawing. getId gives Glide a key that changes with the pixel radius, so results made at
 * different densities are cached apart.
 */
package app.ui.handlers;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

/**
 * 圆角图片：先按目标尺寸居中裁剪，再画4dp的圆角
 */
public class RoundedCornerTransform extends BitmapTransformation {

    private static final int RADIUS_DP = 4;

    /**
     * Radius in pixels, e.g. 4 dp at density 2.0 gives 8.0.
     */
    private final float radius;

    public RoundedCornerTransform(Context context) {
        super(context);
        // Density comes from the system resources, not from the passed context; density 3.0 gives
        // a 12 px radius.
        radius = RADIUS_DP * Resources.getSystem().getDisplayMetrics().density;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap toReuse = pool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        Bitmap source = TransformationUtils.centerCrop(toReuse, toTransform, outWidth, outHeight);
        // centerCrop returns the source itself when it already has the target size; the unused
        // pooled bitmap then goes back to the pool.
        if (toReuse != null && toReuse != source && !pool.put(toReuse)) {
            toReuse.recycle();
        }
        if (source == null) return null;

        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The result has the source's size, so the clamped shader maps source pixels one to one
        // and the rounded rect shows the whole crop.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        canvas.drawRoundRect(new RectF(0f, 0f, source.getWidth(), source.getHeight()), radius, radius, paint);
        return result;
    }

    @Override
    public String getId() {
        // Rounding keeps the suffix an integer, so a radius of 8.0 px appends 8.
        return RoundedCornerTransform.class.getName() + Math.round(radius);
    }
}
