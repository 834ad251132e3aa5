/*
 * Runs the guide's main screen: a toolbar, a bottom navigation bar and a content frame whose
 * fragment is swapped through the inherited content switcher. The home fragment is chosen from the
 * appearance config's home type, list or tile, and cached in mInitialFragment. Bottom-navigation
 * taps switch between home, search and the favorites/notes pager, and skip the switch when that
 * fragment is already shown. showFragment sets the toolbar title, back arrow and visibility for
 * each fragment. allowsBack sends non-home screens to home and reports false there. Toolbar
 * visibility is carried across recreation in the saved Bundle.
 */
package com.brivivel.android.app.activities;

import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivivel.android.app.R;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.fragments.bookmarks.FavoritesNotesPagerFragment;
import com.brivivel.android.app.fragments.guide.GuideDashboardFragment;
import com.brivivel.android.app.fragments.guide.GuideDashboardListFragment;
import com.brivivel.android.app.fragments.slidingmenu.SearchFragment;
import com.brivivel.android.app.model.config.AppConfigDetails;
import com.brivivel.android.app.model.config.AppStageConfig;
import com.brivivel.android.app.model.config.Appearance;
import com.brivivel.android.app.providers.ReminderHelper;
import com.brivivel.android.app.providers.datasets.AppSettingsProvider;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.SwitcherParams;
import com.brivivel.android.app.ui.navigation.params.BaseFragmentParams;
import com.brivivel.android.app.ui.navigation.transition.ActivityTransitionParams;
import com.brivivel.android.app.ui.navigation.transition.TransitionParams;
import com.brivivel.android.app.utils.Utils;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.yheriatovych.reductor.Cursor;

public class GuideActivity extends BaseMainActivity {
    
    /**
     * Despite the key name, the stored value is a View visibility constant such as VISIBLE or
     * GONE, not a boolean.
     */
    private static final String SAVED_STATE_HIDE_TOOLBAR = "hide_toolbar";
    
    @BindView(R.id.activity_toolbar) protected Toolbar toolbar;
    @BindView(R.id.bottom_navigation) protected BottomNavigationView navigationView;
    
    /**
     * These fields are package-private, which lets GuideActivity_MembersInjector in the same
     * package assign them directly.
     */
    ReminderHelper reminderHelper;
    AppSettingsProvider appSettingsProvider;

    Cursor<AppearanceSettings.State> appearanceStateCursor;
    
    /**
     * Holds the home fragment last built by createInitialFragment. switchToStartFragment reuses it
     * instead of rebuilding from the appearance state.
     */
    private BaseAppFragment mInitialFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        // Must follow setContentView because binding looks the views up in the inflated layout.
        // Before it, toolbar and navigationView are null and the calls below would throw.
        ButterKnife.bind(this);
        
        setSupportActionBar(toolbar);

        final GuideActivity activity = this;

        // The listener returns true for every item, including ids not matched below, so the tapped
        // tab always shows as selected even when nothing switches.
        navigationView.setOnNavigationItemSelectedListener(item -> {
            switch (item.getItemId()) {
                case R.id.menu_home: {
                    activity.switchToStartFragment();
                    break;
                }
                case R.id.menu_search: {
                    // Tapping search while a SearchFragment already fills the frame does nothing,
                    // which avoids replaying the transition onto an identical screen.
                    if (!(getSupportFragmentManager().findFragmentById(R.id.content_frame)
                            instanceof SearchFragment)) {
                        SearchFragment searchFragment = new SearchFragment();
                        ActivityTransitionParams transitionParams =
                                TransitionParams.buildActivityTransition(true).build();
                        SwitcherParams switcherParams =
                                SwitcherParams.create(ContentTypes.FRAGMENT,
                                        BaseFragmentParams.create(searchFragment), transitionParams);
                        activity.contentSwitcher().switchContent(switcherParams);
                    }
                    break;
                }
                case R.id.menu_fav_note: {
                    // Uses the same guard for the favorites/notes pager, which is built for the
                    // activity's current appId and eventId.
                    if (!(getSupportFragmentManager().findFragmentById(R.id.content_frame)
                            instanceof FavoritesNotesPagerFragment)) {
                        FavoritesNotesPagerFragment pagerFragment =
                                FavoritesNotesPagerFragment.newInstance(appId, eventId);
                        ActivityTransitionParams transitionParams =
                                TransitionParams.buildActivityTransition(true).build();
                        SwitcherParams switcherParams =
                                SwitcherParams.create(ContentTypes.FRAGMENT,
                                        BaseFragmentParams.create(pagerFragment), transitionParams);
                        activity.contentSwitcher().switchContent(switcherParams);
                    }
                    break;
                }
            }
            return true;
        });

