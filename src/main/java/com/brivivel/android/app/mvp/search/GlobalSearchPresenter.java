/*
 * Contract for global search: the presenter builds a search engine for an activity and turns a
 * stream of query text into results, and the view gets app colors, progress, results, empty
 * results and errors.
 */
package com.brivivel.android.app.mvp.search;

import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.mvp.ColoredAppView;
import com.brivivel.android.app.mvp.Presenter;
import com.brivivel.android.app.utils.SearchEngine;

import java.util.List;

import rx.Observable;

public interface GlobalSearchPresenter extends Presenter<GlobalSearchPresenter.View> {

    /**
     * Must be called before observeQueryUpdates, which does nothing while no engine exists.
     */
    void createSearchEngine(BaseAppActivity activity);

    /**
     * The caller supplies raw query text, and the presenter handles timing and cancellation.
     */
    void observeQueryUpdates(Observable<String> queryObservable);

    interface View extends ColoredAppView {

        void onSearchEngineCreated(SearchEngine searchEngine);

        void showProgress();

        void onSearchResult(List<Object> result);

        void onSearchEmpty(String query);

        void onSearchError(Throwable error);
    }
}
