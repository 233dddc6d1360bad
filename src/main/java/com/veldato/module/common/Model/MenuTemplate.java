/*
 * Two-digit string codes "01" through "08". Because they are Strings, they must be matched with
 * equals, and "1" never equals "01".
 */
package com.veldato.module.common.Model;

public class MenuTemplate {
    public static String Listlike = "01";
    public static String Matrix = "02";
    public static String Combine = "03";
    public static String Xiuwenlike = "04";
    public static String LongliLike = "05";
    public static String VideoAndLive = "06";
    public static String NewXiuWen = "07";
    public static String NewXiuWen2 = "08";
}
