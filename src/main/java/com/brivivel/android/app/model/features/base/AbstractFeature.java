/*
 * A base class for feature types that stores the six common fields as given, with no null checks,
 * and returns them from the Feature accessors. getPriority and toString both read through the
 * accessor methods, so a subclass that overrides an accessor changes what they report too.
 * postParseValidate does nothing unless a subclass overrides it.
 */
package com.brivivel.android.app.model.features.base;

import java.util.Map;

public abstract class AbstractFeature implements Feature {
    private final String id;
    private final String type;
    private final String name;
    private final String icon;
    private final String sorting;
    private final Map<String, Double> priority;

    /**
     * The parameters come in the order id then type, which is the reverse of UnknownFeature's type
     * then id. Take care when passing arguments by position.
     */
    protected AbstractFeature(String id, String type, String name, String icon, String sorting, Map<String, Double> priority) {
        this.id = id;
        this.type = type;
        this.name = name;
        this.icon = icon;
        this.sorting = sorting;
        this.priority = priority;
    }

    @Override
    public Map<String, Double> getPriority() {
        return priority();
    }

    @Override
    public String toString() {
        return "Feature{" +
                "name='" + name() + '\'' +
                ", icon='" + icon() + '\'' +
                ", sorting='" + sorting() + '\'' +
                ", type='" + type() + '\'' +
                ", priority=" + priority() +
                ", id='" + id() + '\'' +
                '}';
    }

    @Override
    public void postParseValidate() {
        // do nothing by default, implement when needed
    }

    @Override
    public String id() {
        return id;
    }

    @Override
    public String type() {
        return type;
    }

    @Override
    public String name() {
        return name;
    }

    @Override
    public String icon() {
        return icon;
    }

    @Override
    public String sorting() {
        return sorting;
    }

    @Override
    public Map<String, Double> priority() {
        return priority;
    }

}
