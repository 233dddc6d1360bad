package app.common.event;

/**
 * Posted by the JS bridge with session data for the page; carries it as text.
 */
public class SessionDataEvent {
    public String content;

    public SessionDataEvent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
