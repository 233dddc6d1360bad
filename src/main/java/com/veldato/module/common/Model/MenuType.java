/*
 * Integer codes for menu kinds, 1 to 8 and then 16. The fields are static but not final, so they
 * are not compile-time constants and cannot be used as switch case labels.
 */
package com.veldato.module.common.Model;

public class MenuType {
    /**
     * 新闻
     */
    public static int NEWS = 1;
    /**
     * 互动
     */
    public static int INTERACTIVE = 2;
    /**
     * 民生
     */
    public static int SERVICE = 3;
    /**
     * 三级页面
     */
    public static int OUTLINK = 4;
    /**
     * 我
     */
    public static int MINE = 5;
    /**
     * 媒体融合
     */
    public static int MEDIACONVERGENCE = 6;

    /**
     * 时政
     */
    public static int POLITICS = 7;

    /**
     * 记者管理
     */
    public static int REPORTER_SOCIETY = 8;

    /**
     * 城域端
     */
    public static int CITYWIDE = 16;
}
