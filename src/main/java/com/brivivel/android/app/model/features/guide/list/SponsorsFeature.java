/*
 * Base for sponsor-list features, including the nested SimpleSponsorsFeature, CompaniesFeature and
 * PartnersFeature, which only rename JSON keys. Sponsors are the items for listing, bookmarks and
 * search. After parsing, postParseValidate sorts the sponsors and their files. It then rebuilds
 * each sponsor with this feature's id and name, and with processedLevel set to the name of the
 * level whose id matches. Grouping applies when sorting is "level" and uses that processedLevel.
 */
package com.brivivel.android.app.model.features.guide.list;

import android.os.Parcelable;

import timber.log.Timber;

import com.brivivel.android.app.model.features.BookmarkableFeature;
import com.brivivel.android.app.model.features.GroupedFeature;
import com.brivivel.android.app.model.features.HasItems;
import com.brivivel.android.app.model.features.SearchableFeature;
import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.model.features.items.Group;
import com.brivivel.android.app.model.features.items.Sponsor;
import com.brivivel.android.app.utils.DataUtils;
import com.google.auto.value.AutoValue;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class SponsorsFeature implements Parcelable,
        BookmarkableFeature<Sponsor>,
        GroupedFeature<Sponsor>,
        HasItems<Sponsor>,
        SearchableFeature<Sponsor>,
        Feature {

    /**
     * Return all sponsors.
     */
    public abstract List<Sponsor> sponsors();

    /**
     * Return sponsor levels.
     */
    public abstract List<Group> levels();

    @Override
    public void postParseValidate() {
        setupSponsors();
    }

    @Override
    public List<Sponsor> getItems() {
        return sponsors();
    }

    @Override
    public List<Sponsor> getBookmarkableItems() {
        return sponsors();
    }

    @Override
    public List<Sponsor> getSearchableItems() {
        return sponsors();
    }

    @Override
    public Map<String, Double> getPriority() {
        return priority();
    }

    /**
     * The sort is outside the try, so its exceptions propagate to the caller. Later errors are
     * logged, and sponsors after the failing index keep their parsed form.
     */
    private void setupSponsors() {
        // sort by feature sorting
        Collections.sort(sponsors(), new DataUtils.PriorityComparator(sorting()));

        try {
            // index levels by id
            Map<String, Group> cats = new HashMap<>();
            // Levels with duplicate ids resolve to the last one in the list.
            for (Group c : levels()) {
                cats.put(c.id(), c);
            }

            // Sponsors are replaced in place with set, relying on sponsors() handing back the same
            // modifiable list each time.
            for (int i = 0; i < sponsors().size(); i++) {
                Sponsor sponsor = sponsors().get(i);

                // sort by file priority
                Collections.sort(sponsor.files(), new DataUtils.PriorityComparator());
                // create new sponsor with feature id
                Sponsor.SponsorBuilder builder = sponsor.toBuilder();

                // set the level name when the sponsor's level is known
                if (sponsor.getGroupId() != null) {
                    Group l = cats.get(sponsor.getGroupId());
                    // An unmatched level id leaves processedLevel as it was on the copied sponsor.
                    if (l != null) {
                        builder.processedLevel(l.name());
                    }
                }

                sponsors().set(i, builder
                        .featureId(id())
                        .featureName(name())
                        .build());
            }

        } catch (Exception e) {
            Timber.e(e, "can not setup sponsors");
        }
    }

    @Override
    public String getGroupName(Sponsor obj) {
        // Grouping reads processedLevel, not a group name, so sponsors group under the level names
        // filled in by setupSponsors.
        return obj.processedLevel();
    }

    @Override
    public boolean isGrouped() {
        // Null-tolerant comparison; the default "" sorting leaves grouping off.
        return "level".equals(sorting());
    }

    @AutoValue
    public abstract static class SimpleSponsorsFeature extends SponsorsFeature {
        public static com.fasterxml.jackson.databind.Module jacksonModule() {
            return new $AutoValue_SponsorsFeature_SimpleSponsorsFeature.JacksonModule()
                    .setDefaultLevels(Collections.<Group>emptyList())
                    .setDefaultSponsors(Collections.<Sponsor>emptyList())
                    .setDefaultSorting("")
                    .setDefaultPriority(Collections.<String, Double>emptyMap());
        }
    }
}
