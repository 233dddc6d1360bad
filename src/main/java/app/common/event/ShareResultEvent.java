package app.common.event;

/**
 * Posted by AuthResultCallback after a share; carries success and the message to show.
 */
public class ShareResultEvent {
    public boolean success;
    public String message;

    public ShareResultEvent(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }
}
