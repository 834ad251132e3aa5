/*
 * Provides a base fragment for a fullscreen, swipeable photo pager whose chrome toggles on tap.
 * The selected page lives in a `BehaviorSubject` that is seeded from saved state or the open
 * position, fed by pager selections, and written back on save. Subclasses supply the adapter and
 * the two animators. Taps run through `onClick`, which flips the controls-visible flag, adjusts
 * the system UI fullscreen flag and starts an animator. `onViewCreated` must run before any tap,
 * because it creates that flag.
 */
package com.brivivel.android.app.fragments;

import android.animation.Animator;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindDimen;
import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.FullscreenPhotoPagerAdapter;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.ui.navigation.ParametrizedFragment;
import com.brivivel.android.app.ui.navigation.params.BaseFullscreenGalleryParams;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.NonSwipeableHackyViewPager;
import com.jakewharton.rxbinding.support.v4.view.RxViewPager;

import java.util.concurrent.atomic.AtomicBoolean;

import rx.subjects.BehaviorSubject;

public abstract class BaseFullscreenPagerFragment<Params extends BaseFullscreenGalleryParams>
        extends BaseAppFragment implements View.OnClickListener, ParametrizedFragment<Params> {

    private static final String SAVE_SELECTED_ITEM = "selected_item";

    @BindView(R.id.pager)
    NonSwipeableHackyViewPager mViewPager;

    @BindDimen(R.dimen.margin_tiny)
    int pageMargin;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Holds the latest selected page index; it always has a value from `onCreate` on, so reading
     * it never blocks.
     */
    protected BehaviorSubject<Integer> selectedItemSubject;
    /**
     * Created in `onViewCreated` from the toolbar's initial visibility; `onClick` flips it on
     * every tap.
     */
    private AtomicBoolean isControlsVisible;

    /**
     * The animator currently running for a controls toggle, kept so it can be cancelled before a
     * new one starts or when the fragment stops.
     */
    private Animator fullscreenAnimator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a restore, the saved index wins over the params' open position, so the user
        // returns to the page they were on.
        selectedItemSubject = BehaviorSubject.create(savedInstanceState != null ?
                savedInstanceState.getInt(SAVE_SELECTED_ITEM) :
                getContentParams(this).openPosition());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // `toBlocking().first()` returns at once because the behavior subject already holds a
        // value.
        outState.putInt(SAVE_SELECTED_ITEM, selectedItemSubject.toBlocking().first());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Paging is allowed only while the image sits at its minimum zoom. For example, a scale of
        // 2.0 against a minimum of 1.0 disables swiping so drags pan the image; zooming back to
        // 1.0 re-enables it.
        getAdapter()
                .setOnScaleListener(
                        (imageView, scale) -> mViewPager.setSwipeEnabled(Float.compare(scale, imageView.getMinScale()) == 0)
                );
        getAdapter().setOnClickListener(this);

        mViewPager.setSwipeEnabled(true);
        // Keeps two pages on each side of the current one alive, so neighbouring photos are ready
        // when swiped to.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setPageMargin(pageMargin);
        mViewPager.setAdapter(getAdapter());
        // Restores the pager to the subject's index before selection events are observed.
        mViewPager.setCurrentItem(selectedItemSubject.getValue());

        toolbar.setNavigationOnClickListener(v -> closeFragment());

        // RxBinding's page-selection stream emits the current item on subscribe, so `skip(1)`
        // drops that echo and only real page changes reach the subject. The subscription is
        // released when the view is destroyed.
        keepUntilDestroyView(
                RxViewPager.pageSelections(mViewPager)
                        .skip(1)
                        .subscribe(selectedItemSubject::onNext)
        );

        isControlsVisible = new AtomicBoolean(toolbar.getVisibility() == View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // On Lollipop and newer, content is laid out behind the status and navigation bars; this
        // is reapplied on every resume.
        if (Utils.isAtLeastL()) {
            getBaseActivity()
                    .getWindow()
                    .getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        }
    }

    @Override
    public void onStop() {
        // Stops a toggle animation that is still running, so it does not keep working on views
        // while the fragment is stopped.
        if (fullscreenAnimator != null) {
            fullscreenAnimator.cancel();
        }
        super.onStop();
    }

    @Override
    public void onClick(View v) {
        // Cancelling first keeps two toggle animations from running against the same views on
        // rapid taps.
        if (fullscreenAnimator != null) {
            fullscreenAnimator.cancel();
        }

        // `getAndSet` returns the old visibility and stores its inverse. A `true` result takes
        // this branch, sets the fullscreen system UI flag and keeps the other flags by OR-ing.
        if (isControlsVisible.getAndSet(!isControlsVisible.get())) {
            // hide controls
            if (Utils.isAtLeastL()) {
                final View decorView = getBaseActivity().getWindow().getDecorView();
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                        | View.SYSTEM_UI_FLAG_FULLSCREEN);
            }
            fullscreenAnimator = createShowControlsAnimator();
        } else {
            // show controls
            if (Utils.isAtLeastL()) {
                final View decorView = getBaseActivity().getWindow().getDecorView();
                // Clears only the fullscreen bit with `& ~`, so the layout flags set in `onResume`
                // survive.
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                        & ~View.SYSTEM_UI_FLAG_FULLSCREEN);
            }
            fullscreenAnimator = createHideControlsAnimator();
        }

        fullscreenAnimator.start();
    }

    @Override
    public boolean startInFullscreenMode() {
        return true;
    }

    @Override
    public boolean hideSystemToolbar() {
        return true;
    }

    /**
     * Must return the same adapter on every call, because `onViewCreated` attaches both listeners
     * and the pager to separate calls.
     */
    protected abstract FullscreenPhotoPagerAdapter getAdapter();

    protected abstract Animator createShowControlsAnimator();

    protected abstract Animator createHideControlsAnimator();
}
