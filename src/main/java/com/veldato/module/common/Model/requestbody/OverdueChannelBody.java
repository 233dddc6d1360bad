/*
 * Mutable request body wrapping one menuid string, supplied at construction and exposed through a
 * getter and a setter.
 */
package com.veldato.module.common.Model.requestbody;

public final class OverdueChannelBody {
    public String menuid;

    public OverdueChannelBody(String menuid) {
        this.menuid = menuid;
    }

    public final String getMenuid() {
        return this.menuid;
    }

    public final void setMenuid(String menuid) {
        this.menuid = menuid;
    }
}
