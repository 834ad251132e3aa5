/*
 * Contract a header view reads its content from: header type, image ratio values, colors, image
 * and icon URLs, and the headline, date and location texts with the date and location icons.
 */
package com.brivivel.android.app.widget.header;

import android.graphics.drawable.Drawable;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.model.config.Appearance;

public interface HeaderContent {

    Appearance.HeaderType getHeaderType();

    int getImageHeightRatio();

    int getImageWidthRatio();

    AppearanceSettings.Colors getColors();

    String getImageUrl();

    String getIconUrl();

    String getHeadline();

    String getDate();

    String getLocation();

    Drawable getDateIcon();

    Drawable getLocationIcon();
}
