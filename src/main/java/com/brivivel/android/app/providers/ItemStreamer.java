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

    private final ReplaySubject<LoadAction> actionsQueue = ReplaySubject.a();
    private final CursorSingleFunc<I, T> mCursorFunc;

    protected ItemStreamer(CursorSingleFunc<I, T> cursorFunc) {
        mCursorFunc = cursorFunc;
    }

    public Observable<List<I>> getStream(final int pageSizeLimit) {
        final Observable<List<I>> allItemsObservable = loadAll()
                .d(pageSizeLimit)
                .y()
                .f();
        return allItemsObservable
                // transform and merge with updates at the same time
                .e(Observable.a(actionsQueue.b(allItemsObservable,
                        (itemsObservable, action) ->
                                itemsObservable
                                        .n(l -> applyAction(l, action, null))
                                        .f())));
    }

    public void updateFromTo(String fromId, String toId, int limit) {
        actionsQueue.a(new LoadAction(fromId, toId, limit));
    }

    /**
     * Recursively subscribe to a next chunk
     */
    public Observable<I> loadAll() {
        return unwrapStreamables(loadFrom(null)); //null cursor starts from the first chunk
    }

    private Observable<T> loadFrom(final String startFrom) {
        return Observable.a((Observable.a_2<T>) subscriber -> {
            subscribeToNestedChunks(startFrom, subscriber);
        });
    }

    private void subscribeToNestedChunks(final String cursor, final Subscriber<? super T> subscriber) {
        subscriber.a(loadChunk(cursor).a(response -> {
            if (subscriber.b()) return; //we're unsubscribed
            if (response == null) {
                subscriber.a(new IllegalArgumentException("Streamable response is null"));
                return;
            }
            subscriber.a(response);

            final String nextCursor = response.getCursor(); //store cursor returned in this chunk
            if ("0".equals(nextCursor)) { //end of stream is signalled by cursor 0
                subscriber.e_();
            } else {
                subscribeToNestedChunks(nextCursor, subscriber); //requests a next chunk if cursor specifies that
            }
        }, subscriber::a));

    }

    public Observable<I> loadFromTo(final String fromId, final String toId) {
        return unwrapStreamables(loadFrom(fromId))
                .p(item ->
                        toId == null || item.getId().compareTo(toId) >= 0);
    }

    private Observable<I> unwrapStreamables(Observable<T> streamableObservable) {
        return streamableObservable
                .a((Func1<T, Observable<I>>) t -> Observable.b(t.getItems()));
    }

    /**
     * Loads a single chunk starting at the given cursor
     */
    protected Single<T> loadChunk(String cursor) {
        return mCursorFunc.call(cursor);
    }

    public Observable<List<I>> applyAction(List<I> items, LoadAction action,
                                           Func1<? super I, Boolean> filterFunc) { /* optional filter */

        AtomicInteger matchedItemsCounter = new AtomicInteger(0);

        final Observable<List<I>> itemsObservable;

        if (action == null) {
            itemsObservable =
                    //take items until the default number of them matched the filter
                    loadFromTo(null, null)
                            .p(takeFirstFunc(DEFAULT_ITEMS_SIZE, filterFunc, matchedItemsCounter))
                            .y();
        } else {
            //load the requested range (fromId/toId/limit)
            final Observable<I> fromToItemsObservable = loadFromTo(action.fromId, action.toId); //load all up to some id
            if (action.fromId == null && action.toId != null && action.limit > 0) {//keep the last items up to the limit
                itemsObservable = fromToItemsObservable
                        .y()
                        .g(takeLastItemsMatchedFilter(action.limit, filterFunc));
            } else if (action.toId == null && action.limit > 0) {
                itemsObservable = fromToItemsObservable
                        .p(takeFirstFunc(action.limit, filterFunc, matchedItemsCounter))
                        .y();
            } else {
                itemsObservable = fromToItemsObservable
                        .p(takeFirstFunc(DEFAULT_ITEMS_SIZE, filterFunc, matchedItemsCounter))
                        .y();
            }
        }

        return itemsObservable
                .g(next -> {
                    Observable<I> previous =
                            //previous items may be null
                            (items == null) ?
                                    Observable.d() :
                                    Observable.b(items).e(RxUtils.notNull);
                    return Observable.a(Observable.b(next), previous)
                            //drop duplicate items by id
                            .c(Identifiable::getId)
                            .b((follower, leader) -> leader.getId().compareTo(follower.getId()))
                            ;
                });
    }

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
            return Observable.<List<I>>b(result);
        };
    }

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
