/*
 * Configures the shared horizontal item group with a small dimension between items, a snap helper
 * that aligns to the start, and its own layout resource. The margin field is filled by the
 * matching binding class, not by the constructors.
 */
package com.brivivel.android.app.widget;

import android.content.Context;
import android.util.AttributeSet;

import butterknife.BindDimen;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.behavior.BaseSnapHelper;
import com.brivivel.android.app.widget.behavior.StartSnapHelper;

public class HorizontalCardsGroup extends BaseHorizontalItemsGroup {

    /**
     * Package-private so the binding class can assign it, and 0 until bound.
     */
    @BindDimen(R.dimen.margin_tiny) int eventsMargin;

    public HorizontalCardsGroup(Context context) {
        this(context, null);
    }

    public HorizontalCardsGroup(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public HorizontalCardsGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getDividerLength() {
        return eventsMargin;
    }

    @Override
    protected BaseSnapHelper createSnapHelper() {
        return new StartSnapHelper();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_events_group;
    }
}
