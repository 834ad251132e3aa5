/*
 * Presenter for the leaderboard list, driven by the leaderboard state cursor. One stream pushes
 * items, loading and error state to the view, and requests a reload while the state is still
 * uninitialized. Another combines the current user's id with the same state, so the explanation
 * footer is hidden once that user appears in the items. Reloads are dispatched as actions, and the
 * view changes only when the resulting state comes back through the cursor.
 */
package com.brivivel.android.app.mvp.attendees;

import com.brivivel.android.app.data.reductor.Leaderboard;
import com.brivivel.android.app.data.reductor.LeaderboardActions;
import com.brivivel.android.app.model.attendee.LeaderboardAttendee;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.mvp.BasePresenter;
import com.brivivel.android.app.providers.datasets.AppSettingsProvider;
import com.brivivel.android.app.providers.datasets.UserAttendeeProvider;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.yheriatovych.reductor.Actions;
import com.yheriatovych.reductor.Cursor;
import com.yheriatovych.reductor.Dispatcher;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class LeaderboardPresenterImpl extends BasePresenter<LeaderboardPresenter.View>
    implements LeaderboardPresenter {

    private final Cursor<Leaderboard.State> leaderboardCursor;
    private final Dispatcher dispatcher;
    /**
     * Action creator built once per presenter and reused for every reload dispatch.
     */
    private final LeaderboardActions actionCreator = Actions.from(LeaderboardActions.class);
    private final AppSettingsProvider appSettingsProvider;
    private final UserAttendeeProvider userAttendeeProvider;

    public LeaderboardPresenterImpl(Cursor<Leaderboard.State> leaderboardCursor,
                                    Dispatcher dispatcher,
                                    AppSettingsProvider appSettingsProvider,
                                    UserAttendeeProvider userAttendeeProvider) {
        this.leaderboardCursor = leaderboardCursor;
        this.dispatcher = dispatcher;
        this.appSettingsProvider = appSettingsProvider;
        this.userAttendeeProvider = userAttendeeProvider;
    }

    @Override
    protected void bindView(final LeaderboardPresenter.View view, CompositeSubscription subscription) {
        final Observable<Leaderboard.State> cursorObservable =
                RxUtils.asObservable(leaderboardCursor);

        // the explanation footer is hidden once the current user is on the leaderboard
        subscription.add(
                Observable.combineLatest(
                        userAttendeeProvider.attendeeObservable()
                                .map(attendee -> attendee != null ? attendee.id() : null),
                        cursorObservable, (userId, state) -> {
                            // combineLatest emits only after both the user stream and the cursor
                            // have emitted once, then again on every change of either. A missing
                            // user yields false, which keeps the footer visible.
                            if (userId == null) {
                                return false;
                            } else {
                                // Linear scan by id. For example, with item ids a, b and c and
                                // user id b, the result is true and the footer is hidden.
                                for (LeaderboardAttendee item : state.items()) {
                                    if (item.getId().equals(userId)) {
                                        return true;
                                    }
                                }
                                return false;
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(b -> withView(v -> v.setExplanationFooterVisible(!b)))
        );

        // Each emission replaces the whole item list and the loading and error flags in the view.
        subscription.add(cursorObservable.subscribe(state -> withView(v -> {
            v.setItems(state.items());
            v.setLoading(state.viewState().isLoading(), state.viewState().isInitialized());
            v.setError(state.viewState().error() != null);
            // A reload is dispatched for every uninitialized state that arrives while a view is
            // attached, because the check runs inside withView.
            if (!state.viewState().isInitialized()) {
                dispatcher.dispatch(actionCreator.reload());
            }
        })));
    }

    @Override
    public void onItemClicked(LeaderboardAttendee attendee) {
        // Only the attendee's id is passed on, for the view to open the details.
        withView(v -> v.openAttendeeDetails(attendee.id()));
    }

    @Override
    public void onHowToGetPointsClicked() {
        // Settings are read at click time, so reloaded settings show up in the next dialog.
        final HubSettings settings = appSettingsProvider.getHubSettings();
        withView(v -> v.showRatingDialog(settings.leaderboard));
    }

    @Override
    public void reloadLeaderboard() {
        dispatcher.dispatch(actionCreator.reload());
    }
}
