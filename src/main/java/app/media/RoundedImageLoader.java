/*
 * Loads banner images with Glide, centre-cropped and then given rounded corners.
 */
package app.media;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import app.ui.handlers.RoundedCornersTransformation;

/**
 * 轮播图的圆角图片加载
 */
public class RoundedImageLoader extends com.youth.banner.loader.ImageLoader {

    public RoundedImageLoader() {
    }

    /**
     * path goes to Glide unchanged, so it can be any model Glide loads, such as an address string
     * or a resource id.
     */
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Centre-cropped to the banner first, then the corners are rounded.
        Glide.with(context).load(path).transform(new CenterCrop(context), new RoundedCornersTransformation(context)).into(imageView);
    }
}
