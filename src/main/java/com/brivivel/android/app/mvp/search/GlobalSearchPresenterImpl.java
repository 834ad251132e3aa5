/*
 * Runs global search from a stream of typed queries and applies the app colors to the view.
 * bindView sets up the search slot and forwards color updates from the color cursor.
 * createSearchEngine builds the engine from the activity and the config and hub settings cursors,
 * and hands the engine to the view. observeQueryUpdates then debounces the queries and runs each
 * one through that engine. Each search reports progress, results, empty results or an error to the
 * view.
 */
package com.brivivel.android.app.mvp.search;

import android.text.TextUtils;

import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.data.reductor.AppConfigs;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.mvp.BasePresenter;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.utils.SearchEngine;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.yheriatovych.reductor.Cursor;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.SerialSubscription;

public class GlobalSearchPresenterImpl extends BasePresenter<GlobalSearchPresenter.View>
        implements GlobalSearchPresenter {

    /**
     * A query must stay unchanged this long before a search starts, which cuts requests while the
     * user types.
     */
    private static final long QUERY_DEBOUNCE_MILLIS = 300L;

    private final RpcApi rpcApi;
    private final Cursor<AppearanceSettings.Colors> colorsCursor;
    private final Cursor<HubSettings> hubSettingsCursor;
    private final Cursor<AppConfigs.State> configCursor;

    /**
     * Set by createSearchEngine; observeQueryUpdates captures it once, so an engine created later
     * does not affect a running query stream.
     */
    private SearchEngine searchEngine;
    private SerialSubscription searchSubscription;

    GlobalSearchPresenterImpl(RpcApi rpcApi,
                              Cursor<AppearanceSettings.Colors> colorsCursor,
                              Cursor<HubSettings> hubSettingsCursor,
                              Cursor<AppConfigs.State> configCursor) {
        this.rpcApi = rpcApi;
        this.colorsCursor = colorsCursor;
        this.hubSettingsCursor = hubSettingsCursor;
        this.configCursor = configCursor;
    }

    @Override
    protected void bindView(View view, CompositeSubscription subscription) {
        searchSubscription = new SerialSubscription();
        subscription.add(searchSubscription);

        // Forwards every color state from the cursor so that the view restyles itself as the
        // colors change.
        subscription.add(RxUtils.asObservable(colorsCursor)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(colors -> withView(v -> v.setAppColors(colors))));
    }

    @Override
    public void createSearchEngine(BaseAppActivity activity) {
        // Calling this again replaces the stored engine and gives the new one to the view.
        searchEngine = new SearchEngine(activity, rpcApi, configCursor, hubSettingsCursor);
        final SearchEngine engine = searchEngine;
        withView(v -> v.onSearchEngineCreated(engine));
    }

    @Override
    public void observeQueryUpdates(Observable<String> queryObservable) {
        final SearchEngine engine = searchEngine;
        // Returns quietly if no engine exists yet or no view has been bound.
        if (engine == null || searchSubscription == null) {
            return;
        }
        // switchMap drops the results of an older search once a newer query arrives, and setting
        // the slot cancels any earlier query stream.
        searchSubscription.set(queryObservable
                .debounce(QUERY_DEBOUNCE_MILLIS, TimeUnit.MILLISECONDS)
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .switchMap(query -> search(engine, query))
                .subscribe(RxUtils.nop()));
    }

    /**
     * Runs on the main thread because of the observeOn above it, so the view calls made before the
     * search starts happen on that thread.
     */
    private Observable<List<Object>> search(SearchEngine engine, String query) {
        final String text = query == null ? "" : query.trim();
        // A blank or null query is reported as an empty search and never reaches the engine.
        if (TextUtils.isEmpty(text)) {
            withView(v -> v.onSearchEmpty(text));
            return Observable.empty();
        }
        withView(View::showProgress);
        return engine.newSearch(text)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(result -> withView(v -> {
                    if (result.isEmpty()) {
                        v.onSearchEmpty(text);
                    } else {
                        v.onSearchResult(result);
                    }
                }))
                .onErrorResumeNext(error -> {
                    // Errors are reported and replaced with an empty stream, so one failed search
                    // does not end the query stream.
                    withView(v -> v.onSearchError(error));
                    return Observable.empty();
                });
    }
}
