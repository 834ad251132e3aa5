/*
 * Base holder for one chat message bubble. onBindData fills in the text, with next-message markers
 * turned into line breaks, and a time-only timestamp, then calls the subclass's applyMessageStyle
 * to color the bubble. updateViewState lets the list hide the time when isGroup is false.
 */
package com.brivivel.android.app.adapters.chat;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.brivivel.android.app.adapters.sections.AbstractItemViewHolder;
import com.brivivel.android.app.model.chat.Message;
import com.brivivel.android.app.R;

public abstract class DefaultMessageViewHolder extends AbstractItemViewHolder<Message> {
    @BindView(R.id.message) TextView messageView;
    @BindView(R.id.time) TextView timeView;
    @BindView(R.id.message_layout) ViewGroup messageLayout;

    public DefaultMessageViewHolder(View itemView) {
        super(itemView);
    }

    @Override public void onBindData(Message message) {
        Context context = itemView.getContext();

        String text = message.entry().text();
        text = text.replaceAll("<!-- next message --!>", "\n");
        messageView.setText(text);

        // FORMAT_SHOW_TIME gives the clock time only, without a date.
        String time =
                DateUtils.formatDateTime(
                        context,
                        message.entry()
                                .createdAt()
                                .getTime(),
                        DateUtils.FORMAT_SHOW_TIME
                );
        timeView.setText(time);

        applyMessageStyle();
    }

    /**
     * Call this method to show/hide time date for concrete message
     */
    public void updateViewState(boolean isGroup) {
        // GONE rather than INVISIBLE, so a hidden time takes no space in the bubble layout.
        int viewStateFlag = isGroup ? View.VISIBLE : View.GONE;
        timeView.setVisibility(viewStateFlag);
    }

    /**
     * Called at the end of every onBindData, after the views hold the new message.
     */
    protected abstract void applyMessageStyle();
}
