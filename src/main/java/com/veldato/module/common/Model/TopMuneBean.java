package com.veldato.module.common.Model;

/**
 * Title bar style: text colour and size, back icon, status bar text colour and search box colours.
 */
public class TopMuneBean {
    public String icon_btn_back;
    public String color_text_TopMenu;
    public int fontSize_text_TopMenu;
    public boolean statusBar_isWhite;
    public String color_border_search;
    public String color_text_cancelSearch;

    public String getIcon_btn_back() {
        return icon_btn_back;
    }

    public String getColor_text_TopMenu() {
        return color_text_TopMenu;
    }

    public int getFontSize_text_TopMenu() {
        return fontSize_text_TopMenu;
    }

    public boolean isStatusBar_isWhite() {
        return statusBar_isWhite;
    }

    public String getColor_border_search() {
        return color_border_search;
    }

    public String getColor_text_cancelSearch() {
        return color_text_cancelSearch;
    }
}
