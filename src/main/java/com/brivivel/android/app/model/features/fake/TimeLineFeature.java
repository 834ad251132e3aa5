/*
 * Builds the timeline feature, whose only variable part is its display name. That name is the hub
 * settings' label stored under the feature id "timeline", or the localized timeline string when
 * settings are null or the label is null or empty.
 */
package com.brivivel.android.app.model.features.fake;

import android.content.Context;
import android.text.TextUtils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.model.features.base.AbstractFeature;
import com.brivivel.android.app.model.requestademo.HubSettings;

public class TimeLineFeature extends AbstractFeature {
    public static final String FEATURE_ID = "timeline";
    private static final String FEATURE_ICON = "timeline";

    public TimeLineFeature(HubSettings settings, Context context) {
        // The feature type is passed as null here, along with the last two arguments.
        super(FEATURE_ID, null, getFeatureName(settings, context), FEATURE_ICON, null,
                null);
    }

    public static String getFeatureName(HubSettings settings, Context context) {
        String name = null;

        if (settings != null) {
            name = settings.featuresLabels.get(FEATURE_ID);
        }

        return TextUtils.isEmpty(name) ? context.getString(R.string.timeline) : name;
    }
}
