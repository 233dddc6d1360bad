package app.common.event;

/**
 * Posted by the web page's JS bridge before it picks photos; carries how many it may pick.
 */
public class PhotoCountEvent {
    public int count;

    public PhotoCountEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
