/*
 * Hosts a schedule feature as swipeable day pages, one DayFragment per day, with date tabs, a
 * toolbar carrying search and filter actions, and a button that opens the bookmarks pager.
 * onCreate builds a replaying shared stream of the feature from app config updates; a null feature
 * sends the user to the timeline, while non-null values drive the adapter, the toolbar subtitle,
 * the menu items and the initially selected page. Each page change is saved to preferences
 * together with today's day of the year, so reopening on the same day restores it, while on
 * another day the nearest upcoming schedule day is chosen. Filter results come back through
 * onActivityResult under request code 27.
 */
package com.brivivel.android.app.fragments.schedule;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DataSetObserver;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Pair;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.GuideActivity;
import com.brivivel.android.app.activities.ModalActivity;
import com.brivivel.android.app.activities.base.BaseNavigationDrawerActivity;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.fragments.TimeLineFragment;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.fragments.bookmarks.FavoritesNotesPagerFragment;
import com.brivivel.android.app.fragments.guide.filter.ScheduleFilteredListFragment;
import com.brivivel.android.app.fragments.guide.filter.ScheduleFiltersFragment;
import com.brivivel.android.app.fragments.guide.filter.ScheduleFiltersHelper;
import com.brivivel.android.app.model.features.guide.ScheduleFeature;
import com.brivivel.android.app.model.features.items.Day;
import com.brivivel.android.app.model.features.items.Session;
import com.brivivel.android.app.mvp.notifications.NotificationsPresenter;
import com.brivivel.android.app.providers.datasets.AppConfigsProvider;
import com.brivivel.android.app.ui.navigation.ContentSwitcherCompat;
import com.brivivel.android.app.ui.navigation.params.DayScheduleParams;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.MenuTint;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.brivivel.android.app.widget.SchedulePagerTabStripView;
import com.brivivel.android.app.widget.notification.NotificationDrawableWrapper;
import com.github.clans.fab.FloatingActionButton;
import com.yheriatovych.reductor.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.Period;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZoneOffset;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class SchedulePagerFragment extends BaseAppFragment
        implements AppStageInjectable, SchedulePagerTabStripView.DateTitleAdapter {

    /**
     * Bundle key for the current page, written in onSaveInstanceState and read when the view is
     * recreated.
     */
    public static final String SELECTED_PAGE = "selected_page";

    @BindView(R.id.tabs)
    SchedulePagerTabStripView mTabs;

    @BindView(R.id.pager)
    ViewPager mViewPager;

    @BindView(R.id.fab)
    FloatingActionButton mFab;

    @BindView(R.id.no_content)
    View mNoContentView;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    /**
     * Filled from the "featureId" argument by SchedulePagerFragmentBuilder.injectArguments; the
     * adapter, the preference keys and the feature lookup in onCreate all use it.
     */
    String featureId;

    String title;

    SharedPreferences preferences;

    AppConfigsProvider appConfigsProvider;

    NotificationsPresenter notificationsPresenter;

    Cursor<AppearanceSettings.Colors> colorsCursor;

    private SchedulePagerAdapter mAdapter;
    private Drawable navigationIcon;
    /**
     * Per-feature preference keys built in onCreate: one holds the last selected page, the other
     * the day of the year it was selected on.
     */
    private String lastVisitedDayKey;
    private String lastDayOfVisitKey;
    /**
     * Day of the year, 1 to 366, taken once in onCreate and compared with the stored value to
     * decide whether to restore the last page.
     */
    private int todayDatOfYear;
    /**
     * Non-null features from the shared stream; subscribed both for the pages and for the toolbar
     * menu.
     */
    private Observable<ScheduleFeature> scheduleFeatureObservable;

    /**
     * Creates a DayFragment per day from its id; as a state pager adapter it may destroy
     * off-screen pages and restore them from saved state. It keeps its own copy of the day list,
     * so later changes to the caller's list do not alter getCount.
     */
    private static class SchedulePagerAdapter extends FragmentStatePagerAdapter {

        private String featureId;
        private List<Day> days;

        private SchedulePagerAdapter(FragmentManager fm, String featureId, List<Day> days) {
            super(fm);
            this.featureId = featureId;
            this.days = new ArrayList<>(days);
        }

        @Override
        public Fragment getItem(int position) {
            // The page gets the day's id rather than its position, and finds its day by that id.
            return ContentSwitcherCompat.asFragment(DayScheduleParams.create(featureId, days.get(position).id()), DayFragment.class);
        }

        @Override
        public int getCount() {
            return days.size();
        }

        /**
         * Replacing the copy and notifying triggers the observer registered in onCreate, which
         * toggles the empty view.
         */
        public void updateDays(List<Day> days) {
            this.days = new ArrayList<>(days);
            notifyDataSetChanged();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.schedule_pager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Starts with no days; pages arrive once the feature stream emits in onViewCreated.
        mAdapter = new SchedulePagerAdapter(getChildFragmentManager(), featureId, Collections.<Day>emptyList());
        // Runs on every notifyDataSetChanged: at least one day shows the pager and tabs, zero days
        // shows only the no-content view.
        mAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                if (mAdapter.getCount() > 0) {
                    mViewPager.setVisibility(View.VISIBLE);
                    mTabs.setVisibility(View.VISIBLE);
                    mNoContentView.setVisibility(View.GONE);
                } else {
                    mViewPager.setVisibility(View.GONE);
                    mTabs.setVisibility(View.GONE);
                    mNoContentView.setVisibility(View.VISIBLE);
                }
            }
        });
        lastDayOfVisitKey = "LAST_DAY_I_LOOKED_AT_" + featureId;
        lastVisitedDayKey = "LAST_VISITED_DAT_AT_" + featureId;
        todayDatOfYear = LocalDate.now().getDayOfYear();

        // ReplayingShare keeps one upstream subscription for all subscribers and hands the latest
        // value to late subscribers, so subscriptions made in onViewCreated get the current
        // feature at once.
        Observable<ScheduleFeature> sharedOb = appConfigsProvider.appStageConfigUpdates()
                .map(it -> (ScheduleFeature) it.data.getFeatureById(featureId))
                .compose(com.jakewharton.rx.transformer.ReplayingShare.instance());

        // Nulls are dropped here, so only the onCreate subscription below ever sees a null
        // feature.
        scheduleFeatureObservable = sharedOb.filter(RxUtils.notNull);

        // Tied to the fragment's lifetime rather than the view's; a null feature replaces this
        // screen with the timeline.
        keepUntilDestroy(sharedOb.observeOn(AndroidSchedulers.mainThread())
                .subscribe(feature -> {
                    if (feature == null) {
                        getBaseActivity().switchContent(TimeLineFragment.newInstance(getBaseActivity()), true);
                    }
                }));
    }

    @OnClick(R.id.fab)
    void onMyScheduleFabClick() {
        getBaseActivity().switchContent(FavoritesNotesPagerFragment.newInstance(getBaseActivity(), featureId));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Utils.setFabColor(mFab, getResources().getColor(R.color.ocean_blue));

        mViewPager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.normal_margin));
        // Keeps up to three pages on each side of the current one alive.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(mAdapter);

        // Colors are read once from the cursor's current state; later changes are not observed
        // here.
        AppearanceSettings.Colors colors = colorsCursor.getState();
        setupToolbar(colors);

        mTabs.setBackgroundColor(colors.background());
        mTabs.setForegroundColor(colors.foreground());
        mTabs.setDateTitleAdapter(this);
        mTabs.setViewPager(mViewPager);
        // Each selection stores the position with today's day of the year; apply writes
        // asynchronously.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                timber.log.Timber.d("saving");
                preferences.edit()
                        .putInt(lastDayOfVisitKey, todayDatOfYear)
                        .putInt(lastVisitedDayKey, position)
                        .apply();
            }
        });

        // distinctUntilChanged skips a feature equal to the previous one, so the page choice below
        // runs only when the feature changes.
        keepUntilDestroyView(scheduleFeatureObservable
                .distinctUntilChanged()
                .subscribe(feature -> {

                    List<Day> days = feature.days();
                    mAdapter.updateDays(days);

                    // The button is hidden for personalized features and whenever isNotSocialApp
                    // is true.
                    if (isNotSocialApp() || feature.isPersonalized()) {
                        mFab.hide(false);
                    } else {
                        mFab.show(false);
                    }

                    // If the configured zone id cannot be parsed, UTC is the fallback passed to
                    // errorSafeResult.
                    ZoneId scheduleTZ = Utils.errorSafeResult(() -> ZoneId.of(feature.settings().timeZone()), ZoneId.of("UTC"));

                    ZoneId currentTZ = ZoneId.systemDefault();
                    LocalDateTime now = LocalDateTime.now();

                    // Offsets are compared at the current local time. Example: a schedule in
                    // Europe/Berlin viewed from a device on UTC in January gives +01:00 against Z,
                    // so the subtitle shows Europe/Berlin and +01:00; a zero schedule offset
                    // passes an empty string instead.
                    ZoneOffset appTzOff = now.atZone(scheduleTZ).getOffset();
                    ZoneOffset curTzOff = now.atZone(currentTZ).getOffset();

                    if (!curTzOff.equals(appTzOff)) {
                        String msg = getString(
                                R.string.timzeone_s,
                                scheduleTZ.getId(),
                                appTzOff.getTotalSeconds() == 0 ? "" : appTzOff.getId()
                        );
                        mToolbar.setSubtitle(msg);
                    }

                    // A fresh creation chooses the page from preferences and dates; a recreated
                    // view restores the saved page instead.
                    if (savedInstanceState == null) {

                        // -1 when nothing was stored, which never equals a day of the year, so the
                        // date-based choice runs.
                        int lastVisitedDate = this.preferences.getInt(lastDayOfVisitKey, -1);

                        if (lastVisitedDate != todayDatOfYear) {
                            //today is not the same day as the last day open
                            int closestDate = Integer.MAX_VALUE;
                            int bestOffsetPosition = 0;

                            LocalDate datAtThisSchedule = LocalDate.now(scheduleTZ);

                            // With no days, or when today in the schedule's zone is on or after
                            // the last day's date, the last page is selected, or position 0 when
                            // empty; otherwise the last day is after today, so the loop always
                            // finds a candidate.
                            if (days.size() <= 0 || !datAtThisSchedule.isBefore(days.get(days.size() - 1).date())) {
                                mViewPager.setCurrentItem(days.size() > 0 ? days.size() - 1 : bestOffsetPosition);
                            } else {
                                for (int i = 0; i < days.size(); i++) {
                                    LocalDate date = days.get(i).date();

                                    // Only days on or after today qualify, and the smallest
                                    // getDays value wins, ties keeping the earlier index. Example:
                                    // today the 10th and days on the 9th, 11th and 14th of the
                                    // same month: the 9th is skipped, the 11th scores 1 and the
                                    // 14th scores 4, so position 1 is chosen.
                                    int betweenDates = Math.abs(Period.between(datAtThisSchedule, date).getDays());
                                    if (betweenDates < closestDate && date.compareTo(datAtThisSchedule) >= 0) {
                                        bestOffsetPosition = i;
                                        closestDate = betweenDates;
                                    }
                                }
                                mViewPager.setCurrentItem(bestOffsetPosition);
                            }
                        } else {
                            timber.log.Timber.d("today is the same day, loading last opened schedule day");
                            int lastVisistedDay = this.preferences.getInt(lastVisitedDayKey, -1);
                            timber.log.Timber.d("last visited day is %d", lastVisistedDay);

                            // The stored position is used only while it is inside the current day
                            // count; the jump is not animated.
                            if (lastVisistedDay != -1 && lastVisistedDay < mAdapter.getCount()) {
                                mViewPager.setCurrentItem(lastVisistedDay, false);
                            }
                        }
                    } else {
                        // getInt returns 0 when the key is absent.
                        int selectedPosition = savedInstanceState.getInt(SELECTED_PAGE);
                        // the saved page may be outside the range of the current days
                        if (selectedPosition < mAdapter.getCount()) {
                            mViewPager.setCurrentItem(selectedPosition, false);
                        }
                    }
                }));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Notification counts are shown only outside GuideActivity, where setupToolbar put the
        // drawer icon in navigationIcon; the cast expects that icon to be a
        // NotificationDrawableWrapper.
        if (!(getBaseActivity() instanceof GuideActivity)) {
            notificationsPresenter.attachView(new NotificationsPresenter.SimpleView() {
                @Override
                public void hasNewNotificationsOrMessages(int amount) {
                    ((NotificationDrawableWrapper)navigationIcon).setNotificationsAmount(amount);
                }
            });
        }
    }

    @Override
    public void onStop() {
        notificationsPresenter.detachView();
        super.onStop();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onViewCreated when savedInstanceState is non-null.
        outState.putInt(SELECTED_PAGE, mViewPager.getCurrentItem());
    }

    @Override
    public LocalDate getPageDate(int position) {
        // The tab strip labels each tab with this date; reading the adapter's own copy keeps
        // positions in step with the pages shown.
        return mAdapter.days.get(position).date();
    }

    @Override
    public void injectMembers(AppStageComponent component) {
        component.inject(this);
    }

    /**
     * Picks the navigation icon by host: a back arrow that closes this fragment inside
     * GuideActivity, otherwise the drawer icon that opens the left menu, both tinted with the
     * foreground color.
     */
    private void setupToolbar(AppearanceSettings.Colors colors) {
        mToolbar.setBackgroundColor(colors.background());
        mToolbar.setTitle(getTitle(getActivity()));
        mToolbar.setTitleTextColor(colors.text());
        mToolbar.setSubtitleTextColor(colors.text());

        if (getBaseActivity() instanceof GuideActivity) {
            navigationIcon = Utils.tintedDrawable(getActivity(), R.drawable.ic_arrow_back, colors.foreground());
            mToolbar.setNavigationOnClickListener(v -> closeFragment());
        } else {
            navigationIcon = Utils.getNavigationDrawerIcon(getActivity());
            androidx.core.graphics.drawable.DrawableCompat.setTint(navigationIcon, colors.foreground());
            mToolbar.setNavigationOnClickListener(v ->
                    ((BaseNavigationDrawerActivity) getBaseActivity()).openLeftMenu());
        }

        mToolbar.setNavigationIcon(navigationIcon);

        mToolbar.inflateMenu(R.menu.menu_search_filter);
        MenuItem filterBtn = mToolbar.getMenu().findItem(R.id.menu_filter_item);
        MenuItem searchBtn = mToolbar.getMenu().findItem(R.id.menu_search);
        // zip pairs each feature with the list of all sessions from all its days, so both menu
        // items are set up from the same feature; both sources subscribe to
        // scheduleFeatureObservable, which the replaying share backs with one upstream
        // subscription.
        keepUntilDestroyView(Observable.zip(
                scheduleFeatureObservable,
                scheduleFeatureObservable.flatMap(scheduleFeature ->
                        Observable.from(scheduleFeature.days())
                                .flatMapIterable(Day::sessions)
                                .toList()),
                Pair::create
                )
                .subscribe(pair -> {
                    final ScheduleFeature scheduleFeature = pair.first;
                    final List<Session> sessions = pair.second;
                    // Search is shown only when there is at least one session; filter only when
                    // ScheduleFiltersHelper finds filters for these sessions.
                    final boolean needsSearch = !sessions.isEmpty();
                    final boolean needsFilter =
                            ScheduleFiltersHelper.hasFilters(sessions, scheduleFeature, getActivity());
                    searchBtn.setVisible(needsSearch);
                    searchBtn.setOnMenuItemClickListener(item -> {
                        getBaseActivity().switchContent(ScheduleFilteredListFragment.create(featureId));
                        return true;
                    });
                    filterBtn.setVisible(needsFilter);
                    filterBtn.setOnMenuItemClickListener(item -> {
                        final FragmentActivity activity = getActivity();
                        ScheduleFiltersFragment filters =
                                ScheduleFilteredListFragment.createFiltersFragment(sessions, scheduleFeature, activity);
                        Intent intent = ModalActivity.intent(getBaseActivity(), filters);
                        // 27 is the request code matched in onActivityResult.
                        startActivityForResult(intent, 27);
                        return true;
                    });
                })
        );
        MenuTint.colorIcons(mToolbar, colors.foreground());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result with request code 27 opens the filtered list, built from the
        // "filter" extra.
        if (requestCode == 27 && resultCode == Activity.RESULT_OK) {
            ScheduleFiltersFragment.ScheduleFilterData filterData = data.getParcelableExtra("filter");
            getBaseActivity().switchContent(ScheduleFilteredListFragment.create(featureId, filterData));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public String getTitle(Context context) {
        // The title comes from the "title" argument, read inside Utils.nullSafe in case
        // getArguments returns null.
        return Utils.nullSafe(() -> getArguments().getString("title"));
    }

    @Override
    public boolean hideSystemToolbar() {
        return true;
    }


    @Override
    protected String getScreenName2() {
        return "feature-schedule";
    }
}
