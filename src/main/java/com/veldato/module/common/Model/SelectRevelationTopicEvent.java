/*
 * Wraps one RevelationTopicModel given at construction and replaceable later through setModel; the
 * constructor stores its argument as is, null included.
 */
package com.veldato.module.common.Model;

public class SelectRevelationTopicEvent {
    public RevelationTopicModel model;

    public SelectRevelationTopicEvent(RevelationTopicModel model) {
        this.model = model;
    }

    public RevelationTopicModel getModel() {
        return model;
    }

    public void setModel(RevelationTopicModel model) {
        this.model = model;
    }
}
