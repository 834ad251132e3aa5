/*
 * A sponsors feature whose sponsor list is read from the JSON key "companies". Sorting, level
 * lookup and grouping are inherited unchanged from SponsorsFeature.
 */
package com.brivivel.android.app.model.features.guide.list;

import com.brivivel.android.app.model.features.items.Group;
import com.brivivel.android.app.model.features.items.Sponsor;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.auto.value.AutoValue;

import java.util.Collections;
import java.util.List;

@AutoValue
public abstract class CompaniesFeature extends SponsorsFeature {

    /**
     * Sponsors, serialized as "companies".
     */
    @Override
    @JsonProperty("companies")
    public abstract List<Sponsor> sponsors();

    /**
     * Supplies empty lists, an empty sorting string and an empty priority map when the JSON lacks
     * those keys. This lets the inherited setup in postParseValidate sort and index lists instead
     * of meeting null.
     */
    public static com.fasterxml.jackson.databind.Module jacksonModule() {
        return new $AutoValue_CompaniesFeature.JacksonModule()
                .setDefaultSponsors(Collections.<Sponsor>emptyList())
                .setDefaultLevels(Collections.<Group>emptyList())
                .setDefaultSorting("")
                .setDefaultPriority(Collections.<String, Double>emptyMap());
    }
}
