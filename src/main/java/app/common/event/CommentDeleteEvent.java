package app.common.event;

/**
 * Posted by DeleteResultListener when a comment was deleted; carries the comment id.
 */
public class CommentDeleteEvent {
    public String id;

    public CommentDeleteEvent(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
