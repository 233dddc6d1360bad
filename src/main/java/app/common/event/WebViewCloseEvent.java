package app.common.event;

/**
 * Posted by WebViewActivity, AnswerWebViewActivity and ReporterDetailActivity on close.
 */
public class WebViewCloseEvent {
}
