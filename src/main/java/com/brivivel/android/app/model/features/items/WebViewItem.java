/*
 * Holds a URL and an openExternal flag, parsed by a Jackson module without defaults; empty() gives
 * an empty URL with the flag false.
 */
package com.brivivel.android.app.model.features.items;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class WebViewItem implements Parcelable {

    public static com.fasterxml.jackson.databind.Module jacksonModule() {
        return new $AutoValue_WebViewItem.JacksonModule();
    }

    public static WebViewItem empty() {
        return new AutoValue_WebViewItem("", false);
    }

    public abstract String url();
    public abstract boolean openExternal();
}
