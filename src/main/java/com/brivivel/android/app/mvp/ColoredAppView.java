/*
 * View contract for receiving the app's color set from appearance settings.
 */
package com.brivivel.android.app.mvp;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;

public interface ColoredAppView {

    void setAppColors(AppearanceSettings.Colors colors);
}
