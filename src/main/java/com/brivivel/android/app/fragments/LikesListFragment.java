/*
 * Shows the attendees who liked a timeline post or photo thread, with the signed-in user listed
 * first and a title that shows the like count. onCreate builds one shared likes stream that
 * fetches the thread once at start and again each time updates emits; the title and options-menu
 * subscriptions last until the fragment is destroyed. onViewCreated binds the list to a sorted
 * copy of that stream with banned attendees removed, for the life of the view, and pull-to-refresh
 * pushes into updates and refreshes hub settings. threadId, isPhoto and count come from fragment
 * arguments, and the injected fields must be set before onCreate, which reads them.
 */
package com.brivivel.android.app.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.AttendeeAdapter;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.model.timeline.TimelineDetails;
import com.brivivel.android.app.providers.datasets.HubSettingsReactiveDataset;
import com.brivivel.android.app.providers.datasets.UserAttendeeProvider;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.params.AttendeeParams;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.brivivel.android.app.widget.controller.FollowBookmarkController;
import com.brivivel.android.app.widget.decorators.TwoWayDividerDecoration;
import com.yheriatovych.reductor.Cursor;

import java.util.List;

import rx.Observable;
import rx.internal.util.UtilityFunctions;
import rx.subjects.PublishSubject;

public class LikesListFragment extends BaseAppFragment implements AppStageInjectable {

    /**
     * Set from arguments: isPhoto chooses the photo or the post thread endpoint, and count fills
     * the title until the first fetch replaces it.
     */
    String threadId;
    boolean isPhoto;
    int count;

    UserAttendeeProvider userAttendeeProvider;
    HubSettingsReactiveDataset hubSettingsDataset;
    FollowBookmarkController bookmarkController;
    RpcApi rpcApi;
    Cursor<HubSettings> hubSettingsCursor;

    @BindView(R.id.swipe_layout) SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recycler_view) RecyclerView mRecyclerView;

    private AttendeeAdapter mAttendeeAdapter;

    private Observable<List<Attendee>> mLikedAttendeeObservable;

    /**
     * Each onNext starts a new fetch of the thread, and switchMap drops a fetch that is still
     * running when a new one starts.
     */
    private final PublishSubject<Void> updates = PublishSubject.create();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        mAttendeeAdapter = new AttendeeAdapter(getBaseActivity(), bookmarkController, true);

        mAttendeeAdapter.setOnItemClickListener(item -> {
            contentSwitcher().switchContent(ContentTypes.ATTENDEE, AttendeeParams.create(item));
        });

        getBaseActivity().setupTitle(this);

        // startWith gives one fetch on creation with no refresh needed. Hidden likes are dropped
        // and each like is mapped to its owner. replay(1).refCount() lets the title subscription
        // and the view's list share one fetch, and hands the last list to a view created again
        // while the stream is still subscribed.
        Observable<List<Attendee>> likes = updates.startWith(Observable.just((Void) null)).switchMap(v -> {
            Observable<TimelineDetails> details = isPhoto
                    ? rpcApi.fetchTimelinePhotoThread(threadId).toObservable()
                    : rpcApi.fetchTimelinePostThread(threadId).toObservable();
            return details.concatMap(threadDetails -> Observable.from(threadDetails.likes)
                    .filter(it -> !it.hidden.status())
                    .map(it -> it.owner).toList());
        }).replay(1).refCount();

        Observable<Attendee> attendee = userAttendeeProvider.attendeeObservable();

        // Sorts again whenever the user or the likes change. The comparator puts the current user
        // first and orders everyone else by badge name, so likes by Zoe, the user and Adam come
        // out as user, Adam, Zoe. combineLatest yields an Observable of the sorted list, and
        // flatMap with identity turns it into the list itself.
        mLikedAttendeeObservable = Observable.combineLatest(attendee, likes,
                (attendee1, likedAttendees) -> Observable.from(likedAttendees)
                        .filter(it -> !it.banned())
                        .toSortedList((a1, a2) -> { // list myself first
                            if (attendee1 != null && a1.id().equals(attendee1.id())) {
                                return -1;
                            } else if (attendee1 != null && a2.id().equals(attendee1.id())) {
                                return 1;
                            } else {
                                return a1.badge().attrs().name().compareTo(a2.badge().attrs().name());
                            }
                        })
        ).flatMap(UtilityFunctions.identity());
        Observable<Boolean> liked = Observable.combineLatest(likes, attendee,
                (attendees, attendee1) -> attendee1 != null && attendees.contains(attendee1.id()));

        // count comes from the likes before banned attendees are removed, so banned attendees
        // still count toward the title.
        keepUntilDestroy(likes.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(likedAttendees -> {
                    count = likedAttendees.size();
                    getBaseActivity().setupTitle(this);
                }, throwable -> timber.log.Timber.e(throwable, "error settings likes count"))
        );

        // Each emission refreshes the options menu and the title on the main thread; combineLatest
        // emits only after both likes and the user stream have emitted.
        keepUntilDestroy(liked.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(likedByUser -> {
                    getBaseActivity().supportInvalidateOptionsMenu();
                    getBaseActivity().setupTitle(this);
                }, throwable -> timber.log.Timber.e(throwable, "error checking isLiked"))
        );
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAttendeeAdapter);
        mRecyclerView.addItemDecoration(new TwoWayDividerDecoration(getActivity(),
                R.drawable.divider_guide_section_header, 1, R.drawable.divider_guide_list));

        // Subscribed per view so the adapter is not touched after the view is gone, and the
        // refresh spinner stops on both success and error. Hub settings are read when each list
        // arrives, so company and position visibility follow the settings current at that moment.
        keepUntilDestroyView(mLikedAttendeeObservable.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(d -> mSwipeRefreshLayout.setRefreshing(false))
                .subscribe(items -> {
                    HubSettings settings = hubSettingsCursor.getState();
                    mAttendeeAdapter.showCompany(!settings.hideProfileCompany);
                    mAttendeeAdapter.showPosition(!settings.hideProfilePosition);
                    mAttendeeAdapter.setItems(items);
                }, throwable -> {
                    mSwipeRefreshLayout.setRefreshing(false);
                    timber.log.Timber.e(throwable, "error loading liked attendees");
                })
        );
        // The new list comes back through the subscription above, which clears the spinner; the
        // result of the hub settings update is ignored.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            updates.onNext((Void) null);

            keepUntilDestroyView(hubSettingsDataset.update().subscribe(RxUtils.nop()));
        });

        mSwipeRefreshLayout.setColorSchemeResources(
                R.color.appearance_light_blue,
                R.color.appearance_green,
                R.color.appearance_yellow,
                R.color.appearance_red);
    }

    @Override
    public String getTitle(Context context) {
        // count chooses the plural form and also fills in the number, so in English a count of 1
        // uses the singular string and 5 the plural one.
        return context.getResources().getQuantityString(R.plurals.likes, count, count);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_likes_list;
    }

    @Override
    public void injectMembers(AppStageComponent graph) {
        // Supplies the dependency fields that onCreate reads.
        graph.inject(this);
    }
}
