/*
 * Persistent dataset of notifications, stored as a JSON list under the key in NOTIFICATIONS and
 * refreshed through an ItemStreamer built around RpcApi.notifyFetch. fetchUpdate hands the current
 * list to the streamer, which produces the updated list. Inside the fetch, JsonRpcException
 * failures are replaced with an empty response, while any other error reaches the caller.
 */
package com.brivivel.android.app.providers.datasets;

import android.content.SharedPreferences;
import android.os.Handler;

import com.brivivel.android.app.dagger.AppStageScope;
import com.brivivel.android.app.dagger.annotations.ForApplication;
import com.brivivel.android.app.model.notifications.Notification;
import com.brivivel.android.app.model.notifications.NotificationListResponse;
import com.brivivel.android.app.providers.ItemStreamer;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.rpc.JsonRpcException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Single;

@AppStageScope
public class NotificationsReactiveDataset extends ReactivePersistentDataset<List<Notification>, Void> {

    private static final String NOTIFICATIONS = "notifications";


    /**
     * Created once per dataset in the constructor and reused for every fetch.
     */
    private final ItemStreamer<Notification, NotificationListResponse> notificationStreamer;


    public NotificationsReactiveDataset(@ForApplication SharedPreferences sp, ObjectMapper mapper, Handler writeHandler, RpcApi rpcApi) {
        // The collection type makes Jackson read the stored value back as an ArrayList of
        // Notification objects rather than a list of generic maps.
        super(NOTIFICATIONS, sp, mapper.getTypeFactory().constructCollectionType(ArrayList.class, Notification.class), mapper, writeHandler);


        // RPC errors fall back to an empty notification list, other errors are passed on
        this.notificationStreamer = ItemStreamer.createStreamer(token -> rpcApi.notifyFetch(token).onErrorResumeNext(ex -> {
            // Example: a server reply that raises JsonRpcException yields
            // NotificationListResponse.empty(). An error of any other type keeps failing the
            // Single.
            if (ex instanceof JsonRpcException) {
                return Single.just(NotificationListResponse.empty());
            } else {
                return Single.error(ex);
            }
        }));
    }

    @Override
    protected Observable<List<Notification>> fetchUpdate(List<Notification> current, Void update) {
        // The Void update argument is unused; only the current list is given to the streamer.
        return notificationStreamer.applyAction(current, null, null);
    }
}
