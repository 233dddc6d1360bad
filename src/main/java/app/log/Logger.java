package app.log;

/**
 * The app's log settings: the tag and level that BaseApplication sets at start.
 */
public class Logger {

    private static final Logger settings = new Logger();

    public String tag = "Logger";
    public ChannelItemEvent level = ChannelItemEvent.FULL;

    public static Logger init(String tag) {
        settings.tag = tag;
        return settings;
    }

    public Logger logLevel(ChannelItemEvent level) {
        this.level = level;
        return this;
    }
}
