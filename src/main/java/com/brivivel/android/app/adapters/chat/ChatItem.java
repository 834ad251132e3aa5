/*
 * Chat list entry that pairs its data with one of five row types.
 */
package com.brivivel.android.app.adapters.chat;

import com.brivivel.android.app.adapters.sections.Item;
import com.brivivel.android.app.adapters.sections.ItemType;

public class ChatItem extends Item<ChatItem.Type> {

    public enum Type implements ItemType {
        MESSAGE_MY_SENDING,
        MESSAGE_MY_SENT,
        MESSAGE_OPPONENT,
        DATE,
        BLOCK;

        /**
         * Ids follow declaration order, so MESSAGE_MY_SENDING is 0 and BLOCK is 4; reordering or
         * inserting constants changes them.
         */
        @Override
        public int getId() {
            return ordinal();
        }
    }

    public ChatItem(Object data, Type type) {
        super(data, type);
    }
}
