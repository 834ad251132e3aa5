/*
 * Describes which filters the attendee list can offer: a list of tag ids plus one availability
 * flag per social network. These are read from snake_case JSON keys through create.
 */
package com.brivivel.android.app.model.attendee;

import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.auto.value.AutoValue;

import java.util.Collections;
import java.util.List;

@AutoValue
public abstract class AttendeeAvailableFilters implements Parcelable {

    public abstract List<String> tags();
    public abstract boolean twitterAvailable();
    public abstract boolean facebookAvailable();
    public abstract boolean chatterAvailable();
    public abstract boolean linkedinAvailable();

    /**
     * True only when there are no tags and every network flag is false. A single available
     * network, such as linkedin, makes it non-empty.
     */
    public boolean isEmpty() {
        return tags().isEmpty() &&
                !(twitterAvailable() || facebookAvailable() || chatterAvailable() || linkedinAvailable());
    }

    @JsonCreator
    public static AttendeeAvailableFilters create(
            @JsonProperty("tags") List<String> tags,
            @JsonProperty("twitter_available") boolean twitterAvailable,
            @JsonProperty("facebook_available") boolean facebookAvailable,
            @JsonProperty("chatter_available") boolean chatterAvailable,
            @JsonProperty("linkedin_available") boolean linkedinAvailable) {
        return new AutoValue_AttendeeAvailableFilters(
                tags, twitterAvailable, facebookAvailable, chatterAvailable, linkedinAvailable);
    }

    /**
     * Returns an empty tag list with all four flags false, for which isEmpty returns true.
     */
    public static AttendeeAvailableFilters empty() {
        return AttendeeAvailableFilters.create(Collections.emptyList(), false, false, false, false);
    }
}
