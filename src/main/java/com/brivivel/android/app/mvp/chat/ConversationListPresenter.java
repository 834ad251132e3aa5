/*
 * Contract between a conversation list screen and its presenter. The presenter refreshes the list,
 * starts new conversations and reports whether creation is enabled. The colored View receives
 * conversations, refresh completion, new-conversation parameters and error messages.
 */
package com.brivivel.android.app.mvp.chat;

import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.mvp.ColoredAppView;
import com.brivivel.android.app.mvp.Presenter;
import com.brivivel.android.app.ui.navigation.params.AttendeeFilteredListParams;

import java.util.List;

public interface ConversationListPresenter extends Presenter<ConversationListPresenter.View> {

    void refresh();

    /**
     * Takes the hosting activity. The view later gets AttendeeFilteredListParams through
     * onStartNewConversation.
     */
    void startNewConversation(BaseAppActivity baseActivity);

    boolean isConversationCreationEnabled();

    interface View extends ColoredAppView {

        void onConversationsReceived(List<Conversation> conversations);

        void onRefreshed();

        void onStartNewConversation(AttendeeFilteredListParams params);

        void onLoadingError(String message);
    }
}
