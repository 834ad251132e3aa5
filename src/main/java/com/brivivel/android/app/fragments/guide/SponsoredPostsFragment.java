/*
 * Lists the sponsored posts whose targetId equals the objectId argument, in a TimeLineAdapter
 * inside a swipe-to-refresh list. The updates subject is the trigger. A pull to refresh or an
 * adapter update request emits into it, and each emission switches to a fresh query of the
 * aggregator's sponsored ads, filters by target and hidden state, and swaps the result into the
 * adapter on the main thread. A data observer on the adapter switches the progress layout between
 * content and empty. Subscriptions are kept until the view is destroyed.
 */
package com.brivivel.android.app.fragments.guide;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.timeline.PollItemViewHolder;
import com.brivivel.android.app.adapters.timeline.SocialAdapterContainer;
import com.brivivel.android.app.adapters.timeline.TimeLineAdapter;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.model.timeline.quickpoll.QuickPollTimeLineItem;
import com.brivivel.android.app.providers.datasets.SponsorAdsReactiveDataset;
import com.brivivel.android.app.providers.timeline.TimeLineAgregator;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.brivivel.android.app.widget.ProgressLayout;

import java.util.ArrayList;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.BehaviorSubject;
import rx.subscriptions.Subscriptions;

public class SponsoredPostsFragment extends BaseAppFragment implements
        SocialAdapterContainer,
        AppStageInjectable
{

    public static SponsoredPostsFragment newInstance(String objectId) {
        return SponsoredPostsFragmentBuilder.newSponsoredPostsFragment(objectId);
    }

    /**
     * Set by the members injector; objectId is read from the "objectId" argument by the builder's
     * injectArguments.
     */
    TimeLineAgregator timeLineAgregator;
    SponsorAdsReactiveDataset sponsorAdsDataset;
    String objectId;
    @BindView(R.id.recycler_view) RecyclerView recyclerView;
    @BindView(R.id.progress_layout) ProgressLayout progressLayout;
    @BindView(R.id.swipe_layout) SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Starts out holding one null tick, so subscribing in onViewCreated runs a query at once
     * without waiting for a refresh.
     */
    private BehaviorSubject<Void> updates = BehaviorSubject.create((Void)null);
    private TimeLineAdapter postsAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sponsored_posts;
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.sponsored_posts_title);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is created in onCreate and so outlives views; each onViewCreated attaches it
        // to the new RecyclerView.
        postsAdapter = new TimeLineAdapter(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        swipeRefreshLayout.setColorSchemeResources(
                R.color.appearance_light_blue,
                R.color.appearance_light_blue,
                R.color.appearance_light_blue,
                R.color.appearance_light_blue);
        // A refresh both re-queries the aggregator through updates and asks the sponsor ads
        // dataset to update, ignoring that result.
        swipeRefreshLayout.setOnRefreshListener(() ->{
            updates.onNext((Void)null);
            sponsorAdsDataset.update().subscribe(RxUtils.nop());
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(postsAdapter);

        // Shows EMPTY when the adapter has zero items after a full change and CONTENT otherwise;
        // only onChanged is overridden, so item-range notifications leave the state alone.
        RecyclerView.AdapterDataObserver adapterDataObserver = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                progressLayout.switchState(
                        postsAdapter.getItemCount() > 0 ? ProgressLayout.State.CONTENT
                        : ProgressLayout.State.EMPTY);
            }
        };

        postsAdapter.registerAdapterDataObserver(adapterDataObserver);

        // The observer is unregistered with the view because the adapter outlives it and would
        // keep calling into the old progressLayout.
        keepUntilDestroyView(Subscriptions.create(() ->{
            postsAdapter.unregisterAdapterDataObserver(adapterDataObserver);
        }));

        // The adapter's update requests become null ticks on updates, so the adapter can ask for a
        // reload.
        keepUntilDestroyView(postsAdapter.getUpdatesRequests().map(swapRequestTick -> (Void) null).subscribe(updates));

        // switchMap drops a query still running when a new tick arrives, so only the newest result
        // reaches the adapter. Example: for ads targeting "a", "b", "a" with objectId "a", two
        // pass the filter, and filterHidden then removes any marked hidden in the adapter's custom
        // store.
        keepUntilDestroyView(updates
                .switchMap(tick -> timeLineAgregator.sponsoredAds()
                        .flatMap(adsItems -> Observable.from(adsItems)
                                .filter(advertisement -> advertisement.targetId().equals(objectId))
                                .toList()
                                .map(items -> TimeLineAgregator.filterHidden(items,
                                        postsAdapter.getCustomStore()))
                        )
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(items ->
                {
                    // Stops the refresh spinner and swaps a new list copy into the adapter.
                    swipeRefreshLayout.setRefreshing(false);
                    postsAdapter.swap(new ArrayList<>(items));
                }));
    }

    @Override
    public void injectMembers(AppStageComponent appStageComponent) {
        appStageComponent.inject(this);
    }

    /**
     * Polls are not handled here: this callback does nothing, updatePoll returns an empty
     * Observable and disableSwipeToRefresh ignores its flag.
     */
    @Override
    public void notifyPollUpdated(PollItemViewHolder holder, QuickPollTimeLineItem item) {
    }

    @Override
    public Observable<QuickPollTimeLineItem> updatePoll(String s) {
        return Observable.empty();
    }

    @Override
    public void disableSwipeToRefresh(boolean disabled) {
    }
}
