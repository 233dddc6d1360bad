package app.common.event;

/**
 * Posted by the home fragments when the user asks to refresh the home page; carries no data.
 */
public class HomeRefreshEvent {
}
