/*
 * Shows a refreshable social timeline with a header, a bar of failed posts, a composer row with
 * the user's avatar and a "new items" button. While the fragment is resumed it subscribes to the
 * aggregator's item stream. Each result is either swapped in and scrolled to the top, or merged
 * while keeping the user's current row and pixel offset, with the new-items button shown when
 * items were added above. Scroll events feed updateViewport, which passes the aggregator the ids
 * bounding the visible window plus one more window below. The nested scroll listener slides the
 * toolbar, new-items button and failed-posts bar together. Each subscription is handed to
 * keepUntilDestroy, keepUntilDestroyView or keepUntilPause, depending on the callback that creates
 * it.
 */
package com.brivivel.android.app.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.transition.Transition;
import androidx.transition.TransitionSet;
import androidx.transition.TransitionListenerAdapter;
import androidx.transition.TransitionManager;

import butterknife.BindDimen;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.OnClick;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.PhotoActivity;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.adapters.HeaderViewAdapter;
import com.brivivel.android.app.adapters.timeline.BaseSocialContentAdapter;
import com.brivivel.android.app.adapters.timeline.PollAnimationHelper;
import com.brivivel.android.app.adapters.timeline.PollItemViewHolder;
import com.brivivel.android.app.adapters.timeline.SocialAdapterContainer;
import com.brivivel.android.app.adapters.timeline.TimeLineAdapter;
import com.brivivel.android.app.analytics.keen.KeenHelper;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.fragments.create_post.SendMessageFragment;
import com.brivivel.android.app.model.ads.Advertisement;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.config.ConfigDetails;
import com.brivivel.android.app.model.config.EventConfigDetails;
import com.brivivel.android.app.model.features.fake.TimeLineFeature;
import com.brivivel.android.app.model.profile.Profile;
import com.brivivel.android.app.model.timeline.AbstractTimeLineContentItem;
import com.brivivel.android.app.model.timeline.TimeLineItem;
import com.brivivel.android.app.model.timeline.quickpoll.QuickPollTimeLineItem;
import com.brivivel.android.app.providers.datasets.AppConfigsProvider;
import com.brivivel.android.app.providers.datasets.HubSettingsReactiveDataset;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.providers.datasets.TimelinePollsReactiveDataset;
import com.brivivel.android.app.providers.datasets.UserAttendeeProvider;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.providers.timeline.FailedAction;
import com.brivivel.android.app.providers.timeline.LocalTimelineManager;
import com.brivivel.android.app.providers.timeline.TimeLineAgregator;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.AvatarLoader;
import com.brivivel.android.app.utils.FlowUtils;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.brivivel.android.app.widget.ProgressLayout;
import com.brivivel.android.app.widget.header.AbstractHeaderContent;
import com.brivivel.android.app.widget.header.EventCardHeaderContentImpl;
import com.brivivel.android.app.widget.header.EventContainerHeaderContentImpl;
import com.brivivel.android.app.widget.header.EventHeaderContentImpl;
import com.brivivel.android.app.widget.header.HeaderView;
import com.brivivel.android.app.widget.recyclerview.LinearLayoutManagerExtended;
import com.makeramen.roundedimageview.RoundedImageView;
import com.yheriatovych.reductor.Cursor;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subscriptions.Subscriptions;

public class TimeLineFragment extends BaseAppFragment implements SocialAdapterContainer, AppStageInjectable {

    /**
     * Used both as the SharedPreferences key holding the latest title and as the arguments key
     * holding the title fixed at creation.
     */
    private final static String TITLE = "timeline_title";

    private static final int HEADERS_COUNT = 1;

    private static final int UPDATE_MIN_FREQUENCY = 3000;

    /**
     * Request code for PhotoActivity; onActivityResult reacts to it only when the result is
     * RESULT_OK.
     */
    private static final int REQUEST_IMAGE = 1240;


