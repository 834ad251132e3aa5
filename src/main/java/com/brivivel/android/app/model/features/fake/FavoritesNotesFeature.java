/*
 * A locally defined feature with id and icon both "favorites" and a localized name from resources;
 * the second, fifth and sixth AbstractFeature arguments are null.
 */
package com.brivivel.android.app.model.features.fake;

import android.content.Context;

import com.brivivel.android.app.R;
import com.brivivel.android.app.model.features.base.AbstractFeature;

public class FavoritesNotesFeature extends AbstractFeature {
    public static final String FEATURE_ID = "favorites";
    private static final String FEATURE_ICON = "favorites";

    public FavoritesNotesFeature(Context context) {
        super(FEATURE_ID, null, context.getString(R.string.favorites_notes), FEATURE_ICON, null,
                null);
    }
}
