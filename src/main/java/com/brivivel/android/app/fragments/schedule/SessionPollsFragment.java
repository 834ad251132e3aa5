/*
 * Shows the quick polls of one session in a swipe-to-refresh list, loads them from the RPC API
 * each time a refresh is requested, and reports which polls scroll into view. The session id comes
 * from the fragment arguments, and the API, analytics and dataset fields are filled through
 * injectMembers. Swipe refreshes and adapter update requests both feed the updates subject, which
 * drives one request pipeline whose results replace the adapter contents on the main thread. While
 * the fragment is resumed, the scrolls subject drives the visibility reporting. The fragment also
 * serves as the adapter's container: it animates a poll to its new state and pushes that state to
 * the polls dataset.
 */
package com.brivivel.android.app.fragments.schedule;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import butterknife.BindDimen;
import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.timeline.PollAnimationHelper;
import com.brivivel.android.app.adapters.timeline.PollItemViewHolder;
import com.brivivel.android.app.adapters.timeline.SocialAdapterContainer;
import com.brivivel.android.app.adapters.timeline.TimeLineAdapter;
import com.brivivel.android.app.analytics.keen.KeenHelper;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.model.timeline.quickpoll.PollDataUtils;
import com.brivivel.android.app.model.timeline.quickpoll.QuickPollTimeLineItem;
import com.brivivel.android.app.providers.datasets.HubSettingsReactiveDataset;
import com.brivivel.android.app.providers.datasets.TimelinePollsReactiveDataset;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.brivivel.android.app.widget.ProgressLayout;
import com.brivivel.android.app.widget.recyclerview.LinearLayoutManagerExtended;

import java.util.ArrayList;
import java.util.Collections;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

