package com.veldato.module.common.Model;

/**
 * Tells that the user data changed: type "login" after a login or profile change, "logout" after
 * a logout.
 */
public class RefreshUserEvent {
    public String type;

    public RefreshUserEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
