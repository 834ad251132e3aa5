/*
 * Describes a photo gallery feature whose items are its photos, parsed from the photos key with an
 * empty list as the default. After parsing, postParseValidate orders the photos by priority using
 * the feature's sorting value. getItems then returns that same reordered list.
 */
package com.brivivel.android.app.model.features.items;

import android.os.Parcelable;

import com.brivivel.android.app.model.features.HasItems;
import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.utils.DataUtils;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.Module;
import com.google.auto.value.AutoValue;

import java.util.Collections;
import java.util.List;
import java.util.Map;

@AutoValue
public abstract class PhotoGalleryFeature implements Parcelable, HasItems<Photo>, Feature {
    public static final String TYPE = "feature-photo-gallery";

    public static Module jacksonModule() {
        return new AutoValue_PhotoGalleryFeature.JacksonModule()
                .setDefaultPhotos(Collections.emptyList());
    }

    @JsonProperty("photos")
    public abstract List<Photo> photos();

    /**
     * Arguments are passed to the generated constructor in this order, so id, type, name,
     * description, sorting, priority and photos must be given in exactly this sequence.
     */
    public static PhotoGalleryFeature create(String id, String type, String name, String description, String sorting,
                                             Map<String, Double> priority, List<Photo> photos) {
        return new AutoValue_PhotoGalleryFeature(id, type, name, description, sorting, priority, photos);
    }

    @Override
    public List<Photo> getItems() {
        return photos();
    }

    @Override
    public void postParseValidate() {
        // Sorts the list held by this value in place rather than a copy, so the parsed list must
        // be modifiable. The order seen through getItems depends on this call having run.
        Collections.sort(photos(), new DataUtils.PriorityComparator(sorting()));
    }

    @Override
    public Map<String, Double> getPriority() {
        return priority();
    }
}
