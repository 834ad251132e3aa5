/*
 * Hosts an attendee screen that shows either a people list or a leaderboard in the
 * R.id.attendee_content container, switched by AttendeeHostPresenter through the View callbacks it
 * calls. ButterKnife binds the views, and dependencies arrive through injectMembers. Both
 * presenters are attached in onStart and detached in onStop, so their callbacks only reach the
 * fragment while it is started. Tapping the title opens a sliding panel with the two choices, and
 * picking one passes the switch back to the presenter and collapses the panel. The sort and info
 * toolbar buttons are rewired each time the child fragment changes, so each forwards to the child
 * last shown.
 */
package com.brivivel.android.app.fragments.attendees;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.base.BaseNavigationDrawerActivity;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.fragments.bookmarks.FavoritesNotesPagerFragment;
import com.brivivel.android.app.model.attendee.AttendeeAvailableFilters;
import com.brivivel.android.app.mvp.attendees.AttendeeHostPresenter;
import com.brivivel.android.app.mvp.notifications.NotificationsPresenter;
import com.brivivel.android.app.providers.datasets.AttendeesProvider;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.ParametrizedFragment;
import com.brivivel.android.app.ui.navigation.params.AttendeeFilteredListParams;
import com.brivivel.android.app.ui.navigation.params.Empty;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.notification.NotificationDrawableWrapper;
import com.github.clans.fab.FloatingActionButton;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import javax.inject.Inject;

public class AttendeesHostFragment extends BaseAppFragment implements AttendeeHostPresenter.View, ParametrizedFragment<Empty>, AppStageInjectable {

