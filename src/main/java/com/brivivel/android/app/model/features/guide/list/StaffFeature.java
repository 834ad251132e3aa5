/*
 * A speakers feature whose speaker list is read from the JSON key "members". Groups, sorting,
 * setup and grouping by "group" all come from SpeakersFeature.
 */
package com.brivivel.android.app.model.features.guide.list;

import com.brivivel.android.app.model.features.items.Group;
import com.brivivel.android.app.model.features.items.Speaker;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.auto.value.AutoValue;

import java.util.Collections;
import java.util.List;

@AutoValue
public abstract class StaffFeature extends SpeakersFeature {

    /**
     * Speakers, serialized as "members".
     */
    @Override
    @JsonProperty("members")
    public abstract List<Speaker> speakers();

    /**
     * Provides empty groups, speakers, sorting and priority when the JSON omits them, so the
     * inherited setup has lists to work on.
     */
    public static com.fasterxml.jackson.databind.Module jacksonModule() {
        return new $AutoValue_StaffFeature.JacksonModule()
                .setDefaultGroups(Collections.<Group>emptyList())
                .setDefaultSpeakers(Collections.<Speaker>emptyList())
                .setDefaultSorting("")
                .setDefaultPriority(Collections.<String, Double>emptyMap());
    }
}
