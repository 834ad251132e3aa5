/*
 * Holds a single story record read from JSON. An actor (an Attendee) applied a verb to a target
 * timeline entry. The object holds the like or reply details, and the record also carries
 * revision, hidden state and created/updated dates. T is limited to TimelineDetails.LikeOrReply
 * and is fixed by the declaring story class, for example Like in LikeStory.
 */
package com.brivivel.android.app.model.attendee;

import com.brivivel.android.app.model.Hidden;
import com.brivivel.android.app.model.timeline.AbstractTimeLineContentEntry;
import com.brivivel.android.app.model.timeline.TimelineDetails;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.auto.value.AutoValue;

import java.util.Date;

@AutoValue
public abstract class StoryEntry<T extends TimelineDetails.LikeOrReply> {
    public abstract String id();
    public abstract String rev();

    public abstract AbstractTimeLineContentEntry target();
    /**
     * Its type follows T, so a StoryEntry<TimelineDetails.Reply> gives reply details here without
     * a cast.
     */
    public abstract T object();

    /**
     * Read from the JSON key "actor". The creator parameter for it is named author.
     */
    public abstract Attendee actor();

    public abstract String verb();

    public abstract Hidden hidden();

    public abstract Date createdAt();
    public abstract Date updatedAt();

    @JsonCreator private static <T extends TimelineDetails.LikeOrReply>
                        StoryEntry<T> create(@JsonProperty("id") String id,
                                             @JsonProperty("rev") String rev,
                                             @JsonProperty("target") AbstractTimeLineContentEntry target,
                                             @JsonProperty("object") T object,
                                             @JsonProperty("actor") Attendee author,
                                             @JsonProperty("verb") String verb,
                                             @JsonProperty("hidden") Hidden hidden,
                                             @JsonProperty("createdAt") Date createdAt,
                                             @JsonProperty("updatedAt") Date updatedAt) {
        return new AutoValue_StoryEntry<T>(id, rev, target, object, author, verb, hidden, createdAt, updatedAt);
    }
}
