/*
 * Binds conversations, held by the base list adapter, to rows that show the opponent's name and
 * avatar, the last message text with its relative time, and a new-messages marker. A tap on a row
 * passes its Conversation to the listener set through setClickListener. Avatars are loaded with
 * one placeholder cache that all rows of this adapter share.
 */
package com.brivivel.android.app.adapters.chat;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.base.ListRecyclerViewAdapter;
import com.brivivel.android.app.model.chat.Message;
import com.brivivel.android.app.model.profile.Badge;
import com.brivivel.android.app.mvp.chat.Conversation;
import com.brivivel.android.app.utils.AvatarLoader;
import com.brivivel.android.app.utils.TimeUtils;

import rx.functions.Action1;

public class ConversationsAdapter extends ListRecyclerViewAdapter<Conversation, ConversationsAdapter.ViewHolder> {

    private final AvatarLoader.Cache mAvatarCache = new AvatarLoader.Cache();

    private Action1<Conversation> clickListener;

    /**
     * Takes effect only for rows bound after the call, since the listener is attached in
     * onBindViewHolder and nothing here refreshes rows already shown.
     */
    public void setClickListener(Action1<Conversation> clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_conversation, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder h, int p) {
        Context context = h.itemView.getContext();

        final Conversation item = getItem(p);
        Message lastMessage = item.getLastMessage();

        String text = lastMessage.entry().text();
        // The next-message marker becomes a line break; replaceAll takes a regex, but the marker
        // contains no metacharacters, so it matches literally.
        text = text.replaceAll("<!-- next message --!>", "\n");
        h.message.setText(text);

        Badge opponent = item.getOpponent();
        h.author.setText(opponent.attrs().name());

        h.date.setText(TimeUtils.getRelativeTimeSpanString(lastMessage.entry().createdAt().getTime(), context));
        // The marker view and the bold text both follow hasNewMessages, so a recycled row is reset
        // to normal when the conversation has none.
        h.newMessagesView.setVisibility(item.hasNewMessages() ? View.VISIBLE : View.GONE);
        h.message.setTypeface(null, item.hasNewMessages() ? Typeface.BOLD : Typeface.NORMAL);

        AvatarLoader.with(context)
                .forItem(opponent)
                .resize(h.dSize)
                .placeholderCache(mAvatarCache, h)
                .into(h.iconView);

        // With no listener set, the row gets no click handler here.
        if (clickListener != null) {
            h.itemView.setOnClickListener(view -> clickListener.call(item));
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.author) TextView author;
        @BindView(R.id.message) TextView message;
        @BindView(R.id.icon) ImageView iconView;
        @BindView(R.id.date) TextView date;
        @BindView(R.id.new_notification) View newMessagesView;
        @BindDimen(R.dimen.chat_avatar_size) int dSize;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
