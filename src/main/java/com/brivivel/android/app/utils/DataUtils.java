/*
 * Groups guide items (sponsors, speakers, exhibitors) and events into named sections for list
 * display, and holds a few lookup helpers. Each grouping method fills a SortedData, whose groups
 * list fixes section order and whose map holds each section's items. The feature's sorting string
 * picks the strategy: a feature-defined group list ordered by PriorityComparator, first-letter
 * buckets, or one MANUAL section. Empty sections are removed at the end. Events are split by
 * today's date into now, upcoming and past sections, each ordered with an EventsComparator.
 */
package com.brivivel.android.app.utils;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivivel.android.app.R;
import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.model.features.HasPriority;
import com.brivivel.android.app.model.features.guide.list.ExhibitorsFeature;
import com.brivivel.android.app.model.features.guide.list.SpeakersFeature;
import com.brivivel.android.app.model.features.guide.list.SponsorsFeature;
import com.brivivel.android.app.model.features.items.Exhibitor;
import com.brivivel.android.app.model.features.items.Group;
import com.brivivel.android.app.model.features.items.Speaker;
import com.brivivel.android.app.model.features.items.Sponsor;
import com.brivivel.android.app.model.profile.Profile;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.threeten.bp.LocalDate;

public class DataUtils {

    /**
     * Key of the single section used when no grouping applies; the input list is stored under it
     * as is.
     */
    public static final String MANUAL = "MANUAL";

    /**
     * Section result: groups gives display order and each name is a key into data; both are filled
     * by the builders in this class.
     */
    public static class SortedData<T> {
        public Map<String, List<T>> data;
        public List<String> groups;

        /**
         * Sums every section's size, skipping null lists; data must already be set, or values()
         * throws.
         */
        public int getTotalItemsCount() {
            int totalCount = 0;
            final Collection<List<T>> values = data.values();
            for (List<T> value : values) {
                if (value != null) {
                    totalCount += value.size();
                }
            }
            return totalCount;
        }
    }


    /**
     * sorting() must not be null, since a switch on a null String throws. Unknown sorting values
     * fall to the default MANUAL section.
     */
    @NonNull
    public static SortedData<Sponsor> sortSponsors(@NonNull Context context,
                                                   @NonNull List<Sponsor> items,
                                                   @NonNull SponsorsFeature sponsorsFeatures) {

        final SortedData<Sponsor> data = new SortedData<>();

        switch (sponsorsFeatures.sorting()) {
            case "level": {
                data.groups = new ArrayList<>();
                data.data = new HashMap<>();
                if (sponsorsFeatures.levels() != null && !sponsorsFeatures.levels().isEmpty()) {
                    final List<Group> sortedSponsors = sponsorsFeatures.levels();
                    // Sorts the list returned by levels() in place, lowest priority value first. A
                    // sponsor whose group id matches no level is not placed, unless that id is
                    // "id_uncategorized".
                    Collections.sort(sortedSponsors, new PriorityComparator());
                    for (Group group : sortedSponsors) {
                        data.groups.add(group.name());
                        // Group names are map keys, so two levels with the same name share one
                        // entry. The later put replaces the earlier list, and the name appears
                        // twice in groups.
                        data.data.put(group.name(), new ArrayList<Sponsor>());
                        for (Sponsor sponsor : items) {
                            if (group.id().equals(sponsor.getGroupId())) {
                                data.data.get(group.name()).add(sponsor);
                            }
                        }
                    }

                    // The uncategorized section always goes last, after all levels, and keeps only
                    // sponsors with the literal id "id_uncategorized".
                    data.groups.add(context.getString(R.string.uncategorized));
                    data.data.put(context.getString(R.string.uncategorized), new ArrayList<Sponsor>());
                    for (Sponsor sponsor : items) {
                        if ("id_uncategorized".equals(sponsor.getGroupId())) {
                            data.data.get(context.getString(R.string.uncategorized)).add(sponsor);
                        }
                    }
                } else {
                    // Without levels there is nothing to group by, so every sponsor goes into one
                    // MANUAL section.
                    data.groups.add(MANUAL);
                    data.data.put(MANUAL, items);
                }
                break;
            }
            case "company": {
                data.groups = new ArrayList<>();
                data.data = new HashMap<>();
                for (Sponsor item : items) {
                    String companyName;
                    if (TextUtils.isEmpty(item.company())) {
                        companyName = "<None>";
                    } else {
                        // Buckets by the upper-cased first letter, so "acme" and "Apex" both land
                        // in "A". Sponsors without a company go under "<None>".
                        companyName = ("" + item.company().charAt(0)).toUpperCase();
                    }
                    if (!data.groups.contains(companyName)) {
                        data.groups.add(companyName);
                        data.data.put(companyName, new ArrayList<Sponsor>());
                    }
                    data.data.get(companyName).add(item);
                }
                // Plain string order puts "<None>" after digit buckets but before letter buckets,
                // because '<' sorts between '9' and 'A'.
                Collections.sort(data.groups);
                break;
            }

            case "website": {
                data.groups = new ArrayList<>();
                data.data = new HashMap<>();
                for (Sponsor item : items) {
                    String website;
                    if (TextUtils.isEmpty(item.website())) {
                        website = "<None>";
                    } else {
                        // Same first-letter bucketing as company, but the groups are not sorted
                        // afterwards, so they keep the order in which each letter first appears.
                        website = ("" + item.website().charAt(0)).toUpperCase();
                    }
                    if (!data.groups.contains(website)) {
                        data.groups.add(website);
                        data.data.put(website, new ArrayList<Sponsor>());
                    }
                    data.data.get(website).add(item);
                }
                break;
            }
            default:
                data.groups = new ArrayList<>();
                data.groups.add(MANUAL);
                data.data = new HashMap<>();
                data.data.put(MANUAL, items);
        }

        // Iterates over a copy because entries are removed from data.groups during the loop. If
        // items is empty, the MANUAL section is dropped too and the result has no groups. With
        // duplicate names, each copy entry removes one occurrence, so both go.
        for (String group : new ArrayList<>(data.groups)) {
            if (data.data.get(group).isEmpty()) {
                data.data.remove(group);
                data.groups.remove(group);
            }
        }

        return data;
    }

