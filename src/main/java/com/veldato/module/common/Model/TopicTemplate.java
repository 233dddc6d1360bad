package com.veldato.module.common.Model;

/**
 * 专题模板
 */

public class TopicTemplate {
    /**
     * Public static but not final, so any code can reassign these. Compare them with equals(), not
     * ==.
     */
    public static String HORIZONTAL_SCROLL = "1901";//专题模版横向滚动
    public static String VERTICAL_SCROLL = "19";//专题模版纵向滚动
    public static String LPRC1 = "11";//专题模版一
    public static String LCRP1 = "12";//专题模版二
    public static String LTPBC = "13";//专题模版三
    public static String LTCBP = "14";//专题模板四
    public static String ETC = "15";//专题模板五
    public static String EBC = "16";//专题模板六
    public static String FIXPOSITONSLIDELEFT = "17";//专题模板七
    public static String FIXPOSITONSLLR = "18";//专题模板八
}
