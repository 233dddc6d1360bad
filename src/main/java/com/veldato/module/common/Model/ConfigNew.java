/*
 * Holds an app-wide configuration record: download links, logo and title, a ServiceVersion,
 * per-platform sharing identifiers, and a nested BaseConfigurationBean that groups the style beans
 * and the menu list. Every field is public and also has a getter and setter over that same field,
 * so direct field access and accessor calls always agree. Nothing is validated or copied. Setters
 * store the given reference and getters hand it back. Object fields stay null until set, and the
 * boolean stays false.
 */
package com.veldato.module.common.Model;

import java.util.List;

public class ConfigNew {
    /**
     * The URL fields are plain strings with no format check, so an empty or malformed value is
     * stored exactly as given.
     */
    public String appAndroidDownloadUrl;
    public String appIosDownloadUrl;
    public BaseConfigurationBean baseConfiguration;
    public String appLogo;
    public String appTitle;
    public ServiceVersion appVersion;
    /**
     * qqAPPID, weiboAPPID, weiboAppKey and weixinAppID are only held as strings; nothing in this
     * class reads or checks them.
     */
    public String qqAPPID;
    public String weiboAPPID;
    public String weiboAppKey;
    public String weixinAppID;

    public String getAppAndroidDownloadUrl() {
        return appAndroidDownloadUrl;
    }

    public String getAppIosDownloadUrl() {
        return appIosDownloadUrl;
    }

    public String getAppLogo() {
        return appLogo;
    }

    public String getAppTitle() {
        return appTitle;
    }

    public ServiceVersion getAppVersion() {
        return appVersion;
    }

    public BaseConfigurationBean getBaseConfiguration() {
        return baseConfiguration;
    }

    public String getQqAPPID() {
        return qqAPPID;
    }

    public String getWeiboAPPID() {
        return weiboAPPID;
    }

    public String getWeiboAppKey() {
        return weiboAppKey;
    }

    public String getWeixinAppID() {
        return weixinAppID;
    }

    public void setAppAndroidDownloadUrl(String appAndroidDownloadUrl) {
        this.appAndroidDownloadUrl = appAndroidDownloadUrl;
    }

    public void setAppIosDownloadUrl(String appIosDownloadUrl) {
        this.appIosDownloadUrl = appIosDownloadUrl;
    }

    public void setAppLogo(String appLogo) {
        this.appLogo = appLogo;
    }

    public void setAppTitle(String appTitle) {
        this.appTitle = appTitle;
    }

    public void setAppVersion(ServiceVersion appVersion) {
        this.appVersion = appVersion;
    }

    public void setBaseConfiguration(BaseConfigurationBean baseConfiguration) {
        this.baseConfiguration = baseConfiguration;
    }

    public void setQqAPPID(String qqAPPID) {
        this.qqAPPID = qqAPPID;
    }

    public void setWeiboAPPID(String weiboAPPID) {
        this.weiboAPPID = weiboAPPID;
    }

    public void setWeiboAppKey(String weiboAppKey) {
        this.weiboAppKey = weiboAppKey;
    }

    public void setWeixinAppID(String weixinAppID) {
        this.weixinAppID = weixinAppID;
    }

    /**
     * Nested bean grouping the per-screen style objects with the menu list; being static, it can
     * be created without an enclosing ConfigNew instance.
     */
    public static class BaseConfigurationBean {
        public String bottom_menu_style_selection;
        /**
         * Defaults to false when no setter call or direct write has happened, so an unset value
         * reads as switched off.
         */
        public boolean switch_download_audio;
        public LoginPageBean loginPage;
        public PersonalCenterStyleBean personalCenter;
        public FrameBean frame;
        public ChannelStyleBean channel;
        public TopMuneBean topMenu;
        public ContentBean content;

        /**
         * Getters and setters pass this list by reference, so adding to the list returned by
         * getMenu changes the one held here; it is null until set.
         */
        public List<MenuItemNew> menu;

        public String getBottom_menu_style_selection() {
            return bottom_menu_style_selection;
        }

        public ChannelStyleBean getChannel() {
            return channel;
        }

        public ContentBean getContent() {
            return content;
        }

        public FrameBean getFrame() {
            return frame;
        }

        public LoginPageBean getLoginPage() {
            return loginPage;
        }

        public List<MenuItemNew> getMenu() {
            return menu;
        }

        public PersonalCenterStyleBean getPersonalCenter() {
            return personalCenter;
        }

        public TopMuneBean getTopMenu() {
            return topMenu;
        }

        /**
         * Boolean getter with the is-prefix over the underscore field name, so under JavaBeans
         * naming its property name is switch_download_audio.
         */
        public boolean isSwitch_download_audio() {
            return switch_download_audio;
        }

        public void setBottom_menu_style_selection(String bottom_menu_style_selection) {
            this.bottom_menu_style_selection = bottom_menu_style_selection;
        }

        public void setChannel(ChannelStyleBean channel) {
            this.channel = channel;
        }

        public void setContent(ContentBean content) {
            this.content = content;
        }

        public void setFrame(FrameBean frame) {
            this.frame = frame;
        }

        public void setLoginPage(LoginPageBean loginPage) {
            this.loginPage = loginPage;
        }

        public void setMenu(List<MenuItemNew> menu) {
            this.menu = menu;
        }

        public void setPersonalCenter(PersonalCenterStyleBean personalCenter) {
            this.personalCenter = personalCenter;
        }

        public void setSwitch_download_audio(boolean switch_download_audio) {
            this.switch_download_audio = switch_download_audio;
        }

        public void setTopMenu(TopMuneBean topMenu) {
            this.topMenu = topMenu;
        }
    }
}
