/*
 * Works out which known place groups actually occur among some places, sorted, and whether there
 * are enough distinct groups for group filtering to be worth offering.
 */
package com.brivivel.android.app.fragments.guide.filter;

import android.content.Context;
import android.text.TextUtils;

import com.brivivel.android.app.model.features.guide.MapFeature;
import com.brivivel.android.app.model.features.items.Group;
import com.brivivel.android.app.model.features.items.Place;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MapFiltersHelper {

    /**
     * True only when there are at least two distinct known groups; places that all share one group
     * give false.
     */
    public static boolean hasFilters(List<Place> places, MapFeature feature, Context context) {
        ArrayList<Group> uniqueGroups = getUniqueGroups(places, feature, context);

        return uniqueGroups.size() > 1;
    }

    public static ArrayList<Group> getUniqueGroups(List<Place> places, MapFeature feature, Context context) {
        Map<String, Group> groupsMap = new HashMap<>(feature.groups().size());

        for (Group grp : feature.groups()) {
            groupsMap.put(grp.id(), grp);
        }

        // The uncategorized group is registered under "id_uncategorized" so that places with that
        // id count as known.
        groupsMap.put("id_uncategorized", Group.uncategorized(context));

        ArrayList<Group> result = new ArrayList<>();
        Set<String> mapGroups = new HashSet<>();

        for (Place place : places) {
            String groupId = place.getGroupId();

            // Skips empty ids, ids already seen, and ids that are neither among the feature's
            // groups nor uncategorized.
            if (!TextUtils.isEmpty(groupId) && !mapGroups.contains(groupId) && groupsMap.containsKey(groupId)) {
                mapGroups.add(groupId);
                // The group added is the place's own placeGroup(); the map only serves to check
                // membership.
                result.add(place.placeGroup());
            }
        }

        timber.log.Timber.d("Groups -> %s", result);

        // Sorting by GROUPS_SORT_FUNC makes the result independent of the order of the places.
        Collections.sort(result, MapFeature.GROUPS_SORT_FUNC::call);

        return result;
    }

}
