/*
 * Stores quick-poll timeline items under timeline_polls_data. fetchUpdate replaces the stored list
 * with the server's full response, while updateItem patches a single item in the stored list
 * without a network call.
 */
package com.brivivel.android.app.providers.datasets;

import android.content.SharedPreferences;
import android.os.Handler;

import com.brivivel.android.app.model.timeline.quickpoll.QuickPollTimeLineItem;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class TimelinePollsReactiveDataset extends ReactivePersistentDataset<List<QuickPollTimeLineItem>, Void> {

    public static final String POLLS_KEY = "timeline_polls_data";

    private final RpcApi rpcApi;

    public TimelinePollsReactiveDataset(SharedPreferences preferences,
                                        ObjectMapper mapper,
                                        Handler writeHandler,
                                        RpcApi rpcApi) {
        super(POLLS_KEY, preferences,
            mapper.getTypeFactory().constructCollectionType(ArrayList.class, QuickPollTimeLineItem.class),
            mapper,
            writeHandler);
        this.rpcApi = rpcApi;
    }

    @Override
    protected Observable<List<QuickPollTimeLineItem>> fetchUpdate(List<QuickPollTimeLineItem> cachedVal, Void aVoid) {
        // The cached value is not used, so each update replaces the whole stored list with
        // response.items.
        return rpcApi.pollsForTimeline().flatMapObservable((response) -> Observable.<List<QuickPollTimeLineItem>>just(response.items));
    }

    public void updateItem(QuickPollTimeLineItem item) {
        // Runs on the write scheduler, the handler that update also saves on, so this
        // read-modify-write runs on that same thread as update's saves.
        RxUtils.async(() -> updateItemInternal(item), getWriteScheduler()).subscribe();
    }

    /**
     * Does nothing when nothing is stored or the stored value can't be read; otherwise replaces
     * the first item with the same id, or appends the item if none matches, then saves the whole
     * list.
     */
    private void updateItemInternal(QuickPollTimeLineItem item) {
        List<QuickPollTimeLineItem> data = loadBlocking();
        if (data == null) {
            return;
        }

        int index = -1;
        for (int i = 0; i < data.size(); i++) {
            QuickPollTimeLineItem current = data.get(i);
            if (current.getId().equals(item.getId())) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            data.set(index, item);
        } else {
            data.add(item);
        }
        saveValue(data);
    }
}
