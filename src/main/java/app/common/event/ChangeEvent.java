package app.common.event;

/**
 * Posted by the media-subscription screens when the user's subscriptions changed; carries no data.
 */
public class ChangeEvent {
}
