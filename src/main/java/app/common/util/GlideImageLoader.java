/*
 * Adapts the banner library's ImageLoader to Glide, loading whatever path object the banner
 * supplies straight into the given ImageView.
 */
package app.common.util;

import android.content.Context;
import android.widget.ImageView;

/**
 * 使用Glide加载图片
 */
public class GlideImageLoader extends com.youth.banner.loader.ImageLoader {
    @Override public void displayImage(Context context, Object path, ImageView imageView) {
        com.bumptech.glide.Glide.with(context).load(path).into(imageView);
    }
}
