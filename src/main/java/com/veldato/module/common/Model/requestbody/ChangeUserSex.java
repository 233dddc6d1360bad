package com.veldato.module.common.Model.requestbody;

/**
 * Request body with a single sex value, stored as given.
 */
public final class ChangeUserSex {
    public int sex;

    public ChangeUserSex(int sex) {
        this.sex = sex;
    }
}
