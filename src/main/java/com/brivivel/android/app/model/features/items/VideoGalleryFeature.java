/*
 * Feature that holds a list of videos and exposes it as its items. After parsing,
 * postParseValidate reorders the list by each video's priority, using the feature's own sorting
 * value. The Jackson module defaults videos to an empty list, and Builder.create starts a builder
 * with the same empty list.
 */
package com.brivivel.android.app.model.features.items;

import android.os.Parcelable;

import com.brivivel.android.app.model.features.HasItems;
import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.utils.DataUtils;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.auto.value.AutoValue;

import java.util.Collections;
import java.util.List;
import java.util.Map;

@AutoValue
public abstract class VideoGalleryFeature
        implements
        Parcelable,
        HasItems<Video>,
        Feature {

    public static final String TYPE = "feature-video-gallery";

    @JsonProperty("videos")
    public abstract List<Video> videos();

    @Override
    public List<Video> getItems() {
        return videos();
    }

    @Override
    public void postParseValidate() {
        // Sorts in place, so the list that videos() and getItems() return changes order itself. It
        // has to run after parsing for the items to come out sorted.
        Collections.sort(videos(), new DataUtils.PriorityComparator(sorting()));
    }

    @Override
    public Map<String, Double> getPriority() {
        return priority();
    }

    public static com.fasterxml.jackson.databind.Module jacksonModule() {
        return new $AutoValue_VideoGalleryFeature.JacksonModule()
                .setDefaultVideos(Collections.emptyList());
    }

    @AutoValue.Builder
    public static abstract class Builder extends Feature.Builder<Builder> {
        public abstract Builder videos(List<Video> value);

        public abstract VideoGalleryFeature build();

        /**
         * Presets videos to an empty list so build() needs no explicit video list.
         */
        public static Builder create() {
            return VideoGalleryFeature.builder()
                    .videos(Collections.emptyList());
        }
    }

    public static Builder builder() {
        return new $$AutoValue_VideoGalleryFeature.Builder();
    }
}
