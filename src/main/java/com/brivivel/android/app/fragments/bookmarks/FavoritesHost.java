/*
 * Contract for an object exposing FeatureBriefcaseGroup values as an RxJava Observable stream.
 */
package com.brivivel.android.app.fragments.bookmarks;

import com.brivivel.android.app.adapters.bookmarks.FeatureBriefcaseGroup;

import rx.Observable;

public interface FavoritesHost {

    Observable<FeatureBriefcaseGroup> getFeatureBriefcaseGroup();
}
