package com.obmenix.ma.android.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One analytics event: a name and its string attributes.
 */
public class Event {

    private final String name;
    protected final Map<String, String> attributes = new LinkedHashMap<>();

    public Event(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Map<String, String> getAttributes() {
        return attributes;
    }

    /**
     * For example "screen_viewed {screen=Issues}".
     */
    @Override
    public String toString() {
        return name + " " + attributes;
    }
}
