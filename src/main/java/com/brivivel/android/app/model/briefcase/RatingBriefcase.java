/*
 * Stores a rating of a target: the target's type and id, a float rate, a comment, an anonymity
 * flag and the event. create builds a visible record whose id is "rating:" plus the target id
 * only. Ratings of the same target id therefore share an id even when the target type or event
 * differ.
 */
package com.brivivel.android.app.model.briefcase;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.auto.value.AutoValue;

@AutoValue
@JsonDeserialize(builder = AutoValue_RatingBriefcase.Builder.class)
public abstract class RatingBriefcase extends Briefcase<RatingBriefcase.RatingAttrs> {
    public static final String RATING = "rating";

    @AutoValue
    public abstract static class RatingAttrs {
        @JsonCreator
        public static RatingAttrs create(@JsonProperty("targetType") String targetType,
                                         @JsonProperty("targetId") String targetId,
                                         @JsonProperty("rate") float rate,
                                         @JsonProperty("comment") String comment,
                                         @JsonProperty("isAnonymous") boolean anonymous,
                                         @JsonProperty("event") String event) {
            return new AutoValue_RatingBriefcase_RatingAttrs(targetType, targetId, rate, comment, anonymous, event);
        }

        public abstract String targetType();

        public abstract String targetId();

        /**
         * Stored as given; no range is enforced here.
         */
        public abstract float rate();

        public abstract String comment();

        /**
         * Pins the JSON name to "isAnonymous" on output so it matches the name create reads, while
         * the Java accessor stays anonymous().
         */
        @JsonProperty("isAnonymous")
        public abstract boolean anonymous();

        public abstract String event();
    }

    public static RatingBriefcase create(final String event, final String targetType, final String targetId,
                                         final float rate, final String comment, final boolean anonymous) {
        final Builder builder = new AutoValue_RatingBriefcase.Builder();
        Briefcase.initialize(builder, true);

        // For example, create("ev1", "speaker", "s5", 4.5f, "ok", false) gives id "rating:s5" with
        // rate 4.5.
        return builder.id(RATING + ":" + targetId)
                .attrs(RatingAttrs.create(targetType, targetId, rate, comment, anonymous, event))
                .type(RATING)
                .build();
    }

    @AutoValue.Builder
    public abstract static class Builder implements Briefcase.Builder<Builder, RatingBriefcase> {
        public abstract Builder attrs(RatingAttrs attrs);
    }

    @Override
    public abstract RatingBriefcase.Builder toBuilder();

    @Override
    public abstract RatingAttrs attrs();
}
