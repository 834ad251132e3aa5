/*
 * Describes one attached file with id, URL, name and a long size, and exposes its priority map for
 * ordering. Only priority gets a parse default, an empty map.
 */
package com.brivivel.android.app.model.features.items;

import android.os.Parcelable;

import com.brivivel.android.app.model.features.HasPriority;
import com.fasterxml.jackson.databind.Module;
import com.google.auto.value.AutoValue;

import java.util.Collections;
import java.util.Map;

@AutoValue
public abstract class FileItem implements Parcelable, HasPriority {

    public static Module jacksonModule() {
        return new AutoValue_FileItem.JacksonModule()
                .setDefaultPriority(Collections.emptyMap());
    }

    public abstract String id();
    public abstract String url();
    public abstract String name();
    public abstract long size();
    public abstract Map<String, Double> priority();

    @Override
    public Map<String, Double> getPriority() {
        return priority();
    }
}
