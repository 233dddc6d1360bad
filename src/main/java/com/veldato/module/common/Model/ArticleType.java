/*
 * Declares eight int codes, 0 through 7, for kinds of article content as public static fields that
 * any class can read by name.
 */
package com.veldato.module.common.Model;

/**
 * description：文章类型
 */
public class ArticleType
{

    //图文文章
    public static int PICTUREANDTEXT  = 0;
    //视频文章
    public static int VIDEO         = 1;
    public static int AUDIO         = 2;
    public static int PICNEWS       = 3;
    public static int LIVEVIDEO     = 4;
    public static int LIVEAUDIO     = 5;
    public static int OUTLINK       = 6;
    public static int ADVERTISEMENT = 7;

}
