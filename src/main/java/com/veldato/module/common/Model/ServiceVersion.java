package com.veldato.module.common.Model;

/**
 * The newest app version the server offers; an update is offered when version_code is above the installed one.
 */
public class ServiceVersion {
    public String version_name;
    public int version_code;
    public String version_description;
    public String download;
    public boolean forced_updates;

    public String getVersion_name() {
        return version_name;
    }

    public int getVersion_code() {
        return version_code;
    }

    public String getVersion_description() {
        return version_description;
    }

    public String getDownload() {
        return download;
    }

    public boolean isForced_updates() {
        return forced_updates;
    }
}
