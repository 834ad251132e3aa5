/*
 * Looks up the five avatar ImageViews of the last recent-attendees page and stores them, in a
 * fixed order, as the holder's icon list; unbind later drops that reference and can run only once.
 */
package com.brivivel.android.app.adapters.timeline;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;

public class RecentAttendeesViewHolder$LastPageViewHolder_ViewBinding implements Unbinder {
    private RecentAttendeesViewHolder.LastPageViewHolder target;

    public RecentAttendeesViewHolder$LastPageViewHolder_ViewBinding(RecentAttendeesViewHolder.LastPageViewHolder target,
            View source) {
        this.target = target;

        // The order center, left, right, most left, most right sets list indices 0 to 4, which the
        // last-page binding relies on when it shows only index 0 or only indices 0 to 2.
        target.iconsList = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.center_icon, "field 'iconsList'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.left_icon, "field 'iconsList'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'iconsList'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.most_left_icon, "field 'iconsList'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.most_right_icon, "field 'iconsList'", ImageView.class));
    }

    @Override
    public void unbind() {
        RecentAttendeesViewHolder.LastPageViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iconsList = null;
    }
}
