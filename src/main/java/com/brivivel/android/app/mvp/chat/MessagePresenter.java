/*
 * Contract for a presenter that sends one chat message and reports its state to a view and to an
 * optional callback that receives state, fail reason and message.
 */
package com.brivivel.android.app.mvp.chat;

import com.brivivel.android.app.model.chat.Message;
import com.brivivel.android.app.mvp.Presenter;

import rx.functions.Action3;

public interface MessagePresenter extends Presenter<MessagePresenter.View> {

    void send();
    void cancel();

    /**
     * In MessagePresenterImpl this callback fires on every state change, not only after a send.
     */
    void setOnSendAction(Action3<MessagePresenterImpl.MessageState, MessagePresenterImpl.MessageFailReason, Message> onSendAction);

    interface View {

        void onCreateView(Message message);

        /**
         * Called when model states changed to fire corresponding updates
         */
        void onMessageStateChanged(MessagePresenterImpl.MessageState state);

    }
}
