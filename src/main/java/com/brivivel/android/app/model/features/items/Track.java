/*
 * Schedule track with a colour string, title, id and priorities. all() and none() build the two
 * synthetic entries for all tracks and for no track, with localized titles. parseTrackColor turns
 * the colour string into an Android colour int.
 */
package com.brivivel.android.app.model.features.items;

import android.content.Context;
import android.graphics.Color;
import android.os.Parcelable;

import com.brivivel.android.app.R;
import com.brivivel.android.app.model.features.HasPriority;
import com.google.auto.value.AutoValue;

import java.util.Collections;
import java.util.Map;

@AutoValue
public abstract class Track implements Parcelable, HasPriority {

    public static final String ID_ALL = "id_all";
    public static final String ID_NONE = "id_none";

    /**
     * Constructor arguments follow the declared property order: color, title, type, id, priority.
     */
    public static Track all(Context context) {
        return new AutoValue_Track(
                "#e0e0e0",
                context.getString(R.string.track_all),
                "schedule-track",
                ID_ALL,
                Collections.emptyMap());
    }

    public static Track none(Context context) {
        // "#00000000" parses as ARGB with zero alpha, so the no-track colour is fully transparent.
        return new AutoValue_Track(
                "#00000000",
                context.getString(R.string.no_track),
                "schedule-track",
                ID_NONE,
                Collections.emptyMap());
    }

    public abstract String color();
    public abstract String title();
    public abstract String type();
    public abstract String id();
    public abstract Map<String, Double> priority();

    @Override
    public Map<String, Double> getPriority() {
        return priority();
    }

    @Override
    public String toString() {
        return title();
    }

    /**
     * JSON without an id lands on ID_NONE and type defaults to "schedule-track"; color and title
     * get no default.
     */
    public static com.fasterxml.jackson.databind.Module jacksonModule() {
        return new $AutoValue_Track.JacksonModule()
            .setDefaultId(Track.ID_NONE)
            .setDefaultType("schedule-track")
            .setDefaultPriority(Collections.emptyMap());
    }

    public static int parseTrackColor(String colorString) {
        // Any parse failure, such as "#zz", yields Color.WHITE instead of throwing.
        try {
            return Color.parseColor(colorString);
        } catch (Exception ignored) {
            return Color.WHITE;
        }
    }

    public int parseColor() {
        return parseTrackColor(color());
    }
}
