/*
 * Adds the error color to the inherited binding; unbind is inherited unchanged, since
 * errorStatusColor is a primitive with nothing to clear.
 */
package com.brivivel.android.app.adapters.chat;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.brivivel.android.app.R;

public class SendingMessageViewHolder_ViewBinding extends MyMessageViewHolder_ViewBinding {
    public SendingMessageViewHolder_ViewBinding(SendingMessageViewHolder target, View source) {
        super(target, source);

        target.errorStatusColor = ContextCompat.getColor(source.getContext(), R.color.salmon);
    }
}
