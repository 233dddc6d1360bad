package com.veldato.module.common.Model;

/**
 * One entry of the share panel: its name (string resource), icon (drawable resource), target,
 * and whether the target is set up (app installed and its key configured).
 */
public class ShareModel {
    public int shareName;
    public int shareRes;
    public ShareType shareType;
    public boolean configData;

    public ShareModel(int shareName, int shareRes, ShareType shareType, boolean configData) {
        this.shareName = shareName;
        this.shareRes = shareRes;
        this.shareType = shareType;
        this.configData = configData;
    }

    public int getShareName() {
        return shareName;
    }

    public int getShareRes() {
        return shareRes;
    }

    public ShareType getShareType() {
        return shareType;
    }

    public boolean isConfigData() {
        return configData;
    }

    /**
     * Share targets: WeChat session and timeline, QQ, Qzone, Weibo, copy the link, light mode,
     * text size.
     */
    public enum ShareType {
        WXFRIEND,
        WX,
        QQ,
        QQKJ,
        WB,
        COPYTEXT,
        LIGHTMODE,
        TEXTSIZE
    }
}
