/*
 * Keeps an in-memory list of chat messages, republishes it through a BehaviorSubject on each
 * change, and lazily creates one MessagePresenterImpl per key derived from a message's creation
 * time. Subscribers get the latest list at once, starting with an empty list.
 */
package com.brivivel.android.app.mvp.chat;

import androidx.collection.LongSparseArray;

import com.brivivel.android.app.model.chat.Message;
import com.brivivel.android.app.providers.retroapi.RpcApi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public class MessageObservableListImpl implements ObservableList<Message> {

    /**
     * Milliseconds in a day: 24 × 60 × 60 × 1000.
     */
    private static final long DAY_MILLIS = 86400000L;
    private final List<Message> messages;
    private final BehaviorSubject<List<Message>> onUpdate;
    private final LongSparseArray<MessagePresenter> presenters;
    private final RpcApi rpcApi;

    public MessageObservableListImpl(RpcApi rpcApi) {
        this.rpcApi = rpcApi;
        this.messages = new ArrayList<>();
        this.presenters = new LongSparseArray<>();
        this.onUpdate = BehaviorSubject.create(Collections.emptyList());
    }

    public void add(Message message) {
        messages.add(message);
        // The mutable list object itself is emitted, so subscribers holding it also see later
        // changes.
        onUpdate.onNext(messages);
    }

    @Override
    public void remove(Message message) {
        // Drops the presenter and emits only when the message was actually in the list.
        if (messages.remove(message)) {
            presenters.remove(keyFor(message));
            onUpdate.onNext(messages);
        }
    }

    /**
     * Key is the creation time within its day, in 0..86,399,999; a createdAt of 90,000,000 ms
     * gives 3,600,000, and abs maps -1,000 to 1,000.
     */
    private long keyFor(Message message) {
        // milliseconds of day
        return Math.abs(message.entry().createdAt().getTime() % DAY_MILLIS);
    }

    @Override
    public void clear() {
        if (!messages.isEmpty()) {
            messages.clear();
            presenters.clear();
            onUpdate.onNext(messages);
        }
    }

    public MessagePresenter findPresenterFor(Message message) {
        long key = keyFor(message);
        // indexOfKey is negative when the key is absent; the presenter is created once and
        // returned again on later lookups.
        if (presenters.indexOfKey(key) < 0) {
            presenters.put(key, createMessagePresenter(message));
        }
        return presenters.get(key);
    }

    private MessagePresenter createMessagePresenter(Message message) {
        return new MessagePresenterImpl(message, rpcApi);
    }

    public Observable<List<Message>> getObservable() {
        return onUpdate;
    }
}
