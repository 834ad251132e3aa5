/*
 * Base screen with a navigation drawer, a toolbar and one content container. It adds the drawer
 * menu once, puts each fragment from showFragment into the content frame, and follows back-stack
 * changes to keep currentItem, the title, the toolbar visibility and the navigation icon in step.
 * Whether the toolbar button opens the drawer or goes back depends on the launch intent's action,
 * and back first closes an open drawer. Subclasses supply the home fragment and may override
 * injectComponent and confirmExit.
 */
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

public abstract class BaseNavigationDrawerActivity extends BaseMainActivity {

    private DrawerLayout drawerLayout;
    private Toolbar toolbar;

    /**
     * Sees only the support fragment manager's back stack, so it stays current with no state of
     * its own.
     */
    protected final NavigationStack navigationStack = new NavigationStack();

    /**
     * The fragment in the content frame, or null until one is shown or restored.
     */
    protected BaseAppFragment currentItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation_drawer);

        drawerLayout = findViewById(R.id.drawer_layout);
        toolbar = findViewById(R.id.activity_toolbar);
        setSupportActionBar(toolbar);

        final BaseNavigationDrawerActivity activity = this;
        // Checked on every click, so it follows the activity's current intent.
        toolbar.setNavigationOnClickListener(v -> {
            if (activity.isTopLevel()) {
                activity.openLeftMenu();
            } else {
                activity.onBackPressed();
            }
        });

        // Only on first creation; after recreation the fragment manager restores the drawer
        // fragment.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.navigation_drawer, new NavigationFragment())
                    .commit();
        }

        // Back-stack changes fire no showFragment, so this listener keeps the title and icon right
        // after back.
        getSupportFragmentManager().addOnBackStackChangedListener(activity::updateCurrentItem);
        if (savedInstanceState != null) {
            // After recreation no back-stack change fires, so the restored fragment is picked up
            // here once.
            updateCurrentItem();
        }
    }

    private void updateCurrentItem() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // Any other fragment in the frame leaves currentItem and the toolbar unchanged.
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
     * Empty by default; subclasses override it to inject themselves.
     */
    protected void injectComponent(AppStageComponent appStageComponent) {
    }

    protected abstract BaseAppFragment createHomeFragment();

    @Override
    protected BaseAppFragment createFragment(AppStageConfig config) {
        // Event or single-event configs always get the timeline; the others get the subclass's
        // home screen.
        if (config.data.isEventOrSingleEvent()) {
            return TimeLineFragment.newInstance(this);
        }
        return createHomeFragment();
    }

    @Override
    protected void showFragment(BaseAppFragment fragment) {
        Timber.d("Show fragment %s", fragment);

        // The toolbar is updated before the transaction, so the title and icon change even while
        // the commit is pending.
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

    private boolean isTopLevel() {
        final String action = getIntent() != null ? getIntent().getAction() : null;
        // With no action, or one of the three open or home actions, the screen counts as top level
        // and shows the menu icon. Any other action shows a back arrow.
        return TextUtils.isEmpty(action) || OPEN_EVENT_ACTION.equals(action)
                || OPEN_EVENT_SHORTCUT_ACTION.equals(action) || HOME_ACTION.equals(action);
    }

    private void updateNavigationIcon() {
        int icon = isTopLevel() ? R.drawable.ic_app_menu : R.drawable.ic_arrow_back;
        // Tinted with the current foreground color, so applyColors calls this again when colors
        // change.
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
            // False consumes the back press, so it only closes the drawer.
            return false;
        }
        return confirmExit();
    }

    protected boolean confirmExit() {
        return true;
    }

    @Override
    protected void applyColors(AppearanceSettings.Colors colors) {
        super.applyColors(colors);
        // The status-bar background of the drawer is set only on Lollipop and later.
        if (Utils.isAtLeastL()) {
            drawerLayout.setStatusBarBackgroundColor(Utils.getStatusBarColor(colors.background(), this));
        }
        // Skipped before any fragment is shown.
        if (currentItem != null) {
            updateNavigationIcon();
        }
    }

    @Override
    public Toolbar getToolbar() {
        return toolbar;
    }

    protected class NavigationStack {

        public boolean isSingle() {
            // True only when the fragment back stack is empty.
            return getSupportFragmentManager().getBackStackEntryCount() == 0;
        }
    }
}
