package com.veldato.module.common.Model;

/**
 * Result of an audio download, posted through EventBus. eventType is one of the constants below.
 */
public class AudioDownloadEventModel {
    public static final int DOWNLOAD_SUCCESS = 1;
    public static final int DOWNLOAD_FAILURE = 2;
    public static final int DOWNLOAD_CANCEL = 3;
    public static final int NO_MORE_SPACE = 4;

    public int eventType;

    public AudioDownloadEventModel(int eventType) {
        this.eventType = eventType;
    }

    public int getEventType() {
        return eventType;
    }
}
