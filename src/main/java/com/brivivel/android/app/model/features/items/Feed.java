/*
 * Describes a feed page source: its URL, id and type are handed to a query screen as a Bundle, and
 * its title is used as the page title. Only priority has a parse default, an empty map.
 */
package com.brivivel.android.app.model.features.items;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import com.fasterxml.jackson.databind.Module;
import com.google.auto.value.AutoValue;

import java.util.Collections;
import java.util.Map;

@AutoValue
public abstract class Feed implements Parcelable, PagenableItem {

    public static Module jacksonModule() {
        return new AutoValue_Feed.JacksonModule()
                .setDefaultPriority(Collections.emptyMap());
    }

    public abstract String id();
    public abstract String type();
    public abstract String url();
    public abstract String title();
    public abstract Map<String, Double> priority();

    @Override
    public Bundle getArgs() {
        // Sized for the three entries below. The URL goes under the argument key, the same key
        // where Query puts its search text.
        final Bundle args = new Bundle(3);
        args.putString("BaseQueryFragment.PARAM_ARG", url());
        args.putString("BaseQueryFragment.PARAM_ID", id());
        args.putString("BaseQueryFragment.PARAM_TYPE", type());

        return args;
    }

    @Override
    public String getPageTitle(Context context) {
        return title();
    }

    @Override
    public Map<String, Double> getPriority() {
        return priority();
    }
}
