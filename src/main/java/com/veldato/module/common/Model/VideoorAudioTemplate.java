package com.veldato.module.common.Model;

/**
 * 音视频文章的模板 (templateid_video of a channel)
 */

public class VideoorAudioTemplate {
    /**
     * Public static but not final, like the other template classes. Compare them with equals().
     */
    public static String LTPBC = "31";//上图下文
    public static String LTCBP = "32";//上文下图
    public static String LLPRC = "33";//左图右文
    public static String LLCRP = "34";//左文右图
}
