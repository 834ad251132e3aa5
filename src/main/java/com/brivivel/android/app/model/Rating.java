/*
 * Immutable, Parcelable rating summary for one id: average score, number of ratings and a rated
 * flag. Jackson builds it through create.
 */
package com.brivivel.android.app.model;

import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.auto.value.AutoValue;

@AutoValue
public abstract class Rating implements Parcelable {
    public abstract String id();
    public abstract float average();
    public abstract int ratesCount();
    public abstract boolean isRated();

    @JsonCreator
    public static Rating create(
            @JsonProperty("id") String id,
            @JsonProperty("average") float average,
            @JsonProperty("ratesCount") int ratesCount,
            @JsonProperty("isRated") boolean isRated) {
        return new AutoValue_Rating(id, average, ratesCount, isRated);
    }
}
