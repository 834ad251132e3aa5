/*
 * Persistent chat message dataset that pages messages through an ItemStreamer and exposes a
 * filtered view for each conversation. fetchUpdate hands the cached list and a load action to the
 * streamer, whose fetch function calls chatFetch starting from a given id. getConversationUpdates
 * combines the full message stream with chat-clear briefcases for one badge, keeping only that
 * badge's messages whose id sorts after the clear version. The briefcase helper is lazy and is
 * first resolved when getConversationUpdates runs.
 */
package com.brivivel.android.app.providers.datasets;

import android.content.SharedPreferences;
import android.os.Handler;

import com.brivivel.android.app.dagger.AppStageScope;
import com.brivivel.android.app.dagger.annotations.ForApplication;
import com.brivivel.android.app.model.briefcase.ChatClearBriefcase;
import com.brivivel.android.app.model.chat.ChatMessagesResponse;
import com.brivivel.android.app.model.chat.Message;
import com.brivivel.android.app.persistance.BriefcaseHelper;
import com.brivivel.android.app.providers.ItemStreamer;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.rpc.JsonRpcException;
import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.Lazy;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Single;
import rx.internal.util.UtilityFunctions;

@AppStageScope
public class ChatReactiveDataset
        extends ReactivePersistentDataset<List<Message>, ItemStreamer.LoadAction> {


    private final ItemStreamer<Message, ChatMessagesResponse> mItemStreamer;

    private final Lazy<BriefcaseHelper> mBriefcaseHelperLazy;

    public ChatReactiveDataset(@ForApplication SharedPreferences sharedPreferences,
                               ObjectMapper mapper,
                               Handler writeHandler,
                               RpcApi api,
                               Lazy<BriefcaseHelper> briefcaseHelperLazy) {
        // The storage key is fixed; data stored under any other key is not read by this dataset.
        super("chat_4",
              sharedPreferences,
              mapper.getTypeFactory().constructCollectionType(ArrayList.class, Message.class),
              mapper,
              writeHandler);

        mBriefcaseHelperLazy = briefcaseHelperLazy;

        // The streamer is built once here and reused for every fetch. RPC errors from chatFetch
        // become an empty response so paging ends quietly, while other errors still reach
        // subscribers.
        mItemStreamer =
                ItemStreamer.createStreamer(fromId -> api
                        .chatFetch(fromId)
                        .onErrorResumeNext((error) -> {
                            if (error instanceof JsonRpcException) {
                                //rpc errors are treated as an empty response
                                return Single.just(ChatMessagesResponse.empty());
                            } else {
                                return Single.error(error);
                            }
                        }));
    }

    @Override
    protected Observable<List<Message>> fetchUpdate(List<Message> cache, ItemStreamer.LoadAction param) {
        // The streamer works from the cached list and the given action; the third argument is
        // passed as null.
        return mItemStreamer.applyAction(cache, param, null);
    }

    public Observable<List<Message>> getConversationUpdates(String badgeId) {
        // Each briefcase emission yields one version per matching chat-clear briefcase, or "0"
        // when none matches this badge.
        final Observable<String> filteredVersions = mBriefcaseHelperLazy.get()
                .getBriefcaseObservable()
                .flatMap(briefcases ->
                        Observable.from(briefcases)
                        .ofType(ChatClearBriefcase.class)
                        .filter(briefcase -> briefcase.getBadgeId().equals(badgeId))
                        .map(briefcase -> briefcase.attrs().version())
                        .defaultIfEmpty("0") //"0" stands in when there is no chat clear briefcase
                );

        // A message belongs to the conversation when the badge is either its sender or its
        // receiver.
        final Observable<Observable<Message>> filteredMessages = getUpdates()
                .map((messages) -> Observable.from(messages)
                        .filter(message ->
                                message.entry().fromBadge().id().equals(badgeId)
                                || message.entry().toBadge().id().equals(badgeId)));

        // Versions and message ids are compared as strings: with version "105", ids "104" and
        // "105" are dropped and "106" is kept. combineLatest refilters whenever either side emits,
        // and flatMap with identity turns the inner filtered lists into plain emissions.
        return Observable
                .combineLatest(filteredVersions,
                        filteredMessages,
                        (version, messages) -> messages
                                .filter(message -> version.compareTo(message.id()) < 0)
                                .toList())
                .flatMap(UtilityFunctions.identity());
    }

    /**
     * Packs the range and count into one LoadAction and passes it to the inherited update.
     */
    public Observable<List<Message>> update(String from, String to, int count) {
        return update(new ItemStreamer.LoadAction(from, to, count));
    }
}
