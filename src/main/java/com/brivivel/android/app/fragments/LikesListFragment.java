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
import rx.internal.util.q;
import rx.subjects.PublishSubject;

public class LikesListFragment extends BaseAppFragment implements AppStageInjectable {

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

    private final PublishSubject<Void> updates = PublishSubject.a();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        mAttendeeAdapter = new AttendeeAdapter(getBaseActivity(), bookmarkController, true);

        mAttendeeAdapter.setOnItemClickListener(item -> {
            contentSwitcher().switchContent(ContentTypes.ATTENDEE, AttendeeParams.create(item));
        });

        getBaseActivity().setupTitle(this);

        Observable<List<Attendee>> likes = updates.h(Observable.b((Void) null)).n(v -> {
            Observable<TimelineDetails> details = isPhoto
                    ? rpcApi.fetchTimelinePhotoThread(threadId)
                    : rpcApi.fetchTimelinePostThread(threadId);
            return details.b(threadDetails -> Observable.b(threadDetails.likes)
                    .e(it -> !it.hidden.status())
                    .j(it -> it.owner).y());
        }).b(1).z();

        Observable<Attendee> attendee = userAttendeeProvider.attendeeObservable();

        mLikedAttendeeObservable = Observable.a(attendee, likes,
                (attendee1, likedAttendees) -> Observable.b(likedAttendees)
                        .e(it -> !it.banned())
                        .b((a1, a2) -> { // list myself first
                            if (attendee1 != null && a1.id().equals(attendee1.id())) {
                                return -1;
                            } else if (attendee1 != null && a2.id().equals(attendee1.id())) {
                                return 1;
                            } else {
                                return a1.badge().attrs().name().compareTo(a2.badge().attrs().name());
                            }
                        })
        ).g(q.b());
        Observable<Boolean> liked = Observable.a(likes, attendee,
                (attendees, attendee1) -> attendee1 != null && attendees.contains(attendee1.id()));

        keepUntilDestroy(likes.a(rx.a.b.a_2.a())
                .a(likedAttendees -> {
                    count = likedAttendees.size();
                    getBaseActivity().setupTitle(this);
                }, throwable -> c.a.a_2.b(throwable, "error settings likes count"))
        );

        keepUntilDestroy(liked.a(rx.a.b.a_2.a())
                .a(likedByUser -> {
                    getBaseActivity().supportInvalidateOptionsMenu();
                    getBaseActivity().setupTitle(this);
                }, throwable -> c.a.a_2.b(throwable, "error checking isLiked"))
        );
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAttendeeAdapter);
        mRecyclerView.addItemDecoration(new TwoWayDividerDecoration(getActivity(),
                R.drawable.divider_guide_section_header, 1, R.drawable.divider_guide_list));

        keepUntilDestroyView(mLikedAttendeeObservable.a(rx.a.b.a_2.a())
                .c(d -> mSwipeRefreshLayout.setRefreshing(false))
                .d(items -> {
                    HubSettings settings = hubSettingsCursor.a();
                    mAttendeeAdapter.showCompany(!settings.hideProfileCompany);
                    mAttendeeAdapter.showPosition(!settings.hideProfilePosition);
                    mAttendeeAdapter.setItems(items);
                })
        );
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            updates.a((Void) null);

            keepUntilDestroyView(hubSettingsDataset.update().a(RxUtils.nop()));
        });

        mSwipeRefreshLayout.setColorSchemeResources(
                R.color.appearance_light_blue,
                R.color.appearance_green,
                R.color.appearance_yellow,
                R.color.appearance_red);
    }

    @Override
    public String getTitle(Context context) {
        return context.getResources().getQuantityString(R.plurals.likes, count, count);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_likes_list;
    }

    @Override
    public void injectMembers(AppStageComponent graph) {
        graph.inject(this);
    }
}
