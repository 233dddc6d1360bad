package app.common.event;

/**
 * Posted by LoginActivity when the user leaves login without logging in; carries no data.
 */
public class LoginCancelEvent {
}
