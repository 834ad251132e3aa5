/*
 * Describes how an item is presented: colors, texts, icon and banner images, a home layout, a
 * header style and a framed flag. It is read and written as JSON through the module returned by
 * jacksonModule.
 */
package com.brivivel.android.app.model.config;

import com.brivivel.android.app.model.image.Image;
import com.brivivel.android.app.utils.Utils;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.auto.value.AutoValue;

@AutoValue
public abstract class Appearance {

    public enum HomeType {
        tile,
        list
    }

    public enum HeaderType {
        text,
        banner,
        /**
         * The JSON names carry hyphens, which Java constants can't, so the constants use
         * underscores.
         */
        @JsonProperty("icon-color")
        icon_color,
        @JsonProperty("icon-icon")
        icon_icon
    }

    /**
     * Delegates to Utils.nullSafe with a second argument of null; icon() may itself be null
     * because the constructor doesn't require it.
     */
    public String iconCropUrl() {
        return Utils.nullSafe(() -> icon().getURL(), null);
    }

    public String bannerCropUrl() {
        return Utils.nullSafe(() -> banner().getURL(), null);
    }

    public abstract String color();

    public abstract String customFG();

    public abstract String customBG();

    public abstract String label();

    public abstract String dates();

    public abstract String headline();

    public abstract String subtitle();

    public abstract String location();

    public abstract Image icon();

    public abstract Image banner();

    public abstract HomeType homeType();

    public abstract HeaderType header();

    public abstract boolean framed();

    /**
     * Register this module with an ObjectMapper so that the abstract Appearance type can be read
     * and written.
     */
    public static com.fasterxml.jackson.databind.Module jacksonModule() {
        return new AutoValue_Appearance.JacksonModule();
    }

}
