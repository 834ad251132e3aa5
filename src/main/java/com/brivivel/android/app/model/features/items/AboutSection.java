/*
 * Defines AboutSection, an immutable value with id, title, content, type, priority, featureId and
 * featureName, built through its Builder and made parcelable by AutoValue_AboutSection. It takes
 * part in JSON under the type name about-section. jacksonModule supplies defaults so that
 * priority, featureId and featureName are non-null when the JSON omits them. The remaining methods
 * expose properties under the getter names required by GuideItem, HasPriority and SearchableItem,
 * and supply the search text.
 */
package com.brivivel.android.app.model.features.items;

import android.os.Parcelable;

import com.brivivel.android.app.data.GuideItem;
import com.brivivel.android.app.model.features.HasPriority;
import com.brivivel.android.app.utils.Utils;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.google.auto.value.AutoValue;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@JsonTypeName("about-section")
@AutoValue
public abstract class AboutSection implements Parcelable, GuideItem, HasPriority, SearchableItem {

    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder id(String value);
        public abstract Builder title(String value);
        public abstract Builder content(String value);
        public abstract Builder type(String value);
        public abstract Builder priority(Map<String, Double> value);
        public abstract Builder featureId(String value);
        public abstract Builder featureName(String value);

        public abstract AboutSection build();
    }

    public static Builder builder() {
        return new $$AutoValue_AboutSection.Builder();
    }

    /**
     * These defaults take effect only once the returned module is registered with an ObjectMapper;
     * a missing priority then becomes an empty map.
     */
    public static com.fasterxml.jackson.databind.Module jacksonModule() {
        return new $AutoValue_AboutSection.JacksonModule()
                .setDefaultPriority(Collections.emptyMap())
                .setDefaultFeatureId("")
                .setDefaultFeatureName("");
    }

    public abstract Builder toBuilder();

    public abstract String id();
    public abstract String title();
    public abstract String content();
    public abstract String type();
    public abstract Map<String, Double> priority();
    public abstract String featureId();
    public abstract String featureName();

    /**
     * The search text is the title plus the content passed through Utils.htmlToText; Arrays.asList
     * returns a fixed-size list, so callers cannot add or remove entries.
     */
    @Override
    public List<String> searchBy() {
        return Arrays.asList(title(), Utils.htmlToText(content()));
    }

    @Override
    public Map<String, Double> getPriority() {
        return priority();
    }

    @Override
    public String getId() {
        return id();
    }

    @Override
    public String getType() {
        return type();
    }

    @Override
    public String getFeatureId() {
        return featureId();
    }
}
