/*
 * Supplies the titles for a session details screen: a fixed default title, the session title for
 * the expanded state, and a subtitle with the start date and the local start and end times. With a
 * null session, both the expanded title and the subtitle stay null. The constructor ends by
 * showing the default title.
 */
package com.brivivel.android.app.widget.behavior.animators;

import android.content.Context;
import android.view.View;

import com.brivivel.android.app.model.features.items.Session;
import com.brivivel.android.app.utils.TimeUtils;

import org.threeten.bp.format.DateTimeFormatter;

public class SessionDetailsTitleAnimatorImpl extends AbstractGuideItemTitleAnimator {

    private final String defaultTitle;
    private final String expandTitle;
    private final String subtitle;


    public SessionDetailsTitleAnimatorImpl(View rootView, Session session, String defaultTitle) {
        super(rootView);
        this.defaultTitle = defaultTitle;

        if (session == null) {
            expandTitle = null;
            subtitle = null;
        } else {
            expandTitle = session.getTitle();

            Context context = rootView.getContext();
            String startTime = TimeUtils.formatLocalTime(context, session.startTime());
            String endTime = TimeUtils.formatLocalTime(context, session.endTime());

            // "MMMM dd" in the app's locale gives a full month name and a two-digit day, so a
            // subtitle reads like "March 05, 10:00 - 11:30", with the times as TimeUtils formats
            // them. The date always comes from the start time.
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("MMMM dd", TimeUtils.getLocale(context));
            subtitle = String.format("%s, %s - %s", session.startTime().format(formatter), startTime, endTime);
        }

        showDefaultTitle();
    }

    @Override
    protected CharSequence getDefaultTitle() {
        return defaultTitle;
    }

    @Override
    protected CharSequence getExpandTitle() {
        return expandTitle;
    }

    @Override
    protected CharSequence getSubtitle() {
        return subtitle;
    }

    @Override
    protected boolean isAvatarAvailable() {
        // Sessions never offer an avatar.
        return false;
    }
}
