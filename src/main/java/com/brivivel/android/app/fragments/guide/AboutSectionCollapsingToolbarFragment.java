/*
 * Shows an about section under its own collapsing toolbar, colored from the app's appearance
 * settings. After the base class has loaded the section, onViewCreated subscribes to colorsCursor.
 * On every emitted color set it tints the back and menu icons and recolors the toolbar layout and
 * its titles. The subscription lasts only until the view is destroyed, and colorsCursor must be
 * injected before onViewCreated.
 */
package com.brivivel.android.app.fragments.guide;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.utils.MenuTint;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.yheriatovych.reductor.Cursor;

public class AboutSectionCollapsingToolbarFragment extends BaseAboutSectionFragment {

    @BindView(R.id.appbar) AppBarLayout appbar;
    /**
     * Bound to R.id.title, the same id the details fragment uses for its text view.
     */
    @BindView(R.id.title) CustomMultilineCollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.toolbar) Toolbar toolbar;

    /**
     * Package-private so the members injector can assign it.
     */
    Cursor<AppearanceSettings.Colors> colorsCursor;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Each new color set reapplies every tint, so a theme change updates the toolbar while the
        // view is alive.
        keepUntilDestroyView(RxUtils.asObservable(colorsCursor)
                .subscribe(colors -> {
                    toolbar.setNavigationIcon(Utils.tintedDrawable(getContext(),
                            R.drawable.ic_arrow_back,
                            colors.foreground()));
                    // The back button closes this fragment, and the listener is set again on each
                    // color update.
                    toolbar.setNavigationOnClickListener(v -> closeFragment());
                    MenuTint.colorIcons(toolbar, colors.foreground());
                    collapsingToolbarLayout.setBackgroundColor(colors.background());
                    collapsingToolbarLayout.setCollapsedTitleTextColor(colors.text());
                    // The expanded title takes a ColorStateList, so the single text color is
                    // wrapped.
                    collapsingToolbarLayout.setExpandedTitleTextColor(ColorStateList.valueOf(colors.text()));
                    toolbar.setTitleTextColor(colors.text());
                }));
    }

    @Override
    protected void setTitle(String title) {
        // Called from the base onViewCreated, before the color subscription starts.
        collapsingToolbarLayout.setTitle(title);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_about_section_collapsing_toolbar;
    }

    @Override
    public void injectMembers(AppStageComponent appStageComponent) {
        appStageComponent.inject(this);
    }

    @Override
    public boolean hideSystemToolbar() {
        return true;
    }
}
