/*
 * Base for speaker-list features, such as the nested SimpleSpeakersFeature and the StaffFeature
 * and TeamFeature subclasses. Speakers are the items for listing, bookmarks and search. After
 * parsing, postParseValidate sorts the speakers and each speaker's files. It then swaps every
 * speaker for a copy tagged with this feature's id and name, plus the group name when the
 * speaker's group id matches a group. Grouping applies only when sorting is "group".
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
import com.brivivel.android.app.model.features.items.Speaker;
import com.brivivel.android.app.utils.DataUtils;
import com.google.auto.value.AutoValue;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class SpeakersFeature implements Parcelable,
    BookmarkableFeature<Speaker>,
    GroupedFeature<Speaker>,
    HasItems<Speaker>,
    SearchableFeature<Speaker>,
    Feature {

    public abstract List<Speaker> speakers();

    public abstract List<Group> groups();

    @Override
    public void postParseValidate() {
        setupSpeakers();
    }

    /**
     * Only the outer sort can throw past this method. Errors inside the try are logged, leaving
     * speakers before the failing index rebuilt and later ones untouched.
     */
    private void setupSpeakers() {
        // sort by feature sorting
        Collections.sort(speakers(), new DataUtils.PriorityComparator(sorting()));

        try {
            // index groups by id
            Map<String, Group> cats = new HashMap<>();
            // Duplicate group ids keep the last group seen.
            for (Group c : groups()) {
                cats.put(c.id(), c);
            }

            // Each speaker is replaced with set, which requires speakers() to return the same
            // modifiable list on every call.
            for (int i = 0; i < speakers().size(); i++) {
                Speaker speaker = speakers().get(i);

                // sort by file priority
                Collections.sort(speaker.files(), new DataUtils.PriorityComparator());
                // create new speaker with feature id
                Speaker.SpeakerBuilder builder = speaker.toBuilder();
                // set the group name when the speaker's group is known
                if (speaker.getGroupId() != null) {
                    Group category = cats.get(speaker.getGroupId());
                    // A group id with no matching group keeps the group name the copy already
                    // held.
                    if (category != null) {
                        builder.groupName(category.name());
                    }
                }

                speakers().set(i, builder.featureId(id())
                                            .featureName(name())
                                            .build());
            }

        } catch (Exception e) {
            Timber.e(e, "can not setup speakers");
        }
    }

    @Override
    public List<Speaker> getItems() {
        return speakers();
    }

    @Override
    public List<Speaker> getBookmarkableItems() {
        return speakers();
    }

    @Override
    public List<Speaker> getSearchableItems() {
        return speakers();
    }

    @Override
    public Map<String, Double> getPriority() {
        return priority();
    }

    @Override
    public String getGroupName(Speaker obj) {
        return obj.groupName();
    }

    @Override
    public boolean isGrouped() {
        // This is null-tolerant; with the default "" sorting, grouping stays off.
        return "group".equals(sorting());
    }

    @AutoValue
    public abstract static class SimpleSpeakersFeature extends SpeakersFeature {
        public static com.fasterxml.jackson.databind.Module jacksonModule() {
            return new $AutoValue_SpeakersFeature_SimpleSpeakersFeature.JacksonModule()
                .setDefaultGroups(Collections.<Group>emptyList())
                .setDefaultSpeakers(Collections.<Speaker>emptyList())
                .setDefaultSorting("")
                .setDefaultPriority(Collections.<String, Double>emptyMap());
        }
    }
}
