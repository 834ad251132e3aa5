/*
 * Shows one attendee's profile: a header view driven by the info and social controllers sits above
 * a paged timeline of that attendee's activity, under a themed toolbar and a floating action menu.
 * onCreate builds the shared Rx state. The updates subject is the refresh trigger, isMeSubject
 * says whether the viewed attendee is the signed-in user's own, and mAttendeeObservable switches
 * between the local user attendee and a remote fetch run on each refresh. onViewCreated subscribes
 * the views to these streams, handing each subscription to keepUntilDestroyView. The progress
 * layout shows content once both the timeline and the attendee have emitted. Swipe-to-refresh
 * pushes into updates, and scrolling to the end of the list asks the streamer for the next page.
 */
package com.brivivel.android.app.fragments.profiles;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import butterknife.BindDimen;
import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.HeaderViewAdapter;
import com.brivivel.android.app.adapters.timeline.PollAnimationHelper;
import com.brivivel.android.app.adapters.timeline.PollItemViewHolder;
import com.brivivel.android.app.adapters.timeline.SocialAdapterContainer;
import com.brivivel.android.app.adapters.timeline.TimeLineAdapter;
import com.brivivel.android.app.analytics.keen.KeenHelper;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.fragments.ContactScanFragment;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.fragments.settings.AppSettingsFragment;
import com.brivivel.android.app.model.AttendeeActivityItem;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.attendee.AttendeeActivityItemsResponse;
import com.brivivel.android.app.model.timeline.TimeLineItem;
import com.brivivel.android.app.model.timeline.quickpoll.QuickPollTimeLineItem;
import com.brivivel.android.app.providers.ItemStreamer;
import com.brivivel.android.app.providers.datasets.AppConfigsProvider;
import com.brivivel.android.app.providers.datasets.AppSettingsProvider;
import com.brivivel.android.app.providers.datasets.BadgeTagsReactiveDataset;
import com.brivivel.android.app.providers.datasets.TimelinePollsReactiveDataset;
import com.brivivel.android.app.providers.datasets.UserAttendeeProvider;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.providers.timeline.TimeLineAgregator;
import com.brivivel.android.app.ui.navigation.ParametrizedFragment;
import com.brivivel.android.app.ui.navigation.params.AttendeeParams;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.MenuTint;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.brivivel.android.app.widget.CustomToolbarTitle;
import com.brivivel.android.app.widget.ProgressLayout;
import com.brivivel.android.app.widget.behavior.AnimatableAppBarBehavior;
import com.brivivel.android.app.widget.behavior.animators.AttendeeProfileTitleAnimatorImpl;
import com.brivivel.android.app.widget.controller.GuideActionFabController;
import com.brivivel.android.app.widget.recyclerview.LinearLayoutManagerExtended;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.yheriatovych.reductor.Cursor;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Emitter;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.internal.util.UtilityFunctions;
import rx.subjects.BehaviorSubject;
import timber.log.Timber;

