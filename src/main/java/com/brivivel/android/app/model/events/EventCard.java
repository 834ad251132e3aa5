/*
 * Immutable event summary holding display text, dates, images, coordinates and layout options. It
 * also offers helpers for ticketing and visibility checks, text search and JSON mapping.
 */
package com.brivivel.android.app.model.events;

import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.brivivel.android.app.model.config.Appearance;
import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.model.features.items.SearchableItem;
import com.brivivel.android.app.model.image.Image;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.Module;
import com.google.auto.value.AutoValue;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.threeten.bp.LocalDate;

@AutoValue
public abstract class EventCard implements Parcelable, SearchableItem {
    @Nullable
    public abstract String name();

    @Nullable
    public abstract LocalDate startDate();

    @Nullable
    public abstract LocalDate endDate();

    @Nullable
    public abstract String venue();

    @Nullable
    public abstract String address();

    @Nullable
    public abstract String about();

    public abstract Image banner();

    public abstract Image cover();

    public abstract Image icon();

    public abstract double lat();

    public abstract double lng();

    @Nullable
    public abstract Appearance.HeaderType header();

    public abstract boolean codeRequired();

    @Nullable
    public abstract String visibility();

    @Nullable
    public abstract String buttonLink();

    @Nullable
    public abstract String buttonTitle();

    @JsonProperty("isFeatured")
    public abstract boolean isFeatured();

    public abstract List<Feature> featuredFeatures();

    /**
     * Both link and title must be non-empty. TextUtils.isEmpty treats null and "" alike.
     */
    public boolean hasCustomTicketing() {
        return !TextUtils.isEmpty(buttonLink()) && !TextUtils.isEmpty(buttonTitle());
    }

    /**
     * The constant is compared first, so a null visibility gives false instead of throwing.
     */
    public boolean isHidden() {
        return "hidden".equals(visibility());
    }

    public boolean isProtected() {
        return "protected".equals(visibility());
    }

    @Override
    public String toString() {
        // Shows the card by its name, which can be null.
        return name();
    }

    @Override
    public List<String> searchBy() {
        // Arrays.asList gives a fixed-size list that may hold nulls for any unset fields.
        return Arrays.asList(
                name(),
                venue(),
                address(),
                about()
        );
    }

    /**
     * Cards whose JSON omits these fields get an empty featured list and the text header type.
     */
    public static Module jacksonModule() {
        return new AutoValue_EventCard.JacksonModule()
                .setDefaultFeaturedFeatures(Collections.emptyList())
                .setDefaultHeader(Appearance.HeaderType.text);
    }
}
