/*
 * Describes a category that items are filed under, and also builds two fixed groups in code: one
 * for all items and one for items with no category. Other records refer to groups by id string.
 * Exhibitor, Member, Partner and Place use ID_UNCATEGORIZED as their default category. A Context
 * is needed only to read the localized names of the two fixed groups.
 */
package com.brivivel.android.app.model.features.items;

import android.content.Context;
import android.os.Parcelable;

import com.brivivel.android.app.R;
import com.brivivel.android.app.model.features.HasPriority;
import com.fasterxml.jackson.databind.Module;
import com.google.auto.value.AutoValue;

import java.util.Collections;
import java.util.Map;

@AutoValue
public abstract class Group implements Parcelable, HasPriority {

    /**
     * Reserved ids that all() and uncategorized() assign to their groups.
     */
    public static final String ID_ALL = "id_all";
    public static final String ID_UNCATEGORIZED = "id_uncategorized";
    public static final int ICON_ID_UNCATEGORIZED = R.drawable.map_pin_venue;

    /**
     * The default icon is the same drawable as ICON_ID_UNCATEGORIZED, so a parsed group with no
     * icon looks like the uncategorized group.
     */
    public static Module jacksonModule() {
        return new AutoValue_Group.JacksonModule()
                .setDefaultType("")
                .setDefaultPriority(Collections.emptyMap())
                .setDefaultIconId(R.drawable.map_pin_venue);
    }

    /**
     * Every builder property is set explicitly because the builder has no defaults; leaving one
     * out would make build() fail.
     */
    public static Group all(Context context) {
        return builder()
                .id(ID_ALL)
                .name(context.getString(R.string.group_all))
                .iconId(R.drawable.map_pin_venue)
                .priority(Collections.emptyMap())
                .type("")
                .build();
    }

    public static Group uncategorized(Context context) {
        return builder()
                .id(ID_UNCATEGORIZED)
                .name(context.getString(R.string.uncategorized))
                .iconId(ICON_ID_UNCATEGORIZED)
                .priority(Collections.emptyMap())
                .type("")
                .build();
    }

    public abstract String type();
    public abstract String id();
    public abstract String name();
    public abstract int iconId();
    public abstract Map<String, Double> priority();

    public abstract Builder toBuilder();

    public static Builder builder() {
        return new AutoValue_Group.Builder();
    }

    @AutoValue.Builder
    public abstract static class Builder {

        public abstract Builder type(String type);
        public abstract Builder id(String id);
        public abstract Builder name(String name);
        public abstract Builder iconId(int iconId);
        public abstract Builder priority(Map<String, Double> priority);

        public abstract Group build();
    }

    /**
     * Returns the display name, so a Group can be shown directly wherever its string form is used.
     */
    @Override
    public String toString() {
        return name();
    }

    @Override
    public Map<String, Double> getPriority() {
        return priority();
    }
}
