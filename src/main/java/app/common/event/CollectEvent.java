package app.common.event;

/**
 * Posted by Collect/UncollectEventCallback (NewsFragment only); carries type, action and id.
 */
public class CollectEvent {
    public String type;
    public String action;
    public String id;

    public CollectEvent(String type, String action, String id) {
        this.type = type;
        this.action = action;
        this.id = id;
    }

    public String getAction() {
        return action;
    }

    public String getId() {
        return id;
    }
}
