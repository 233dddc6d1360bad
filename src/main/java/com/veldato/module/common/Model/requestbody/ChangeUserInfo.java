package com.veldato.module.common.Model.requestbody;

/**
 * Request body for changing the nickname and/or age. Only the fields that were set are sent,
 * since Gson leaves null fields out.
 */
public final class ChangeUserInfo {
    public String nickname;
    public String age;

    public final void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public final void setAge(String age) {
        this.age = age;
    }
}