    /**
     * Same shape as sortSponsors. Speakers with an empty first or last name fall under the "" key,
     * which sorts ahead of every letter.
     */
    @NonNull
    public static SortedData<Speaker> groupSpeakers(@NonNull Context context,
                                                    @NonNull List<Speaker> items,
                                                    @NonNull SpeakersFeature feature) {

        final SortedData<Speaker> data = new SortedData<>();
        switch (feature.sorting()) {
            case "firstName": {
                data.groups = new ArrayList<>();
                data.data = new HashMap<>();
                for (Speaker item : items) {
                    String firstLetter;
                    if (TextUtils.isEmpty(item.firstName())) {
                        firstLetter = "";
                    } else {
                        firstLetter = ("" + item.firstName().charAt(0)).toUpperCase();
                    }
                    if (!data.groups.contains(firstLetter)) {
                        data.groups.add(firstLetter);
                        data.data.put(firstLetter, new ArrayList<Speaker>());
                    }
                    data.data.get(firstLetter).add(item);
                }
                Collections.sort(data.groups);
                break;
            }
            case "lastName": {
                data.groups = new ArrayList<>();
                data.data = new HashMap<>();
                for (Speaker item : items) {
                    String firstLetter;
                    if (TextUtils.isEmpty(item.lastName())) {
                        firstLetter = "";
                    } else {
                        firstLetter = ("" + item.lastName().charAt(0)).toUpperCase();
                    }
                    if (!data.groups.contains(firstLetter)) {
                        data.groups.add(firstLetter);
                        data.data.put(firstLetter, new ArrayList<Speaker>());
                    }
                    data.data.get(firstLetter).add(item);
                }
                Collections.sort(data.groups);
                break;
            }
            case "group": {
                data.groups = new ArrayList<>();
                data.data = new HashMap<>();
                if (feature.groups() != null && !feature.groups().isEmpty()) {
                    final List<Group> groups = feature.groups();
                    // The group list from the feature is sorted in place by priority before the
                    // sections are built from it.
                    Collections.sort(groups, new PriorityComparator());
                    for (Group group : groups) {
                        data.groups.add(group.name());
                        data.data.put(group.name(), new ArrayList<Speaker>());
                        for (Speaker item : items) {
                            if (group.id().equals(item.getGroupId())) {
                                data.data.get(group.name()).add(item);
                            }
                        }
                    }

                    // Appended after every feature group; only speakers whose group id is exactly
                    // "id_uncategorized" are collected here.
                    data.groups.add(context.getString(R.string.uncategorized));
                    data.data.put(context.getString(R.string.uncategorized), new ArrayList<Speaker>());
                    for (Speaker speaker : items) {
                        if ("id_uncategorized".equals(speaker.getGroupId())) {
                            data.data.get(context.getString(R.string.uncategorized)).add(speaker);
                        }
                    }

                } else {
                    data.groups.add(MANUAL);
                    data.data.put(MANUAL, items);
                }
                break;
            }
            default:
                data.groups = new ArrayList<>();
                data.groups.add(MANUAL);
                data.data = new HashMap<>();
                data.data.put(MANUAL, items);
        }

        // Drops sections that ended up empty, such as groups with no matching speaker, iterating a
        // copy so removal from groups is allowed.
        for (String group : new ArrayList<>(data.groups)) {
            if (data.data.get(group).isEmpty()) {
                data.data.remove(group);
                data.groups.remove(group);
            }
        }

        return data;
    }

