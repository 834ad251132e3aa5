/*
 * A locally defined feature with id and icon both "event_code" and a localized name from
 * resources; the second, fifth and sixth AbstractFeature arguments are null.
 */
package com.brivivel.android.app.model.features.fake;

import android.content.Context;

import com.brivivel.android.app.R;
import com.brivivel.android.app.model.features.base.AbstractFeature;

public class EventCodeFeature extends AbstractFeature {
    public static final String FEATURE_ID = "event_code";
    private static final String FEATURE_ICON = "event_code";

    public EventCodeFeature(Context context) {
        super(FEATURE_ID, null, context.getString(R.string.access_code_event), FEATURE_ICON, null,
                null);
    }
}
