package app.common.event;

import com.veldato.module.common.Model.User;

/**
 * Posted by WxLoginListener when a WeChat login returned a user; carries that user.
 */
public class WeixinLoginEvent {
    public User user;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
