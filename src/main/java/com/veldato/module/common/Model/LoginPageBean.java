package com.veldato.module.common.Model;

/**
 * Colours and images of the login page from the configuration.
 */
public class LoginPageBean {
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

    public void setColor_text_cancel(String color_text_cancel) {
        this.color_text_cancel = color_text_cancel;
    }

    public void setColor_text_forgetPW(String color_text_forgetPW) {
        this.color_text_forgetPW = color_text_forgetPW;
    }

    public void setColor_text_authLogin(String color_text_authLogin) {
        this.color_text_authLogin = color_text_authLogin;
    }

    public void setUsername_icon(String username_icon) {
        this.username_icon = username_icon;
    }

    public void setPassword_icon(String password_icon) {
        this.password_icon = password_icon;
    }

    public void setLogin_btn_url(String login_btn_url) {
        this.login_btn_url = login_btn_url;
    }

    public void setLogin_bg_url(String login_bg_url) {
        this.login_bg_url = login_bg_url;
    }

    public void setLogin_logo_url(String login_logo_url) {
        this.login_logo_url = login_logo_url;
    }

    public void setRegister_btn_url(String register_btn_url) {
        this.register_btn_url = register_btn_url;
    }
}
