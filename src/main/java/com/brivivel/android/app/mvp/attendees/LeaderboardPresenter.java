/*
 * Contract between a leaderboard screen and its presenter. The presenter handles item clicks, the
 * points explanation and reloads. The view receives items, loading and error state, footer
 * visibility and navigation to attendee details.
 */
package com.brivivel.android.app.mvp.attendees;

import com.brivivel.android.app.model.attendee.LeaderboardAttendee;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.mvp.Presenter;

import java.util.List;

public interface LeaderboardPresenter extends Presenter<LeaderboardPresenter.View> {

    void onItemClicked(LeaderboardAttendee attendee);

    void onHowToGetPointsClicked();

    void reloadLeaderboard();

    interface View {

        void setItems(List<LeaderboardAttendee> items);

        void setLoading(boolean isLoading, boolean hasAttendees);

        void openAttendeeDetails(String uid);

        /**
         * Passes the hub's leaderboard weights so the dialog can present how points are rated.
         */
        void showRatingDialog(HubSettings.LeaderboardWeights weights);

        void setExplanationFooterVisible(boolean isVisible);

        void setError(boolean isError);
    }
}
