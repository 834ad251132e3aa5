/*
 * Stores timeline items under the key timeline_2 and fetches them through an ItemStreamer built on
 * api.timelineFetch. The load action carries the prev, next and limit paging values and is the key
 * in the base class's lastRequestTimes map. A newer update with an equal action therefore stops
 * older results from being saved.
 */
package com.brivivel.android.app.providers.datasets;

import android.content.SharedPreferences;
import android.os.Handler;

import com.brivivel.android.app.dagger.AppStageScope;
import com.brivivel.android.app.model.timeline.AbstractTimeLineContentItem;
import com.brivivel.android.app.model.timeline.TimeLineResponse;
import com.brivivel.android.app.providers.ItemStreamer;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.utils.Utils;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

@AppStageScope
public class TimelineReactiveDataset extends ReactivePersistentDataset<List<AbstractTimeLineContentItem>, ItemStreamer.LoadAction> {

    private static final String TIMELINE = "timeline_2";
    private final ItemStreamer<AbstractTimeLineContentItem, TimeLineResponse> timelineStreamer;

    public TimelineReactiveDataset(RpcApi api,
                                   SharedPreferences preferences,
                                   ObjectMapper mapper,
                                   Handler writeHandler) {
        super(TIMELINE, preferences,
                mapper.getTypeFactory().constructCollectionType(ArrayList.class, AbstractTimeLineContentItem.class),
                mapper,
                writeHandler);
        timelineStreamer = ItemStreamer.createStreamer(api::timelineFetch);
    }

    @Override
    protected Observable<List<AbstractTimeLineContentItem>> fetchUpdate(List<AbstractTimeLineContentItem> cachedVal, ItemStreamer.LoadAction action) {
        return timelineStreamer.applyAction(cachedVal,
                action,
                item -> Utils.nullSafe(() -> !item.getContent().hidden.status(), false));
    }

    /**
     * Overload that builds the load action from the paging arguments and hands it to the base
     * update.
     */
    public Observable<List<AbstractTimeLineContentItem>> update(String prev, String next, int limit) {
        return update(new ItemStreamer.LoadAction(prev, next, limit));
    }
}
