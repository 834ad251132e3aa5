/*
 * Describes a partner, a Sponsor subtype parsed under the JSON type name partner. It differs from
 * Sponsor only in which JSON keys fill three inherited properties: the name key fills company,
 * description fills profile, and category fills level. Level defaults to a one-element list
 * holding Group.ID_UNCATEGORIZED.
 */
package com.brivivel.android.app.model.features.items;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.fasterxml.jackson.databind.Module;
import com.google.auto.value.AutoValue;

import java.util.Collections;
import java.util.List;

@AutoValue
@JsonTypeName("partner")
public abstract class Partner extends Sponsor {

    public static Module jacksonModule() {
        return new AutoValue_Partner.JacksonModule()
                .setDefaultPriority(Collections.emptyMap())
                .setDefaultFiles(Collections.emptyList())
                .setDefaultAddress("")
                .setDefaultWebsite("")
                .setDefaultEmail("")
                .setDefaultFacebook("")
                .setDefaultLinkedin("")
                .setDefaultTwitter("")
                .setDefaultPhone("")
                .setDefaultProfile("")
                .setDefaultFeatureId("")
                .setDefaultFeatureName("")
                .setDefaultLevel(Collections.singletonList(Group.ID_UNCATEGORIZED))
                .setDefaultProcessedLevel("");
    }

    /**
     * Overridden only to change the JSON key; code that reads company() still gets the partner's
     * name.
     */
    @Override
    @JsonProperty("name")
    public abstract String company();

    @Override
    @JsonProperty("description")
    public abstract String profile();

    @Override
    @JsonProperty("category")
    public abstract List<String> level();

    /**
     * Narrowed so that copies are edited through Partner.Builder and rebuilt as a Partner.
     */
    @Override
    public abstract Builder toBuilder();

    public static Builder builder() {
        return new AutoValue_Partner.Builder();
    }

    @AutoValue.Builder
    public abstract static class Builder implements SponsorBuilder<Builder, Partner> {

    }
}
