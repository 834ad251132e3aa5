/*
 * Immutable navigation params pairing the current attendee filter with the filters available to
 * choose from; create hands both to AutoValue_AttendeeFilterParams, which also writes them to a
 * parcel in that same order.
 */
package com.brivivel.android.app.ui.navigation.params;

import com.brivivel.android.app.model.attendee.AttendeeAvailableFilters;
import com.brivivel.android.app.model.attendee.AttendeeFilter;
import com.brivivel.android.app.ui.navigation.ContentParams;
import com.google.auto.value.AutoValue;

@AutoValue
public abstract class AttendeeFilterParams implements ContentParams {
    public abstract AttendeeFilter attendeeFilter();
    public abstract AttendeeAvailableFilters availableFilters();

    public static AttendeeFilterParams create(AttendeeFilter attendeeFilter,
                                              AttendeeAvailableFilters availableFilters) {
        return new AutoValue_AttendeeFilterParams(attendeeFilter, availableFilters);
    }
}
