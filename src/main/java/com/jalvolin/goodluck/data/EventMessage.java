package com.jalvolin.goodluck.data;

/**
 * An EventBus event: a tag naming what happened, with an optional object.
 */
public class EventMessage<T> {
    private String tag;
    private T obj;

    public EventMessage(String tag) {
        this.tag = tag;
    }

    public EventMessage(String tag, T obj) {
        this.tag = tag;
        this.obj = obj;
    }

    public String getTag() {
        return tag;
    }

    public T getObj() {
        return obj;
    }
}
