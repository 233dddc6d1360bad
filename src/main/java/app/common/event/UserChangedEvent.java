package app.common.event;

/**
 * Posted after a social bind or QQ login, so screens redraw the user; carries no data.
 */
public class UserChangedEvent {
}