    @Inject
    AttendeeHostPresenter presenter;
    @Inject
    NotificationsPresenter notificationsPresenter;
    @Inject
    AttendeesProvider attendeesProvider;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title_text_view)
    TextView titleView;

    @BindView(R.id.title_layout)
    ViewGroup titleLayout;

    @BindView(R.id.sliding_layout)
    SlidingUpPanelLayout slidingUpPanelLayout;

    @BindView(R.id.search)
    ImageView searchView;

    @BindView(R.id.people_header)
    CheckedTextView peopleView;

    @BindView(R.id.leaderboard_header)
    CheckedTextView leaderboardView;

    @BindView(R.id.info)
    ImageView leaderboardInfo;

    @BindView(R.id.sort_by)
    ImageView sortByView;

    @BindView(R.id.fab)
    FloatingActionButton mFab;

    @BindView(R.id.title_arrow)
    ImageView titleArrow;

    /**
     * Drawer icon that carries a notification badge. It is created in onViewCreated, which runs
     * before onStart, so the notification callback and the presenter's setAppColors find it set.
     */
    private NotificationDrawableWrapper navigationIcon;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_attendees_host;
    }

    @Override
    protected String getScreenName2() {
        return "feature-attendees";
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.attachView(this);
        // The anonymous view only forwards the unread count to the badge. It is detached in onStop
        // together with the main presenter.
        notificationsPresenter.attachView(new NotificationsPresenter.SimpleView() {

            @Override
            public void hasNewNotificationsOrMessages(int count) {
                navigationIcon.setNotificationsAmount(count);
            }
        });
    }

    @Override
    public void onStop() {
        // Detaching before super.onStop mirrors onStart and stops presenter callbacks from
        // reaching the views once the fragment is no longer started.
        presenter.detachView();
        notificationsPresenter.detachView();
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Utils.setFabColor(mFab, getResources().getColor(R.color.ocean_blue));
        navigationIcon = Utils.getNavigationDrawerIcon(getActivity());
        toolbar.setNavigationIcon(navigationIcon);
        // The cast assumes the host activity is a BaseNavigationDrawerActivity; any other host
        // throws ClassCastException when the navigation icon is tapped.
        toolbar.setNavigationOnClickListener(v -> ((BaseNavigationDrawerActivity) getBaseActivity()).openLeftMenu());
        // This listener is installed here and again whenever setLeaderboardSwitchEnabled(true)
        // runs; setLeaderboardSwitchEnabled(false) removes it.
        setupTitleClickListener();
    }

    private void setupTitleClickListener() {
        titleLayout.setOnClickListener(v -> {
            // A title tap while the chooser panel is open only closes the panel. Taps in any other
            // panel state (collapsed, anchored, hidden, dragging) go to the presenter.
            if (slidingUpPanelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
                slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            } else {
                presenter.onTitleClicked();
            }
        });
    }

    @OnClick(R.id.fab)
    void onFavoritesClick() {
        getBaseActivity().switchContent(FavoritesNotesPagerFragment.newInstance(getBaseActivity(),
                "attendee"));
    }

    @OnClick(R.id.search)
    void onSearchClick() {
        // The filters are read at tap time, so the filtered list opens with the provider's current
        // filter set.
        AttendeeAvailableFilters availableFilters = attendeesProvider.availableFilters();
        contentSwitcher().switchContent(ContentTypes.ATTENDEE_FILTERED_LIST, AttendeeFilteredListParams.simple(availableFilters));
    }

    @Override
    public void injectMembers(AppStageComponent component) {
        component.inject(this);
    }

    @Override
    public String getDefaultScreenName() {
        return getString(R.string.people);
    }

    @Override
    public void setTitle(String title) {
        titleView.setText(title);
    }

    @Override
    public void showLeaderboard() {
        // Reuses the LeaderboardFragment already in the container, so repeated calls keep its
        // state and list. A new one is created only when the container holds another fragment or
        // none.
        boolean visible = isFragmentVisible(LeaderboardFragment.class);
        LeaderboardFragment fragment = visible
                ? (LeaderboardFragment) getChildFragmentManager().findFragmentById(R.id.attendee_content)
                : new LeaderboardFragment();
        // The info button is bound to this exact instance. showPeople clears it, so a replaced
        // leaderboard is never called from here.
        leaderboardInfo.setOnClickListener(v -> {
            fragment.onInfoClicked();
        });
        if (!visible) {
            // commit() schedules the replace rather than running it at once, so the new fragment
            // may not be attached yet when this method returns.
            getChildFragmentManager().beginTransaction().replace(R.id.attendee_content, fragment).commit();
        }
        leaderboardInfo.setVisibility(View.VISIBLE);
        // Sort belongs to the people list, so the button is hidden and its listener dropped,
        // releasing the AttendeeFragment that listener captured.
        sortByView.setVisibility(View.GONE);
        sortByView.setOnClickListener(null);
    }

    /**
     * True only when the container's current fragment is an instance of the given class. An empty
     * container gives null, and isInstance(null) is false.
     */
    private boolean isFragmentVisible(Class<? extends Fragment> fragmentClass) {
        Fragment fragmentById = getChildFragmentManager().findFragmentById(R.id.attendee_content);
        if (fragmentClass.isInstance(fragmentById)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void showPeople() {
        boolean visible = isFragmentVisible(AttendeeFragment.class);
        AttendeeFragment fragment = visible
                ? (AttendeeFragment) getChildFragmentManager().findFragmentById(R.id.attendee_content)
                : new AttendeeFragment();
        // Same reuse pattern as showLeaderboard: the sort button forwards to the shown
        // AttendeeFragment, while the info button is hidden and unhooked below.
        sortByView.setOnClickListener(v -> {
            fragment.sortButtonClicked();
        });
        if (!visible) {
            getChildFragmentManager().beginTransaction().replace(R.id.attendee_content, fragment).commit();
        }
        leaderboardInfo.setVisibility(View.GONE);
        sortByView.setVisibility(View.VISIBLE);
        leaderboardInfo.setOnClickListener(null);
    }

    @Override
    public String getLeaderboardTitle() {
        return getString(R.string.leaderboard);
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void setAppColors(AppearanceSettings.Colors colors) {
        navigationIcon.setTint(colors.foreground());
        toolbar.setBackgroundColor(colors.background());
        titleView.setTextColor(colors.text());
        // Each icon is re-tinted from the drawable it currently holds. The title arrow follows the
        // text colour rather than the foreground colour, so it matches the title.
        leaderboardInfo.setImageDrawable(Utils.tintedDrawable(leaderboardInfo.getDrawable(), colors.foreground()));
        searchView.setImageDrawable(Utils.tintedDrawable(searchView.getDrawable(), colors.foreground()));
        sortByView.setImageDrawable(Utils.tintedDrawable(sortByView.getDrawable(), colors.foreground()));
        titleArrow.setImageDrawable(Utils.tintedDrawable(titleArrow.getDrawable(), colors.text()));
    }

    @Override
    public void showPeopleOrLeaderboardDialog(String people, String leaderboard, int currentPosition) {
        peopleView.setText(people);
        leaderboardView.setText(leaderboard);
        slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);

        // Position 0 checks people and 1 checks leaderboard. Any other value points both variables
        // at leaderboardView, which is checked and then unchecked, so both headers end up
        // unchecked.
        Checkable selectedView = currentPosition == 0 ? peopleView : leaderboardView;
        Checkable anotherView = currentPosition == 1 ? peopleView : leaderboardView;
        selectedView.setChecked(true);
        anotherView.setChecked(false);
    }

    @Override
    public void setLeaderboardSwitchEnabled(boolean isEnabled) {
        // The arrow is shown exactly when the title click listener is installed, marking that the
        // title opens the chooser.
        titleArrow.setVisibility(isEnabled ? View.VISIBLE : View.GONE);
        if (isEnabled) {
            setupTitleClickListener();
        } else {
            titleLayout.setOnClickListener(null);
        }
    }

    @OnClick(R.id.sliding_space)
    void onSpaceClicked() {
        // A tap on the empty area beside the panel closes it without changing the selection.
        slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
    }

    @OnClick(R.id.people_header)
    void onPeopleClicked() {
        presenter.swithToPeople();
        // The panel collapses after the presenter call, whatever the presenter decides to show.
        slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
    }

    @OnClick(R.id.leaderboard_header)
    void onLeaderboardClicked() {
        presenter.switchToLeaderboard();
        slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
    }

    @Override
    public boolean hideSystemToolbar() {
        return true;
    }
}
