/*
 * Immutable result of joining an event, holding an id, a rev and a map of suggested field values.
 * Jackson builds it through the factory method.
 */
package com.brivivel.android.app.model.events;

import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.auto.value.AutoValue;

import java.util.Map;

@AutoValue
public abstract class EventJoinResponse implements Parcelable {

    public abstract String id();

    public abstract String rev();

    public abstract Map<String, String> suggestedFields();

    /**
     * Jackson matches each JSON property to a parameter by name. A property absent from the JSON
     * arrives as null.
     */
    @JsonCreator
    public static EventJoinResponse create(
            @JsonProperty("id") String id,
            @JsonProperty("rev") String rev,
            @JsonProperty("suggestedFields") Map<String, String> suggestedFields) {

        return new AutoValue_EventJoinResponse(id, rev, suggestedFields);
    }
}
