package com.veldato.module.common.Model;

/**
 * 直播文章的模板 (templateid_live of a channel)
 */

public class LiveAudioOrVideoTemplate {
    /**
     * Public static but not final, like the other template classes. Compare them with equals().
     */
    public static String LTPBC = "51";//上图下文
    public static String LTCBP = "52";//上文下图
}
