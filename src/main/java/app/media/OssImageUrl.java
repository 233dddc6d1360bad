/*
 * Appends an OSS resize parameter to a web image address so the server returns a picture scaled
 * and centre-cropped to the given size.
 */
package app.media;

import android.content.Context;
import android.text.TextUtils;

/**
 * 阿里云OSS图片处理地址
 */
public class OssImageUrl {

    /**
     * 在网络图片地址后加OSS缩放参数，按width×height缩放并居中裁剪（m_fill）。
     * 例如 http://a/b.jpg 与 234×146 得到 http://a/b.jpg?x-oss-process=image/resize,m_fill,w_234,h_146。
     * 空地址、非http(s)地址或已带处理参数的地址原样返回。
     */
    public static String buildResizeUrl(Context context, String url, int width, int height) {
        if (TextUtils.isEmpty(url) || !url.startsWith("http") || url.contains("x-oss-process")) {
            return url;
        }
        String param = "x-oss-process=image/resize,m_fill,w_" + width + ",h_" + height;
        return url + (url.contains("?") ? "&" : "?") + param;
    }
}
