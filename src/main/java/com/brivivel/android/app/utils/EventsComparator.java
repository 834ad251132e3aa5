/*
 * Orders events by their card dates in one of three modes. Future mode sorts by ascending start
 * date. Past mode sorts by descending end date. Date mode first groups events by how they relate
 * to a given day: ongoing, then upcoming or without a start, then finished. Within a group,
 * finished events are sorted by latest end first and the others by earliest start first.
 * compareDates puts a null after any date, so the reversed end-date calls put a null end first.
 */
package com.brivivel.android.app.utils;

import com.brivivel.android.app.model.events.Event;

import org.threeten.bp.LocalDate;

import java.util.Comparator;

public class EventsComparator implements Comparator<Event> {

    private final LocalDate date;
    private final boolean past;

    private EventsComparator(LocalDate date, boolean past) {
        this.date = date;
        this.past = past;
    }

    public static EventsComparator future() {
        return new EventsComparator(null, false);
    }

    public static EventsComparator past() {
        return new EventsComparator(null, true);
    }

    public static EventsComparator forDate(LocalDate date) {
        return new EventsComparator(date, false);
    }

    @Override
    public int compare(Event a, Event b) {
        if (date != null) {
            int group = Integer.compare(group(a), group(b));
            if (group != 0) {
                return group;
            }
            // Group 2 holds finished events, so it sorts them most recently ended first.
            return group(a) == 2 ? compareDates(b.card().endDate(), a.card().endDate())
                    : compareDates(a.card().startDate(), b.card().startDate());
        }
        return past ? compareDates(b.card().endDate(), a.card().endDate())
                : compareDates(a.card().startDate(), b.card().startDate());
    }

    /**
     * Example with date June 10: an event from June 8 to June 12 gives 0. One on June 1 with no
     * end uses its start as the end and gives 2. One starting June 15 gives 1.
     */
    private int group(Event event) {
        LocalDate start = event.card().startDate();
        LocalDate end = event.card().endDate() != null ? event.card().endDate() : start;
        // A missing start date is treated as upcoming, and this check comes before end is used.
        if (start == null) {
            return 1;
        }
        if (end.isBefore(date)) {
            return 2;
        }
        return start.isAfter(date) ? 1 : 0;
    }

    private static int compareDates(LocalDate a, LocalDate b) {
        if (a == null) {
            return b == null ? 0 : 1;
        }
        return b == null ? -1 : a.compareTo(b);
    }
}
