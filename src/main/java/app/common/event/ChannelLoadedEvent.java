package app.common.event;

/**
 * Posted when a menu's channels were loaded or edited; carries the menu id and refresh flags.
 */
public class ChannelLoadedEvent {
    public String menuid;
    public boolean needRefresh = true;
    public boolean needReload = true;
    public boolean resetToFirst = true;
    public boolean selectFirst = true;
    public boolean selectFirstTab = true;
}
