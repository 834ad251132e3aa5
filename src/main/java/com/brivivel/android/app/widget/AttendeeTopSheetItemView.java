/*
 * A checkbox that shows its checked state with a faint blue background and a blue tint on its left
 * icon, and a transparent background with a grey icon when unchecked. Both are built in code from
 * state lists in the constructor.
 */
package com.brivivel.android.app.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.StateSet;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.graphics.ColorUtils;

public class AttendeeTopSheetItemView extends AppCompatCheckBox {

    public AttendeeTopSheetItemView(Context context) {
        this(context, null);
    }

    public AttendeeTopSheetItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AttendeeTopSheetItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // item background
        StateListDrawable stateListDrawable = new StateListDrawable();
        // A state list uses the first matching entry, so checked comes before the wildcard; alpha
        // 20 out of 255 makes the blue faint.
        stateListDrawable.addState(new int[]{android.R.attr.state_checked}, new ColorDrawable(ColorUtils.setAlphaComponent(0x3570E9, 20)));
        // Color.alpha(0) is 0, so the unchecked background is fully transparent.
        stateListDrawable.addState(StateSet.WILD_CARD, new ColorDrawable(Color.alpha(0)));
        setBackground(stateListDrawable);

        // item icon
        int CHECKED_STATE_TINT = 0xff3973e6;
        int UNCHECKED_STATE_TINT = 0xff808080;
        ColorStateList colorStateList = new ColorStateList(new int[][]{
                {android.R.attr.state_checked},
                StateSet.WILD_CARD
        }, new int[]{
                CHECKED_STATE_TINT, UNCHECKED_STATE_TINT
        });

        // The icon is wrapped before tinting so setTintList works through DrawableCompat on all
        // API levels.
        Drawable iconDrawable = getCompoundDrawables()[0];
        if (iconDrawable != null) {
            iconDrawable = androidx.core.graphics.drawable.DrawableCompat.wrap(iconDrawable);
            androidx.core.graphics.drawable.DrawableCompat.setTintList(iconDrawable, colorStateList);
        }

        // All four compound drawables are replaced, so any top, right or bottom drawable set in
        // XML is removed; with no left icon all four become null.
        setCompoundDrawables(iconDrawable, null, null, null);
    }
}
