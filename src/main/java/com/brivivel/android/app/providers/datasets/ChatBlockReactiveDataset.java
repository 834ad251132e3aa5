/*
 * Persistent dataset holding the chat block list, stored in shared preferences under one key and
 * refreshed from the chat blocks RPC. Only fetchUpdate is supplied here; storage and serialization
 * come from the superclass through the Jackson list type. The cache and the parameter are ignored.
 */
package com.brivivel.android.app.providers.datasets;

import android.content.SharedPreferences;
import android.os.Handler;

import com.brivivel.android.app.dagger.annotations.ForApplication;
import com.brivivel.android.app.model.briefcase.ChatBlockBriefcase;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.rpc.JsonRpcException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;

public class ChatBlockReactiveDataset extends ReactivePersistentDataset<List<ChatBlockBriefcase>, Void> {

    private static final String KEY_CHAT_BLOCK = "chat_blocks";

    private final RpcApi rpcApi;

    public ChatBlockReactiveDataset(@ForApplication SharedPreferences preferences,
                                    ObjectMapper mapper,
                                    Handler writeHandler,
                                    RpcApi rpcApi) {
        super(KEY_CHAT_BLOCK,
              preferences,
              mapper.getTypeFactory().constructCollectionType(
                      ArrayList.class,
                      ChatBlockBriefcase.class),
              mapper,
              writeHandler);
        this.rpcApi = rpcApi;
    }

    @Override
    protected Observable<List<ChatBlockBriefcase>> fetchUpdate(List<ChatBlockBriefcase> cache, Void param) {
         // The Single becomes a one-item Observable of the response items.
         return rpcApi.chatFetchBlocks()
                .toObservable()
                .map((response -> response.items))
                .onErrorResumeNext(throwable -> {
                    // A JsonRpcException yields one empty list, so an RPC error looks like no
                    // blocks rather than a failure; network and other errors still reach
                    // subscribers.
                    if (throwable instanceof JsonRpcException) {
                        //rpc errors end the stream without an error
                        return Observable.<List<ChatBlockBriefcase>>just(Collections.emptyList());
                    }

                    //other errors are passed on
                    return Observable.error(throwable);
                });
    }
}
