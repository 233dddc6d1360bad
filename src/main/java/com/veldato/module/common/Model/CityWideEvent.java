package com.veldato.module.common.Model;

/**
 * Posted through EventBus after a city-wide submission succeeded: id is the certification id
 * (authid) or the info id (infoid), type tells what was submitted.
 */
public class CityWideEvent {
    public String id;
    public EventType type;

    public CityWideEvent(String id, EventType type) {
        this.id = id;
        this.type = type;
    }

    public EventType getType() {
        return type;
    }

    /**
     * What was submitted.
     */
    public enum EventType {
        SUBMIT_PERSONAL,
        SUBMIT_COMPANY,
        SUBMIT_INFO
    }
}
