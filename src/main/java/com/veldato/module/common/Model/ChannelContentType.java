package com.veldato.module.common.Model;

/**
 * The codes are not contiguous: 1 to 4, then 16.
 */
public class ChannelContentType {
    //栏目内容类型 栏目类型||1:文章列表;2:外链;3:内容融合;4:党政要闻;16：同城
    //文章列表
    public static int ARTICLE = 1;
    //外链
    public static int OUTLINK = 2;
    //同城
    public static int CITYWIDE = 16;
    //内容融合
    public static int MEDIACONVERGENCE = 3;
    //政务要闻
    public static int POLITICS = 4;
}
