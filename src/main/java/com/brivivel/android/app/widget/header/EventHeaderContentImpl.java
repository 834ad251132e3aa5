/*
 * Builds header content straight from an event's Appearance, passing type, headline, dates and
 * location through unchanged. Banner and icon URLs are compared with a default image URL read from
 * string resources. A match is replaced by a bundled asset URL, so the default image is loaded
 * from the app's assets.
 */
package com.brivivel.android.app.widget.header;

import android.content.Context;

import com.brivivel.android.app.R;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.model.config.Appearance;

/**
 * Header content built from an event's appearance settings.
 */
public class EventHeaderContentImpl extends AbstractHeaderContent {

    private static final String DEFAULT_ICON_ASSET_URL = "file:///android_asset/header_image.png";

    private final Appearance appearance;
    private final String defaultIconUrl;

    public EventHeaderContentImpl(Context context, Appearance appearance,
                                  AppearanceSettings.Colors tenantDefinedTextAndBackgroundColor) {
        super(context, tenantDefinedTextAndBackgroundColor);

        this.appearance = appearance;

        // The resource string is read once at construction, and the context itself is not kept
        // here.
        defaultIconUrl = context.getString(R.string.builder_header_image_url);
    }

    @Override
    public Appearance.HeaderType getHeaderType() {
        return appearance.header();
    }

    /**
     * Exposed so subclasses can read further appearance fields, such as the subtitle.
     */
    protected Appearance getAppearance() {
        return appearance;
    }

    @Override
    public String getHeadline() {
        return appearance.headline();
    }

    @Override
    public String getDate() {
        return appearance.dates();
    }

    @Override
    public String getLocation() {
        return appearance.location();
    }

    @Override
    public String getImageUrl() {
        // equals is called on the resource string, so a null bannerCropUrl returns null rather
        // than throwing. getIconUrl follows the same rule.
        return defaultIconUrl.equals(appearance.bannerCropUrl()) ?
                DEFAULT_ICON_ASSET_URL :
                appearance.bannerCropUrl();
    }

    @Override
    public String getIconUrl() {
        return defaultIconUrl.equals(appearance.iconCropUrl()) ?
                DEFAULT_ICON_ASSET_URL :
                appearance.iconCropUrl();
    }
}
