/*
 * ButterKnife binding for HeaderView. The constructor looks up each annotated view in the given
 * source view, assigns it to the target's fields and loads the placeholder drawable. unbind clears
 * the view fields and can run only once. HeaderView passes its inflated ConstraintLayout as the
 * source, so lookups search that layout.
 */
package com.brivivel.android.app.widget.header;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class HeaderView_ViewBinding implements Unbinder {
    private HeaderView target;

    public HeaderView_ViewBinding(HeaderView target) {
        // The one-argument form uses the target itself as the source and searches its whole
        // hierarchy.
        this(target, target);
    }

    public HeaderView_ViewBinding(HeaderView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type. The
        // quoted field name appears in that error message.
        target.vBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'vBanner'", ImageView.class);
        target.vIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'vIcon'", RoundedImageView.class);
        target.headlineTextView = Utils.findRequiredViewAsType(source, R.id.headline, "field 'headlineTextView'", TextView.class);
        target.dateTextView = Utils.findRequiredViewAsType(source, R.id.date, "field 'dateTextView'", TextView.class);
        target.locationTextView = Utils.findRequiredViewAsType(source, R.id.location, "field 'locationTextView'", TextView.class);
        Context context = source.getContext();
        // The drawable is resolved through the source view's context.
        target.bannerPlaceHolder = ContextCompat.getDrawable(context, R.drawable.placeholder_event);
    }

    @Override
    public void unbind() {
        HeaderView target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.vBanner = null;
        target.vIcon = null;
        target.headlineTextView = null;
        target.dateTextView = null;
        // Only the view references are cleared; bannerPlaceHolder keeps its drawable.
        target.locationTextView = null;
    }
}
