/*
 * Describes an attendee list screen: the filter applied, the filters offered, and an optional
 * badge id whose presence turns the list into a selector. Static factories cover the common cases,
 * and each of them routes through create.
 */
package com.brivivel.android.app.ui.navigation.params;

import android.text.TextUtils;

import com.brivivel.android.app.model.attendee.AttendeeAvailableFilters;
import com.brivivel.android.app.model.attendee.AttendeeFilter;
import com.brivivel.android.app.ui.navigation.ContentParams;
import com.google.auto.value.AutoValue;

@AutoValue
public abstract class AttendeeFilteredListParams implements ContentParams {

    public boolean isSelector() {
        // TextUtils.isEmpty is true for null or "", so simple and forTag produce non-selectors,
        // and forSelection produces a selector unless the badge id is empty.
        return !TextUtils.isEmpty(myBadgeId());
    }

    public abstract AttendeeAvailableFilters availableFilters();

    public abstract AttendeeFilter attendeeFilter();

    public abstract String myBadgeId();

    public static AttendeeFilteredListParams create(AttendeeFilter attendeeFilter,
                                                    AttendeeAvailableFilters availableFilters,
                                                    String myBadgeId) {
        // The constructor takes availableFilters before attendeeFilter, the reverse of create's
        // parameter order.
        return new AutoValue_AttendeeFilteredListParams(availableFilters, attendeeFilter, myBadgeId);
    }

    public static AttendeeFilteredListParams simple(AttendeeAvailableFilters availableFilters) {
        return create(AttendeeFilter.empty(), availableFilters, null);
    }

    public static AttendeeFilteredListParams forTag(String tag) {
        return create(AttendeeFilter.fromSingleTag(tag), AttendeeAvailableFilters.empty(), null);
    }

    public static AttendeeFilteredListParams forSelection(AttendeeAvailableFilters availableFilters, String senderBadgeId) {
        return create(AttendeeFilter.empty(), availableFilters, senderBadgeId);
    }

}
