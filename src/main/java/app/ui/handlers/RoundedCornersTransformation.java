/*
 * Redraws an image as a Glide bitmap transformation with rounded corners, using a BitmapShader and
 * drawing onto a bitmap of the same size, taken from the pool when one is available. The corner
 * radius is a static field that each constructor sets from dp, so all instances share the radius
 * set last, and the cache id embeds that radius rounded.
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

public class RoundedCornersTransformation extends BitmapTransformation {

    /**
     * Radius in pixels; because it is static, building a new instance changes the radius every
     * existing instance uses.
     */
    public static float radius = 0f;


    public RoundedCornersTransformation(Context context) {
        this(context, 4);
    }

    public RoundedCornersTransformation(Context context, int radiusDP) {
        super(context);
        // Converts dp to pixels using the system display density, e.g. 4 dp at density 2.0 gives 8
        // px.
        radius = radiusDP * Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * The output keeps the source size, since outWidth and outHeight are not used.
     */
    @Override
    public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        //生成圆角位图
        return ToRoundedBitmap(pool, toTransform);
    }

    @Override
    public String getId() {
        // Glide keys its cache by this id, so a radius of 8.0 px yields the class name followed by
        // 8.
        return RoundedCornersTransformation.class.getName() + Math.round(radius);
    }


    public static Bitmap ToRoundedBitmap(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        // A bitmap from the pool is tried first, and createBitmap is the fallback when the pool
        // returns null.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The rect matches the source size, so the shader maps source pixels one-to-one and CLAMP
        // never has to extend edge pixels.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rect = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rect, radius, radius, paint);
        return result;
    }

}
