/*
 * Builds a local attendee feature that holds a list of attendees and returns that same list as
 * both its bookmarkable and its searchable items. Its display name is the hub settings' label
 * stored under the key "people". When settings are null or that label is null or empty, it falls
 * back to the localized people string, or to caller-supplied text in the second overload.
 */
package com.brivivel.android.app.model.features.fake;

import android.content.Context;
import android.text.TextUtils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.features.BookmarkableFeature;
import com.brivivel.android.app.model.features.SearchableFeature;
import com.brivivel.android.app.model.features.base.AbstractFeature;
import com.brivivel.android.app.model.requestademo.HubSettings;

import java.util.Collections;
import java.util.List;

public class FakeAttendeeFeature extends AbstractFeature
        implements BookmarkableFeature<Attendee>, SearchableFeature<Attendee> {
    public static final String FEATURE_ID = "attendee";

    public static final String FEATURE_TYPE = "feature-people";
    public static final String FEATURE_ICON = "attendee";

    /**
     * Both item getters return this same reference and nothing copies it, so any change made
     * through the field shows up in bookmarks and in search alike.
     */
    public List<Attendee> attendees;

    public FakeAttendeeFeature(List<Attendee> attendees, HubSettings settings, Context context) {
        // The name is resolved through the static lookup before the object exists, because it must
        // be passed to super. Type and icon are constants, and the last two arguments are null.
        super(FEATURE_ID, FEATURE_TYPE, getFeatureName(settings, context), FEATURE_ICON, null,
                null);
        this.attendees = attendees;
    }

    public FakeAttendeeFeature(HubSettings settings, Context context) {
        // Collections.emptyList is immutable, so the item list of a feature built this way cannot
        // be added to.
        this(Collections.<Attendee>emptyList(), settings, context);
    }

    @Override
    public List<Attendee> getBookmarkableItems() {
        return attendees;
    }

    @Override
    public List<Attendee> getSearchableItems() {
        return attendees;
    }

    public static String getFeatureName(HubSettings settings, Context context) {
        String name = null;
        if (settings != null) {
            name = settings.featuresLabels.get("people");
        }
        return TextUtils.isEmpty(name) ? context.getString(R.string.people) : name;
    }

    /**
     * Uses the same lookup as the Context overload, but the fallback is the given text, so no
     * Context is needed; for example, a stored label of "" returns unsynced.
     */
    public static String getFeatureName(HubSettings settings, String unsynced) {
        String name = null;
        if (settings != null) {
            name = settings.featuresLabels.get("people");
        }
        return TextUtils.isEmpty(name) ? unsynced : name;
    }
}
