package com.brilelor.wwd.redpag.model;

/**
 * An app-wide event on EventBus: its type and what it carries.
 */
public class EventType {
    private int type;
    private Object data;

    public EventType(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public Object getData() {
        return data;
    }
}
