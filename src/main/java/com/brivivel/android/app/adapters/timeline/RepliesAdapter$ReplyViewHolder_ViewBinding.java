/*
 * Fills a reply row holder with its avatar, message, author and time views, the clickable reply
 * area and the divider, plus the comment avatar size in pixels; unbind nulls the six view fields
 * and may be called only once.
 */
package com.brivivel.android.app.adapters.timeline;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class RepliesAdapter$ReplyViewHolder_ViewBinding implements Unbinder {
    private RepliesAdapter.ReplyViewHolder target;

    public RepliesAdapter$ReplyViewHolder_ViewBinding(RepliesAdapter.ReplyViewHolder target, View source) {
        this.target = target;

        target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", RoundedImageView.class);
        target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
        target.author = Utils.findRequiredViewAsType(source, R.id.author, "field 'author'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.post_time_text_view, "field 'time'", TextView.class);
        // The reply area and divider are taken as plain View without a type check, since the
        // adapter only sets a click listener and visibility on them.
        target.replyLayout = Utils.findRequiredView(source, R.id.reply_layout, "field 'replyLayout'");
        target.divider = Utils.findRequiredView(source, R.id.comment_divider, "field 'divider'");
        Context context = source.getContext();
        Resources res = context.getResources();
        // Resolved once per binding, this pixel size sizes the avatar image each time the row is
        // bound.
        target.dSize = res.getDimensionPixelSize(R.dimen.comment_avatar_size);
    }

    @Override
    public void unbind() {
        RepliesAdapter.ReplyViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.icon = null;
        target.message = null;
        target.author = null;
        target.time = null;
        target.replyLayout = null;
        target.divider = null;
    }
}
