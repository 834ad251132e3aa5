/*
 * Models a map feature holding places and groups, and exposes the same places list as its
 * bookmarkable, searchable and general items. After parsing, postParseValidate gives each group
 * its pin icon, sorts the groups, then links each place to its group and to this feature's id, and
 * sorts the places by the feature's sorting key. The Jackson module from jacksonModule supplies
 * empty defaults for fields missing from the JSON.
 */
package com.brivivel.android.app.model.features.guide;

import android.os.Parcelable;

import com.brivivel.android.app.model.features.BookmarkableFeature;
import com.brivivel.android.app.model.features.HasItems;
import com.brivivel.android.app.model.features.SearchableFeature;
import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.model.features.items.Group;
import com.brivivel.android.app.model.features.items.Place;
import com.brivivel.android.app.utils.DataUtils;
import com.google.auto.value.AutoValue;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Func2;

@AutoValue
public abstract class MapFeature implements
        Parcelable,
        BookmarkableFeature<Place>,
        HasItems<Place>,
        SearchableFeature<Place>,
        Feature {

    public static final String TYPE = "feature-maps";

    public static com.fasterxml.jackson.databind.Module jacksonModule() {
        // Missing places or groups become empty lists, a missing sorting becomes "", and a missing
        // priority becomes an empty map.
        return new AutoValue_MapFeature.JacksonModule()
                .setDefaultPlaces(Collections.<Place>emptyList())
                .setDefaultGroups(Collections.<Group>emptyList())
                .setDefaultSorting("")
                .setDefaultPriority(Collections.<String, Double>emptyMap());
    }

    @Override
    public Map<String, Double> getPriority() {
        return priority();
    }

    @Override
    public List<Place> getBookmarkableItems() {
        return places();
    }

    @Override
    public List<Place> getItems() {
        return places();
    }

    @Override
    public List<Place> getSearchableItems() {
        return places();
    }

    @Override
    public void postParseValidate() {
        setupGroupIcons();
        sortGroups();
        setupPlaces();
    }

    private void setupPlaces() {
        // The lists are changed in place with set and sort, so non-empty lists must be mutable; a
        // later group with the same id replaces an earlier one in this map.
        Map<String, Group> groupMap = new HashMap<>();
        for (Group group : groups()) {
            groupMap.put(group.id(), group);
        }
        for (int i = 0; i < places().size(); i++) {
            Place place = places().get(i);
            Place.Builder builder = place.toBuilder().featureId(id());
            Group group = groupMap.get(place.getGroupId());
            // A place whose group id matches no group keeps its existing group and placeholder
            // fields and only gains the feature id.
            if (group != null) {
                builder.placeGroup(group);
                builder.placeholderIcon(group.name());
            }
            places().set(i, builder.build());
        }
        Collections.sort(
                places(),
                new DataUtils.PriorityComparator(sorting()));
    }

    private void sortGroups() {
        // The Func2 is adapted to a Comparator through its call method.
        Collections.sort(groups(), GROUPS_SORT_FUNC::call);
    }

    private void setupGroupIcons() {
        for (int i = 0; i < groups().size(); i++) {
            Group group = groups().get(i);
            groups().set(i, group.toBuilder()
                    .iconId(DataUtils.getPinDrawableFromGroup(group))
                    .build());
        }
    }

    // Uncategorized group goes last, the rest are ordered by name.
    public static final Func2<Group, Group, Integer> GROUPS_SORT_FUNC = (group, group2) -> {
        // For example, groups named "Food" and "Bars" plus the uncategorized group sort as Bars,
        // Food, uncategorized; names compare case-sensitively, so "bars" would follow "Food".
        if ("id_uncategorized".equals(group.id())) {
            return 1;
        } else if ("id_uncategorized".equals(group2.id())) {
            return -1;
        } else {
            return group.name().compareTo(group2.name());
        }
    };

    public abstract List<Group> groups();

    public abstract List<Place> places();

}
