/*
 * Describes a feature made of interactive maps, parsed from JSON by the Jackson module built here.
 * After parsing, postParseValidate rewrites every booth of every map so its featureId holds this
 * feature's id, which lets a booth be traced back to the feature that owns it.
 */
package com.brivivel.android.app.model.features.guide.page;

import android.os.Parcelable;

import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.model.features.items.Booth;
import com.brivivel.android.app.model.features.items.InteractiveMap;
import com.google.auto.value.AutoValue;

import java.util.Collections;
import java.util.List;
import java.util.Map;

@AutoValue
public abstract class InteractiveMapFeature implements Parcelable, Feature {

    public static final String TYPE = "feature-interactive-maps";

    /**
     * Fills in defaults when the JSON leaves out fields: an empty maps list, an empty sorting
     * string and an empty priority map, so those accessors don't come back null.
     */
    public static com.fasterxml.jackson.databind.Module jacksonModule() {
        return new $AutoValue_InteractiveMapFeature.JacksonModule()
                .setDefaultMaps(Collections.<InteractiveMap>emptyList())
                .setDefaultSorting("")
                .setDefaultPriority(Collections.<String, Double>emptyMap());
    }

    @Override
    public Map<String, Double> getPriority() {
        return priority();
    }

    @Override
    public void postParseValidate() {
        // tag every booth with the id of this feature
        for (InteractiveMap map : maps()) {
            // The list returned by booths() is changed in place, so it must support set; each
            // entry is swapped for a rebuilt copy.
            List<Booth> booths = map.booths();
            for (int i = 0; i < booths.size(); i++) {
                // Booth is immutable, so toBuilder copies every field, only featureId is replaced,
                // and build makes the new booth stored at index i.
                booths.set(i, map.booths().get(i).toBuilder().featureId(id()).build());
            }
        }
    }

    public abstract List<InteractiveMap> maps();
}
