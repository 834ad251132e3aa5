/*
 * Shows one BaseFragment under a toolbar themed from the app's appearance colors. The static
 * intent builders pack the fragment's class name, its arguments and a back-arrow flag into extras.
 * On first launch onCreate rebuilds the fragment from those extras. On recreation it relies on the
 * fragment manager and restores the toolbar visibility saved in onSaveInstanceState.
 */
package com.brivivel.android.app.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.BaseFragment;
import com.brivivel.android.app.utils.Utils;

public class ModalActivity extends BaseAppActivity {

    @BindView(R.id.activity_toolbar) Toolbar mToolbar;
    @BindView(R.id.content_frame) FrameLayout mContentFrame;

    /**
     * Bundle key for toolbar visibility, written when state is saved and read when the activity is
     * recreated.
     */
    public static final String TOOLBAR_VISIBLE = "toolbar_visible";

    /**
     * Only the fragment's class name and getArguments() travel in the intent, so any state set on
     * the instance outside its arguments is lost. withBackArrow selects an arrow icon instead of a
     * close icon.
     */
    public static Intent intent(Context context, String appId, String eventId, BaseFragment fragment, boolean withBackArrow) {
        Intent intent = new Intent(context, ModalActivity.class);
        putArgs(intent, appId, eventId);
        intent.putExtra("fragmentName", fragment.getClass().getName())
            .putExtra("fragmentArgs", fragment.getArguments())
                .putExtra("navigate_up", withBackArrow);
        return intent;
    }

    public static Intent intent(Context context, String appId, String eventId, BaseFragment fragment) {
        return intent(context, appId, eventId, fragment, false);
    }

    /**
     * Uses the calling activity's appId and eventId, and a close icon because withBackArrow
     * defaults to false.
     */
    public static Intent intent(BaseAppActivity activity, BaseFragment fragment) {
        return ModalActivity.intent(activity, activity.appId, activity.eventId, fragment);
    }

    public static Intent intent(BaseAppActivity activity, BaseFragment fragment, boolean withBackArrow) {
        return ModalActivity.intent(activity, activity.appId, activity.eventId, fragment, withBackArrow);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modal);
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        ModalActivity self = this;

        // Each color emission reapplies the navigation listener, title color, icon and status bar
        // color. The subscription is tied to the activity's destruction through
        // addDestroySubscription.
        addDestroySubscription(appColors.subscribe(appearanceColors -> {
            self.mToolbar.setNavigationOnClickListener(v -> self.onBackPressed());
            self.mToolbar.setTitleTextColor(appearanceColors.foreground());
            int icon = self.getIntent().getBooleanExtra("navigate_up", false) ? R.drawable.ic_arrow_back : R.drawable.ic_close;
            self.mToolbar.setNavigationIcon(Utils.tintedDrawable(self, icon, appearanceColors.foreground()));


            // setStatusBarColor exists from Lollipop on and takes effect only once the window
            // draws its own system bar background and the translucent flag is cleared.
            if (Utils.isAtLeastL()) {
                Window window = self.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(Utils.getStatusBarColor(appearanceColors.background(), self));
            }
        }));

        // Runs only on first creation. After recreation the fragment manager restores the fragment
        // itself, so adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            BaseFragment fragment = (BaseFragment) Fragment.instantiate(this, getIntent().getStringExtra("fragmentName"), getIntent().getBundleExtra("fragmentArgs"));
            setupTitle(fragment);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content_frame, fragment)
                    .commit();
            mToolbar.setVisibility(fragment.hideSystemToolbar() ? View.GONE : View.VISIBLE);
            // executePendingTransactions runs the add at once, so the second setupTitle call sees
            // the fragment attached to the activity.
            getSupportFragmentManager().executePendingTransactions();
            setupTitle(fragment);
        } else {
            // A missing key reads as false, which leaves the toolbar hidden.
            mToolbar.setVisibility(savedInstanceState.getBoolean(TOOLBAR_VISIBLE) ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void onAppStageComponentReady(AppStageComponent appStageComponent) {
        appStageComponent.inject(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(TOOLBAR_VISIBLE, mToolbar.getVisibility() == View.VISIBLE);
    }

    @Override
    public Toolbar getToolbar() {
        return mToolbar;
    }
}
