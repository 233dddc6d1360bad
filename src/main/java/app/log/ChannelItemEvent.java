package app.log;

/**
 * Log level of Logger: FULL writes every line, NONE writes nothing.
 */
public enum ChannelItemEvent {
    FULL,
    NONE
}
