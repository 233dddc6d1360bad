package app.common.event;

/**
 * Posted by CommentCallback and AdCallback when their request failed; carries the error message.
 */
public class ErrorEvent {
    public String errorMsg;

    public ErrorEvent(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
