package app.common.event;

/**
 * Posted by DemandChannelCallback (loaded) and by DemandChannelActivity on close (not).
 */
public class DemandChannelLoadedEvent {
    public boolean loaded = true;
}
