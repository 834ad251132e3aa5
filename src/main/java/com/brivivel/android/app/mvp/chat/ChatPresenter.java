/*
 * Contract between the chat screen and its presenter. The view is attached together with the
 * opponent's badge, and the presenter then carries out messaging, clearing, blocking and profile
 * actions. It answers through the View callbacks with opponent data, chat list items, block status
 * and requests to open a profile or badge.
 */
package com.brivivel.android.app.mvp.chat;

import com.brivivel.android.app.adapters.chat.ChatItem;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.profile.Badge;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.mvp.ColoredAppView;
import com.brivivel.android.app.mvp.Presenter;

import java.util.List;

import rx.functions.Action0;

public interface ChatPresenter extends Presenter<ChatPresenter.View> {

    void attachView(ChatPresenter.View view, Badge opponent);
    void updateMessages(Action0 onUpdated);
    void sendMessage(String body);
    void clearMessages();
    void blockOpponent();
    void unblockOpponent();
    void showOpponentProfile();

    boolean isOpponentBlocked();

    /**
     * Status passed to onChatBlockUpdated; only one value is reported at a time, so a chat that is
     * blocked in both directions still shows a single status.
     */
    enum BlockType {
        NONE,
        MESSAGING_DISABLED,
        BLOCKED_BY_ME,
        BLOCKED_BY_OPPONENT
    }

    interface View extends ColoredAppView {

        void onOpponentReceived(HubSettings settings, Attendee opponent);
        void onMessagesReceived(List<ChatItem> messages);
        void onChatBlockUpdated(String opponentName, BlockType status);
        void onMessagingDisabledBy(String opponentName);

        void onViewProfile(String profileId);
        void onViewBadge(Badge badge);
    }
}
