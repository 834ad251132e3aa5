/*
 * Recolors and retitles the card screen's toolbar when the app bar crosses between fully collapsed
 * and not fully collapsed. The calls must come in order: onViewCreated binds views and prepares
 * the layered background, then updateColors runs before the first offset change, since
 * animateToolbar reads appColors. onResume and onPause add and remove the offset listener.
 * headerExpanded holds the current state, and each offset callback acts only when that state
 * flips.
 */
package com.brivivel.android.app.widget.behavior.helpers;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivivel.android.app.R;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.utils.AnimationUtils;
import com.brivivel.android.app.utils.Utils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Animates {@link Toolbar} colors and title as the app bar collapses and expands.
 */
public class CardToolbarAnimationHelper implements AppBarLayout.OnOffsetChangedListener {

    @BindView(R.id.appbar)
    AppBarLayout appBarLayout;
    @BindView(R.id.toolbar_frame)
    FrameLayout toolbarFrame;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private String toolbarTitle;
    private LayerDrawable toolbarBackground;
    private AppearanceSettings.Colors appColors;

    /**
     * Starts true, so the header is treated as expanded until an offset callback says otherwise.
     */
    private final AtomicBoolean headerExpanded = new AtomicBoolean(true);
    private View decorView;

    public void onViewCreated(BaseAppFragment fragment) {
        ButterKnife.bind(this, fragment.getView());

        decorView = fragment.getActivity().getWindow().getDecorView();
        // The resource must be a LayerDrawable, since layer 1 is animated later. mutate gives this
        // helper its own drawable state, so changing that layer's color does not affect other uses
        // of the resource.
        toolbarBackground = (LayerDrawable) ContextCompat
                .getDrawable(fragment.getContext(), R.drawable.fg_event_card_header_top)
                .mutate();
    }

    public void onResume() {
        appBarLayout.addOnOffsetChangedListener(this);
    }

    public void onPause() {
        appBarLayout.removeOnOffsetChangedListener(this);
    }

    public void updateColors(AppearanceSettings.Colors colors) {
        appColors = colors;

        Context context = toolbar.getContext();
        // White icons while expanded, the theme foreground color while collapsed.
        int iconColor = headerExpanded.get() ? Color.WHITE : colors.foreground();
        toolbar.setNavigationIcon(Utils.tintedDrawable(context, R.drawable.ic_arrow_back, iconColor));
        toolbar.setOverflowIcon(Utils.tintedDrawable(context, R.drawable.ic_app_menu, iconColor));
        toolbar.setTitleTextColor(colors.text());
        toolbarLayout.setContentScrimColor(colors.background());

        // The title stays empty while expanded and shows only once collapsed.
        toolbar.setTitle(headerExpanded.get() ? "" : toolbarTitle);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            updateStatusBarTextColor();
        }
    }

    public void updateTitle(String title) {
        // The title is only stored here. It appears the next time updateColors runs or the state
        // flips.
        toolbarTitle = title;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Example: with a scroll range of 300, an offset of -299 still counts as expanded and -300
        // counts as collapsed. Only a full collapse switches the state.
        boolean isExpanded = -verticalOffset < appBarLayout.getTotalScrollRange();
        // The swap succeeds only when the stored value is the opposite one, so repeated offsets in
        // the same state do not restart the animation.
        if (headerExpanded.compareAndSet(!isExpanded, isExpanded)) {
            toolbar.setTitle(isExpanded ? "" : toolbarTitle);
            animateToolbar();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                updateStatusBarTextColor();
            }
        }
    }

    private void animateToolbar() {
        // This runs after the flag has flipped, and createColorAnimator reads the new value to
        // choose the direction.
        @ColorInt int backgroundColor = appColors.background();
        // On collapse, layer 1 fades from transparent to the background color and the icons go
        // from white to foreground. On expand, both run in reverse.
        Animator animator = AnimationUtils.together(
                createColorAnimator(toolbarBackground.getDrawable(1), "color", backgroundColor, ColorUtils.setAlphaComponent(backgroundColor, 0)),
                createColorAnimator(toolbar.getNavigationIcon(), "tint", appColors.foreground(), Color.WHITE),
                createColorAnimator(toolbar.getOverflowIcon(), "tint", appColors.foreground(), Color.WHITE)
        );

        animator.addListener(new AnimationUtils.CommonAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The layered drawable is put back at the start so its animated layer is visible
                // during the transition.
                toolbarFrame.setBackground(toolbarBackground);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // After a collapse, the layered drawable is replaced by a solid background. After
                // an expand, the layered drawable stays with its layer transparent.
                if (!headerExpanded.get()) {
                    toolbarFrame.setBackgroundColor(backgroundColor);
                }
            }
        });

        animator.start();
    }

    private Animator createColorAnimator(Object target, String propertyName,
                                         @ColorInt int startColor, @ColorInt int endColor) {
        // Expanded (new state) animates start to end, and collapsed animates end to start, each
        // over 300 ms.
        return AnimationUtils.changeColor(target, propertyName,
                headerExpanded.get() ? startColor : endColor,
                headerExpanded.get() ? endColor : startColor)
                .setDuration(300);
    }

    // Status bar text color is currently left unchanged.
    private void updateStatusBarTextColor() {
    }
}
