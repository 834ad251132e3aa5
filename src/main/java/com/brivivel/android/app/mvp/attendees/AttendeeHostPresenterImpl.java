/*
 * Presenter for the screen that switches between the people list and the leaderboard. Binding
 * reads the hub settings once to fix the people title and whether the leaderboard may be shown. It
 * then follows the selection held in the attendee state cursor. The switch methods only dispatch
 * selection actions, and the view changes when the new selection comes back through that
 * subscription.
 */
package com.brivivel.android.app.mvp.attendees;

import com.brivivel.android.app.data.reductor.Attendees;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.model.features.fake.FakeAttendeeFeature;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.mvp.BasePresenter;
import com.brivivel.android.app.providers.datasets.AppSettingsProvider;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.yheriatovych.reductor.Actions;
import com.yheriatovych.reductor.Cursor;
import com.yheriatovych.reductor.Dispatcher;

import rx.subscriptions.CompositeSubscription;

public class AttendeeHostPresenterImpl extends BasePresenter<AttendeeHostPresenter.View>
        implements AttendeeHostPresenter {

    private final AppSettingsProvider appSettingsProvider;
    private final Dispatcher dispatcher;
    private final Cursor<Attendees.State> attendeeStateCursor;
    private final Cursor<AppearanceSettings.Colors> appColorsCursor;
    /**
     * Set on each bindView and null until the first attachment; reused by the selection
     * subscription and the title dialog.
     */
    private String peopleTitle;

    public AttendeeHostPresenterImpl(Dispatcher dispatcher,
                                     AppSettingsProvider appSettingsProvider,
                                     Cursor<Attendees.State> attendeeStateCursor,
                                     Cursor<AppearanceSettings.Colors> appColorsCursor) {
        this.dispatcher = dispatcher;
        this.appSettingsProvider = appSettingsProvider;
        this.attendeeStateCursor = attendeeStateCursor;
        this.appColorsCursor = appColorsCursor;
    }

    @Override
    protected void bindView(AttendeeHostPresenter.View view, CompositeSubscription subscription) {

        final HubSettings settings = appSettingsProvider.getHubSettings();

        peopleTitle = FakeAttendeeFeature.getFeatureName(settings, view.getDefaultScreenName());
        final boolean showLeaderboard = settings.showLeaderboard;

        // Colors are read once from the cursor state at bind time; later color changes are not
        // followed here.
        view.setAppColors(appColorsCursor.getState());
        view.setLeaderboardSwitchEnabled(showLeaderboard);

        // distinctUntilChanged skips repeated equal selections, so a state update that leaves the
        // selection unchanged does not reset the title or content.
        subscription.add(RxUtils.asObservable(attendeeStateCursor)
                .map(state -> state.viewState().selection())
                .distinctUntilChanged()
                .subscribe(selection -> withView(v -> {
                    // When the hub disables the leaderboard, a leaderboard selection still shows
                    // people, with the people title.
                    if (showLeaderboard && selection == Attendees.Selection.leaderboard) {
                        v.setTitle(v.getLeaderboardTitle());
                        v.showLeaderboard();
                    } else {
                        v.setTitle(peopleTitle);
                        v.showPeople();
                    }
                }))
        );
    }

    @Override
    public void switchToLeaderboard() {
        // Only the store is updated here; the view follows through the selection subscription made
        // in bindView.
        dispatcher.dispatch(Actions.from(Attendees.AttendeeActions.class)
                .setSelection(Attendees.Selection.leaderboard));
    }

    @Override
    public void swithToPeople() {
        dispatcher.dispatch(Actions.from(Attendees.AttendeeActions.class)
                .setSelection(Attendees.Selection.people));
    }

    @Override
    public void onTitleClicked() {
        withView(v -> {
            // Index 1 picks the second option, the leaderboard title, matching the order of the
            // two titles passed below; people is 0.
            final boolean isLeaderboard =
                    attendeeStateCursor.getState().viewState().selection() == Attendees.Selection.leaderboard;
            v.showPeopleOrLeaderboardDialog(
                    peopleTitle,
                    v.getLeaderboardTitle(),
                    isLeaderboard ? 1 : 0
            );
        });
    }
}
