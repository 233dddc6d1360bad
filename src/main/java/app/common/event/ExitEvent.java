package app.common.event;

/**
 * Posted on logout (logout callbacks, MineFragment, SystemSettingActivity); carries no data.
 */
public class ExitEvent {
}
