/*
 * Carries nine strings for styling the login page as public fields with read-only getters; nothing
 * here parses or checks them, so a null or malformed value reaches the caller unchanged.
 */
package com.veldato.module.common.Model;

/**
 * Colours and images of the login page from the configuration.
 */
public class LoginPageBean {
    /**
     * The three color_text_ fields hold colour strings and the other six image addresses, each
     * returned by its getter as is.
     */
    public String color_text_cancel;
    public String color_text_forgetPW;
    public String color_text_authLogin;
    public String username_icon;
    public String password_icon;
    public String login_btn_url;
    public String login_bg_url;
    public String login_logo_url;
    public String register_btn_url;

    public String getColor_text_cancel() {
        return color_text_cancel;
    }

    public String getColor_text_forgetPW() {
        return color_text_forgetPW;
    }

    public String getColor_text_authLogin() {
        return color_text_authLogin;
    }

    public String getUsername_icon() {
        return username_icon;
    }

    public String getPassword_icon() {
        return password_icon;
    }

    public String getLogin_btn_url() {
        return login_btn_url;
    }

    public String getLogin_bg_url() {
        return login_bg_url;
    }

    public String getLogin_logo_url() {
        return login_logo_url;
    }

    public String getRegister_btn_url() {
        return register_btn_url;
    }
}
