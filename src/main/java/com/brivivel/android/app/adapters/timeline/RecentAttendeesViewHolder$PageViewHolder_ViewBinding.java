/*
 * Finds the name, position and company text views and the rounded badge image of one attendee page
 * and assigns them to that page holder's fields; unbind nulls the same four fields.
 */
package com.brivivel.android.app.adapters.timeline;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class RecentAttendeesViewHolder$PageViewHolder_ViewBinding implements Unbinder {
    private RecentAttendeesViewHolder.PageViewHolder target;

    public RecentAttendeesViewHolder$PageViewHolder_ViewBinding(RecentAttendeesViewHolder.PageViewHolder target,
            View source) {
        this.target = target;

        // Each lookup fails at once if the view with that id is missing or has another type, so
        // the page layout must contain all four ids.
        target.nameTextView = Utils.findRequiredViewAsType(source, R.id.name_text_view, "field 'nameTextView'", TextView.class);
        target.positionTextView = Utils.findRequiredViewAsType(source, R.id.position_text_view, "field 'positionTextView'", TextView.class);
        target.companyTextView = Utils.findRequiredViewAsType(source, R.id.company_text_view, "field 'companyTextView'", TextView.class);
        target.badgeIcon = Utils.findRequiredViewAsType(source, R.id.badge_icon, "field 'badgeIcon'", RoundedImageView.class);
    }

    @Override
    public void unbind() {
        RecentAttendeesViewHolder.PageViewHolder target = this.target;
        // A second unbind call finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nameTextView = null;
        target.positionTextView = null;
        target.companyTextView = null;
        target.badgeIcon = null;
    }
}
