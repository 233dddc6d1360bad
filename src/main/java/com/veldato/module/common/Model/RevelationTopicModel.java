package com.veldato.module.common.Model;

/**
 * A topic a revelation can be filed under (hotlist/listRevelationsTopic): its id, sent with the
 * revelation, and its name, shown in the topic list.
 */
public class RevelationTopicModel {
    public String topic_id;
    public String topic_name;

    public String getTopic_id() {
        return topic_id;
    }

    public String getTopic_name() {
        return topic_name;
    }
}
