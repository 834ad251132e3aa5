/*
 * Describes a paged news feature whose items are its feeds, parsed from JSON through the Jackson
 * module built here. getItems hands the feeds to paging code, and getPageQueryFragment names
 * NewsQueryFragment as the fragment class for the page.
 */
package com.brivivel.android.app.model.features.guide.page;

import android.os.Parcelable;

import com.brivivel.android.app.fragments.base.BaseQueryFragment;
import com.brivivel.android.app.fragments.guide.NewsQueryFragment;
import com.brivivel.android.app.model.features.Pagenable;
import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.model.features.items.Feed;
import com.google.auto.value.AutoValue;

import java.util.Collections;
import java.util.List;
import java.util.Map;

@AutoValue
public abstract class NewsFeature implements Parcelable, Pagenable<Feed>, Feature {

    public static com.fasterxml.jackson.databind.Module jacksonModule() {
        // Defaults for fields missing from the JSON: no feeds, an empty sorting string and an
        // empty priority map.
        return new $AutoValue_NewsFeature.JacksonModule()
                .setDefaultFeeds(Collections.<Feed>emptyList())
                .setDefaultSorting("")
                .setDefaultPriority(Collections.<String, Double>emptyMap());
    }

    @Override
    public void postParseValidate() {
    }

    @Override
    public Map<String, Double> getPriority() {
        return priority();
    }

    @Override
    public List<Feed> getItems() {
        return feeds();
    }

    @Override
    public Class<? extends BaseQueryFragment> getPageQueryFragment() {
        return NewsQueryFragment.class;
    }

    public abstract List<Feed> feeds();
}
