/*
 * Contract between the notification list screen and its presenter. The view receives notifications
 * grouped per container along with the last read date, plus refresh results and errors. The
 * presenter exposes refresh, clearing of one group, and starting and stopping periodic sync.
 */
package com.brivivel.android.app.mvp.notifications;

import com.brivivel.android.app.model.notifications.Notification;
import com.brivivel.android.app.mvp.ColoredAppView;
import com.brivivel.android.app.mvp.Presenter;

import java.util.Date;
import java.util.List;
import java.util.Map;

public interface NotificationsListPresenter extends Presenter<NotificationsListPresenter.View> {

    void refresh();

    void clearNotifications(NotificationContainer container);

    void startAutoSync();

    void stopAutoSync();

    public interface View extends ColoredAppView {
        void onNotificationsReceived(
                Map<NotificationContainer, List<Notification>> newNotifications,
                Date lastReadDate
        );

        void onNotificationsUpdateError(Throwable error);

        void onRefreshed();
    }
}
