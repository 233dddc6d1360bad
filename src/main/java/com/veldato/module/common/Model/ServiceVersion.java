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

    public void setVersion_name(String version_name) {
        this.version_name = version_name;
    }

    public void setVersion_code(int version_code) {
        this.version_code = version_code;
    }

    public void setVersion_description(String version_description) {
        this.version_description = version_description;
    }

    public void setDownload(String download) {
        this.download = download;
    }

    public void setForced_updates(boolean forced_updates) {
        this.forced_updates = forced_updates;
    }
}
