/*
 * Wraps Glide loading behind a lazily created shared instance. Each call picks one of two loads by
 * the type tag passed in: a static load with placeholder and error images, or a GIF load.
 */
package app.common.util;

import android.content.Context;
import android.widget.ImageView;

/**
 * 对Glide进行简单封装
 */
public class GlideUtils {

    public static String bitmapTag = "GLIDEUTILS_GLIDE_LOAD_BITMAP";
    public static String gifTag = "GLIDEUTILS_GLIDE_LOAD_GIF";
    public static GlideUtils instance;

    /**
     * Creates the instance on first use and takes the class lock only while it is still null.
     */
    public static GlideUtils getInstance() {
        if (instance == null) {
            synchronized (GlideUtils.class) {
                if (instance == null)
                    instance = new GlideUtils();
            }
        }
        return instance;
    }

    /**
     * @param placeHolderImg  加载占位图
     * @param errorHolderImg  加载错误占位图
     * @param type 加载类型，可为静态图片，动态图片；为空时按静态图片加载
     */
    public void loadImage(Context context, String url, ImageView iv, int placeHolderImg , int errorHolderImg, String type){
        // Null or bitmapTag loads a static image; gifTag loads a GIF without the placeholder or
        // error images; any other string loads nothing. dontAnimate turns off Glide's default
        // crossfade.
        if(type != null && !type.equals(bitmapTag)){
            if(type.equals(gifTag)){
                com.bumptech.glide.GifTypeRequest<String> gifRequest = com.bumptech.glide.Glide.with(context).load(url).asGif();
                gifRequest.dontAnimate();
                gifRequest.into(iv);
            }
        }else{
            com.bumptech.glide.DrawableRequestBuilder request = com.bumptech.glide.Glide.with(context).load(url);
            request.placeholder(placeHolderImg);
            request.error(errorHolderImg);
            request.dontAnimate();
            request.into(iv);
        }
    }

}
