/*
 * Image button that keeps a checked flag, flips it on each click, exposes it to drawables as
 * android's state_checked state and reports each real change to one optional listener. setChecked
 * is the single place the flag changes: toggle and performClick go through it, and it refreshes
 * the drawable state before notifying the listener. show and hide run the AnimationUtils fadeIn or
 * fadeOut animator for 300 ms, and only when the current visibility differs from the target.
 */
package com.brivivel.android.app.widget;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatImageButton;

import com.brivivel.android.app.utils.AnimationUtils;

public class ToggleImageButton extends AppCompatImageButton implements Checkable {

    private static final int[] CHECKED_STATE_SET = {
            android.R.attr.state_checked
    };

    /**
     * Current checked flag, read by onCreateDrawableState, so any change must be followed by
     * refreshDrawableState.
     */
    private boolean checked;
    private OnCheckedStateChanged checkStateListener;

    public ToggleImageButton(Context context) {
        super(context);
    }

    public ToggleImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ToggleImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCheckStateListener(OnCheckedStateChanged checkStateListener) {
        this.checkStateListener = checkStateListener;
    }

    @Override
    public void setChecked(boolean checked) {
        // Setting the same value does nothing, so the listener only hears real changes and
        // repeated calls cause no redraw.
        if (this.checked != checked) {
            this.checked = checked;
            refreshDrawableState();
            notifyCheckedStateChanged();
        }
    }

    private void notifyCheckedStateChanged() {
        if (checkStateListener != null) {
            checkStateListener.onCheckedStateChanged(checked);
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // Asks the parent for one extra slot so that state_checked fits into the returned array
        // when it is merged in.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }

    @Override
    public boolean performClick() {
        // Toggles before the normal click handling, so an OnClickListener called from
        // super.performClick already sees the new checked state.
        toggle();

        return super.performClick();
    }

    public void show() {
        if (getVisibility() != View.VISIBLE) {
            Animator anim = AnimationUtils.fadeIn(this).setDuration(300);
            anim.addListener(new AnimationUtils.CommonAnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // The view becomes visible as the animation starts, so the whole animation can
                    // be seen.
                    setVisibility(View.VISIBLE);
                }
            });
            anim.start();
        }
    }

    public void hide() {
        if (getVisibility() == View.VISIBLE) {
            Animator anim = AnimationUtils.fadeOut(this).setDuration(300);
            anim.addListener(new AnimationUtils.CommonAnimatorListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // The view becomes invisible only after the animation ends, because hiding it
                    // earlier would cut the animation off.
                    setVisibility(View.INVISIBLE);
                }
            });
            anim.start();
        }
    }

    public interface OnCheckedStateChanged {
        void onCheckedStateChanged(boolean checked);
    }
}
