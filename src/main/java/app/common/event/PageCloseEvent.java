package app.common.event;

/**
 * Posted by ReporterDetailActivity when its page closes; carries no data.
 */
public class PageCloseEvent {
}
