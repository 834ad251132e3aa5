/*
 * Immutable AutoValue snapshot of an attendee list: the loaded attendees, paging cursor, search
 * query, filter, total count and loading flags. create gives the starting state, and toBuilder
 * lets callers derive a changed copy without touching the original.
 */
package com.brivivel.android.app.fragments.guide.filter;

import androidx.annotation.Nullable;

import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.attendee.AttendeeFilter;
import com.google.auto.value.AutoValue;

import java.util.Collections;
import java.util.List;

@AutoValue
abstract class State {

    @AutoValue.Builder
    public abstract static class Builder {

        public abstract Builder isRefreshing(boolean refreshing);

        public abstract Builder attendees(List<Attendee> attendees);

        public abstract Builder cursor(String cursor);

        public abstract Builder filter(AttendeeFilter filter);

        public abstract Builder query(String query);

        public abstract Builder hasNext(boolean hasNext);

        public abstract Builder isLoadingMore(boolean isLoadingMoreItem);

        public abstract Builder totalCount(int totalCount);

        public abstract State build();
    }

    /**
     * Starting values: nothing loaded, no cursor, an empty query, a total of zero, and hasNext
     * true so the first page can be requested. A null filter becomes AttendeeFilter.empty(), so
     * getFilter is non-null for states made here.
     */
    static State create(AttendeeFilter filter) {
        return builder()
                .isRefreshing(false)
                .attendees(Collections.<Attendee>emptyList())
                .cursor(null)
                .query("")
                .filter(filter == null ? AttendeeFilter.empty() : filter)
                .hasNext(true)
                .isLoadingMore(false)
                .totalCount(0)
                .build();
    }

    abstract boolean isRefreshing();

    @Nullable
    abstract List<Attendee> getAttendees();

    @Nullable
    abstract String getCursor();

    @Nullable
    abstract String getQuery();

    abstract boolean hasNext();

    abstract boolean isLoadingMore();

    abstract int getTotalCount();

    @Nullable
    abstract AttendeeFilter getFilter();

    abstract Builder toBuilder();

    public static Builder builder() {
        // Returns AttendeeListState.Builder, so every state made through builder() or create comes
        // from that class.
        return new AttendeeListState.Builder();
    }

}
