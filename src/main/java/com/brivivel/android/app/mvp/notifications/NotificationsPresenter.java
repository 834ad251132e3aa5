/*
 * Contract for a presenter that reports counts of new notifications and new chat messages to its
 * view; attachView takes a callback that receives an Integer.
 */
package com.brivivel.android.app.mvp.notifications;

import com.brivivel.android.app.mvp.Presenter;

import rx.functions.Action1;

public interface NotificationsPresenter extends Presenter<NotificationsPresenter.View> {
    void attachView(Action1<Integer> onChallengeComplete);

    void autoSyncNotifications();

    public interface View {
        void showNewNotificationsCount(int notificationsCount);

        void showNewMessagesCount(int chatMessagesCount);

        void hasNewNotificationsOrMessages(int type);
    }

    /**
     * Every method is empty, so a caller can extend this and override only the callbacks it needs.
     */
    class SimpleView implements View {

        @Override
        public void showNewNotificationsCount(int notificationsCount) {

        }

        @Override
        public void showNewMessagesCount(int chatMessagesCount) {

        }

        @Override
        public void hasNewNotificationsOrMessages(int type) {

        }
    }
}
