package com.veldato.module.common.Model;

/**
 * 图集文章的模板
 */

public class PictureArticleTemplate {
    /**
     * Both values are public, static and not final, so any caller can reassign them.
     */
    public static String TCBP123="47";//测试版尺寸123
    public static String TPBC123="48";//测试版尺寸123 投票背景
}
