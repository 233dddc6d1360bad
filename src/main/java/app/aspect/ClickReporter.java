package app.aspect;

/**
 * 点击统计：把被点的页面记入PageInfo，再发送页面浏览报告（同统计切面的页面报告）
 */
public final class ClickReporter {

    public static final ClickReporter INSTANCE = new ClickReporter();

    public ClickReporter() {
    }

    /**
     * type is the page kind as the statistics server knows it, e.g. "服务".
     */
    public final void reportClick(String type, String pageId, String pageTitle, String pageUrl) {
        PageInfo.INSTANCE.setPageInfo(type, pageId, pageTitle, pageUrl);
        StatisticsAspect.getInstance().sendPageReport();
    }
}
