/*
 * Builds the recent-attendees timeline entry. It drops attendees whose trimmed name is empty,
 * orders the rest newest first by createdAt, and splits them into up to five shown items plus the
 * remainder. The entry's timestamp is the newest createdAt among the shown items. Its id and type
 * are constants, so every instance reports the same id.
 */
package com.brivivel.android.app.model.timeline.recent;

import com.brivivel.android.app.model.attendee.AttendeeStripped;
import com.brivivel.android.app.model.timeline.TimeLineItem;
import com.brivivel.android.app.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class RecentAttendeeItem implements TimeLineItem {
    private final List<AttendeeStripped> mItems;
    private final List<AttendeeStripped> mAllAttendees;

    public RecentAttendeeItem(List<AttendeeStripped> attendees) {
        final List<AttendeeStripped> recentAttendees = new ArrayList<>();
        for(AttendeeStripped attendeeStripped : attendees) {
            // Names made only of whitespace count as empty, so an attendee named "  " is left out.
            if(!attendeeStripped.name().trim().isEmpty()) {
                recentAttendees.add(attendeeStripped);
            }
        }
        // Reversing the createdAt ordering puts the newest attendee first, so the sublists below
        // take the newest ones.
        Collections.sort(recentAttendees,
                Collections.reverseOrder(Utils.compareBy(AttendeeStripped::createdAt)));

        final int itemsAmount = Math.min(5, recentAttendees.size());
        // Both sublists are views over the local sorted list. For example, 7 kept attendees give
        // mItems positions 0 to 4 and a remainder of positions 5 and 6.
        mItems = recentAttendees.subList(0, itemsAmount);
        // With five or fewer kept attendees there is no remainder, so mAllAttendees refers to the
        // same list as mItems; 3 kept attendees give both fields the same 3 entries.
        mAllAttendees = recentAttendees.size() > mItems.size()
                ? recentAttendees.subList(mItems.size(), recentAttendees.size())
                : mItems;
    }

    private static boolean lessThenHourAgo(long now, Date time) {
        final long diff = now - time.getTime();
        return diff <= TimeUnit.HOURS.toMillis(1);
    }

    public List<AttendeeStripped> getItems() {
        return mItems;
    }

    public List<AttendeeStripped> getAllAttendees() {
        return mAllAttendees;
    }

    @Override
    public Date getTimeStamp() {
        // Collections.max throws NoSuchElementException when mItems is empty, which happens when
        // no attendee had a non-blank name.
        return Collections.max(mItems, Utils.compareBy(AttendeeStripped::createdAt)).createdAt();
    }

    @Override
    public String getId() {
        return "recent-attendee";
    }

    @Override
    public EntryType getTimeLineType() {
        return EntryType.RECENT_ATTENDEES;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RecentAttendeeItem that = (RecentAttendeeItem) o;

        // Equality and the hash below both depend on the two lists element by element, in order.
        if (mItems != null ? !mItems.equals(that.mItems) : that.mItems != null) return false;
        return !(mAllAttendees != null ? !mAllAttendees.equals(that.mAllAttendees) : that.mAllAttendees != null);

    }

    @Override
    public int hashCode() {
        int result = mItems != null ? mItems.hashCode() : 0;
        result = 31 * result + (mAllAttendees != null ? mAllAttendees.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "RecentAttendeeItem{"
                + "mItems=" + mItems
                + ", mAllAttendees=" + mAllAttendees
                + '}';
    }
}
