/*
 * Extends the base binding with the avatar view and reads the bubble color and avatar size from
 * the resources of the row's context. The superclass constructor runs first, so the shared message
 * views are bound before these.
 */
package com.brivivel.android.app.adapters.chat;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.core.content.ContextCompat;

import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class InterlocutorMessageViewHolder_ViewBinding extends DefaultMessageViewHolder_ViewBinding {
    private InterlocutorMessageViewHolder target;

    public InterlocutorMessageViewHolder_ViewBinding(InterlocutorMessageViewHolder target, View source) {
        super(target, source);
        this.target = target;

        target.iconView = Utils.findRequiredViewAsType(source, R.id.icon_image_view, "field 'iconView'", RoundedImageView.class);

        Context context = source.getContext();
        Resources res = context.getResources();
        target.backgroundColor = ContextCompat.getColor(context, R.color.ghost);
        // Stored as a whole number of pixels.
        target.iconSize = res.getDimensionPixelSize(R.dimen.chat_avatar_size);
    }

    /**
     * Each binding level keeps its own target field, so this clears its own field and then lets
     * the base binding clear the shared ones and run its own double-unbind check.
     */
    @Override public void unbind() {
        InterlocutorMessageViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.iconView = null;

        super.unbind();
    }
}
