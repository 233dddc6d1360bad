/*
 * Request body holding an old and a new password as two mutable public strings. The constructor
 * fills both, and each getter and setter reads or replaces one of them on its own.
 */
package com.veldato.module.common.Model.requestbody;

public final class ChangeUserPwd {
    public String oldPassword;
    public String newPassword;

    public ChangeUserPwd(String oldPassword, String newPassword) {
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }

    public final String getNewPassword() {
        return this.newPassword;
    }

    public final String getOldPassword() {
        return this.oldPassword;
    }

    public final void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public final void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }
}