    /**
     * Exhibitors support category grouping (feature categories ordered by priority plus an
     * uncategorized tail) and company first-letter buckets. Any other sorting value gives one
     * MANUAL section.
     */
    @NonNull
    public static SortedData<Exhibitor> sortExhibitors(@NonNull Context context,
                                                       @NonNull List<Exhibitor> items,
                                                       @NonNull ExhibitorsFeature exhibitorsFeature) {

        final SortedData<Exhibitor> data = new SortedData<>();
        switch (exhibitorsFeature.sorting()) {
            case "category": {
                data.groups = new ArrayList<>();
                data.data = new HashMap<>();
                if (exhibitorsFeature.categories() != null && !exhibitorsFeature.categories().isEmpty()) {
                    final List<Group> sortedCategories = exhibitorsFeature.categories();
                    // Sorts the list returned by categories() in place. An exhibitor whose group
                    // id matches no category is left out, unless the id is "id_uncategorized".
                    Collections.sort(sortedCategories, new PriorityComparator());
                    for (Group category : sortedCategories) {
                        data.groups.add(category.name());
                        data.data.put(category.name(), new ArrayList<Exhibitor>());
                        for (Exhibitor item : items) {
                            if (category.id().equals(item.getGroupId())) {
                                data.data.get(category.name()).add(item);
                            }
                        }
                    }

                    data.groups.add(context.getString(R.string.uncategorized));
                    data.data.put(context.getString(R.string.uncategorized), new ArrayList<Exhibitor>());
                    for (Exhibitor it : items) {
                        if ("id_uncategorized".equals(it.getGroupId())) {
                            data.data.get(context.getString(R.string.uncategorized)).add(it);
                        }
                    }
                } else {
                    data.groups.add(MANUAL);
                    data.data.put(MANUAL, items);
                }
                break;
            }
            case "company": {
                data.groups = new ArrayList<>();
                data.data = new HashMap<>();
                for (Exhibitor item : items) {
                    String companyName;
                    if (TextUtils.isEmpty(item.company())) {
                        // Unlike sponsors, a missing company maps to "", which sorts before every
                        // letter bucket.
                        companyName = "";
                    } else {
                        companyName = ("" + item.company().charAt(0)).toUpperCase();
                    }
                    if (!data.groups.contains(companyName)) {
                        data.groups.add(companyName);
                        data.data.put(companyName, new ArrayList<Exhibitor>());
                    }
                    data.data.get(companyName).add(item);
                }
                Collections.sort(data.groups);
                break;
            }
            default:
                data.groups = new ArrayList<>();
                data.groups.add(MANUAL);
                data.data = new HashMap<>();
                data.data.put(MANUAL, items);
        }

        // The same empty-section cleanup as the other builders, so an empty input yields a result
        // with no groups.
        for (String group : new ArrayList<>(data.groups)) {
            if (data.data.get(group).isEmpty()) {
                data.data.remove(group);
                data.groups.remove(group);
            }
        }

        return data;
    }

    /**
     * Orders HasPriority items by the priority value stored under a sorting key, ascending, so 1.0
     * comes before 2.5. The no-argument form uses the "manual" key.
     */
    public static class PriorityComparator<T extends HasPriority> implements Comparator<T> {

        public static final String MANUAL_SORTING = "manual";

        private String mSorting;

        public PriorityComparator() {
            mSorting = MANUAL_SORTING;
        }

        public PriorityComparator(String sorting) {
            mSorting = sorting;
        }

        @Override
        public int compare(T lhs, T rhs) {
            // If either side has no priority lookup, the pair is reported as equal and keeps its
            // relative order in Collections.sort, which is stable.
            if ((lhs.getPriority() == null) || (rhs.getPriority() == null)) return 0;
            // An empty sorting key falls back to "manual" rather than looking up "".
            Double leftPriority = TextUtils.isEmpty(mSorting) ?
                    lhs.getPriority().get(MANUAL_SORTING) :
                    lhs.getPriority().get(mSorting);
            Double rightPriority = TextUtils.isEmpty(mSorting) ?
                    rhs.getPriority().get(MANUAL_SORTING) :
                    rhs.getPriority().get(mSorting);
            // A missing entry counts as 0.0, so unprioritized items sort ahead of any positive
            // priority.
            if (leftPriority == null) leftPriority = 0.0D;
            if (rightPriority == null) rightPriority = 0.0D;
            return leftPriority.compareTo(rightPriority);
        }
    }