        // After every back-stack change, the toolbar title is refreshed from whatever fragment now
        // sits in content_frame. The cast assumes that fragment is a BaseAppFragment, and an empty
        // frame passes through as null.
        getSupportFragmentManager().addOnBackStackChangedListener(() ->
                activity.setupTitle((BaseAppFragment) activity.getSupportFragmentManager()
                        .findFragmentById(R.id.content_frame)));
        // Relies on reminderHelper and appSettingsProvider having been set by injection through
        // onAppStageComponentReady. If either is still null here, onCreate throws a
        // NullPointerException.
        reminderHelper.updateReminderNotifications();
        appSettingsProvider.reload();
    }
    
    @Override
    public void setSupportActionBar(Toolbar toolbar) {
        timber.log.Timber.d("Set support action bar %s", toolbar);
        super.setSupportActionBar(toolbar);
        if (toolbar != null) {
            final GuideActivity activity = this;
            // Makes the toolbar's navigation icon act as a back press, so the arrow follows the
            // same back handling as the system button.
            toolbar.setNavigationOnClickListener(v -> activity.onBackPressed());
        }
    }
    
    @Override
    protected boolean allowsBack() {
        // For example, on the search screen this switches to the home fragment and returns false.
        // On either dashboard it returns true.
        if (isAtHome()) {
            return true;
        } else {
            switchToStartFragment();
            return false;
        }
    }

    @Override
    protected void onAppStageComponentReady(AppStageComponent appStageComponent) {
        appStageComponent.inject(this);
    }
    
    @Override
    protected void showFragment(BaseAppFragment fragment) {
        timber.log.Timber.d("Setup fragments %s", fragment);

        // Home fragments show the app name with no navigation icon and mark the home tab. Every
        // other fragment gets its own title and a back arrow tinted with the current foreground
        // color.
        if (!(fragment instanceof GuideDashboardListFragment
                || fragment instanceof GuideDashboardFragment)) {
            setupTitle(fragment);
            toolbar.setNavigationIcon(Utils.tintedDrawable(this, R.drawable.ic_arrow_back, getAppColors().foreground()));
            
        } else {
            toolbar.setTitle(mAppMetadataHelper.getApplicationName());
            toolbar.setNavigationIcon(null);
            setSelectedNavItem(R.id.menu_home);
        }
        
        // commitAllowingStateLoss does not throw when called after onSaveInstanceState. In that
        // case the replacement can be dropped if the activity is later restored from saved state.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.content_frame, fragment)
                .commitAllowingStateLoss();
        
        // Calling the override again reinstalls the navigation click listener on the toolbar after
        // its icon was changed above.
        setSupportActionBar(toolbar);

        // Read into a final local so the lambda can capture the fragment's choice.
        final boolean hideSystemToolbar = fragment.hideSystemToolbar();
        final GuideActivity activity = this;
        Utils.nullSafe(() -> {
            activity.getToolbar().setVisibility(hideSystemToolbar ? View.GONE : View.VISIBLE);
        });
    }


    @Override
    protected BaseAppFragment createFragment(AppStageConfig appStageConfig) {
        // The cast assumes the stage config's data is an AppConfigDetails. Any other type throws
        // ClassCastException here.
        Appearance appearance = ((AppConfigDetails) appStageConfig.data).appearance;
        return createInitialFragment(appearance);
    }

    private BaseAppFragment createInitialFragment(Appearance appearance) {
        // The list home type gives GuideDashboardListFragment and tile gives
        // GuideDashboardFragment. Any other value throws. Each call overwrites mInitialFragment,
        // so later returns to home reuse the newest dashboard.
        switch (appearance.homeType()) {
            case list:
                mInitialFragment = GuideDashboardListFragment.newInstance();
                return mInitialFragment;
            case tile:
                mInitialFragment = new GuideDashboardFragment();
                return mInitialFragment;
            default:
                throw new IllegalStateException("Unknown guide home screen type: "
                        + appearance.homeType());
        }
    }

    @Override
    public Toolbar getToolbar() {
        return toolbar;
    }

    public void switchToStartFragment() {
        if (isAtHome()) {
            // current fragment is already home screen, nothing to do
            return;
        }
        
        if (mInitialFragment != null) {
            switchContent(mInitialFragment, true);
        } else {
            // With no cached home, a dashboard is built from the current appearance state. If that
            // appearance is still null, the call does nothing and the current screen stays.
            Appearance appearance = appearanceStateCursor.getState().appearance();
            if (appearance != null) {
                switchContent(createInitialFragment(appearance), true);
            }
        }
    }

    private void setSelectedNavItem(int menuItemId) {
        // findItem returns null when the menu has no item with that id, and that case is skipped.
        MenuItem mi = navigationView.getMenu().findItem(menuItemId);
        if (mi != null) {
            mi.setChecked(true);
        }
    }

    /**
     * Home means the content frame holds either dashboard variant. An empty frame counts as not
     * home, so switchToStartFragment will then try to show the dashboard.
     */
    private boolean isAtHome() {
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.content_frame);
        return currentFragment instanceof GuideDashboardListFragment
                || currentFragment instanceof GuideDashboardFragment;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        final GuideActivity activity = this;
        // Stores the toolbar's visibility constant under the key, with View.VISIBLE passed to
        // nullSafe as the fallback value.
        outState.putInt(SAVED_STATE_HIDE_TOOLBAR,
                Utils.nullSafe(() -> activity.getToolbar().getVisibility(), View.VISIBLE));
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Reapplies the saved visibility after the base restore. A Bundle without the key yields
        // VISIBLE.
        super.onRestoreInstanceState(savedInstanceState);
        final GuideActivity activity = this;
        Utils.nullSafe(() -> {
            activity.getToolbar().setVisibility(savedInstanceState.getInt(SAVED_STATE_HIDE_TOOLBAR, View.VISIBLE));
        });
    }

    @Override
    protected void applyColors(AppearanceSettings.Colors colors) {
        super.applyColors(colors);
        // Window.setStatusBarColor exists only from Lollipop on, and it takes effect only with
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set. Older devices keep the default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Utils.getStatusBarColor(colors.background(), this));
        }
    }
}
