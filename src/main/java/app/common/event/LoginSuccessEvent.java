package app.common.event;

/**
 * Posted (sticky) by the login flow when the user has logged in; carries no data.
 */
public class LoginSuccessEvent {
}
