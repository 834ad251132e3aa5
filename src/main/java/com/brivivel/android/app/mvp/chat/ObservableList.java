/*
 * A list whose contents can be watched: add, remove and clear change it, and getObservable emits
 * its items.
 */
package com.brivivel.android.app.mvp.chat;

import java.util.List;

import rx.Observable;

public interface ObservableList<T> {
    void add(T item);

    void remove(T message);

    void clear();

    Observable<List<T>> getObservable();
}
