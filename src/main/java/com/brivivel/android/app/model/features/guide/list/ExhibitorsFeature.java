/*
 * Holds exhibitors and their categories and offers the exhibitors as the items for listing,
 * bookmarking, search and grouping. After parsing, postParseValidate sorts the exhibitors and each
 * exhibitor's files. It then replaces every exhibitor in place with a copy carrying this feature's
 * id and name, plus the category name when the category id matches. Grouping applies only when
 * sorting is "category", and it uses that stored group name.
 */
package com.brivivel.android.app.model.features.guide.list;

import android.os.Parcelable;

import timber.log.Timber;

import com.brivivel.android.app.model.features.BookmarkableFeature;
import com.brivivel.android.app.model.features.GroupedFeature;
import com.brivivel.android.app.model.features.HasItems;
import com.brivivel.android.app.model.features.SearchableFeature;
import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.model.features.items.Exhibitor;
import com.brivivel.android.app.model.features.items.Group;
import com.brivivel.android.app.utils.DataUtils;
import com.google.auto.value.AutoValue;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@AutoValue
public abstract class ExhibitorsFeature implements Parcelable,
        BookmarkableFeature<Exhibitor>,
        GroupedFeature<Exhibitor>,
        HasItems<Exhibitor>,
        SearchableFeature<Exhibitor>,
        Feature {

    public abstract List<Exhibitor> exhibitors();

    public abstract List<Group> categories();

    public static com.fasterxml.jackson.databind.Module jacksonModule() {
        return new $AutoValue_ExhibitorsFeature.JacksonModule()
                .setDefaultExhibitors(Collections.<Exhibitor>emptyList())
                .setDefaultCategories(Collections.<Group>emptyList())
                .setDefaultSorting("")
                .setDefaultPriority(Collections.<String, Double>emptyMap());
    }

    @Override
    public void postParseValidate() {
        setupExhibitors();
    }

    /**
     * The list sort sits outside the try, so a failure there reaches postParseValidate's caller.
     * Failures inside the loop are only logged; exhibitors before the failing index are then
     * already replaced and the rest stay as parsed.
     */
    private void setupExhibitors() {
        // sort by feature sorting
        Collections.sort(exhibitors(), new DataUtils.PriorityComparator(sorting()));

        try {
            // index categories by id
            Map<String, Group> cats = new HashMap<>();
            // If two categories share an id, the later one in the list wins.
            for (Group c : categories()) {
                cats.put(c.id(), c);
            }

            // Entries are rewritten with set, so this relies on exhibitors() returning the same
            // modifiable list on every call.
            for (int i = 0; i < exhibitors().size(); i++) {
                Exhibitor exhibitor = exhibitors().get(i);
                // sort by file priority
                Collections.sort(exhibitor.files(), new DataUtils.PriorityComparator());
                // create new exhibitor with feature id
                Exhibitor.Builder builder = exhibitor.toBuilder();

                // set the category name when the exhibitor's category is known
                if (exhibitor.getGroupId() != null) {
                    Group category = cats.get(exhibitor.getGroupId());
                    // An unknown category id leaves whatever group name the copied exhibitor
                    // already had.
                    if (category != null) {
                        builder.groupName(category.name());
                    }
                }

                exhibitors().set(i, builder
                        .featureId(id())
                        .featureName(name())
                        .build());
            }

        } catch (Exception e) {
            Timber.e(e, "can not setup exhibitors");
        }
    }

    @Override
    public List<Exhibitor> getItems() {
        return exhibitors();
    }

    @Override
    public List<Exhibitor> getBookmarkableItems() {
        return exhibitors();
    }

    @Override
    public List<Exhibitor> getSearchableItems() {
        return exhibitors();
    }

    @Override
    public String getGroupName(Exhibitor obj) {
        return obj.groupName();
    }

    @Override
    public boolean isGrouped() {
        // Calling equals on the literal tolerates a null sorting. The default "" gives false, so
        // only the exact value "category" turns grouping on.
        return "category".equals(sorting());
    }

    @Override
    public Map<String, Double> getPriority() {
        return priority();
    }
}