    public static int getPinDrawableFromGroup(Group group) {
        return getPinDrawableFromGroupName(group.name());
    }

    /**
     * Matches lower-cased substrings in a fixed order, and the first hit wins. "Hotel Bar" gives
     * the hotel pin, "Sushi Bar" gives the bar pin, and any name containing "bar", such as
     * "barbecue", also gets it. Names that Utils.isEmpty rejects, directly or after trimming, and
     * names matching nothing get the venue pin.
     */
    public static int getPinDrawableFromGroupName(String groupName) {
        if (Utils.isEmpty(groupName) || Utils.isEmpty(groupName.trim()))
            return R.drawable.map_pin_venue;
        groupName = groupName.toLowerCase();
        if (groupName.contains("hotel")) return R.drawable.map_pin_hotel;
        if (groupName.contains("venue")) return R.drawable.map_pin_venue;
        if (groupName.contains("restaurant")) return R.drawable.map_pin_restaurant;
        if (groupName.contains("food")) return R.drawable.map_pin_fast_food;
        if (groupName.contains("coffee")) return R.drawable.map_pin_coffee;
        if (groupName.contains("bar")) return R.drawable.map_pin_bar;
        if (groupName.contains("attraction")) return R.drawable.map_pin_local_attraction;
        if (groupName.contains("sights")) return R.drawable.map_pin_sights;
        if (groupName.contains("arts")) return R.drawable.map_pin_art;
        if (groupName.contains("nightlife")) return R.drawable.map_pin_night_life;
        if (groupName.contains("health and wellness")) return R.drawable.map_pin_medicine;
        if (groupName.contains("transport")) return R.drawable.map_pin_transport;
        return R.drawable.map_pin_venue;
    }

    /**
     * Returns an empty but non-null groups list and map for no events. Otherwise each event falls
     * into exactly one bucket by its card's start and end dates against LocalDate.now().
     */
    public static SortedData<Event> sort(Context context, List<Event> events) {
        final SortedData<Event> sortedData = new SortedData<>();
        sortedData.groups = new ArrayList<>();
        sortedData.data = new HashMap<>();
        if (events.isEmpty()) return sortedData;

        final List<Event> nowEvents = new ArrayList<>(events.size());
        final List<Event> upcomingEvents = new ArrayList<>(events.size());
        final List<Event> pastEvents = new ArrayList<>(events.size());

        final LocalDate today = LocalDate.now();
        for (Event event : events) {
            final LocalDate startDate = event.card().startDate();
            final LocalDate endDate = event.card().endDate();
            // Past only when an end date exists and today is strictly after it. An event ending
            // today still counts as now.
            if (endDate != null && today.isAfter(endDate)) {
                pastEvents.add(event);
            } else if (startDate == null || today.isBefore(startDate)) {
                upcomingEvents.add(event);
            } else {
                nowEvents.add(event);
            }
        }

        // Sections are added in now, upcoming, past order, which fixes display order. Past events
        // use a different comparator from the other two buckets.
        updateSortedEvents(sortedData, context.getString(R.string.now), nowEvents, EventsComparator.future());
        updateSortedEvents(sortedData, context.getString(R.string.upcoming), upcomingEvents, EventsComparator.future());
        updateSortedEvents(sortedData, context.getString(R.string.past), pastEvents, EventsComparator.past());

        return sortedData;
    }

    /**
     * Sorts the bucket in place and stores that same list. An empty bucket adds no section, so
     * groups never names an empty list.
     */
    private static void updateSortedEvents(SortedData<Event> data,
                                           String group,
                                           List<Event> events,
                                           EventsComparator comparator) {
        if (!events.isEmpty()) {
            Collections.sort(events, comparator);
            data.groups.add(group);
            data.data.put(group, events);
        }
    }

    @Nullable
    public static String retrieveEmail(@NonNull Profile profile) {
        String email = profile.badge().attrs().email();
        // Prefers the badge email; when that is empty, falls back to the "brivivel" entry of the
        // social map, which may itself be absent, hence the nullable result.
        return TextUtils.isEmpty(email) ? profile.social().get("brivivel") : email;
    }
}
