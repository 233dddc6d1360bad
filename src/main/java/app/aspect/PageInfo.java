/*
 * Holds the current page's type, id, title and URL in static fields, so every PageInfo object,
 * including INSTANCE, reads and writes the same values. setPageInfo must run before a page report
 * is sent, or the report carries the previous page or empty strings.
 */
package app.aspect;

public final class PageInfo {

    public static final PageInfo INSTANCE = new PageInfo();

    public static String type = "";
    public static String pageId = "";
    public static String pageTitle = "";
    public static String pageUrl = "";

    public final void setPageInfo(String type, String pageId, String pageTitle, String pageUrl) {
        PageInfo.type = type;
        PageInfo.pageId = pageId;
        PageInfo.pageTitle = pageTitle;
        PageInfo.pageUrl = pageUrl;
    }

    public final String getType() {
        return PageInfo.type;
    }

    public final String getPageId() {
        return pageId;
    }

    public final String getPageTitle() {
        return pageTitle;
    }

    public final String getPageUrl() {
        return pageUrl;
    }
}
