/*
 * Describes a point on the venue map, with coordinates, address and description, that users can
 * follow and search. It keeps its category in two forms: group holds category id strings, while
 * placeGroup holds a whole Group object. The icon comes from placeGroup only. Parse defaults put
 * both forms in the uncategorized group, so a place with no category still has a group id and an
 * icon.
 */
package com.brivivel.android.app.model.features.items;

import android.os.Parcelable;

import com.brivivel.android.app.R;
import com.brivivel.android.app.data.Followable;
import com.brivivel.android.app.model.briefcase.bookmarks.FollowAttrs;
import com.brivivel.android.app.model.features.HasPriority;
import com.brivivel.android.app.utils.Utils;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.fasterxml.jackson.databind.Module;
import com.google.auto.value.AutoValue;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@AutoValue
@JsonTypeName("place")
public abstract class Place implements Parcelable, Followable, HasPriority {

    /**
     * The default placeGroup sets every builder property because the Group builder has no
     * defaults. Its empty name differs from Group.uncategorized, which reads a localized name and
     * needs a Context.
     */
    public static Module jacksonModule() {
        return new AutoValue_Place.JacksonModule()
                .setDefaultType("place")
                .setDefaultDescription("")
                .setDefaultPlaceholderIcon("")
                .setDefaultFeatureId("")
                .setDefaultGroup(Collections.singletonList(Group.ID_UNCATEGORIZED))
                .setDefaultPlaceGroup(Group.builder()
                        .type("")
                        .id(Group.ID_UNCATEGORIZED)
                        .name("")
                        .iconId(R.drawable.map_pin_venue)
                        .priority(Collections.emptyMap())
                        .build())
                .setDefaultPriority(Collections.emptyMap());
    }

    public abstract String id();

    public abstract String type();

    public abstract String name();

    public abstract String description();

    public abstract String placeholderIcon();

    /**
     * Unlike description, address has no parse default.
     */
    public abstract String address();

    public abstract double lat();

    public abstract double lng();

    public abstract List<String> group();

    public abstract String featureId();

    public abstract Group placeGroup();

    public abstract Map<String, Double> priority();

    public abstract Builder toBuilder();

    public static Builder builder() {
        return new AutoValue_Place.Builder();
    }

    @Override
    public List<String> searchBy() {
        // Search text is the address, the description converted from HTML, and the name.
        return Arrays.asList(address(),
                Utils.htmlToText(description()),
                name());
    }

    @Override
    public FollowAttrs.FollowType getFollowType() {
        return FollowAttrs.FollowType.mapPlace;
    }

    @Override
    public String getId() {
        return id();
    }

    @Override
    public Map<String, Double> getPriority() {
        return priority();
    }

    /**
     * Uses the same first-id rule as Exhibitor: ["cafe"] gives "cafe", and an empty list gives
     * Group.ID_UNCATEGORIZED.
     */
    public String getGroupId() {
        return group().isEmpty() ? Group.ID_UNCATEGORIZED : group().get(0);
    }

    @Override
    public String getTitle() {
        return name();
    }

    @Override
    public String getIconUrl() {
        // Places have no remote icon; their icon is the drawable id from getGroupIcon.
        return null;
    }

    /**
     * Reads placeGroup, not group(), so the icon and the group id can disagree. With the parse
     * defaults it returns the venue pin drawable.
     */
    public int getGroupIcon() {
        return placeGroup().iconId();
    }

    /**
     * None of the properties is marked nullable, so build() needs every property set, including
     * lat, lng and placeGroup. The builder carries no defaults.
     */
    @AutoValue.Builder
    public abstract static class Builder {

        public abstract Builder id(String id);
        public abstract Builder type(String type);
        public abstract Builder name(String name);
        public abstract Builder description(String description);
        public abstract Builder placeholderIcon(String placeholderIcon);
        public abstract Builder address(String address);
        public abstract Builder lat(double lat);
        public abstract Builder lng(double lng);
        public abstract Builder group(List<String> group);
        public abstract Builder placeGroup(Group group);
        public abstract Builder featureId(String featureId);
        public abstract Builder priority(Map<String, Double> priority);

        public abstract Place build();
    }
}
