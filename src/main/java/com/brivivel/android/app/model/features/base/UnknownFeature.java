/*
 * A parcelable value type used when no registered subtype matches the JSON type name.
 * jacksonModule supplies its JSON handling, getPriority delegates to priority(), and validation
 * does nothing.
 */
package com.brivivel.android.app.model.features.base;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;

import java.util.Map;

@AutoValue
public abstract class UnknownFeature implements Parcelable, Feature {

    /**
     * Provides module with builders for types
     * @return jackson module
     */
    public static com.fasterxml.jackson.databind.Module jacksonModule() {
        return new $AutoValue_UnknownFeature.JacksonModule();
    }

    @Override
    public Map<String, Double> getPriority() {
        return priority();
    }

    @Override
    public void postParseValidate() {
        // do nothing
    }
}
