/*
 * Configuration details for the application stage, carrying an API key, an appearance and a single
 * or multi capacity behind the ConfigDetails methods.
 */
package com.brivivel.android.app.model.config;

import com.brivivel.android.app.utils.Utils;

public class AppConfigDetails extends ConfigDetails {

    /**
     * Fixed to application and returned by getType, so every instance reports the same stage type.
     */
    public final AppStageType type = AppStageType.application;
    public String apiKey;
    public Appearance appearance;
    public Capacity capacity;

    @Override
    public AppStageType getType() {
        return type;
    }

    /**
     * Reads the icon URL inside Utils.nullSafe, since appearance is a public field and its icon is
     * nullable.
     */
    @Override
    public String getEventIcon() {
        AppConfigDetails details = this;
        return Utils.nullSafe(() -> details.appearance.icon().getURL());
    }

    /**
     * A null capacity counts as not single.
     */
    @Override
    public boolean isSingle() {
        return capacity == Capacity.single;
    }

    public enum Capacity {
        single, multi
    }
}
