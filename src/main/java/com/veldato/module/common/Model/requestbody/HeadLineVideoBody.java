package com.veldato.module.common.Model.requestbody;

/**
 * Request body asking for the play address of a subscribed video: the item id, the table it comes
 * from, the video id and the item type, all stored as given.
 */
public final class HeadLineVideoBody {
    public String id;
    public String tablename;
    public String videoId;
    public int type;

    public HeadLineVideoBody(String id, String tablename, String videoId, int type) {
        this.id = id;
        this.tablename = tablename;
        this.videoId = videoId;
        this.type = type;
    }
}
