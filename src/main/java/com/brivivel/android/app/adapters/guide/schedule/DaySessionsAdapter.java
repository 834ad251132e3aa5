/*
 * Builds the day view's rows by putting a start-time header before each run of sessions that share
 * a start time, and titles each header with the formatted local time.
 */
package com.brivivel.android.app.adapters.guide.schedule;

import android.content.Context;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.delegates.SessionDelegate;
import com.brivivel.android.app.model.features.items.Session;
import com.brivivel.android.app.utils.TimeUtils;
import com.brivivel.android.app.widget.controller.SessionReminderController;

import java.util.List;

import org.threeten.bp.LocalDateTime;

public class DaySessionsAdapter extends BaseSessionsAdapter {

    public DaySessionsAdapter(Context context,
                              SessionReminderController reminderController) {
        super(context,
                SessionDelegate.daySession(context, reminderController),
                R.layout.adapter_item_section_header);
    }

    @Override
    protected CharSequence formatSectionTitle(Context context, LocalDateTime time) {
        return TimeUtils.formatLocalTime(context, time);
    }

    @Override
    protected void buildItems(List<Session> sessions) {
        this.items.clear();

        LocalDateTime lastTimeSection = null;
        for (Session session : sessions) {
            LocalDateTime time = session.startTime();
            // A header is added only when the start time differs from the previous session's, so
            // sessions must arrive ordered by start time. Starts of 9:00, 9:00 and 10:00 give
            // [9:00, S, S, 10:00, S]. The null starting value means the first session always gets
            // a header.
            if (!time.equals(lastTimeSection)) {
                items.add(time);
                lastTimeSection = time;
            }

            items.add(session);
        }
    }
}
