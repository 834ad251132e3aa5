/*
 * Models a user's choice to hide an ad as a briefcase record. The attributes hold the ad's
 * targetId and a Hidden marker. create starts a builder, lets Briefcase.initialize prepare it, and
 * then sets a deterministic id, the attrs and the type "ads:hide". Jackson reads records back
 * through the same builder via @JsonDeserialize.
 */
package com.brivivel.android.app.model.briefcase;

import com.brivivel.android.app.model.Hidden;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.auto.value.AutoValue;

@AutoValue
@JsonDeserialize(builder = AutoValue_AdsHideBriefcase.Builder.class)
public abstract class AdsHideBriefcase extends Briefcase<AdsHideBriefcase.AdsHideAttrs> {
    /**
     * Used both as the type value and as the prefix of every id that create builds.
     */
    protected static final String ADS_HIDE = "ads:hide";

    @AutoValue
    public abstract static class AdsHideAttrs {
        @JsonCreator public static AdsHideAttrs create(@JsonProperty("targetId")String targetId,
                                                       @JsonProperty("hidden") Hidden hidden) {
            return new AutoValue_AdsHideBriefcase_AdsHideAttrs(targetId, hidden);
        }

        public abstract String targetId();
        public abstract Hidden hidden();

        /**
         * Package-private helper that pairs the target with Hidden.hidden("hidden by user"). Every
         * record made by create therefore carries that same reason text.
         */
        static AdsHideAttrs createHidden(String targetId) {
            return create(targetId, Hidden.hidden("hidden by user"));
        }
    }

    /**
     * The id depends only on targetId. For targetId "abc" it is "ads:hide:abc", so hiding the same
     * ad twice gives the same id.
     */
    public static AdsHideBriefcase create(final String targetId) {
        final Builder builder = new AutoValue_AdsHideBriefcase.Builder();
        // create itself sets only id, attrs and type. rev, ownerId, hidden and timestamp are also
        // required by build(), so they must come from this call, or build() throws
        // IllegalStateException.
        Briefcase.initialize(builder, true);

        final AdsHideAttrs attrs = AdsHideAttrs.createHidden(targetId);

        return builder.id(ADS_HIDE + ":" + targetId)
                .attrs(attrs)
                .type(ADS_HIDE)
                .build();
    }

    /**
     * Adds the attrs setter to the shared Briefcase builder methods. Jackson uses this builder, so
     * JSON property names must match the setter names.
     */
    @AutoValue.Builder
    public abstract static class Builder implements Briefcase.Builder<Builder, AdsHideBriefcase> {
        public abstract Builder attrs(AdsHideAttrs attrs);
    }

    @Override
    public abstract AdsHideBriefcase.Builder toBuilder();

    @Override
    public abstract AdsHideAttrs attrs();
}