public class AttendeeProfileFragment extends BaseAppFragment implements SocialAdapterContainer,
		AttendeeProfileHost,
		ParametrizedFragment<AttendeeParams>,
		AppStageInjectable {

	@Inject RpcApi rpcApi;
	@Inject BadgeTagsReactiveDataset mBadgeTagsReactiveDataset;
	@Inject KeenHelper mKeenHelper;
	@Inject GuideActionFabController mGuideActionFabController;
	@Inject AppConfigsProvider configProvider;
	@Inject AppSettingsProvider appSettingsProvider;
	@Inject AttendeeInfoController infoController;
	@Inject AttendeeSocialController socialController;
	@Inject Cursor<AppearanceSettings.Colors> colorsCursor;
	@Inject TimelinePollsReactiveDataset mPollsReactiveDataset;
	@Inject UserAttendeeProvider userAttendeeProvider;

	@BindView(R.id.toolbar) Toolbar mToolbar;
	@BindView(R.id.title) CustomToolbarTitle title;
	@BindView(R.id.menu_fab) FloatingActionMenu mMenuFab;
	@BindView(R.id.app_bar) AppBarLayout appBar;

	@BindView(R.id.recycler_view) ObservableRecyclerView mRecyclerView;
	@BindView(R.id.swipe_layout) SwipeRefreshLayout mSwipeLayout;
	@BindView(R.id.progress_layout) ProgressLayout mProgressLayout;

	@BindDimen(R.dimen.items_margin) int mItemsMargin;

	LinearLayoutManagerExtended mLayoutManager;
	TimeLineAdapter mTimeLineAdapter;

	/**
	 * Set to true only by the user-attendee subscription in onCreate and never reset. It is read
	 * when the toolbar menu is rebuilt and on each attendee emission that drives the floating
	 * menu.
	 */
	private boolean mIsOurAttendee = false;
	private boolean mShowContactScan = false;

	private ItemStreamer<AttendeeActivityItem, AttendeeActivityItemsResponse> mStreamer;
	private Observable<Attendee> mAttendeeObservable;
	private AttendeeProfileTitleAnimatorImpl titleAnimator;

	/**
	 * Seeded with a null Void so that every subscriber gets an emission at once. The first
	 * settings reload, attendee fetch or user reload therefore runs without a swipe, and each
	 * swipe pushes one more null.
	 */
	private BehaviorSubject<Void> updates = BehaviorSubject.create(Void.TYPE.cast(null));
	/**
	 * Has no initial value: nothing downstream of it runs until the user-attendee subscription
	 * reports a match or a mismatch.
	 */
	private BehaviorSubject<Boolean> isMeSubject = BehaviorSubject.create();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Captured by the lambdas below; the id never changes for the life of this fragment.
		final String mAttendeeId = getContentParams(this).attendeeId();
		mKeenHelper.reportViewActivityScreenOf(mAttendeeId);

		// Each page is fetched by the activity call, keyed by the id of the item that the page
		// follows.
		mStreamer = ItemStreamer.createStreamer(parentItemId -> rpcApi.activityFetch(mAttendeeId, parentItemId));

		// Each refresh reloads configs and settings and reruns the badge-tag update. switchMap
		// drops a badge update that is still running when a newer refresh arrives. Mapping errors
		// to null keeps this chain alive, so later refreshes still trigger.
		keepUntilDestroy(updates
				.asObservable()
				.switchMap(
						ignored -> {
							configProvider.reload();
							appSettingsProvider.reload();
							return mBadgeTagsReactiveDataset.update().onErrorReturn(e -> null);
						}
				)
				.subscribe(RxUtils.<Void>nop())
		);

		keepUntilDestroy(userAttendeeProvider
				.attendeeObservable()
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(it -> {
					// A null user attendee, or one with another id, means the profile belongs to
					// someone else. observeOn posts this work to the main thread, so it runs after
					// onCreate has returned and mTimeLineAdapter has been assigned.
					if (it != null &&
							it.id().equals(mAttendeeId)) {
						mIsOurAttendee = true;
						isMeSubject.onNext(true);

						mTimeLineAdapter.setMyAttendeeId(it.id());
					} else {
						isMeSubject.onNext(false);
					}
				})
		);

		// distinctUntilChanged stops repeated equal values from resubscribing the settings stream.
		// For the values true, true, false, the stream switches only twice.
		keepUntilDestroy(isMeSubject.distinctUntilChanged()
				.switchMap(isMe -> {
					Timber.d("Is it Me You looking for %s", isMe);
					if (isMe) {
						// contact scan button is shown for our own attendee when leads are enabled
						Observable<Boolean> leadsModeObservable = appSettingsProvider
								.hubSettingsUpdates()
								.map(settings -> settings.leadsEnabled);
						return leadsModeObservable;
					} else {
						return Observable.just(false);
					}
				})
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(showScan -> {
					mShowContactScan = showScan;
					// The toolbar exists only once the view is bound. Before then,
					// createOptionsMenu applies the stored flag when it first builds the menu.
					if (mToolbar != null) {
						invalidateToolbarMenu();
					}
				})
		);

		// replay(1).refCount() lets the several subscribers in onViewCreated share one upstream,
		// and late subscribers get the latest attendee. In the remote branch, updates replays its
		// latest value on subscription, so the first fetch starts as soon as the first subscriber
		// arrives.
		mAttendeeObservable = isMeSubject.distinctUntilChanged()
				.switchMap(isMe -> {
					Timber.d("isMe == %b", isMe);
					if (isMe) {
						return userAttendeeProvider.attendeeObservable();
					} else {
						// a failed fetch ends only that refresh, so that the next one fetches again
						return updates.switchMap(ignored -> rpcApi
								.attendeeFetch(mAttendeeId)
								.toObservable()
								.observeOn(AndroidSchedulers.mainThread())
								.doOnError(e -> {
									mSwipeLayout.setRefreshing(false);
									mMenuFab.hideMenu(false);
								})
								.onErrorResumeNext(Observable.empty())
						);
					}
				})
				.replay(1)
				.refCount();

		mTimeLineAdapter = new TimeLineAdapter(this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_attendee_activity;
	}

	@Override
	public void injectMembers(AppStageComponent component) {
		component.inject(this);
	}

	/**
	 * Turns any error into plain completion, so hosts that subscribe here never receive onError.
	 */
	@Override
	public Observable<Attendee> getAttendeeObservable() {
		return mAttendeeObservable.onErrorResumeNext(Observable.empty());
	}

	@Override
	public Observable<Boolean> isMe() {
		return isMeSubject;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		titleAnimator = new AttendeeProfileTitleAnimatorImpl(view, getTitle(getContext()));
		AnimatableAppBarBehavior.updateTitleAnimator(appBar, titleAnimator);
		createOptionsMenu();

		// The title starts collapsed. This also hides the private-message item until the animator
		// reports otherwise.
		titleAnimator.setCollapsed(true);

		// Reapplies the toolbar, icon and title colours each time the appearance cursor emits, not
		// only once.
		keepUntilDestroyView(RxUtils
				.asObservable(colorsCursor)
				.subscribe(colors -> {
					Utils.setupDefaultToolbar(
							getBaseActivity(),
							mToolbar,
							colors.foreground());

					mToolbar.setBackgroundColor(colors.background());

					MenuTint.colorIcons(mToolbar, colors.foreground());

					title.setTextColor(colors.text(), colors.subtitle());
				})
		);

		// The progress state stays until the combined readiness stream further down switches to
		// content.
		mProgressLayout.switchState(ProgressLayout.State.PROGRESS);
		mProgressLayout.setSaveEnabled(false);

		// Inflated against the recycler view for its layout params, but not attached:
		// HeaderViewAdapter places it as the header ahead of the timeline items.
		View userInfoView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_attendee_info, mRecyclerView, false);
		View socialView = userInfoView.findViewById(R.id.attendee_social_layout);

		keepUntilDestroyView(infoController.bindView(userInfoView, getBaseActivity(), this));
		keepUntilDestroyView(socialController.bindView(socialView, this, mSocialNetworkManager, getBaseActivity()));

		HeaderViewAdapter adapter = new HeaderViewAdapter<>(Collections.singletonList(userInfoView), mTimeLineAdapter);

		mLayoutManager = new LinearLayoutManagerExtended(getActivity());
		mLayoutManager.setRecycleChildrenOnDetach(true);
		mRecyclerView.setLayoutManager(mLayoutManager);
		// Adds the items margin below every child, the header included.
		mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
			@Override
			public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
				super.getItemOffsets(outRect, view, parent, state);
				outRect.bottom += mItemsMargin;
			}
		});
		mRecyclerView.setAdapter(adapter);

		// emits the id of the last activity item once the list is scrolled down to its end
		Observable<String> scrolledDownObservable = Observable
				.create(emitter -> {
					mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
						private boolean scrolledDown = false;

						@Override
						public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
							// Holds the direction of the most recent scroll step only, so a final
							// upward nudge cancels a load.
							scrolledDown = dy > 0;
						}

						@Override
						public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
							maybeLoadMore(newState);
						}

						// Loads only when scrolling has settled, the last visible position reaches
						// the adapter's last index, and the last step went down. For 30 items,
						// last visible 29 >= 29 with dy > 0 emits. The loop walks back to the
						// newest AttendeeActivityItem and skips other item kinds. If there is
						// none, null is emitted.
						private void maybeLoadMore(int newState) {
							if (newState == RecyclerView.SCROLL_STATE_IDLE) {
								int lastVisibleItemPosition = mLayoutManager.findLastVisibleItemPosition();
								if (lastVisibleItemPosition >= mTimeLineAdapter.getItemCount() - 1
										&& scrolledDown) {

									String p = null;
									for (int i = mTimeLineAdapter.getItemCount() - 1; i >= 0; i--) {
										TimeLineItem item = mTimeLineAdapter.getItem(i);
										if (item instanceof AttendeeActivityItem) {
											p = item.getId();
											break;
										}
									}

									emitter.onNext(p);
									return;
								}
							}
						}
					});
				}, Emitter.BackpressureMode.LATEST);

		// Adapter update requests map to a null page key. End-of-list ids are throttled to the
		// first one in each 5-second window. Both paths show the spinner and request 30 items.
		keepUntilDestroyView(Observable
				.merge(
						mTimeLineAdapter.getUpdatesRequests().map(ignored -> null),
						scrolledDownObservable.throttleFirst(5L, TimeUnit.SECONDS)
				)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(nextPage -> {
					mSwipeLayout.setRefreshing(true);
					mStreamer.updateFromTo(nextPage, null, 30);
				})
		);

		// Java rejects a direct cast between two parameterizations of Observable, so the stream is
		// cast through Observable<?> to feed the TimeLineItem adapter.
		Observable<List<TimeLineItem>> stream = (Observable<List<TimeLineItem>>) (Observable<?>) (mStreamer
				.getStream(30));

		// The list waits until the user attendee has emitted at least once, and it is re-emitted
		// whenever that attendee changes. Only the list is used, filtered with an empty map.
		// Replay is shared with the readiness stream below.
		Observable<List<TimeLineItem>> observable = Observable
				.combineLatest(
						stream,
						userAttendeeProvider.attendeeObservable(),
						Pair::create
				)
				.map(input -> {
					List<TimeLineItem> timeLineItems = input.first;
					return TimeLineAgregator.filterHidden(
							timeLineItems,
							Collections.emptyMap()
					);
				}).replay(1).refCount();

		keepUntilDestroyView(observable
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(
						items -> {
							mTimeLineAdapter.swap(items);
							mSwipeLayout.setRefreshing(false);
						},
						e -> {
							Timber.e(e, "attendee activity error");
						}
				)
		);

		final AttendeeVCardController vCardController = new AttendeeVCardController();

		// withLatestFrom drops any attendee emission that arrives before the hub settings have
		// emitted. mIsOurAttendee is read at emission time to decide between binding the bookmark,
		// notes and vCard buttons and hiding the menu.
		keepUntilDestroyView(mAttendeeObservable
				.withLatestFrom(appSettingsProvider.hubSettingsUpdates(), Pair::create)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(pair -> {
					if (!mIsOurAttendee) {
						mMenuFab.showMenu(false);
						keepUntilDestroyView(mGuideActionFabController.bindBookmarkAndNotesButton(pair.first, mMenuFab, getBaseActivity()));

						vCardController.bindVCardButton((FloatingActionButton) mMenuFab.findViewById(R.id.menu_vcard), pair.first.badge(), pair.second, getBaseActivity());
					} else {
						mMenuFab.hideMenu(false);
					}

					titleAnimator.setUserInfo(pair.first, pair.second, mIsOurAttendee);
				}, e -> {
					mMenuFab.hideMenu(false);
				})
		);

		// materialize turns items, errors and completion alike into notifications, so any of them
		// stops the refresh spinner without ending this subscription on an error.
		keepUntilDestroyView(mAttendeeObservable
				.materialize()
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(notification -> {
					mSwipeLayout.setRefreshing(false);
				}));

		// Both sides start with false and turn true on their first emission; the identity filter
		// passes only true. If the timeline arrives first, (true, false) is dropped, and the
		// attendee then yields (true, true), which shows the content.
		keepUntilDestroyView(Observable
				.combineLatest(
						observable
								.map(items -> true)
								.startWith(false),
						mAttendeeObservable
								.map(attendee -> true)
								.startWith(false),
						(a, b) -> a && b
				)
				.onErrorReturn(e -> false)
				.filter(UtilityFunctions.identity())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(
						aBoolean -> {
							mProgressLayout.switchState(ProgressLayout.State.CONTENT);
						}, throwable -> {
							mProgressLayout.switchState(ProgressLayout.State.ERROR, getString(R.string.can_not_load_attendee_details));
						}
				)
		);

		// Only for the user's own profile: each refresh reloads the user attendee. Because updates
		// replays its latest value, one reload also runs as soon as isMe first becomes true.
		keepUntilDestroyView(isMeSubject
				.filter(UtilityFunctions.identity())
				.distinctUntilChanged()
				.switchMap(isMe -> {
					return updates.doOnNext(ignored -> userAttendeeProvider.reload());
				})
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(ignored -> {
					mSwipeLayout.setRefreshing(false);
				})
		);

		// One swipe feeds every updates consumer: the settings reload, the remote attendee fetch
		// or user reload, and the spinner reset.
		mSwipeLayout.setOnRefreshListener(() -> {
			updates.onNext((Void) null);
		});
	}

	@Override
	public void onDestroyView() {
		// Removes the listener that scrolledDownObservable attached, which captures that stream's
		// emitter.
		mRecyclerView.clearOnScrollListeners();
		super.onDestroyView();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public String getTitle(Context context) {
		return context.getString(R.string.profile);
	}

	@Override
	protected String getScreenName2() {
		return "feature-item-attendee";
	}

	@Override
	public boolean hideSystemToolbar() {
		return true;
	}

	@Override
	public void disableSwipeToRefresh(boolean disable) {
		// The swipe layout is absent while no view is bound; in that case the request is ignored.
		if (mSwipeLayout != null) {
			mSwipeLayout.setEnabled(!disable);
		}
	}

	/**
	 * Without a network, the settings item shows an alert and still consumes the click, so no
	 * navigation happens.
	 */
	private void createOptionsMenu() {
		mToolbar.inflateMenu(R.menu.menu_qrcode_settings);
		mToolbar.setOnMenuItemClickListener(item -> {
			switch (item.getItemId()) {
				case R.id.menu_qr:
					getBaseActivity().switchContent(ContactScanFragment.newInstance());
					return true;
				case R.id.menu_private_message:
					infoController.clickMessage();
					return true;
				case R.id.menu_settings:
					if (!Utils.isNetworkAvailable(getActivity())) {
						Utils.showAlert(getActivity(), getString(R.string.alert), getString(R.string.no_internet_connection));
						return true;
					}
					getBaseActivity().switchContent(AppSettingsFragment.newInstance());
					return true;
				default:
					return false;
			}
		});
		invalidateToolbarMenu();
	}

	/**
	 * Settings shows only on the own profile, QR follows mShowContactScan, and private message
	 * shows only for another attendee whose title is expanded. This reads titleAnimator, so the
	 * menu is built only after the animator exists.
	 */
	private void invalidateToolbarMenu() {
		mToolbar.getMenu().findItem(R.id.menu_settings).setVisible(mIsOurAttendee);
		mToolbar.getMenu().findItem(R.id.menu_qr).setVisible(mShowContactScan);
		mToolbar.getMenu().findItem(R.id.menu_private_message).setVisible(!mIsOurAttendee && !titleAnimator.isCollapsed());
	}

	@Override
	public void notifyPollUpdated(PollItemViewHolder holder, QuickPollTimeLineItem pollItem) {
		// The delayed transition must begin before animateTo so that the layout changes it causes
		// are animated. The dataset is updated afterwards.
		TransitionSet transitionSet = PollAnimationHelper.createTransition(mLayoutManager);
		TransitionManager.beginDelayedTransition(mRecyclerView, transitionSet);
		holder.animateTo(pollItem);

		mPollsReactiveDataset.updateItem(pollItem);
	}

	@Override
	public Observable<QuickPollTimeLineItem> updatePoll(String pollId) {
		// Fetches every timeline poll and emits the first one whose id matches; first() errors
		// with NoSuchElementException if no poll matches.
		return rpcApi
				.pollsForTimeline()
				.flatMapObservable(res -> Observable.from(res.getItems()))
				.filter(item -> item.id.equals(pollId))
				.first();
	}
}
