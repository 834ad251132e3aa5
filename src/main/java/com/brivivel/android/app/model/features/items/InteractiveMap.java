/*
 * Describes a map screen made of one image and a list of booths, parsed under the JSON type name
 * interactive-map. Type, title, booths and priority have parse defaults, while id and the map
 * image do not.
 */
package com.brivivel.android.app.model.features.items;

import android.os.Parcelable;

import com.brivivel.android.app.model.features.HasPriority;
import com.brivivel.android.app.model.image.Image;
import com.brivivel.android.app.utils.Utils;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.fasterxml.jackson.databind.Module;
import com.google.auto.value.AutoValue;

import java.util.Collections;
import java.util.List;
import java.util.Map;

@AutoValue
@JsonTypeName("interactive-map")
public abstract class InteractiveMap implements Parcelable, HasPriority {

    public static Module jacksonModule() {
        return new AutoValue_InteractiveMap.JacksonModule()
                .setDefaultType("interactive-map")
                .setDefaultTitle("")
                .setDefaultBooths(Collections.emptyList())
                .setDefaultPriority(Collections.emptyMap());
    }

    public abstract String id();
    public abstract String type();
    public abstract String title();
    public abstract Image map();
    public abstract List<Booth> booths();
    public abstract Map<String, Double> priority();

    /**
     * The map image has no parse default, so its URL is read through Utils.nullSafe instead of by
     * calling map() directly.
     */
    public String getImageUrl() {
        return Utils.nullSafe(() -> map().getURL());
    }

    @Override
    public Map<String, Double> getPriority() {
        return priority();
    }
}
