/*
 * Company is a Sponsor variant deserialized from JSON objects tagged "company". Its property names
 * differ from Sponsor's: name, category and description map onto company(), level() and profile().
 * Its Jackson module supplies empty defaults for missing fields, with the category defaulting to a
 * single "id_uncategorized" entry.
 */
package com.brivivel.android.app.model.features.items;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.google.auto.value.AutoValue;

import java.util.Collections;
import java.util.List;

@JsonTypeName("company")
@AutoValue
abstract public class Company extends Sponsor {

    /**
     * A JSON object without a category ends up with level() equal to a one-element list holding
     * "id_uncategorized", while processedLevel defaults to an empty string.
     */
    public static com.fasterxml.jackson.databind.Module jacksonModule() {
        return new $AutoValue_Company.JacksonModule()
                .setDefaultPriority(Collections.<String, Double>emptyMap())
                .setDefaultFiles(Collections.<FileItem>emptyList())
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
                .setDefaultLevel(Collections.singletonList("id_uncategorized"))
                .setDefaultProcessedLevel("");
    }

    public static Builder builder() {
        return new $$AutoValue_Company.Builder();
    }

    @AutoValue.Builder
    abstract public static class Builder implements Sponsor.SponsorBuilder<Builder, Company> { }

    @Override
    @JsonProperty("name")
    abstract public String company();

    @Override
    @JsonProperty("category")
    abstract public List<String> level();

    @Override
    @JsonProperty("description")
    abstract public String profile();

    /**
     * Overridden so the copy builder has Company's own Builder type.
     */
    @Override
    abstract public Builder toBuilder();
}
