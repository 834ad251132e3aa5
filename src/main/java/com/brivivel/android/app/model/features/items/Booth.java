/*
 * Immutable booth model built by AutoValue and read from JSON through a Jackson module that fills
 * absent fields with defaults. Position and size are stored as floats. The getLeft, getRight,
 * getTop and getBottom helpers turn them into integer edges for a given scale.
 */
package com.brivivel.android.app.model.features.items;

import android.os.Parcelable;

import com.brivivel.android.app.model.features.HasPriority;
import com.brivivel.android.app.utils.JsonUtils;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.auto.value.AutoValue;

import java.util.Collections;
import java.util.List;
import java.util.Map;

@JsonTypeName("booth")
@AutoValue
public abstract class Booth implements Parcelable, HasPriority {
    /**
     * When a JSON object omits a field, type becomes "booth"; name, number and featureId become
     * empty strings; and priority and links become empty collections.
     */
    public static com.fasterxml.jackson.databind.Module jacksonModule() {
        return new $AutoValue_Booth.JacksonModule()
                .setDefaultType("booth")
                .setDefaultName("")
                .setDefaultNumber("")
                .setDefaultFeatureId("")
                .setDefaultPriority(Collections.<String, Double>emptyMap())
                .setDefaultLinks(Collections.<String>emptyList());
    }

    public static Builder builder() {
        return new $$AutoValue_Booth.Builder();
    }

    abstract public String id();

    abstract public String number();

    abstract public String name();

    /**
     * color is parsed by JsonUtils.ColorIntDeserializer instead of Jackson's default int handling.
     */
    @JsonDeserialize(using = JsonUtils.ColorIntDeserializer.class)
    abstract public int color();

    abstract public float top();

    abstract public float left();

    abstract public float width();

    abstract public float height();

    abstract public List<String> links();

    abstract public String type();

    abstract public String featureId();

    abstract public Map<String, Double> priority();

    @Override
    public Map<String, Double> getPriority() {
        return priority();
    }

    public int getLeft(int scaleRatio) {
        return (int) (left() * scaleRatio);
    }

    /**
     * The right edge is left plus width, scaled, then truncated toward zero by the int cast. For
     * example, left 1.5, width 2.25 and scaleRatio 10 give (3.75 * 10) = 37.5, which is returned
     * as 37.
     */
    public int getRight(int scaleRatio) {
        return (int) ((left() + width()) * scaleRatio);
    }

    public int getTop(int scaleRatio) {
        return (int) (top() * scaleRatio);
    }

    /**
     * The bottom edge is top plus height, scaled and truncated the same way as in getRight.
     */
    public int getBottom(int scaleRatio) {
        return (int) ((top() + height()) * scaleRatio);
    }

    @AutoValue.Builder
    public static abstract class Builder {

        public abstract Builder id(String id);

        public abstract Builder number(String number);

        public abstract Builder name(String name);

        public abstract Builder color(int color);

        public abstract Builder top(float top);

        public abstract Builder left(float left);

        public abstract Builder width(float width);

        public abstract Builder height(float height);

        public abstract Builder links(List<String> links);

        public abstract Builder type(String type);

        public abstract Builder featureId(String featureId);

        public abstract Builder priority(Map<String, Double> priority);

        public abstract Booth build();
    }

    abstract public Builder toBuilder();
}
