/*
 * Pages through a cursor-based source of Streamable chunks and turns them into sorted lists of
 * Identifiable items. Each chunk is fetched through the cursor function, and its cursor leads to
 * the next chunk until the cursor "0" ends the stream. getStream emits a first page. Then, for
 * each action pushed by updateFromTo, applyAction loads the chosen range and merges it into the
 * previous list, highest ids first.
 */
package com.brivivel.android.app.providers;

import com.brivivel.android.app.data.Identifiable;
import com.brivivel.android.app.data.Streamable;
import com.brivivel.android.app.utils.rx.RxUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import rx.Observable;
import rx.Single;
import rx.Subscriber;
import rx.functions.Func1;
import rx.subjects.ReplaySubject;

public final class ItemStreamer<I extends Identifiable, T extends Streamable<I>> {

    // default page limit
    public static final int DEFAULT_ITEMS_SIZE = 20;

    public interface CursorSingleFunc<I extends Identifiable, T extends Streamable<I>>
            extends Func1<String, Single<T>> {}

    /**
     * Replays every earlier action to each new subscriber, so a stream started late by getStream
     * still applies all past updateFromTo calls in order.
     */
    private final ReplaySubject<LoadAction> actionsQueue = ReplaySubject.create();
    private final CursorSingleFunc<I, T> mCursorFunc;

    protected ItemStreamer(CursorSingleFunc<I, T> cursorFunc) {
        mCursorFunc = cursorFunc;
    }

    /**
     * Emits the first pageSizeLimit items as one list, then one list per queued action. It stays
     * open while actionsQueue is open, and nothing here completes that subject.
     */
    public Observable<List<I>> getStream(final int pageSizeLimit) {
        // take unsubscribes once enough items have arrived, which stops further chunk requests;
        // cache shares one load between concatWith and the scan seed.
        final Observable<List<I>> allItemsObservable = loadAll()
                .take(pageSizeLimit)
                .toList()
                .cache();
        // scan chains each action onto the previous list observable through switchMap and caches
        // that step, so later actions build on the last result without reloading it.
        return allItemsObservable
                // transform and merge with updates at the same time
                .concatWith(Observable.concat(actionsQueue.scan(allItemsObservable,
                        (itemsObservable, action) ->
                                itemsObservable
                                        .switchMap(l -> applyAction(l, action, null))
                                        .cache())));
    }

    public void updateFromTo(String fromId, String toId, int limit) {
        actionsQueue.onNext(new LoadAction(fromId, toId, limit));
    }

    /**
     * Recursively subscribe to a next chunk
     */
    public Observable<I> loadAll() {
        return unwrapStreamables(loadFrom(null)); //null cursor starts from the first chunk
    }

    private Observable<T> loadFrom(final String startFrom) {
        return Observable.create((Observable.OnSubscribe<T>) subscriber -> {
            subscribeToNestedChunks(startFrom, subscriber);
        });
    }

    /**
     * Fetches one chunk, emits it and recurses with its cursor, so chunks load strictly in
     * sequence; adding each fetch to subscriber lets an unsubscribe cancel the one in flight.
     */
    private void subscribeToNestedChunks(final String cursor, final Subscriber<? super T> subscriber) {
        subscriber.add(loadChunk(cursor).subscribe(response -> {
            if (subscriber.isUnsubscribed()) return; //we're unsubscribed
            if (response == null) {
                // A null chunk ends the stream with an error rather than being emitted.
                subscriber.onError(new IllegalArgumentException("Streamable response is null"));
                return;
            }
            subscriber.onNext(response);

            final String nextCursor = response.getCursor(); //store cursor returned in this chunk
            if ("0".equals(nextCursor)) { //end of stream is signalled by cursor 0
                subscriber.onCompleted();
            } else {
                subscribeToNestedChunks(nextCursor, subscriber); //requests a next chunk if cursor specifies that
            }
        }, subscriber::onError));

    }

    /**
     * fromId serves as the starting cursor; items are kept while their id compares at or above
     * toId, and the first lower id completes the stream. A null toId keeps everything.
     */
    public Observable<I> loadFromTo(final String fromId, final String toId) {
        return unwrapStreamables(loadFrom(fromId))
                .takeWhile(item ->
                        toId == null || item.getId().compareTo(toId) >= 0);
    }

    private Observable<I> unwrapStreamables(Observable<T> streamableObservable) {
        return streamableObservable
                .concatMap((Func1<T, Observable<I>>) t -> Observable.from(t.getItems()));
    }

    /**
     * Loads a single chunk starting at the given cursor
     */
    protected Single<T> loadChunk(String cursor) {
        return mCursorFunc.call(cursor);
    }

