package app.common.event;

/**
 * Posted by the JS bridge for a quiz page; carries its return URL, application and reload flag.
 */
public class AnswerEvent {
    public String redirectUrl;
    public String application;
    public boolean reload;

    public AnswerEvent(String redirectUrl, String application, boolean reload) {
        this.redirectUrl = redirectUrl;
        this.application = application;
        this.reload = reload;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getApplication() {
        return application;
    }

    public boolean shouldReload() {
        return reload;
    }
}
