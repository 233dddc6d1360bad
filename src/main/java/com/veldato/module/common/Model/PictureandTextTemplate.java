package com.veldato.module.common.Model;

/**
 * 图文文章的模板 (templateid_article of a channel)
 */

public class PictureandTextTemplate {
    /**
     * Public static but not final, like the other template classes. Compare them with equals().
     */
    public static String LPRC1 = "21";//左图右文,一图
    public static String LCRP1 = "22";//左文右图,一图
    public static String LPRC1OR3 = "23";//左图右文,一图或三图
    public static String LCRP1OR3 = "24";//左文右图,一图或三图
    public static String TPBC1 = "25";//上图下文
    public static String TCBP1 = "26";//上文下图
}
