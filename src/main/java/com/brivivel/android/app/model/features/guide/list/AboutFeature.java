/*
 * Defines a feature that shows a list of AboutSection items, read from JSON through a Jackson
 * module and passed between Android components as a Parcelable. The same sections list answers
 * both getItems and getSearchableItems. postParseValidate stamps each section with this feature's
 * id and name after parsing.
 */
package com.brivivel.android.app.model.features.guide.list;

import android.os.Parcelable;

import com.brivivel.android.app.model.features.HasItems;
import com.brivivel.android.app.model.features.SearchableFeature;
import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.model.features.items.AboutSection;
import com.fasterxml.jackson.databind.Module;
import com.google.auto.value.AutoValue;

import java.util.Collections;
import java.util.List;
import java.util.Map;

@AutoValue
public abstract class AboutFeature implements Parcelable, HasItems<AboutSection>,
        SearchableFeature<AboutSection>, Feature {

    public static final String TYPE = "feature-about";

    public abstract List<AboutSection> sections();

    @Override
    public List<AboutSection> getItems() {
        return sections();
    }

    @Override
    public List<AboutSection> getSearchableItems() {
        return sections();
    }

    @Override
    public Map<String, Double> getPriority() {
        return priority();
    }

    @Override
    public void postParseValidate() {
        // Rebuilds each section through its builder and writes it back at the same index. Because
        // set is used in place, sections() must return a list that supports set; an empty list
        // runs no passes.
        for (int i = 0; i < sections().size(); i++) {
            final AboutSection section = sections().get(i);
            sections().set(i, section.toBuilder()
                    .featureId(this.id())
                    .featureName(this.name())
                    .build());
        }
    }

    /**
     * Missing sections, sorting and priority fall back to an empty list, an empty string and an
     * empty map; no default is set here for the other properties.
     */
    public static Module jacksonModule() {
        return new $AutoValue_AboutFeature.JacksonModule()
                .setDefaultSections(Collections.<AboutSection>emptyList())
                .setDefaultSorting("")
                .setDefaultPriority(Collections.<String, Double>emptyMap());
    }
}
