package app.common.event;

/**
 * Posted by SettingsActivity and ChangePasswordActivity on logout; carries no data.
 */
public class LogoutEvent {
}
