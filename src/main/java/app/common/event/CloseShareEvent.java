package app.common.event;

/**
 * Posted when the open share panel should close; carries no data.
 */
public class CloseShareEvent {
}
