/*
 * Describes a feature that shows a single web view item. Its Jackson module fills an absent
 * sorting, priority or webview with an empty string, an empty map and WebViewItem.empty().
 */
package com.brivivel.android.app.model.features.guide;

import android.os.Parcelable;

import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.model.features.items.WebViewItem;
import com.google.auto.value.AutoValue;

import java.util.Collections;
import java.util.Map;

@AutoValue
public abstract class WebViewFeature implements Parcelable, Feature {

    public static final String TYPE = "feature-webview";

    public static com.fasterxml.jackson.databind.Module jacksonModule() {
        return new $AutoValue_WebViewFeature.JacksonModule()
                .setDefaultSorting("")
                .setDefaultPriority(Collections.emptyMap())
                .setDefaultWebview(WebViewItem.empty());
    }

    public abstract WebViewItem webview();

    @Override
    public Map<String, Double> getPriority() {
        return priority();
    }

    /**
     * No post-parse adjustment runs for this feature.
     */
    @Override
    public void postParseValidate() {

    }
}