    @BindView(R.id.recycler_view) RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.progress_layout)ProgressLayout mProgressLayout;
    @BindView(R.id.failed_posts)LinearLayout mFailedPostsLayout;
    @BindView(R.id.new_items) TextView mNewItemsButton;
    @BindView(R.id.post_message_layout)View postMessageLayout;
    @BindView(R.id.photo)RoundedImageView photo;
    @BindDimen(R.dimen.item_margin) int mItemsMargin;
    @BindDrawable(R.drawable.post_item_ic_new_items) Drawable newItemsIcon;
    @BindDrawable(R.drawable.new_items_bg)Drawable newItemsBg;
    @BindDimen(R.dimen.avatar_size) int avatarSize;
    @BindDimen(R.dimen.normal_margin)int normalMargin;
    @BindDimen(R.dimen.small_margin)int smallMargin;

    /**
     * Created only when the activity has a toolbar, so callers check it for null.
     */
    private ToolbarsStateUpdateListener mStateUpdateListener;
    LinearLayoutManagerExtended mLayoutManager;

    @Inject TimeLineAgregator timeLineAgregator;
    @Inject KeenHelper keenHelper;
    @Inject LocalTimelineManager localTimelineManager;
    @Inject UserAttendeeProvider attendeeProvider;
    @Inject TimelinePollsReactiveDataset pollsDataset;
    @Inject Cursor<AppearanceSettings.Colors> appearanceColorsCursor;
    @Inject Cursor<AppearanceSettings.State> appearanceStateCursor;
    @Inject ProfileReactiveDataset profileDataset;
    @Inject HubSettingsReactiveDataset hubSettingsDataset;

    @Inject RpcApi rpcApi;
    @Inject AppConfigsProvider appConfigsProvider;
    @Inject FlowUtils flowUtils;
    @Inject AppConfigsProvider appStageConfigProvider;

    TimeLineAdapter mTimeLineAdapter;

    /**
     * When true, each aggregate result replaces the list and jumps to the top. When false, the
     * current row is kept in place, and the new-items button may defer the swap.
     */
    boolean followUpdates = true;

    PublishSubject<Void> scrollUpdatesSubject = PublishSubject.create();

    /**
     * Latest-only view of scrollUpdatesSubject; onResume passes it to
     * RxUtils.visibleScrollableItems for poll and ad view reporting.
     */
    private Observable<Void> scrollUpdates = scrollUpdatesSubject.asObservable().onBackpressureLatest();


    /**
     * Remembers the last applied value so disableSwipeToRefresh only touches the layout on a real
     * change.
     */
    private boolean swipeDisabled = false;

    /**
     * The title stored in preferences wins; if it is null or empty, the feature's default name is
     * used. The chosen value goes into the arguments, where getTitle falls back to it.
     */
    public static TimeLineFragment newInstance(BaseAppActivity baseAppActivity){
        String title = baseAppActivity.getAppStageComponent().getSharedPreferences().getString(TITLE, null);
        if (TextUtils.isEmpty(title)){
            title = TimeLineFeature.getFeatureName(null, baseAppActivity);
        }

        Bundle bundle = new Bundle();
        bundle.putString(TITLE, title);

        TimeLineFragment fragment = new TimeLineFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @OnClick(R.id.timeline_post_message)
    public void sendMessage() {
        // Checks the network first, so offline users get an alert and no login flow or navigation.
        if (!Utils.isNetworkAvailable(getActivity())) {
            Utils.showAlert(getActivity(), getString(R.string.alert), getString(R.string.no_internet_connection));
            return;
        }

        // The navigation runs inside flowUtils.loginedAction, and the returned subscription is
        // kept until destroy.
        keepUntilDestroy(flowUtils.loginedAction(() -> {
            getBaseActivity().switchContent(SendMessageFragment.newInstance(null));
        }, getBaseActivity()));
    }

    @OnClick(R.id.post_message_icon)
    public void sendPhoto(){
        // Same offline guard as sendMessage.
        if (!Utils.isNetworkAvailable(getActivity())) {
            Utils.showAlert(getActivity(), getString(R.string.alert), getString(R.string.no_internet_connection));
            return;
        }

        keepUntilDestroy(flowUtils.loginedAction(() -> {
            // The chosen image comes back through onActivityResult under REQUEST_IMAGE.
            startActivityForResult(new Intent(getActivity(), PhotoActivity.class), REQUEST_IMAGE);
        },getBaseActivity()));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        keenHelper.reportViewTimeline();

        // Built here rather than in onViewCreated, so the same adapter and its items survive a
        // view being destroyed and recreated.
        mTimeLineAdapter = new TimeLineAdapter(this);

        // A null attendee maps to a null id. Any error also ends the stream with a null id, so the
        // adapter is never left without an update.
        keepUntilDestroy(attendeeProvider.attendeeObservable()
                .map(attendee -> attendee == null ? null : attendee.id())
                .onErrorReturn(e -> null)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(mTimeLineAdapter::setMyAttendeeId));


        // Takes the hub's label for "timeline" and ignores empty labels. It saves the label under
        // TITLE and asks the activity to redraw the title, which reads it back through getTitle.
        keepUntilDestroy(hubSettingsDataset.getUpdates()
                .map(hubSettings -> hubSettings.featuresLabels.get("timeline"))
                .filter(s -> !TextUtils.isEmpty(s))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    timber.log.Timber.d("Title %s", s);

                    getBaseActivity().
                            getAppStageComponent().
                            getSharedPreferences().
                            edit().
                            putString(TITLE, s).apply();

                    getBaseActivity().setupTitle(this);
                }));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mLayoutManager = new LinearLayoutManagerExtended(getActivity());
        // Children are recycled when the RecyclerView detaches, so view holders go back to the
        // pool.
        mLayoutManager.setRecycleChildrenOnDetach(true);

        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds the item margin below every row, the header row included.
                outRect.bottom += mItemsMargin;
            }
        });

        // Each change in failed local actions rebuilds the failed-posts bar, redraws all rows and
        // recomputes the viewport.
        keepUntilDestroyView(localTimelineManager
                .getFakeUpdates()
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(failedActions -> {
                    updateFailedPosts(failedActions);
                    mTimeLineAdapter.notifyDataSetChanged();
                    updateViewport();
                }));

        // Stays on the progress state until the first aggregate result in onResume switches it to
        // content.
        mProgressLayout.switchState(ProgressLayout.State.PROGRESS);

        Toolbar toolbar = getBaseActivity().getToolbar();
        LinearLayout headerView = new LinearLayout(getActivity());

        if (toolbar != null) {
            // Pads the failed-posts bar by the toolbar's current height so it starts below the
            // toolbar.
            mFailedPostsLayout.setPadding(0, toolbar.getHeight(), 0, 0);

            // Resets any slide left over from a previous view of this fragment.
            toolbar.setTranslationY(0);

            int toolbarHeight = Utils.getActionBarSize(getActivity());
            // The refresh spinner starts at the toolbar edge and rests 64dp below it. For example,
            // a 56dp bar at density 2 gives 112px and an end position of 112 + 128 = 240px.
            float displayHeight = toolbarHeight + getResources().getDisplayMetrics().density * 64;
            mSwipeRefreshLayout.setProgressViewOffset(true, toolbarHeight, (int) displayHeight);

            headerView.setOrientation(LinearLayout.VERTICAL);

            View toolbarView = Utils.createToolbarPaddingView(getActivity());
            // A spacer the height of the toolbar goes first in the header, so the first rows are
            // not hidden behind the overlaid toolbar.
            headerView.addView(toolbarView);

            mStateUpdateListener = new ToolbarsStateUpdateListener(toolbar, toolbarHeight);
            mRecyclerView.addOnScrollListener(mStateUpdateListener);

            // When the view is destroyed, the toolbar is put back in place and the slide listener
            // is removed.
            keepUntilDestroyView(Subscriptions.create(() -> {
                toolbar.setTranslationY(0);
                mRecyclerView.removeOnScrollListener(mStateUpdateListener);
            }));
        }

        HeaderView feedHeaderView = new HeaderView(getActivity());
        headerView.addView(feedHeaderView, RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        // The whole header becomes one row ahead of the timeline items. Layout positions are
        // therefore one higher than timeline adapter indices, which is why position arithmetic
        // below subtracts 1.
        mRecyclerView.setAdapter(new HeaderViewAdapter(Collections.singletonList(headerView), mTimeLineAdapter));



        // Re-runs whenever either the app-stage config or the appearance state changes, using the
        // latest value of each.
        keepUntilDestroyView(Observable.combineLatest(appStageConfigProvider.appStageConfigUpdates(),
                RxUtils.asObservable(appearanceStateCursor),
                Pair::create)
                .subscribe(pair -> {
                    final AppearanceSettings.State appearance = pair.second;
                    ConfigDetails configDetails = pair.first.data;
                    try {
                        // The plain event header is the default. Only a non-single
                        // EventConfigDetails switches to the card header (no appearance set) or
                        // the container header (appearance set).
                        AbstractHeaderContent headerContent = new EventHeaderContentImpl(getContext(), appearance.appearance(), appearance.colors());
                        if (!configDetails.isSingle() && configDetails instanceof EventConfigDetails) {
                            EventConfigDetails eventConfig = (EventConfigDetails) configDetails;
                            headerContent = eventConfig.appearance == null
                                    ? new EventCardHeaderContentImpl(getContext(), eventConfig.card, appearance.colors())
                                    : new EventContainerHeaderContentImpl(getContext(), eventConfig.appearance);
                        }
                        feedHeaderView.setContent(headerContent);
                    }
                    catch (Exception e) {
                        // If building the header fails, the header keeps whatever content it had
                        // before.
                        timber.log.Timber.d("Unable to load header");
                    }
                })
        );


        // A pull refreshes three things: newer items, app configs and hub settings. The spinner is
        // stopped by loadNewer or by the next aggregate result.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            loadNewer();

            appConfigsProvider.reload();
            keepUntilDestroy(hubSettingsDataset.update().subscribe(RxUtils.nop()));
        });

        mSwipeRefreshLayout.setColorSchemeResources(R.color.appearance_light_blue,
                R.color.appearance_green,
                R.color.appearance_yellow,
                R.color.appearance_red);

        // scroll state changes of the list; the viewport is refreshed once scrolling settles
        keepUntilDestroyView(Observable.create((Observable.OnSubscribe<Integer>) subscriber ->
                mRecyclerView.addOnScrollListener(new TimeLineScrollListener(this, subscriber)))
                .filter(i -> i == RecyclerView.SCROLL_STATE_IDLE)
                .throttleFirst(5L, TimeUnit.SECONDS)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(i -> updateViewport()));

        // Lets the adapter ask for a viewport refresh; other request kinds are ignored here.
        keepUntilDestroyView(mTimeLineAdapter.getUpdatesRequests().subscribe(request -> {
            if (request == BaseSocialContentAdapter.UpdateRequest.VIEWPORT) {
                updateViewport();
            }
        }));

        // After a restore, the visible range is reported right away instead of waiting for a
        // scroll.
        if (savedInstanceState != null)
            updateViewport();

        // The avatar is shown only for a profile that exists, is not unverified, is complete and
        // has a non-empty badge icon. Otherwise the photo is hidden, and the row gets the
        // logged-out background and the smaller start padding.
        keepUntilDestroyView(profileDataset.getUpdates()
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((profile) -> {
                    if (profile == null || profile.verified() == Profile.EmailVerified.unverified ||
                            !profile.isComplete() ||
                            TextUtils.isEmpty(profile.badge().attrs().icon())) {

                        photo.setVisibility(View.GONE);
                        postMessageLayout.setBackgroundResource(R.drawable.post_message_layout_text_background_not_logined);
                        ViewCompat.setPaddingRelative(postMessageLayout, smallMargin, postMessageLayout.getPaddingTop(), postMessageLayout.getPaddingRight(), postMessageLayout.getPaddingBottom());
                    } else {
                        postMessageLayout.setBackgroundResource(R.drawable.bg_post_message);
                        ViewCompat.setPaddingRelative(postMessageLayout, normalMargin, postMessageLayout.getPaddingTop(), postMessageLayout.getPaddingRight(), postMessageLayout.getPaddingBottom());
                        photo.setVisibility(View.VISIBLE);
                        AvatarLoader
                                .with(getActivity())
                                .forItem(profile.badge())
                                .resize(avatarSize)
                                .into(photo);
                    }
                }, (throwable) -> {
                    timber.log.Timber.d("Can't show my profile photo", throwable);
                })
        );

        // Recolors the new-items button each time appearance colors change. The drawables are
        // wrapped before tinting so setTint works on older platform versions too.
        keepUntilDestroyView(RxUtils.asObservable(appearanceColorsCursor).subscribe(colors -> {
            mNewItemsButton.setTextColor(colors.foreground());

            newItemsIcon = androidx.core.graphics.drawable.DrawableCompat.wrap(newItemsIcon);
            androidx.core.graphics.drawable.DrawableCompat.setTint(newItemsIcon, colors.foreground());
            TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(mNewItemsButton, newItemsIcon, null, null, null);

            newItemsBg = androidx.core.graphics.drawable.DrawableCompat.wrap(newItemsBg);
            androidx.core.graphics.drawable.DrawableCompat.setTint(newItemsBg, colors.background());
            Utils.setBackgroundSavePadding(mNewItemsButton, newItemsBg);
        }));
    }

    @Override
    public void onDestroyView() {
        // Removes every scroll listener, including the one feeding the idle-state stream, before
        // the view is released.
        mRecyclerView.clearOnScrollListeners();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Debouncing by 200ms collapses a burst of emissions into the last one. Hidden items are
        // filtered against the adapter's custom store on the computation scheduler, before the
        // list reaches the main thread.
        keepUntilPause(timeLineAgregator
                .agregate()
                .debounce(200L, TimeUnit.MILLISECONDS)
                .map(items -> TimeLineAgregator.filterHidden(items, mTimeLineAdapter.getCustomStore()))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.computation())
                .subscribe(items -> {
                    timber.log.Timber.d("Poll: New timeline items arrived, size = %d", items.size());
                    mProgressLayout.switchState(ProgressLayout.State.CONTENT);
                    boolean showButton = false;

                    int offset = 0;

                    if (followUpdates) {
                        mTimeLineAdapter.swap(items);
                        scrollToTop();
                        mNewItemsButton.setVisibility(View.INVISIBLE);
                    } else {
                        // Layout position of the top row; subtracting 1 below turns it into an
                        // adapter index that skips the header.
                        int firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition();

                        if (mTimeLineAdapter.getItemCount() > 0) {
                            String oldFirstId = mTimeLineAdapter.getItem(0).getId();
                            // Id of the item now at the top of the screen, used as the anchor to
                            // keep in place.
                            String newFirstId = mTimeLineAdapter.getItem(Math.max(firstVisibleItemPosition - 1, 0)).getId();

                            List<TimeLineItem> filteredList = TimeLineAgregator.filterHidden(
                                    items, mTimeLineAdapter.getCustomStore());

                            // Finds the anchor's index in the new list; offset is how far it
                            // moved. For example, if the top row is layout position 4 (index 3)
                            // and its item is at index 5 in the new list, offset is 2 and the list
                            // scrolls to position 6.
                            for (int i = 0; i < filteredList.size(); i++) {
                                TimeLineItem timeLineItem = filteredList.get(i);
                                if (timeLineItem.getId() != null &&
                                        timeLineItem.getId().equals(newFirstId)) {
                                    offset = i - Math.max(firstVisibleItemPosition - 1, 0);
                                    break;
                                }
                            }

                            // Finding the old first item at index 1 or later means newer items
                            // arrived above it. Index 0 is skipped because it means nothing was
                            // added on top.
                            for (int i = 1; i < filteredList.size(); i++) {
                                TimeLineItem timeLineItem = filteredList.get(i);
                                if (timeLineItem.getId() != null &&
                                        timeLineItem.getId().equals(oldFirstId)) {
                                    showButton = true;
                                    break;
                                }
                            }
                        }

                        View firstChild = mLayoutManager.getChildAt(0);
                        int topOffset = 0;
                        if (firstChild != null) {
                            // Pixel top of the first child, reused so the anchor row stays at the
                            // same height on screen.
                            topOffset = firstChild.getTop();
                        }

                        if (showButton) {
                            mNewItemsButton.setVisibility(View.VISIBLE);

                            // The adapter keeps the old list until the button is tapped. The
                            // listener captures this result's list, and a later result replaces
                            // the listener.
                            mNewItemsButton.setOnClickListener(v -> {
                                mTimeLineAdapter.swap(items);
                                scrollToTop();

                                mNewItemsButton.setVisibility(View.INVISIBLE);
                            });
                        } else {
                            mTimeLineAdapter.swap(items);

                            // Stops the target position from going negative when the anchor moved
                            // up past the top; it is then clamped to 0.
                            if (firstVisibleItemPosition + offset < 0) {
                                offset = -firstVisibleItemPosition;
                            }

                            mLayoutManager.scrollToPositionWithOffset(firstVisibleItemPosition + offset, topOffset);

                            mNewItemsButton.setVisibility(View.INVISIBLE);
                        }
                    }

                    // Any result ends a pull-to-refresh spinner, whichever branch ran.
                    mSwipeRefreshLayout.setRefreshing(false);
                }, e -> {
                    // An error ends this subscription; the stream is only subscribed again on the
                    // next onResume.
                    timber.log.Timber.e(e, "Timeline aggregate error");

                }));

        // Asks for newer items 2 seconds after resuming and then every 60 seconds while resumed.
        keepUntilPause(Observable.interval(2L, 60L, TimeUnit.SECONDS)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(tick -> {
                    loadNewer();
                }));

        // Reports each quick poll that comes into view as the list scrolls.
        keepUntilPause(RxUtils.visibleScrollableItems(scrollUpdates,
                () -> getVisibleTimeLineItems()
                                .ofType(QuickPollTimeLineItem.class)
                ).subscribe(item -> keenHelper.reportViewQuickPoll(item.entry),
                        e -> timber.log.Timber.d("What the heck, error while poll reporting")));

        keepUntilPause(RxUtils.visibleScrollableItems(scrollUpdates, () -> getVisibleTimeLineItems().ofType(Advertisement.class))
                        .subscribe(advertisement -> keenHelper.reportAdsView(advertisement),
                                e -> timber.log.Timber.d("What the heck, error while ads reporting"))
        );

        // Reports the current window on every resume, since the subscriptions above start fresh.
        updateViewport();
    }

    protected void scrollToTop() {
        // Position 0 is the header row, so this shows the very top of the list.
        mLayoutManager.scrollToPosition(0);

        if (mStateUpdateListener != null)
            mStateUpdateListener.showToolbars();
    }

    private Observable<TimeLineItem> getVisibleTimeLineItems() {
        // Both ends are converted to adapter indices and clamped at 0. The count is last minus
        // first, plus 1 when the adapter has items. For example, layout positions 0 to 3 give
        // first 0 and last 2, so indices 0, 1 and 2; an empty adapter gives a count of 0 and no
        // items.
        int firstVisibleItem = Math.max(0, mLayoutManager.findFirstVisibleItemPosition() - 1);
        int lastVisibleItem = Math.max(0, mLayoutManager.findLastVisibleItemPosition() - 1) - firstVisibleItem +
                (mTimeLineAdapter.getItemCount() > 0 ? 1 : 0);

        return Observable.range(firstVisibleItem, lastVisibleItem)
                .map(i -> mTimeLineAdapter.getItem(i));
    }

    /**
     * Slides the toolbar, new-items button and failed-posts bar by the same amount as the list
     * scrolls. When scrolling stops, it snaps them fully shown or fully hidden.
     */
    class ToolbarsStateUpdateListener extends RecyclerView.OnScrollListener {
        private Toolbar toolbar;
        private int toolbarHeight;
        /**
         * Running sum of vertical scroll since the listener was created; it is never reset.
         */
        private int scrolledDistance;
        /**
         * Scroll distance at which the toolbar counts as fully shown. Progress is measured from
         * here, so a change of direction starts moving the toolbar at once.
         */
        private int anchorOffset = 0;
        private int scrollState = RecyclerView.SCROLL_STATE_IDLE;
        private float toolbarProgress = 0;

        ToolbarsStateUpdateListener(Toolbar toolbar, int actionBarSize) {
            this.toolbar = toolbar;
            this.toolbarHeight = actionBarSize;
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            scrollState = newState;

            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // Hides only if the bar is at least half hidden and the list has scrolled at least
                // one toolbar height. Near the top of the list the bars are always shown again.
                if (toolbarProgress >= 0.5 && scrolledDistance >= toolbarHeight) {
                    hideToolbars();
                } else {
                    showToolbars();
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            scrolledDistance += dy;

            // Progress is the distance past the anchor as a fraction of toolbar height, clamped to
            // 0..1. With a 56px bar and anchor 0, scrolling 28px gives 0.5, and the views move up
            // 28px.
            toolbarProgress = Math.max(0, Math.min(1, ((float) scrolledDistance - anchorOffset) / toolbarHeight));

            // At either end the anchor follows the scroll, so reversing direction reveals or hides
            // from that point rather than from an old position.
            if (toolbarProgress == 1)
                anchorOffset = scrolledDistance - toolbarHeight;
            else if (toolbarProgress == 0)
                anchorOffset = scrolledDistance;

            // Views follow the finger only while dragging. Fling movement updates progress but not
            // the views; the views are snapped when the state returns to idle.
            if (scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
                toolbar.setTranslationY(-toolbarProgress * toolbarHeight);
                mNewItemsButton.setTranslationY(-toolbarProgress * toolbarHeight);
                mFailedPostsLayout.setTranslationY(-toolbarProgress * toolbarHeight);
            }
        }

        public void showToolbars() {
            toolbar.animate().translationY(0);
            mNewItemsButton.animate().translationY(0);
            mFailedPostsLayout.animate().translationY(0);

            toolbarProgress = 0;
            // Re-anchors so the next drag starts from the fully shown state.
            anchorOffset = scrolledDistance;
        }

        public void hideToolbars() {
            toolbar.animate().translationY(-toolbarHeight);
            mNewItemsButton.animate().translationY(-toolbarHeight);
            mFailedPostsLayout.animate().translationY(-toolbarHeight);

            toolbarProgress = 1;
            // Re-anchors so the next drag starts from the fully hidden state.
            anchorOffset = scrolledDistance - toolbarHeight;
        }
    }

    private void loadNewer() {
        // Newer items are requested relative to the adapter's current first item.
        final String lastId = mTimeLineAdapter.getFirstId();
        // materialize plus first turns the first item, completion or error into one notification,
        // so the refresh spinner stops in every case.
        keepUntilDestroyView(timeLineAgregator.loadNewer(lastId)
                .materialize()
                .first()
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(notification -> mSwipeRefreshLayout.setRefreshing(false)));
    }

    private void updateViewport() {
        // Converts layout positions to adapter indices. findLastVisibleItemPosition returning -1
        // gives -2 here, and the guard below then returns.
        int firstVisiblePos = Math.max(0, mLayoutManager.findFirstVisibleItemPosition() - 1);
        int lastVisiblePos = mLayoutManager.findLastVisibleItemPosition() - 1;

        int delta = lastVisiblePos - firstVisiblePos;
        // Extends the window below by its own size, clamped to the last item. For example, indices
        // 2 to 6 give a delta of 4, so the window ends at 10, or at 7 if only 8 items exist.
        lastVisiblePos = Math.min(lastVisiblePos + delta , mTimeLineAdapter.getItemCount() - 1);

        if (firstVisiblePos < 0 || lastVisiblePos < firstVisiblePos)
            return;

        // Only content items have ids here; other item types inside the window are skipped. The
        // source is an in-memory list, so the blocking reads return immediately.
        rx.observables.BlockingObservable<String> borderId = Observable.from(mTimeLineAdapter.getItems()).skip(firstVisiblePos).take(lastVisiblePos - firstVisiblePos + 1)
                .ofType(AbstractTimeLineContentItem.class)
                .map(i -> i.id)
                .toBlocking();

        // The first id is sent only when the window does not start at the first item; the last
        // content id is always sent.
        String older = firstVisiblePos == 0 ? null : borderId.firstOrDefault(null);
        String newer = borderId.lastOrDefault(null);

        timeLineAgregator.updateItems(older, newer);
    }

    @Override
    public void disableSwipeToRefresh(boolean swipeDisabled) {
        // Calls before the view is bound are ignored, and so are repeats of the current state.
        if (mSwipeRefreshLayout != null && this.swipeDisabled != swipeDisabled) {
            this.swipeDisabled = swipeDisabled;
            timber.log.Timber.d("disable swipe to refresh, %b", swipeDisabled);
            mSwipeRefreshLayout.setEnabled(!swipeDisabled);
        }
    }

    @Override
    public boolean isBelowToolbar() {
        return true;
    }

    @Override
    public String getTitle(Context context) {
        BaseAppActivity baseActivity = getBaseActivity();
        if (baseActivity != null) {
            // The title saved from hub settings takes priority over the one in the arguments.
            String title = baseActivity.getAppStageComponent().getSharedPreferences().getString(TITLE, null);
            if (!TextUtils.isEmpty(title))
                return title;
        }

        return getArguments().getString(TITLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        timber.log.Timber.d("onActivityResult, data = %s", data);
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_IMAGE: {
                    // PhotoActivity returns a file path under this extra; it is turned into a file
                    // Uri for the composer.
                    getBaseActivity().switchContent(
                            SendMessageFragment.newInstance(Uri.fromFile(
                                    new File(data.getStringExtra("com.brivivel.android.app.RESULT_IMAGE_PATH")))));
                    break;
                }
            }
        }
    }

    public void updateFailedPosts(List<FailedAction> failedActions) {
        // Clears first so each call rebuilds the bar from scratch; an empty list leaves the bar
        // empty.
        mFailedPostsLayout.removeAllViews();

        // Returns after clearing, so a detached fragment still ends up with an empty bar.
        if (getActivity() == null)
            return;

        LayoutInflater inflater = LayoutInflater.from(getActivity());

        for (FailedAction action : failedActions) {
            try {
                // Inflated with the bar as parent for layout params but not attached; addView
                // attaches it below.
                View view = inflater.inflate(R.layout.adapter_item_failed_post, mFailedPostsLayout, false);
                TextView messageTextView = (TextView) view.findViewById(R.id.text);
                ImageView closeButton = (ImageView) view.findViewById(R.id.btn_cancel);

                messageTextView.setText(action.text);
                // Tapping the text retries the action, and the close icon cancels it.
                messageTextView.setOnClickListener(v -> action.retry.call());
                closeButton.setOnClickListener(v -> action.cancel.call());

                mFailedPostsLayout.addView(view);
            }
            catch (Exception e) {
                // A row that fails to build is skipped, and the remaining rows are still added.
                timber.log.Timber.e(e, "Can not add failed post");
            }
        }
    }

    @Override
    public void injectMembers(final AppStageComponent appStageComponent) {
        appStageComponent.inject(this);
    }

    @Override
    public void notifyPollUpdated(PollItemViewHolder holder, QuickPollTimeLineItem item) {
        // The transition is tied to the layout manager's rows, and the holder animates inside a
        // delayed transition on the list.
        TransitionSet transitionSet = PollAnimationHelper.createTransition(mLayoutManager);

        transitionSet.addListener(new TransitionListenerAdapter() {
            @Override
            public void onTransitionEnd(Transition transition) {
                // The dataset is updated only after the animation ends, so the data change does
                // not cut the animation short.
                pollsDataset.updateItem(item);
            }
        });

        TransitionManager.beginDelayedTransition(mRecyclerView, transitionSet);

        holder.animateTo(item);
    }

    @Override
    public Observable<QuickPollTimeLineItem> updatePoll(String pollId) {
        // Fetches every timeline poll and keeps the one with this id. first() makes the result an
        // error if no poll matches.
        return rpcApi.pollsForTimeline()
                .flatMapObservable(listResponse -> Observable.from(listResponse.getItems()))
                .filter(pollItem -> pollItem.id.equals(pollId))
                .first();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_timeline;
    }

    @Override
    protected String getScreenName2() {
        return "feature-activity-stream";
    }
}
