package app.common.event;

/**
 * Posted when a web page closes, so open detail pages reload comments; carries no data.
 */
public class ReloadCommentsEvent {
}
