package app.common.event;

/**
 * Posted by the like/collect callbacks; carries target type, action (like, collect …) and id.
 */
public class ArticleActionEvent {
    public String type;
    public String action;
    public String id;

    public ArticleActionEvent(String type, String action, String id) {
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
