/*
 * Defines two string style codes for bottom menus, one bold and one normal.
 */
package com.veldato.module.common.Model;

public class BottomMenuType {
    //加粗样式
    public static String LONGLI = "style02";
    //普通样式
    public static String NORMAL = "style01";
}
