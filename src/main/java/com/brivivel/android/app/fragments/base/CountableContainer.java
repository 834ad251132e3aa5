package com.brivivel.android.app.fragments.base;

import android.content.Context;

import rx.Observable;

/**
 * Fragments which have a title and a counter
 */
public interface CountableContainer {
    /**
     * Takes a Context so the title can come from string resources.
     */
    String getTitle(Context context);

    Observable<Integer> getCountsObservable();
}
