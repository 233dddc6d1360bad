package app.common.event;

/**
 * Posted by WebViewActivity when it closes, so the service page reloads its index; carries no data.
 */
public class RefreshPageEvent {
}
