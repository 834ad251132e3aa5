/*
 * Wires a DefaultMessageViewHolder's fields to views found by id in the row, and clears them again
 * on unbind. findRequiredViewAsType throws if a view is missing or has the wrong type, naming the
 * field in its message.
 */
package com.brivivel.android.app.adapters.chat;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;

public class DefaultMessageViewHolder_ViewBinding implements Unbinder {
    private DefaultMessageViewHolder target;

    public DefaultMessageViewHolder_ViewBinding(DefaultMessageViewHolder target, View source) {
        this.target = target;

        target.messageView = Utils.findRequiredViewAsType(source, R.id.message, "field 'messageView'", TextView.class);
        target.timeView = Utils.findRequiredViewAsType(source, R.id.time, "field 'timeView'", TextView.class);
        target.messageLayout = Utils.findRequiredViewAsType(source, R.id.message_layout, "field 'messageLayout'", ViewGroup.class);
    }

    @Override public void unbind() {
        DefaultMessageViewHolder target = this.target;
        // A second unbind fails instead of silently doing nothing, because the first one set
        // target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.messageView = null;
        target.timeView = null;
        target.messageLayout = null;
    }
}
