/*
 * Video entry read from JSON, with JSON names mapped onto accessor names: caption to description,
 * thumbnail to previewUrl, thumbnailHiRes to previewUrlHighRes. It can be built in code through
 * the AutoValue builder or parsed with the Jackson module. That module defaults type to "video"
 * and priority to an empty map. getPreviewUrl picks the better thumbnail available.
 */
package com.brivivel.android.app.model.features.items;

import android.os.Parcelable;
import android.text.TextUtils;

import com.brivivel.android.app.model.features.HasPriority;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.auto.value.AutoValue;

import java.util.Collections;
import java.util.Map;

@AutoValue
public abstract class Video implements Parcelable, HasPriority {

    @JsonProperty("id")
    public abstract String id();
    @JsonProperty("duration")
    public abstract long duration();
    @JsonProperty("type")
    public abstract String type();
    @JsonProperty("url")
    public abstract String url();
    @JsonProperty("caption")
    public abstract String description();
    @JsonProperty("thumbnail")
    public abstract String previewUrl();
    @JsonProperty("thumbnailHiRes")
    public abstract String previewUrlHighRes();

    @JsonProperty("priority")
    public abstract Map<String, Double> priority();

    @Override
    public Map<String, Double> getPriority() {
        return priority();
    }

    @AutoValue.Builder
    public static abstract class Builder {
        public abstract Builder id(String value);
        public abstract Builder duration(long value);
        public abstract Builder type(String value);
        public abstract Builder url(String value);
        public abstract Builder description(String value);
        public abstract Builder previewUrl(String value);
        public abstract Builder previewUrlHighRes(String value);
        public abstract Builder priority(Map<String, Double> value);

        public abstract Video build();
    }

    public static Builder builder() {
        return new $$AutoValue_Video.Builder();
    }

    public static com.fasterxml.jackson.databind.Module jacksonModule() {
        return new $AutoValue_Video.JacksonModule()
                .setDefaultType("video")
                .setDefaultPriority(Collections.emptyMap());
    }

    /**
     * Prefers the high-resolution thumbnail. TextUtils.isEmpty treats null and "" alike, so either
     * one falls back to thumbnail; thumbnailHiRes "" gives the plain thumbnail URL.
     */
    public String getPreviewUrl() {
        return TextUtils.isEmpty(previewUrlHighRes())
                ? previewUrl()
                : previewUrlHighRes();
    }
}
