/*
 * Turns an icon name into a drawable resource id by replacing hyphens with underscores and looking
 * it up in the app package, so "arrow-left" is looked up as "arrow_left". An empty name or a
 * lookup that returns 0 falls back to ic_list.
 */
package com.brivivel.android.app.utils;

import android.content.Context;
import android.text.TextUtils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.model.features.base.Feature;

public class FeaturesUtils {

    public static int getIconResource(Context context, Feature feature) {
        return getIconResource(context, feature.icon());
    }

    public static int getIconResource(Context context, String icon) {
        int id = TextUtils.isEmpty(icon) ? 0
                : context.getResources().getIdentifier(icon.replace('-', '_'), "drawable", context.getPackageName());
        return id != 0 ? id : R.drawable.ic_list;
    }
}
