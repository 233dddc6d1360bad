/*
 * Maps each channel template kind to a two-digit string code, with the modular template's code
 * marked as the default.
 */
package com.veldato.module.common.Model;

public class ChannelTemplate {
    //栏目模板类型 栏目类型||01:瀑布流模板,02:九宫格模板,03:模块化模板(默认)
    //瀑布流模板
    public static String WATERFALL = "01";
    //九宫格模板
    public static String JIUGONGE = "02";
    //模块化模板(默认)
    public static String MODULELIKE = "03";
    //热点里
    public static String XIUWEN_2 = "04";
}
