/*
 * Drives a curved collapsing header: at construction it finds the collapsible frame, toolbar and
 * curved background, tints the toolbar, sets the status bar flag, and registers itself with the
 * frame. The frame then calls onFrameMeasured to size the curve and onCollapseFactorUpdate as it
 * collapses. Each update is eased, passed to every registered ViewCollapseHelper, and also
 * flattens the curve. Without a collapsible_frame view nothing is set up, and registered helpers
 * are stored but never initialised.
 */
package com.brivivel.android.app.widget.behavior.helpers;

import android.graphics.Color;
import android.os.Build;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.Toolbar;

import com.brivivel.android.app.R;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.utils.AnimationUtils;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.BottomCurveView;
import com.brivivel.android.app.widget.CollapsibleFrame;
import com.brivivel.android.app.widget.CustomCollapsingToolbarLayout;
import com.brivivel.android.app.widget.behavior.FixAppBarLayoutBehavior;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Helper for header part, that uses tinted icons, title, back arrow etc.
 *
 * Usage:
 *
 * - Before needed view has measured - subscribe needed backgrounds to {@link #addViewCollapseHelper(ViewCollapseHelper)},
 * - call {@link #onFrameMeasured()} - initialises some things when frame measured,
 * - override {@link ViewCollapseHelper#onCollapseFactorUpdate(float)} - change visibility/animation for own views,
 * - override {@link ViewCollapseHelper#init(CollapsibleFrame)} - needed view initialisation.
 */
public class CurveHeaderCollapseHelperImpl implements CollapsibleFrame.CollapseHelper {

    /**
     * Chooses white toolbar content and whether the light status bar flag is set.
     */
    private final boolean lightTheme;
    private final AppearanceSettings.Colors colors;
    private final View decorView;

    private final List<ViewCollapseHelper> viewCollapseHelpers;

    private CollapsibleFrame collapsibleFrame;
    private Toolbar toolbar;
    private CollapsingToolbarLayout collapsingToolbarLayout;
    private BottomCurveView backgroundView;

    public CurveHeaderCollapseHelperImpl(BaseAppFragment fragment,
                                         AppearanceSettings.Colors colors, boolean lightTheme) {
        this.lightTheme = lightTheme;
        this.colors = colors;
        decorView = fragment.getActivity().getWindow().getDecorView();

        viewCollapseHelpers = new ArrayList<>();

        init(fragment.getView());
    }

    private void init(View rootView) {
        collapsibleFrame = rootView.findViewById(R.id.collapsible_frame);
        if (collapsibleFrame != null) {
            AppBarLayout appBarLayout = rootView.findViewById(R.id.appbar);
            // Drag gestures on the app bar are turned off, so the header moves only with the
            // scrolling content.
            FixAppBarLayoutBehavior.disableDragGestures(appBarLayout);
            collapsingToolbarLayout = rootView.findViewById(R.id.collapsing_toolbar);
            // The toolbar is searched for inside the collapsing layout, not the whole root.
            toolbar = collapsingToolbarLayout.findViewById(R.id.toolbar);
            backgroundView = collapsibleFrame.findViewById(R.id.background_view);

            updateToolbarColors();
            updateStatusBarTextColor();

            collapsibleFrame.setCollapseHelper(this);
        }
    }

    private void updateToolbarColors() {
        // A light theme uses white for icon and title, otherwise the foreground and text colors.
        @ColorInt int iconColor = lightTheme ? Color.WHITE : colors.foreground();
        @ColorInt int titleColor = lightTheme ? Color.WHITE : colors.text();

        toolbar.setNavigationIcon(Utils.tintedDrawable(toolbar.getNavigationIcon(), iconColor));
        toolbar.setBackgroundColor(Color.TRANSPARENT);
        // The collapsing layout takes the curved view's background, so the toolbar area matches
        // the header behind it.
        collapsingToolbarLayout.setBackground(backgroundView.getBackground());
        collapsingToolbarLayout.setCollapsedTitleTextColor(titleColor);
    }

    private void updateStatusBarTextColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && decorView != null) {
            int flags = decorView.getSystemUiVisibility();
            boolean darkMode = !lightTheme;

            // When lightTheme is false the light status bar flag is set, and when true it is
            // cleared. Other flags are kept.
            flags = darkMode ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(flags);
        }
    }

    public void addViewCollapseHelper(ViewCollapseHelper viewCollapseHelper) {
        viewCollapseHelpers.add(viewCollapseHelper);
        // Helpers added after construction are initialised at once when the frame exists.
        if(collapsibleFrame != null) {
            viewCollapseHelper.init(collapsibleFrame);
        }
    }

    public void removeViewCollapseHelper(ViewCollapseHelper viewCollapseHelper) {
        viewCollapseHelpers.remove(viewCollapseHelper);
    }

    public void onDestroy() {
        if(collapsibleFrame != null) {
            // Unregistering stops the frame from calling back into this helper after destruction.
            collapsibleFrame.setCollapseHelper(null);
        }
        viewCollapseHelpers.clear();
    }

    @Override
    public void onFrameMeasured() {
        int backgroundHeight = backgroundView.getMeasuredHeight();
        int backgroundWidth = backgroundView.getMeasuredWidth();
        // The curve radius is width squared over twice the height. Example: 1080 wide and 270 tall
        // gives 1166400 / 540 = 2160.
        backgroundView.setCurveRadius((float) (Math.pow(backgroundWidth, 2.0) / (2.0 * backgroundHeight)));
    }

    @Override
    public void onCollapseFactorUpdate(float rawCollapseFactor) {
        // Helpers receive the eased factor, not the raw one, so they all move in step with the
        // curve.
        final float decelCollapseFactor = AnimationUtils.DECELERATE_INTERPOLATOR.getInterpolation(rawCollapseFactor);
        for(ViewCollapseHelper viewCollapseHelper : viewCollapseHelpers) {
            viewCollapseHelper.onCollapseFactorUpdate(decelCollapseFactor);
        }
        // The curve gets the inverse: a raw factor of 0 gives curve factor 1, and 1 gives 0.
        backgroundView.updateCurveFactor(1.0f - decelCollapseFactor);
    }

    /**
     * Adds a one-time init that receives the frame, alongside the collapse factor callback.
     */
    public interface ViewCollapseHelper extends CustomCollapsingToolbarLayout.CollapseListener {
        void init(CollapsibleFrame collapsibleFrame);
    }
}