    /**
     * Loads the range chosen by action and merges it with items into one list. Example: previous
     * ids 3 and 1 with loaded ids 2 and 3 give 2,3,3,1, then 2,3,1 after distinct, then 3,2,1
     * after sorting.
     */
    public Observable<List<I>> applyAction(List<I> items, LoadAction action,
                                           Func1<? super I, Boolean> filterFunc) { /* optional filter */

        AtomicInteger matchedItemsCounter = new AtomicInteger(0);

        final Observable<List<I>> itemsObservable;

        if (action == null) {
            itemsObservable =
                    //take items until the default number of them matched the filter
                    loadFromTo(null, null)
                            .takeWhile(takeFirstFunc(DEFAULT_ITEMS_SIZE, filterFunc, matchedItemsCounter))
                            .toList();
        } else {
            //load the requested range (fromId/toId/limit)
            final Observable<I> fromToItemsObservable = loadFromTo(action.fromId, action.toId); //load all up to some id
            // With only toId set and a positive limit, everything from the start down to toId is
            // loaded, and then the tail is kept.
            if (action.fromId == null && action.toId != null && action.limit > 0) {//keep the last items up to the limit
                itemsObservable = fromToItemsObservable
                        .toList()
                        .flatMap(takeLastItemsMatchedFilter(action.limit, filterFunc));
            } else if (action.toId == null && action.limit > 0) {
                itemsObservable = fromToItemsObservable
                        .takeWhile(takeFirstFunc(action.limit, filterFunc, matchedItemsCounter))
                        .toList();
            } else {
                // Any other case, such as limit 0 or both ids set, uses DEFAULT_ITEMS_SIZE.
                itemsObservable = fromToItemsObservable
                        .takeWhile(takeFirstFunc(DEFAULT_ITEMS_SIZE, filterFunc, matchedItemsCounter))
                        .toList();
            }
        }

        return itemsObservable
                .flatMap(next -> {
                    Observable<I> previous =
                            //previous items may be null
                            (items == null) ?
                                    Observable.empty() :
                                    Observable.from(items).filter(RxUtils.notNull);
                    // distinct keeps the first copy of an id, so a newly loaded item wins over an
                    // older one; the comparator sorts ids in descending order.
                    return Observable.concat(Observable.from(next), previous)
                            //drop duplicate items by id
                            .distinct(Identifiable::getId)
                            .toSortedList((follower, leader) -> leader.getId().compareTo(follower.getId()))
                            ;
                });
    }

    /**
     * Items failing the filter pass without counting; a match past limit ends the take. Example:
     * limit 2, with A, C, D matching in A, B, C, D: the counts are 1, 1, 2, 3, so A, B, C are
     * kept.
     */
    private Func1<I, Boolean> takeFirstFunc(final int limit,
                                            final Func1<? super I, Boolean> filterFunc,
                                            final AtomicInteger matchedItemsCounter) {

        return item -> {
            if (filterFunc == null || filterFunc.call(item)) {
                matchedItemsCounter.incrementAndGet();
            }
            return matchedItemsCounter.get() <= limit;
        };
    }

    /**
     * Walks backward from the end, adding every item until limit matches, so the result is
     * reversed and holds the whole list when fewer match. Example: limit 2, no filter, A, B, C, D
     * gives D, C.
     */
    private Func1<List<I>, Observable<? extends List<I>>> takeLastItemsMatchedFilter(
            final int limit,
            final Func1<? super I, Boolean> filterFunc) {

        return fullItems -> {
            final List<I> result = new ArrayList<>(limit);
            int matched = 0;
            for (int i = fullItems.size() - 1; i >= 0; i--) {
                final I item = fullItems.get(i);
                result.add(item);

                if (filterFunc == null || filterFunc.call(item)) {
                    matched++;
                }

                if (matched == limit) {
                    break;
                }
            }
            return Observable.<List<I>>just(result);
        };
    }

    /**
     * fromId is a starting cursor, toId the lowest id kept, and limit the count of matching items;
     * applyAction treats null ids and a limit of zero or less as unset.
     */
    public static class LoadAction {
        final String fromId;
        final String toId;
        final int limit;

        public LoadAction(String fromId, String toId, int limit) {
            this.fromId = fromId;
            this.toId = toId;
            this.limit = limit;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof LoadAction)) return false;

            LoadAction that = (LoadAction) o;

            if (limit != that.limit) return false;
            if (fromId != null ? !fromId.equals(that.fromId) : that.fromId != null) return false;
            return toId != null ? toId.equals(that.toId) : that.toId == null;

        }

        @Override
        public int hashCode() {
            int result = fromId != null ? fromId.hashCode() : 0;
            result = 31 * result + (toId != null ? toId.hashCode() : 0);
            result = 31 * result + limit;
            return result;
        }

        @Override
        public String toString() {
            return "LoadAction{"
                    + "fromId='" + fromId + '\''
                    + ", toId='" + toId + '\''
                    + ", limit=" + limit
                    + '}';
        }
    }

    public static <I extends Identifiable, T extends Streamable<I>>
    ItemStreamer<I, T> createStreamer(CursorSingleFunc<I, T> func) {
        return new ItemStreamer<>(func);
    }
}
