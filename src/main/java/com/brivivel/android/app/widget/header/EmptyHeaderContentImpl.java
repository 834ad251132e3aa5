/*
 * Placeholder content that HeaderView uses at construction and whenever null is passed to
 * setContent. It declares a banner header with the inherited-style 8:3 ratio, empty image and icon
 * URLs, empty headline, date and location, and no icons. Colours are a white background and a
 * black foreground.
 */
package com.brivivel.android.app.widget.header;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.model.config.Appearance;

/**
 * Empty header which is used as a placeholder when we have no data.
 */
public class EmptyHeaderContentImpl implements HeaderContent {

    @Override
    public Appearance.HeaderType getHeaderType() {
        return Appearance.HeaderType.banner;
    }

    @Override
    public int getImageHeightRatio() {
        return 3;
    }

    @Override
    public int getImageWidthRatio() {
        return 8;
    }

    @Override
    public AppearanceSettings.Colors getColors() {
        // The first argument is the background and the second the foreground, the same order
        // AbstractHeaderContent uses. HeaderView paints its frame with this white.
        return AppearanceSettings.Colors.create(Color.WHITE, Color.BLACK);
    }

    @Override
    public String getImageUrl() {
        return "";
    }

    @Override
    public String getIconUrl() {
        return "";
    }

    @Override
    public String getHeadline() {
        return "";
    }

    @Override
    public String getDate() {
        return "";
    }

    @Override
    public String getLocation() {
        return "";
    }

    @Override
    public Drawable getDateIcon() {
        // Null icons leave the date and location views with no start compound drawable.
        return null;
    }

    @Override
    public Drawable getLocationIcon() {
        return null;
    }
}
