/*
 * Horizontal items group used as the gallery container. It provides the divider size, a snap
 * helper and the layout resource that the base group needs to build its list.
 */
package com.brivivel.android.app.adapters.events.card.delegates;

import android.content.Context;
import android.util.AttributeSet;

import butterknife.BindDimen;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.BaseHorizontalItemsGroup;
import com.brivivel.android.app.widget.behavior.BaseSnapHelper;
import com.brivivel.android.app.widget.behavior.StartSnapHelper;

public class GalleryViewGroup extends BaseHorizontalItemsGroup {

    /**
     * Filled by GalleryViewGroup_ViewBinding from R.dimen.margin_small in pixels. It stays 0 until
     * that binding has run.
     */
    @BindDimen(R.dimen.margin_small)
    int dividerLength;

    public GalleryViewGroup(Context context) {
        super(context);
    }

    public GalleryViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GalleryViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getDividerLength() {
        // Read by the base group as the gap between items.
        return dividerLength;
    }

    @Override
    protected BaseSnapHelper createSnapHelper() {
        // A new helper is made on each call, so each group gets its own instance.
        return new StartSnapHelper();
    }

    @Override
    protected int getLayoutId() {
        // Layout the base group inflates for its content.
        return R.layout.view_gallery_group;
    }
}
