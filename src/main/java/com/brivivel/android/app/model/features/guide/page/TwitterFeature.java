/*
 * Describes a paged Twitter feature whose items are its queries, parsed from JSON through the
 * Jackson module built here. getItems gives the queries to paging code, and getPageQueryFragment
 * names TwitterQueryFragment as the fragment class used to show them.
 */
package com.brivivel.android.app.model.features.guide.page;

import android.os.Parcelable;

import com.brivivel.android.app.fragments.base.BaseQueryFragment;
import com.brivivel.android.app.fragments.guide.TwitterQueryFragment;
import com.brivivel.android.app.model.features.Pagenable;
import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.model.features.items.Query;
import com.google.auto.value.AutoValue;

import java.util.Collections;
import java.util.List;
import java.util.Map;

@AutoValue
public abstract class TwitterFeature implements Parcelable, Pagenable<Query>, Feature {

    public static com.fasterxml.jackson.databind.Module jacksonModule() {
        // Defaults for fields missing from the JSON: no queries, an empty sorting string and an
        // empty priority map.
        return new $AutoValue_TwitterFeature.JacksonModule()
                .setDefaultQueries(Collections.<Query>emptyList())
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
    public Class<? extends BaseQueryFragment> getPageQueryFragment() {
        return TwitterQueryFragment.class;
    }

    @Override
    public List<Query> getItems() {
        return queries();
    }

    public abstract List<Query> queries();
}
