package app.common.event;

/**
 * Posted by the login, user and channel callbacks when their request failed; carries no data.
 */
public class ChannelLoadFailedEvent {
}
