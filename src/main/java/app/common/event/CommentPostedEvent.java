package app.common.event;

/**
 * Posted by CommentCallback when a comment was accepted (it waits for moderation); carries no data.
 */
public class CommentPostedEvent {
}
