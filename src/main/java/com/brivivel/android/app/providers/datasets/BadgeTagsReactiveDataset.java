/*
 * Persistent dataset of badge tags, stored in shared preferences under one key and refreshed from
 * the RPC badge tag list. The superclass handles storage and serialization through the Jackson
 * collection type built here; this class supplies only fetchUpdate. That method ignores both the
 * cached list and its parameter, and emits the server's items as one list.
 */
package com.brivivel.android.app.providers.datasets;

import android.content.SharedPreferences;
import android.os.Handler;

import com.brivivel.android.app.dagger.AppStageScope;
import com.brivivel.android.app.dagger.annotations.ForApplication;
import com.brivivel.android.app.model.profile.tags.BadgeTag;
import com.brivivel.android.app.model.profile.tags.BadgeTagListItem;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

@AppStageScope
public class BadgeTagsReactiveDataset
        extends ReactivePersistentDataset<List<BadgeTagListItem>, Void> {

    private static final String TAGS_KEY = "badge_tags_list";
    private final RpcApi rpcApi;

    public BadgeTagsReactiveDataset(final @ForApplication SharedPreferences sharedPreferences,
                                    final RpcApi rpcApi,
                                    final ObjectMapper mapper,
                                    final Handler writeHandler) {
        super(TAGS_KEY,
                sharedPreferences,
                mapper.getTypeFactory().constructCollectionType(ArrayList.class, BadgeTagListItem.class),
                mapper,
                writeHandler);

        this.rpcApi = rpcApi;
    }

    @Override
    protected Observable<List<BadgeTagListItem>> fetchUpdate(List<BadgeTagListItem> cache, Void param) {
        // The Single's one response becomes a single emission of its items; errors from the call
        // pass through as errors.
        return this.rpcApi.badgeTagsList()
                .flatMapObservable((response) -> Observable.<List<BadgeTagListItem>>just(response.items));
    }
}
