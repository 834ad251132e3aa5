package com.brivivel.android.app.activities.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.BaseMainActivity;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.fragments.TimeLineFragment;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.fragments.slidingmenu.NavigationFragment;
import com.brivivel.android.app.model.config.AppStageConfig;
import com.brivivel.android.app.utils.Utils;

import timber.log.Timber;

/**
 * Main screen of the social app: the content frame plus the left menu ({@link NavigationFragment}) in a drawer.
 * An app stage opens on its home screen, an event on its timeline.
 */
public abstract class BaseNavigationDrawerActivity extends BaseMainActivity {

    private DrawerLayout drawerLayout;
    private Toolbar toolbar;

    /** The screens shown in the content frame: the first one and those added to the back stack. */
    protected final NavigationStack navigationStack = new NavigationStack();

    /** The screen shown in the content frame, null until the first one is shown. */
    protected BaseAppFragment currentItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation_drawer);

        drawerLayout = findViewById(R.id.drawer_layout);
        toolbar = findViewById(R.id.activity_toolbar);
        setSupportActionBar(toolbar);

        final BaseNavigationDrawerActivity activity = this;
        toolbar.setNavigationOnClickListener(v -> {
            if (activity.isTopLevel()) {
                activity.openLeftMenu();
            } else {
                activity.onBackPressed();
            }
        });

        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.navigation_drawer, new NavigationFragment())
                    .commit();
        }

        getSupportFragmentManager().addOnBackStackChangedListener(activity::updateCurrentItem);
        if (savedInstanceState != null) {
            updateCurrentItem();
        }
    }

    /** Follows the screen shown in the content frame after a back stack change or a restart. */
    private void updateCurrentItem() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content_frame);
        if (fragment instanceof BaseAppFragment) {
            currentItem = (BaseAppFragment) fragment;
            setupTitle(currentItem);
            toolbar.setVisibility(currentItem.hideSystemToolbar() ? View.GONE : View.VISIBLE);
            updateNavigationIcon();
        }
    }

    @Override
    protected void onAppStageComponentReady(AppStageComponent appStageComponent) {
        injectComponent(appStageComponent);
    }

    /**
     * Injects the concrete activity from the app stage component; subclasses that do not override
     * {@link #onAppStageComponentReady(AppStageComponent)} inject themselves here.
     */
    protected void injectComponent(AppStageComponent appStageComponent) {
    }

    /** The first screen of the app stage (no event open). */
    protected abstract BaseAppFragment createHomeFragment();

    @Override
    protected BaseAppFragment createFragment(AppStageConfig config) {
        if (config.data.isEventOrSingleEvent()) {
            return TimeLineFragment.newInstance(this);
        }
        return createHomeFragment();
    }

    @Override
    protected void showFragment(BaseAppFragment fragment) {
        Timber.d("Show fragment %s", fragment);

        currentItem = fragment;
        setupTitle(fragment);
        toolbar.setVisibility(fragment.hideSystemToolbar() ? View.GONE : View.VISIBLE);
        updateNavigationIcon();

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.content_frame, fragment)
                .commitAllowingStateLoss();

        closeLeftMenu();
    }

    /**
     * True when this activity shows the top of the app stage (opened without a fragment to show):
     * its toolbar then opens the left menu instead of going back.
     */
    private boolean isTopLevel() {
        final String action = getIntent() != null ? getIntent().getAction() : null;
        return TextUtils.isEmpty(action) || OPEN_EVENT_ACTION.equals(action)
                || OPEN_EVENT_SHORTCUT_ACTION.equals(action) || HOME_ACTION.equals(action);
    }

    private void updateNavigationIcon() {
        int icon = isTopLevel() ? R.drawable.ic_app_menu : R.drawable.ic_arrow_back;
        toolbar.setNavigationIcon(Utils.tintedDrawable(this, icon, getAppColors().foreground()));
    }

    public void openLeftMenu() {
        drawerLayout.openDrawer(GravityCompat.START);
    }

    public void closeLeftMenu() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        }
    }

    @Override
    protected boolean allowsBack() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            closeLeftMenu();
            return false;
        }
        return confirmExit();
    }

    /** Whether a back press may leave the current screen; MainActivity asks for a second press. */
    protected boolean confirmExit() {
        return true;
    }

    @Override
    protected void applyColors(AppearanceSettings.Colors colors) {
        super.applyColors(colors);
        if (Utils.isAtLeastL()) {
            drawerLayout.setStatusBarBackgroundColor(Utils.getStatusBarColor(colors.background(), this));
        }
        if (currentItem != null) {
            updateNavigationIcon();
        }
    }

    @Override
    public Toolbar getToolbar() {
        return toolbar;
    }

    /** Back stack of the content frame. */
    protected class NavigationStack {

        /** True when only the first screen is shown, so that a back press leaves the activity. */
        public boolean isSingle() {
            return getSupportFragmentManager().getBackStackEntryCount() == 0;
        }
    }
}
