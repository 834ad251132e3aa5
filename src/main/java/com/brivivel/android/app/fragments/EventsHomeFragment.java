/*
 * Shows a home screen of events in four horizontal card rows under a collapsing toolbar, driven by
 * an injected EventsPresenter that calls back into the view methods here. onViewCreated builds one
 * adapter per row, sends card clicks to the presenter and sends show-all clicks to the events
 * list. onStart attaches the presenters and applies colors, and onStop detaches them.
 * Pull-to-refresh asks the presenter to reload, and it is switched off while the app bar is not
 * fully expanded or while a row is being scrolled.
 */
package com.brivivel.android.app.fragments;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.base.BaseNavigationDrawerActivity;
import com.brivivel.android.app.adapters.events.BaseEventCardAdapter;
import com.brivivel.android.app.adapters.events.FeaturedEventCardAdapter;
import com.brivivel.android.app.adapters.events.SimpleEventCardAdapter;
import com.brivivel.android.app.analytics.keen.KeenHelper;
import com.brivivel.android.app.dagger.annotations.AppId;
import com.brivivel.android.app.dagger.annotations.ForApplication;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.model.config.Appearance;
import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.mvp.events.EventsPresenter;
import com.brivivel.android.app.mvp.notifications.NotificationsPresenter;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.ParametrizedFragment;
import com.brivivel.android.app.ui.navigation.params.Empty;
import com.brivivel.android.app.ui.navigation.params.EventCardParams;
import com.brivivel.android.app.ui.navigation.params.EventsListParams;
import com.brivivel.android.app.utils.AppMetadataHelper;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.IntentUtils;
import com.brivivel.android.app.utils.MenuTint;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.HorizontalCardsGroup;
import com.brivivel.android.app.widget.header.EventContainerHeaderContentImpl;
import com.brivivel.android.app.widget.header.HeaderView;
import com.brivivel.android.app.widget.notification.NotificationDrawableWrapper;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.yheriatovych.reductor.Cursor;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import rx.functions.Action0;
import rx.subscriptions.Subscriptions;

