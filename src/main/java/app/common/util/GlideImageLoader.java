package app.common.util;

import android.content.Context;
import android.widget.ImageView;

/**
 * 使用Glide加载图片
 */
public class GlideImageLoader extends d.D.a.b.a_2 {
    @Override public void a(Context context, Object path, ImageView imageView) {
        // The path goes through as an Object with no conversion.
        d.f.a.m_2.ka(context).q(path).e(imageView);
    }
}
