/*
 * Holds one immutable snapshot of an attendee list screen: the loaded attendees, the paging cursor
 * and whether more pages exist, the search query and filter, the loading and refreshing flags, and
 * the total count. Instances come only from the nested Builder, and toBuilder copies every field
 * of an existing snapshot into a new Builder so a caller can change a few fields and build the
 * next snapshot. equals and hashCode use all eight values, so two snapshots with the same content
 * count as equal. The Builder's setters reject null for attendees, query and filter, and build
 * rejects any required value left unset.
 */
package com.brivivel.android.app.fragments.guide.filter;

import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.attendee.AttendeeFilter;

import java.util.List;

final class AttendeeListState extends State {
    private final List<Attendee> attendees;
    /**
     * cursor is the one value that may be null: build does not require it, and equals and hashCode
     * handle null for it alone.
     */
    private final String cursor;
    private final boolean hasNext;
    private final String query;
    private final AttendeeFilter filter;
    private final boolean isLoadingMore;
    private final boolean isRefreshing;
    private final int totalCount;

    /**
     * Private, so Builder.build is the only way to make an instance; it stores the arguments as
     * given, so the attendee list is the same list object the builder held.
     */
    private AttendeeListState(List<Attendee> attendees, String cursor, boolean hasNext, String query,
            AttendeeFilter filter, boolean isLoadingMore, boolean isRefreshing, int totalCount) {
        this.attendees = attendees;
        this.cursor = cursor;
        this.hasNext = hasNext;
        this.query = query;
        this.filter = filter;
        this.isLoadingMore = isLoadingMore;
        this.isRefreshing = isRefreshing;
        this.totalCount = totalCount;
    }

    @Override
    List<Attendee> getAttendees() {
        return attendees;
    }

    @Override
    String getCursor() {
        return cursor;
    }

    @Override
    boolean hasNext() {
        return hasNext;
    }

    @Override
    String getQuery() {
        return query;
    }

    @Override
    AttendeeFilter getFilter() {
        return filter;
    }

    @Override
    boolean isLoadingMore() {
        return isLoadingMore;
    }

    @Override
    boolean isRefreshing() {
        return isRefreshing;
    }

    @Override
    int getTotalCount() {
        return totalCount;
    }

    @Override
    public String toString() {
        return "State{" +
                "attendees=" + getAttendees() +
                ", cursor=" + getCursor() +
                ", hasNext=" + hasNext() +
                ", query=" + getQuery() +
                ", filter=" + getFilter() +
                ", isLoadingMore=" + isLoadingMore() +
                ", isRefreshing=" + isRefreshing() +
                ", totalCount=" + getTotalCount() +
                "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any State, not only this class, and compares through the getters, so another
        // State implementation with the same values compares equal.
        if (o instanceof State) {
            State that = (State) o;
            // attendees, query and filter are compared with equals directly because the Builder
            // guarantees they are non-null; only cursor needs the null check.
            return ((this.getAttendees().equals(that.getAttendees())))
                    && ((this.getCursor() == null) ? (that.getCursor() == null) : this.getCursor().equals(that.getCursor()))
                    && (this.hasNext() == that.hasNext())
                    && (this.getQuery().equals(that.getQuery()))
                    && (this.getFilter().equals(that.getFilter()))
                    && (this.isLoadingMore() == that.isLoadingMore())
                    && (this.isRefreshing() == that.isRefreshing())
                    && (this.getTotalCount() == that.getTotalCount())
            ;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each step multiplies the running hash by 1000003 and XORs in the next field, in the same
        // field order as equals. Booleans use 1231 for true and 1237 for false, the values
        // Boolean.hashCode gives, and a null cursor adds 0.
        int h = 1;
        h *= 1000003;
        h ^= getAttendees().hashCode();
        h *= 1000003;
        h ^= (getCursor() == null) ? 0 : getCursor().hashCode();
        h *= 1000003;
        h ^= hasNext() ? 1231 : 1237;
        h *= 1000003;
        h ^= getQuery().hashCode();
        h *= 1000003;
        h ^= getFilter().hashCode();
        h *= 1000003;
        h ^= isLoadingMore() ? 1231 : 1237;
        h *= 1000003;
        h ^= isRefreshing() ? 1231 : 1237;
        h *= 1000003;
        h ^= getTotalCount();
        return h;
    }

    @Override
    State.Builder toBuilder() {
        return new AttendeeListState.Builder(this);
    }

    static final class Builder extends State.Builder {
        private List<Attendee> attendees;
        private String cursor;
        /**
         * Boxed types let build tell a value that was never set, which is null, from false or 0.
         */
        private Boolean hasNext;
        private String query;
        private AttendeeFilter filter;
        private Boolean isLoadingMore;
        private Boolean isRefreshing;
        private Integer totalCount;

        Builder() {
        }

        /**
         * Copies every value from any State, so a builder made by toBuilder already passes build;
         * the attendee list reference is shared, not copied.
         */
        private Builder(State source) {
            attendees = source.getAttendees();
            cursor = source.getCursor();
            hasNext = source.hasNext();
            query = source.getQuery();
            filter = source.getFilter();
            isLoadingMore = source.isLoadingMore();
            isRefreshing = source.isRefreshing();
            totalCount = source.getTotalCount();
        }

        @Override
        public State.Builder attendees(List<Attendee> attendees) {
            if (attendees == null) {
                throw new NullPointerException("Null attendees");
            }
            this.attendees = attendees;
            return this;
        }

        @Override
        public State.Builder cursor(String cursor) {
            // No null check, since cursor is optional.
            this.cursor = cursor;
            return this;
        }

        @Override
        public State.Builder hasNext(boolean hasNext) {
            this.hasNext = hasNext;
            return this;
        }

        @Override
        public State.Builder query(String query) {
            if (query == null) {
                throw new NullPointerException("Null query");
            }
            this.query = query;
            return this;
        }

        @Override
        public State.Builder filter(AttendeeFilter filter) {
            if (filter == null) {
                throw new NullPointerException("Null filter");
            }
            this.filter = filter;
            return this;
        }

        @Override
        public State.Builder isLoadingMore(boolean isLoadingMore) {
            this.isLoadingMore = isLoadingMore;
            return this;
        }

        @Override
        public State.Builder isRefreshing(boolean isRefreshing) {
            this.isRefreshing = isRefreshing;
            return this;
        }

        @Override
        public State.Builder totalCount(int totalCount) {
            this.totalCount = totalCount;
            return this;
        }

        @Override
        public State build() {
            // The names of unset required values are collected so one exception lists all of them.
            // For example, a builder with only attendees and query set fails with "Missing
            // required properties: hasNext filter isLoadingMore isRefreshing totalCount".
            String missing = "";
            if (attendees == null) {
                missing += " attendees";
            }
            if (hasNext == null) {
                missing += " hasNext";
            }
            if (query == null) {
                missing += " query";
            }
            if (filter == null) {
                missing += " filter";
            }
            if (isLoadingMore == null) {
                missing += " isLoadingMore";
            }
            if (isRefreshing == null) {
                missing += " isRefreshing";
            }
            if (totalCount == null) {
                missing += " totalCount";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // Unboxing hasNext, isLoadingMore, isRefreshing and totalCount here cannot meet null,
            // because the checks above reject null for each.
            return new AttendeeListState(
                    attendees,
                    cursor,
                    hasNext,
                    query,
                    filter,
                    isLoadingMore,
                    isRefreshing,
                    totalCount);
        }
    }
}
