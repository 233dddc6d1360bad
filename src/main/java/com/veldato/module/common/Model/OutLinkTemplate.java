package com.veldato.module.common.Model;

/**
 * 外链文章的模板 (templateid_outside of a channel)
 */

public class OutLinkTemplate {
    /**
     * Public static but not final, like the other template classes. Compare them with equals().
     * The numbers follow the other article templates' ranges (2x picture-text, 3x video, 5x live;
     * out-links are content type 6).
     */
    public static String LTPBC = "61";//上图下文
    public static String LTCBP = "62";//上文下图
    public static String ETC = "63";//大图，文字在上
    public static String EBC = "64";//大图，文字在下
}