public class SessionPollsFragment extends BaseAppFragment
        implements SocialAdapterContainer, AppStageInjectable {

    String sessionId;
    RpcApi rpcApi;
    KeenHelper keenHelper;
    HubSettingsReactiveDataset hubSettingsDataset;
    TimelinePollsReactiveDataset pollsDataset;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.progress_layout)
    ProgressLayout mProgressLayout;
    @BindDimen(R.dimen.timeline_margin)
    int mItemsMargin;
    private TimeLineAdapter mSessionPollsAdapter;
    private LinearLayoutManagerExtended mLayoutManager;
    /**
     * Seeded with a null value, so the BehaviorSubject replays it when onViewCreated subscribes
     * and the first load starts at once, with no user action.
     */
    private BehaviorSubject<Void> updates = BehaviorSubject.create((Void) null);
    /**
     * Has no initial value; onResume prepends one so visible polls are checked before the first
     * scroll happens.
     */
    private PublishSubject<Void> scrolls = PublishSubject.create();

    public static SessionPollsFragment newInstance(String sessionId) {
        return SessionPollsFragmentBuilder
                .newSessionPollsFragment(sessionId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is created here rather than with the view, so its items outlive a recreated
        // view and the check below can skip the spinner.
        mSessionPollsAdapter = new TimeLineAdapter(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mLayoutManager = new LinearLayoutManagerExtended(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mSwipeLayout.setColorSchemeResources(
                R.color.appearance_light_blue, R.color.appearance_light_blue,
                R.color.appearance_light_blue, R.color.appearance_light_blue);

        // If the adapter already holds items, for example when the view is rebuilt, content is
        // shown right away; otherwise the spinner shows until the first response arrives.
        mProgressLayout.switchState(
                mSessionPollsAdapter.getItemCount() > 0 ? ProgressLayout.State.CONTENT : ProgressLayout.State.PROGRESS
        );

        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds the timeline margin below every item, on top of whatever offsets the base
                // decoration set.
                outRect.bottom += mItemsMargin;
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Fires on every scroll callback; onResume turns each signal into a fresh scan of
                // the visible positions.
                scrolls.onNext(null);
            }
        });
        mRecyclerView.setAdapter(mSessionPollsAdapter);
        // A pull both triggers a poll reload and updates the hub settings; the settings result is
        // discarded and its subscription lives until the view is destroyed.
        mSwipeLayout.setOnRefreshListener(() -> {
            updates.onNext(null);
            keepUntilDestroyView(
                    hubSettingsDataset.update()
                        .subscribe(RxUtils.nop())
            );
        });
        keepUntilDestroyView(
                mSessionPollsAdapter.getUpdatesRequests().map(updateRequest -> (Void) null).subscribe(updates)
        );
        // switchMap drops an in-flight request when a new trigger arrives, so only the newest
        // response reaches the list. Hidden polls are filtered out, and the rest are sorted newest
        // first: timestamps 100, 300, 200 become 300, 200, 100. materialize wraps errors as
        // notifications, so a failed load does not end the updates stream and later refreshes
        // still work.
        keepUntilDestroyView(
                updates
                    .switchMap($ -> rpcApi.pollsForSession(sessionId).flatMapObservable(response ->
                                Observable.from(response.items)
                                    .filter(PollDataUtils.nonHidden)
                                    .toList()
                                    .doOnNext(list -> Collections.sort(list, Collections.reverseOrder(Utils.compareBy(QuickPollTimeLineItem::getTimeStamp))))
                            )
                            .materialize()
                    )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(notification -> {
                        // Runs for every notification, including errors and the completion that
                        // follows each list, so neither the refresh indicator nor the spinner can
                        // stay on.
                        mSwipeLayout.setRefreshing(false);
                        mProgressLayout.switchState(ProgressLayout.State.CONTENT);
                        if(notification.isOnNext()) {
                            // The list is copied before it is handed to the adapter.
                            mSessionPollsAdapter.swap(new ArrayList<>(notification.getValue()));
                        } else if(notification.isOnError()) {
                            // On failure the current items stay as they are and the user only sees
                            // the error message.
                            Utils.userError(getActivity(), notification.getThrowable(), getString(R.string.unable_to_update_polls), "session polls load failed for %s", sessionId);
                        }
                    })
        );
    }

    @Override
    public void onResume() {
        super.onResume();
        // The reporting subscription is tied to pause, so polls are only reported while the
        // fragment is in the foreground.
        keepUntilPause(
                /* subscribe to visible items */
                RxUtils.visibleScrollableItems(scrolls.startWith((Void) null), () -> {
                            // Both positions are clamped to 0 in case a negative position comes
                            // back when nothing is laid out.
                            int first = Math.max(0, mLayoutManager.findFirstVisibleItemPosition());
                            int last = Math.max(0, mLayoutManager.findLastVisibleItemPosition());
                            // Count is last - first + 1 when there are items and 0 when empty. For
                            // example, first 2 and last 5 give range(2, 4), which is positions 2
                            // to 5. ofType skips rows that are not polls.
                            return Observable.range(first, last - first + (mSessionPollsAdapter.getItemCount() > 0 ? 1 : 0))
                                    .map(mSessionPollsAdapter::getItem)
                                    .ofType(QuickPollTimeLineItem.class);
                        })
                /* report viewed polls */
                .subscribe(item -> keenHelper.reportViewQuickPoll(item.entry, "session", sessionId)
                        , e -> timber.log.Timber.e(e, "What the heck, error while poll reporting"))
        );
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_session_polls;
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.session_polls);
    }

    @Override
    public void disableSwipeToRefresh(boolean value) {
    }

    @Override
    public void injectMembers(AppStageComponent injector) {
        injector.inject(this);
    }

    @Override
    public void notifyPollUpdated(final PollItemViewHolder viewHolder, final QuickPollTimeLineItem entry) {
        // The delayed transition must begin before animateTo changes the view so that the change
        // is captured and animated.
        TransitionSet transition = PollAnimationHelper.createTransition(mLayoutManager);
        TransitionManager.beginDelayedTransition(mRecyclerView, transition);

        viewHolder.animateTo(entry);

        // The dataset is updated after the view starts animating, so other observers of the polls
        // receive the new state.
        pollsDataset.updateItem(entry);
    }

    @Override
    public Observable<QuickPollTimeLineItem> updatePoll(String pollId) {
        // Refetches every poll of the session and emits the one whose id matches. Unlike the list
        // load, this does not filter hidden polls. If no id matches, first() ends with a
        // NoSuchElementException.
        return rpcApi.pollsForSession(sessionId)
                .flatMapObservable(response -> Observable.from(response.getItems()))
                .filter(item -> item.id.equals(pollId))
                .first();
    }
}
