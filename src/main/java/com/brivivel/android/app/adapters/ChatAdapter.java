/*
 * Displays a chat as typed rows: own messages being sent, own sent messages, the other party's
 * messages, date separators and an optional blocked-user notice kept at the top. Each row's
 * ChatItem type ordinal is its view type, which picks the holder and the bind path. Messages
 * switch between a full and a compact look depending on the row above, and rows still being sent
 * get a presenter attached only while on screen. The notice is remembered so swap puts it back at
 * the front of any new list.
 */
package com.brivivel.android.app.adapters;

import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.base.ListRecyclerViewAdapter;
import com.brivivel.android.app.adapters.chat.BlockActionBundle;
import com.brivivel.android.app.adapters.chat.ChatBlockViewHolder;
import com.brivivel.android.app.adapters.chat.ChatDateViewHolder;
import com.brivivel.android.app.adapters.chat.ChatItem;
import com.brivivel.android.app.adapters.chat.DefaultMessageViewHolder;
import com.brivivel.android.app.adapters.chat.InterlocutorMessageViewHolder;
import com.brivivel.android.app.adapters.chat.MyMessageViewHolder;
import com.brivivel.android.app.adapters.chat.SendingMessageViewHolder;
import com.brivivel.android.app.adapters.sections.AbstractItemViewHolder;
import com.brivivel.android.app.model.chat.Message;
import com.brivivel.android.app.mvp.chat.MessagePresenter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ChatAdapter extends ListRecyclerViewAdapter<ChatItem, AbstractItemViewHolder> {
    /**
     * Five minutes, 300000 ms: a gap of at least this between neighbouring messages of one type
     * shows the full view again.
     */
    private static final long SHOW_FULL_MESSAGE_INTERVAL = 5 * DateUtils.MINUTE_IN_MILLIS;

    /**
     * Current block notice, or null when hidden; swap and showBlock both insert it at index 0.
     */
    private ChatItem blockItem;

    public ChatAdapter() {
        super();
        // init non-null list
        swap(new ArrayList<>());
    }

    /**
     * Inserts into the caller's list itself, so that list must be mutable and gains the notice at
     * index 0.
     */
    @Override
    public void swap(List<ChatItem> data) {
        if (blockItem != null) {
            // add block item in very beginning
            data.add(0, blockItem);
        }
        super.swap(data);
    }

    @Override
    public AbstractItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // viewType is the ordinal returned by getItemViewType, mapped back to the enum.
        switch (ChatItem.Type.values()[viewType]) {
            case MESSAGE_MY_SENDING:
                return new SendingMessageViewHolder(inflater.inflate(R.layout.adapter_item_chat_my_message, parent, false));
            case MESSAGE_MY_SENT:
                return new MyMessageViewHolder(inflater.inflate(R.layout.adapter_item_chat_my_message, parent, false));
            case MESSAGE_OPPONENT:
                return new InterlocutorMessageViewHolder(inflater.inflate(R.layout.adapter_item_chat_not_my_message, parent, false));
            case DATE:
                return new ChatDateViewHolder(inflater.inflate(R.layout.adapter_item_chat_date, parent, false));
            case BLOCK:
                return new ChatBlockViewHolder(inflater.inflate(R.layout.adapter_item_chat_user_blocked, parent, false));
            default: {
                throw new IllegalArgumentException("Unknown view type for chat item.");
            }
        }
    }

    @Override
    public void onBindViewHolder(AbstractItemViewHolder holder, int position) {
        ChatItem item = getItem(position);
        switch (item.getType()) {
            // Sending rows only update their look here; their presenter is attached in
            // onViewAttachedToWindow.
            case MESSAGE_MY_SENDING: {
                ((DefaultMessageViewHolder) holder).updateViewState(isFullMessageViewRequired(position));
                break;
            }
            case MESSAGE_MY_SENT:
            case MESSAGE_OPPONENT: {
                onBindMessageView((DefaultMessageViewHolder) holder, position);
                break;
            }
            case DATE: {
                ((ChatDateViewHolder) holder).onBindData((Date) item.get());
                break;
            }
            case BLOCK: {
                ((ChatBlockViewHolder) holder).onBindData((BlockActionBundle) item.get());
                break;
            }
            default: {
                throw new IllegalArgumentException("Unknown chat item type.");
            }
        }
    }

    private void onBindMessageView(DefaultMessageViewHolder holder, int position) {
        holder.onBindData((Message) getItem(position).get());
        holder.updateViewState(isFullMessageViewRequired(position));
    }

    /**
     * Full view for the first row, for a row whose type differs from the one above, and for
     * same-type message rows at least five minutes apart. The gap is the upper row's time minus
     * this row's, so it is positive when rows run from newer to older: a row at minute 7 above one
     * at minute 1 gives six minutes and the full view, while minute 3 above minute 1 gives two and
     * stays compact.
     */
    private boolean isFullMessageViewRequired(int position) {
        if (position == 0) {
            return true;
        } else {
            ChatItem primary = getItem(position);
            ChatItem previous = getItem(position - 1);

            if (primary.getType() != previous.getType()) {
                return true;
            } else {
                switch (primary.getType()) {
                    case MESSAGE_MY_SENT:
                    case MESSAGE_OPPONENT: {
                        final Message message = (Message) primary.get();
                        final Message patternMessage = (Message) previous.get();
                        final long interval = patternMessage.entry().createdAt().getTime() -
                            message.entry().createdAt().getTime();
                        return interval >= SHOW_FULL_MESSAGE_INTERVAL;
                    }

                    // Other same-type neighbours, such as two sending rows, always get the full
                    // view.
                    default:
                        return true;
                }
            }
        }
    }

    @Override
    public void onViewAttachedToWindow(AbstractItemViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder instanceof SendingMessageViewHolder) {
            // Attached on each appearance and detached in onViewDetachedFromWindow, so a presenter
            // is held only while the row is on screen.
            onBindSendingMessageView((SendingMessageViewHolder) holder, holder.getAdapterPosition());
        }
    }

    private void onBindSendingMessageView(SendingMessageViewHolder holder, int position) {
        holder.attachPresenter((MessagePresenter) getItem(position).get());
    }

    @Override
    public void onViewDetachedFromWindow(AbstractItemViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof SendingMessageViewHolder) {
            ((SendingMessageViewHolder) holder).detachPresenter();
        }
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getType().ordinal();
    }

    /**
     * Replaces a notice already at the top and refreshes that row, otherwise inserts it above all
     * rows; the stored notice also survives later swaps.
     */
    public void showBlock(BlockActionBundle bundle) {
        blockItem = new ChatItem(bundle, ChatItem.Type.BLOCK);
        if (!getItems().isEmpty() && getItem(0).getType() == ChatItem.Type.BLOCK) {
            getItems().set(0, blockItem);
            notifyItemChanged(0);
        } else {
            getItems().add(0, blockItem);
            notifyItemInserted(0);
        }
    }

    public void hideBlock() {
        // Does nothing when the list is empty or no notice is set.
        if (!getItems().isEmpty() && blockItem != null) {
            // only the top element can be the block item
            getItems().remove(0);
            notifyItemRemoved(0);
            blockItem = null;
        }
    }
}