public class EventsHomeFragment extends BaseAppFragment implements EventsPresenter.View,
    ParametrizedFragment<Empty>, AppStageInjectable, AppBarLayout.OnOffsetChangedListener {

  @BindView(R.id.swipe_layout) SwipeRefreshLayout swipeRefreshLayout;
  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.header_view) HeaderView headerView;
  @BindView(R.id.empty_layout) View emptyLayout;
  @BindView(R.id.appbar) AppBarLayout appBarLayout;
  @BindView(R.id.collapsing_toolbar) CollapsingToolbarLayout collapsingToolbarLayout;
  @BindView(R.id.events_container) View eventsContainer;
  @BindView(R.id.featured_events) HorizontalCardsGroup featuredEventsGroup;
  @BindView(R.id.your_events) HorizontalCardsGroup yourEventsGroup;
  @BindView(R.id.upcoming_events) HorizontalCardsGroup upcomingEventsGroup;
  @BindView(R.id.past_events) HorizontalCardsGroup pastEventsGroup;

  public static EventsHomeFragment newInstance() {
    return new EventsHomeFragment();
  }

  /**
   * Created in onViewCreated. setAppColors and setFeaturedEvents both use it, so both rely on the
   * view having been created first.
   */
  private FeaturedEventCardAdapter featuredAdapter;
  @SuppressWarnings("FieldCanBeLocal")
  private SimpleEventCardAdapter yourAdapter, upcomingAdapter, pastAdapter;
  /**
   * Toolbar navigation icon that is tinted with the foreground color and receives the notification
   * count.
   */
  private NotificationDrawableWrapper navigationIcon;

  @Inject KeenHelper keenHelper;
  @Inject @ForApplication SharedPreferences mGlobalPrefs;
  @Inject EventsPresenter presenter;
  @Inject AppMetadataHelper appMetadataHelper;
  @Inject NotificationsPresenter notificationsPresenter;
  @Inject Cursor<AppearanceSettings.Colors> colorsCursor;
  @Inject @AppId String appId;

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_events_home;
  }

  @Override
  public void onStart() {
    super.onStart();

    // Attached here and detached in onStop, so presenter callbacks reach this view only while it
    // is started.
    presenter.attachView(this);

    // Applies the colors the cursor holds at each start. onViewCreated has already built the
    // adapter and navigation icon that this touches.
    setAppColors(colorsCursor.getState());

    notificationsPresenter.attachView(new NotificationsPresenter.SimpleView() {
      @Override
      public void hasNewNotificationsOrMessages(int count) {
        navigationIcon.setNotificationsAmount(count);
      }
    });
  }

  @Override
  public void onStop() {
    presenter.detachView();
    notificationsPresenter.detachView();
    super.onStop();
  }

  @Override
  public void onResume() {
    super.onResume();

    // Registered only while resumed. onOffsetChanged then toggles pull-to-refresh with the app bar
    // position.
    appBarLayout.addOnOffsetChangedListener(this);
  }

  @Override
  public void onPause() {
    super.onPause();

    appBarLayout.removeOnOffsetChangedListener(this);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    setupSwipeToRefresh();
    setupToolbar();
    featuredAdapter = new FeaturedEventCardAdapter(getActivity(), Utils.getScreenSize(getActivity()).x);
    yourAdapter = new SimpleEventCardAdapter(getActivity());
    upcomingAdapter = new SimpleEventCardAdapter(getActivity());
    pastAdapter = new SimpleEventCardAdapter(getActivity());

    // The three lists are parallel, so index i of each belongs to the same row and their orders
    // must stay in step. For example, index 1 pairs yourAdapter, yourEventsGroup and
    // attendedEvents().
    List<BaseEventCardAdapter> adapters = Arrays.asList(
        featuredAdapter, yourAdapter, upcomingAdapter, pastAdapter);

    List<HorizontalCardsGroup> groups = Arrays.asList(
        featuredEventsGroup, yourEventsGroup, upcomingEventsGroup, pastEventsGroup);

    List<EventsListParams> params = Arrays.asList(
        EventsListParams.featuredEvents(),
        EventsListParams.attendedEvents(),
        EventsListParams.upcomingEvents(),
        EventsListParams.pastEvents());

    for (int i = 0; i < adapters.size(); i++) {
      final BaseEventCardAdapter adapter = adapters.get(i);
      final HorizontalCardsGroup group = groups.get(i);
      final EventsListParams param = params.get(i);

      // One action serves both the adapter and the group, and it opens the full events list with
      // this row's params.
      Action0 showAll = () -> contentSwitcher().switchContent(ContentTypes.EVENTS_LIST, param);

      adapter.setEventCardAction(this::onEventClicked);
      adapter.setShowAllAction(showAll);

      group.setAdapter(adapter);
      group.setShowAllAction(showAll);
      group.setOnScrollListener(new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
          super.onScrollStateChanged(recyclerView, newState);

          // Disables pull-to-refresh while a row is dragged or settling. This shares the enabled
          // flag with onOffsetChanged, so whichever of the two fires last decides it.
          swipeRefreshLayout.setEnabled(newState == RecyclerView.SCROLL_STATE_IDLE);
        }
      });

      // The subscription handed to keepUntilDestroyView removes this row's scroll listener when it
      // is unsubscribed.
      keepUntilDestroyView(Subscriptions.create(() -> group.removeOnScrollListener()));
    }
  }

  private void onEventClicked(Event event) {
    presenter.onEventClicked(event);
  }

  @Override
  public void setAppearance(Appearance appearance, AppearanceSettings.Colors colors) {
    // header view is bound optionally
    if (headerView != null && appearance != null) {
      EventContainerHeaderContentImpl content =
          new EventContainerHeaderContentImpl(getContext(), appearance, colors);

      headerView.setContent(content);
    }
  }

  private void setupSwipeToRefresh() {
    // A pull gesture only tells the presenter to reload. The spinner's state is then driven
    // through setReloading.
    swipeRefreshLayout.setOnRefreshListener(() -> presenter.onRefreshed());
    swipeRefreshLayout.setColorSchemeResources(
        R.color.appearance_light_blue,
        R.color.appearance_green,
        R.color.appearance_yellow,
        R.color.appearance_red
    );
  }

  private void setupToolbar() {
    navigationIcon = Utils.getNavigationDrawerIcon(getBaseActivity());
    toolbar.setNavigationIcon(navigationIcon);
    // The cast requires the hosting activity to be a BaseNavigationDrawerActivity. Any other host
    // throws ClassCastException on tap.
    toolbar.setNavigationOnClickListener(
        view -> ((BaseNavigationDrawerActivity) getBaseActivity()).openLeftMenu());
    toolbar.setTitle(appMetadataHelper.getApplicationName());
  }

  @Override
  public boolean hideSystemToolbar() {
    return true;
  }

  @Override
  public void setReloading(boolean reloading) {
    swipeRefreshLayout.setRefreshing(reloading);
  }

  @SuppressLint("RestrictedApi")
  public void setAppColors(AppearanceSettings.Colors colors) {
    // Only the featured row takes the palette. The foreground color tints the navigation icon and
    // the menu icons, and the text color sets the title.
    featuredAdapter.setColors(colors);
    navigationIcon.setTint(colors.foreground());
    toolbar.setTitleTextColor(colors.text());
    MenuTint.colorIcons(toolbar, colors.foreground());
    toolbar.setBackgroundColor(colors.background());
  }

  @Override
  public void setFeaturedEvents(List<Event> events) {
    setEventsToList(events, featuredAdapter, featuredEventsGroup);
  }

  @Override
  public void setYourEvents(List<Event> events) {
    setEventsToList(events, yourAdapter, yourEventsGroup);
  }

  @Override
  public void setUpcomingEvents(List<Event> events) {
    setEventsToList(events, upcomingAdapter, upcomingEventsGroup);
  }

  @Override
  public void setPastEvents(List<Event> events) {
    setEventsToList(events, pastAdapter, pastEventsGroup);
  }

  /**
   * Caps a row at five cards and turns on show-all when more exist. For example, 8 events show the
   * first 5 with showAll true and a total of 8. 3 events show all 3 without show-all, and 0 events
   * hide the row.
   */
  private void setEventsToList(List<Event> events, BaseEventCardAdapter adapter, HorizontalCardsGroup group) {
    // The full count is taken before trimming so that the group can report it.
    int totalSize = events.size();
    boolean showAll = false;
    if (events.size() > 5) {
      events = events.subList(0, 5);
      showAll = true;
    }

    adapter.setEvents(events);
    // Visibility follows the trimmed list, which is empty only when the input was.
    group.setVisibility(events.isEmpty() ? View.GONE : View.VISIBLE);
    adapter.showAll(showAll);
    group.showAll(showAll, totalSize);
  }

  @Override
  public void openEvent(Event event) {
    // Passes the event id and the global preferences to Utils.eventOpened before launching the
    // event activity built for this app id.
    Utils.eventOpened(event.id(), mGlobalPrefs);
    startActivity(IntentUtils.createOpenEventIntent(getActivity(), appId, event.id()));
  }

  @Override
  public void showAccessAlert() {
    Utils.showAlert(getBaseActivity(), getString(R.string.event_access_denied));
  }

  @Override
  public void openEventCardScreen(Event event) {
    // The profile-open report is sent before switching to the event card screen.
    keenHelper.reportOpenEventProfile(event.id());
    contentSwitcher().switchContent(ContentTypes.EVENT_CARD, EventCardParams.forSimpleEvent(event));
  }

  @Override
  public void showError() {
    // The snackbar is anchored on the fragment's root view and shows the loading error for a short
    // time.
    Snackbar.make(getView(), R.string.loading_error, Snackbar.LENGTH_SHORT)
        .show();
  }

  @Override
  public void setIsEmpty(boolean isEmpty) {
    // The empty layout and the events container are always set to opposite states, so exactly one
    // of the two is visible.
    emptyLayout.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    eventsContainer.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
  }

  @OnClick(R.id.search)
  void searchClicked() {
    contentSwitcher().switchContent(ContentTypes.EVENTS_SEARCH, Empty.create());
  }

  @Override
  public void injectMembers(AppStageComponent component) {
    // Injection goes through the flavour component created from the stage component. It fills the
    // @Inject fields that onStart and later callbacks use.
    component.createFlavourAppComponent().inject(this);
  }

  @Override
  public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
    // Offset 0 means the app bar is fully expanded, and any collapse turns pull-to-refresh off.
    swipeRefreshLayout.setEnabled(offset == 0);
  }
}
