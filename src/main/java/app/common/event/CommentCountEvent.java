package app.common.event;

/**
 * Posted by DemandCommentCallback when a video's comments were loaded; carries their number.
 */
public class CommentCountEvent {
    public int count;

    public CommentCountEvent(int count) {
        this.count = count;
    }
}
