package com.veldato.module.common.Model;

/**
 * One answer form: id, name, status (-1 not started, 0 running, 1 ended), page address and the
 * start and end time in milliseconds.
 */
public class AnswerModel {
    public String id;
    public String name;
    public int status;
    public String url;
    public long startTimestamp;
    public long endTimestamp;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }

    public String getUrl() {
        return url;
    }

    public long getStartTimestamp() {
        return startTimestamp;
    }

    public long getEndTimestamp() {
        return endTimestamp;
    }
}
