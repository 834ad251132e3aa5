/*
 * Builds the schedule's rows with one header per day, holding the start time of that day's first
 * session. Each header is titled "today", "yesterday" or "tomorrow", or otherwise gets a
 * month-and-day string.
 */
package com.brivivel.android.app.adapters.guide.schedule;

import android.content.Context;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.delegates.SessionDelegate;
import com.brivivel.android.app.model.features.items.Session;
import com.brivivel.android.app.utils.TimeUtils;
import com.brivivel.android.app.widget.controller.SessionReminderController;

import java.util.List;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.format.DateTimeFormatter;

public class ScheduleSessionsAdapter extends BaseSessionsAdapter {

    private final LocalDate today;
    private final LocalDate yesterday;
    private final LocalDate tomorrow;

    private final DateTimeFormatter monthAndDayFormatter;

    public ScheduleSessionsAdapter(Context context,
                                   SessionReminderController reminderController,
                                   boolean showTimeSelection) {

        super(context,
                SessionDelegate.scheduleSession(context, reminderController, showTimeSelection, false),
                R.layout.adapter_item_section_header);

        monthAndDayFormatter = TimeUtils.monthDayFormatter(context);

        // The three reference dates are taken once here, so titles are relative to the date the
        // adapter was created, and cached titles keep that wording.
        today = LocalDate.now();
        yesterday = today.minusDays(1L);
        tomorrow = today.plusDays(1L);

    }

    @Override
    protected CharSequence formatSectionTitle(Context context, LocalDateTime time) {
        LocalDate date = time.toLocalDate();
        if (today.isEqual(date)) {
            return context.getString(R.string.today);
        } else if (yesterday.isEqual(date)) {
            return context.getString(R.string.yesterday);
        } else if (tomorrow.isEqual(date)) {
            return context.getString(R.string.tomorrow);
        } else {
            return date.format(monthAndDayFormatter);
        }
    }

    @Override
    protected void buildItems(List<Session> sessions) {
        this.items.clear();

        int currentDay = -1;
        for (Session session : sessions) {
            LocalDateTime time = session.startTime();
            // Only the day of the month is compared with the previous session's, so the input must
            // be grouped by date. Sessions on the 5th at 9:00 and 14:00, then the 6th at 10:00,
            // give [5th 9:00, S, S, 6th 10:00, S]. Since -1 matches no real day, the first session
            // always opens a section.
            int day = time.getDayOfMonth();
            if (currentDay != day) {
                items.add(time);
                currentDay = day;
            }

            items.add(session);
        }
    }
}
