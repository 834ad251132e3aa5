/*
 * Immutable entry for a bookmark group: an item count plus the feature it belongs to. The all and
 * removed factories build the two fixed groups.
 */
package com.brivivel.android.app.adapters.bookmarks;

import android.content.Context;

import com.brivivel.android.app.R;

public class FeatureBriefcaseGroup {

    /**
     * Fixed ids that cannot clash with feature ids unless a feature uses the same string.
     */
    public static final String ALL_ID = "all";
    public static final String REMOVED_ID = "removed";

    public final int count;
    public final String featureId;
    public final String featureName;
    public final Class<?> featureClazz;
    public final String featureIcon;

    public FeatureBriefcaseGroup(int count, String featureId, String featureName, Class<?> featureClazz, String featureIcon) {
        this.count = count;
        this.featureId = featureId;
        this.featureName = featureName;
        this.featureClazz = featureClazz;
        this.featureIcon = featureIcon;
    }

    public static FeatureBriefcaseGroup all(Context context, int count) {
        // Both fixed groups have no feature class and no icon, so callers must handle null for
        // those fields.
        return new FeatureBriefcaseGroup(count, ALL_ID, context.getString(R.string.group_all), null, null);
    }

    public static FeatureBriefcaseGroup removed(Context context, int count) {
        return new FeatureBriefcaseGroup(count, REMOVED_ID, context.getString(R.string.other), null, null);
    }

    @Override
    public String toString() {
        // Leaves out the class and the icon.
        return "FeatureBriefcaseGroup{"
                + "count=" + count
                + ", featureId=" + featureId
                + ", featureName=" + featureName
                + "}";
    }
}
