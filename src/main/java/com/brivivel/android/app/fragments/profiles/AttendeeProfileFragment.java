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
import rx.internal.util.q;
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

	@BindView Toolbar mToolbar;
	@BindView CustomToolbarTitle title;
	@BindView FloatingActionMenu mMenuFab;
	@BindView AppBarLayout appBar;

	@BindView ObservableRecyclerView mRecyclerView;
	@BindView SwipeRefreshLayout mSwipeLayout;
	@BindView ProgressLayout mProgressLayout;

	@BindDimen int mItemsMargin;

	LinearLayoutManagerExtended mLayoutManager;
	TimeLineAdapter mTimeLineAdapter;

	private boolean mIsOurAttendee = false;
	private boolean mShowContactScan = false;

	private ItemStreamer<AttendeeActivityItem, AttendeeActivityItemsResponse> mStreamer;
	private Observable<Attendee> mAttendeeObservable;
	private AttendeeProfileTitleAnimatorImpl titleAnimator;

	private BehaviorSubject<Void> updates = BehaviorSubject.g(Void.TYPE.cast(null));
	private BehaviorSubject<Boolean> isMeSubject = BehaviorSubject.a();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		final String mAttendeeId = getContentParams(this).attendeeId();
		mKeenHelper.reportViewActivityScreenOf(mAttendeeId);

		mStreamer = ItemStreamer.createStreamer(parentItemId -> rpcApi.activityFetch(mAttendeeId, parentItemId));

		keepUntilDestroy(updates
				.e()
				.n(
						ignored -> {
							configProvider.reload();
							appSettingsProvider.reload();
							return mBadgeTagsReactiveDataset.update().l(e -> null);
						}
				)
				.a(RxUtils.<Void>nop())
		);

		keepUntilDestroy(userAttendeeProvider
				.attendeeObservable()
				.a(AndroidSchedulers.mainThread())
				.d(it -> {
					if (it != null &&
							it.id().equals(mAttendeeId)) {
						mIsOurAttendee = true;
						isMeSubject.a(true);

						mTimeLineAdapter.setMyAttendeeId(it.id());
					} else {
						isMeSubject.a(false);
					}
				})
		);

		keepUntilDestroy(isMeSubject.j()
				.n(isMe -> {
					Timber.a("Is it Me You looking for %s", isMe);
					if (isMe) {
						// contact scan button is shown for our own attendee when leads are enabled
						Observable<Boolean> leadsModeObservable = appSettingsProvider
								.hubSettingsUpdates()
								.j(settings -> settings.leadsEnabled);
						return leadsModeObservable;
					} else {
						return Observable.b(false);
					}
				})
				.a(AndroidSchedulers.mainThread())
				.d(showScan -> {
					mShowContactScan = showScan;
					if (mToolbar != null) {
						invalidateToolbarMenu();
					}
				})
		);

		mAttendeeObservable = isMeSubject.j()
				.n(isMe -> {
					Timber.a("isMe == %b", isMe);
					if (isMe) {
						return userAttendeeProvider.attendeeObservable();
					} else {
						return updates.n(ignored -> rpcApi
								.attendeeFetch(mAttendeeId)
								.b()
						);
					}
				})
				.b(1)
				.z();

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

	@Override
	public Observable<Attendee> getAttendeeObservable() {
		return mAttendeeObservable.g(Observable.d());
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

		titleAnimator.setCollapsed(true);

		keepUntilDestroyView(RxUtils
				.asObservable(colorsCursor)
				.d(colors -> {
					Utils.setupDefaultToolbar(
							getBaseActivity(),
							mToolbar,
							colors.foreground());

					mToolbar.setBackgroundColor(colors.background());

					MenuTint.colorIcons(mToolbar, colors.foreground());

					title.setTextColor(colors.text(), colors.subtitle());
				})
		);

		mProgressLayout.switchState(ProgressLayout.State.PROGRESS);
		mProgressLayout.setSaveEnabled(false);

		View userInfoView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_attendee_info, mRecyclerView, false);
		View socialView = userInfoView.findViewById(R.id.attendee_social_layout);

		keepUntilDestroyView(infoController.bindView(userInfoView, getBaseActivity(), this));
		keepUntilDestroyView(socialController.bindView(socialView, this, socialNetworkManager, getBaseActivity()));

		HeaderViewAdapter adapter = new HeaderViewAdapter<>(Collections.singletonList(userInfoView), mTimeLineAdapter);

		mLayoutManager = new LinearLayoutManagerExtended(getActivity());
		mLayoutManager.setRecycleChildrenOnDetach(true);
		mRecyclerView.setLayoutManager(mLayoutManager);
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
				.a(emitter -> {
					mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
						private boolean scrolledDown = false;

						@Override
						public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
							scrolledDown = dy > 0;
						}

						@Override
						public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
							maybeLoadMore(newState);
						}

						private void maybeLoadMore(int newState) {
							if (newState == RecyclerView.SCROLL_STATE_IDLE) {
								int lastVisibleItemPosition = mLayoutManager.findLastVisibleItemPosition();
								if (lastVisibleItemPosition >= mTimeLineAdapter.getItemCount() - 1
										&& scrolledDown) {

									String p = null;
									for (int i = mTimeLineAdapter.getItemCount() - 1; i >= 0; i--) {
										TimeLineItem item = (TimeLineItem) mTimeLineAdapter.getItem(i);
										if (item instanceof AttendeeActivityItem) {
											p = item.getId();
											break;
										}
									}

									emitter.a(p);
									return;
								}
							}
						}
					});
				}, Emitter.BackpressureMode.LATEST);

		keepUntilDestroyView(Observable
				.b(
						mTimeLineAdapter.getUpdatesRequests().j(ignored -> null),
						scrolledDownObservable.f(5L, TimeUnit.SECONDS)
				)
				.a(AndroidSchedulers.mainThread())
				.d(nextPage -> {
					mSwipeLayout.setRefreshing(true);
					mStreamer.updateFromTo(nextPage, null, 30);
				})
		);

		Observable<List<TimeLineItem>> stream = mStreamer
				.getStream(30);

		Observable<List<TimeLineItem>> observable = Observable
				.a(
						stream,
						userAttendeeProvider.attendeeObservable(),
						Pair::create
				)
				.j(input -> {
					List<TimeLineItem> timeLineItems = input.first;
					return TimeLineAgregator.filterHidden(
							timeLineItems,
							Collections.emptyMap()
					);
				}).b(1).z();

		keepUntilDestroyView(observable
				.a(AndroidSchedulers.mainThread())
				.a(
						items -> {
							mTimeLineAdapter.swap(items);
							mSwipeLayout.setRefreshing(false);
						},
						e -> {
							Timber.b(e, "attendee activity error");
						}
				)
		);

		final AttendeeVCardController vCardController = new AttendeeVCardController();

		keepUntilDestroyView(mAttendeeObservable
				.a(appSettingsProvider.hubSettingsUpdates(), Pair::create)
				.a(AndroidSchedulers.mainThread())
				.a(pair -> {
					if (!mIsOurAttendee) {
						mMenuFab.d(false);
						keepUntilDestroyView(mGuideActionFabController.bindBookmarkAndNotesButton(pair.first, mMenuFab, getBaseActivity()));

						vCardController.bindVCardButton((FloatingActionButton) mMenuFab.findViewById(R.id.menu_vcard), pair.first.badge(), pair.second, getBaseActivity());
					} else {
						mMenuFab.e(false);
					}

					titleAnimator.setUserInfo(pair.first, pair.second, mIsOurAttendee);
				}, e -> {
					mMenuFab.e(false);
				})
		);

		keepUntilDestroyView(mAttendeeObservable
				.o()
				.a(AndroidSchedulers.mainThread())
				.d(notification -> {
					mSwipeLayout.setRefreshing(false);
				}));

		keepUntilDestroyView(Observable
				.a(
						observable
								.j(items -> true)
								.f(false),
						mAttendeeObservable
								.j(attendee -> true)
								.f(false),
						(a, b) -> a && b
				)
				.l(e -> false)
				.e(q.b())
				.a(AndroidSchedulers.mainThread())
				.a(
						aBoolean -> {
							mProgressLayout.switchState(ProgressLayout.State.CONTENT);
						}, throwable -> {
							mProgressLayout.switchState(ProgressLayout.State.ERROR, getString(R.string.can_not_load_attendee_details));
						}
				)
		);

		keepUntilDestroyView(isMeSubject
				.e(q.b())
				.j()
				.n(isMe -> {
					return updates.c(ignored -> userAttendeeProvider.reload());
				})
				.a(AndroidSchedulers.mainThread())
				.d(ignored -> {
					mSwipeLayout.setRefreshing(false);
				})
		);

		mSwipeLayout.setOnRefreshListener(() -> {
			updates.a((Void) null);
		});
	}

	@Override
	public void onDestroyView() {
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
		if (mSwipeLayout != null) {
			mSwipeLayout.setEnabled(!disable);
		}
	}

	private void createOptionsMenu() {
		mToolbar.a(R.menu.menu_qrcode_settings);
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

	private void invalidateToolbarMenu() {
		mToolbar.getMenu().findItem(R.id.menu_settings).setVisible(mIsOurAttendee);
		mToolbar.getMenu().findItem(R.id.menu_qr).setVisible(mShowContactScan);
		mToolbar.getMenu().findItem(R.id.menu_private_message).setVisible(!mIsOurAttendee && !titleAnimator.isCollapsed());
	}

	@Override
	public void notifyPollUpdated(PollItemViewHolder holder, QuickPollTimeLineItem pollItem) {
		TransitionSet transitionSet = PollAnimationHelper.createTransition(mLayoutManager);
		TransitionManager.beginDelayedTransition(mRecyclerView, transitionSet);
		holder.animateTo(pollItem);

		mPollsReactiveDataset.updateItem(pollItem);
	}

	@Override
	public Observable<QuickPollTimeLineItem> updatePoll(String pollId) {
		return rpcApi
				.pollsForTimeline()
				.b(res -> Observable.b(res.getItems()))
				.e(item -> item.id.equals(pollId))
				.k();
	}
}
