/*
 * Presenter and view contract for a screen that switches between a people list and a leaderboard.
 * The view supplies the default screen name and the leaderboard title, sets the title, can enable
 * or disable the leaderboard switch, and shows a chooser dialog given both labels and the current
 * position.
 */
package com.brivivel.android.app.mvp.attendees;

import com.brivivel.android.app.mvp.ColoredAppView;
import com.brivivel.android.app.mvp.Presenter;

public interface AttendeeHostPresenter extends Presenter<AttendeeHostPresenter.View> {

    void switchToLeaderboard();

    void swithToPeople();

    void onTitleClicked();

    interface View extends ColoredAppView {

        String getDefaultScreenName();

        String getLeaderboardTitle();

        void setTitle(String title);

        void showLeaderboard();

        void showPeople();

        void showPeopleOrLeaderboardDialog(String people, String leaderboard, int currentPosition);

        void setLeaderboardSwitchEnabled(boolean isEnabled);
    }
}
