/*
 * Base fragment that manages a search view. onViewCreated finds the view, and onPrepareOptionsMenu
 * shows it according to the current SearchType, then binds its listeners. Query text goes into a
 * BehaviorSubject exposed as searchObs. Open and close events go into a PublishSubject that is
 * split into expand and close streams and also sent as booleans to a host activity that implements
 * SearchStateObserver. setSearchType invalidates the menu, so the prepare step runs again with the
 * new type.
 */
package com.brivivel.android.app.fragments.base;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import com.brivivel.android.app.R;
import com.brivivel.android.app.utils.MenuTint;
import com.brivivel.android.app.widget.search.OnSearchAppearanceListener;
import com.brivivel.android.app.widget.search.OnSearchQueryListener;
import com.brivivel.android.app.widget.search.SearchView;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

public abstract class AbstractSearchableFragment<T extends SearchView> extends BaseAppFragment {

    private enum SearchState {
        EXPANDED, COLLAPSED
    }

    public enum SearchType {
        MENU, //search container will be anchored to the menu item
        STANDALONE,
        NONE //no search
    }

    private T searchView;
    private Subscription activitySubsciption;

    /**
     * Seeded with an empty string, so every subscriber gets the latest query at once, "" before
     * any typing.
     */
    private final BehaviorSubject<String> mQuerySubject = BehaviorSubject.create("");
    public final Observable<String> searchObs = mQuerySubject.asObservable().onBackpressureBuffer();

    /**
     * Late subscribers miss earlier open or close events.
     */
    private final PublishSubject<SearchState> mSearchStateSubject = PublishSubject.create();
    public final Observable<Void> mSearchClosedObservable = mSearchStateSubject.asObservable()
            .filter(state -> state.equals(SearchState.COLLAPSED))
            .map(__ -> (Void) null).onBackpressureBuffer();
    public final Observable<Void> mSearchExpandObservable = mSearchStateSubject.asObservable()
            .filter(state -> state.equals(SearchState.EXPANDED))
            .map(__ -> (Void) null).onBackpressureBuffer();

    /**
     * Starts as STANDALONE; subclasses change it with setSearchType, as AbstractFeatureFragment
     * does in onCreate.
     */
    private SearchType type = SearchType.STANDALONE;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the menu callbacks never run, and the search view would never be shown or
        // bound.
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Null when the layout lacks the id; withSearchView then skips every search action.
        searchView = (T) view.findViewById(getSearchViewId());

        if (getActivity() instanceof SearchStateObserver) {
            // The activity gets true on expand and false on collapse. The returned subscription is
            // ended in onDestroyView.
            activitySubsciption = ((SearchStateObserver) getActivity())
                    .observeSearchStateUpdates(mSearchStateSubject.map(
                            (searchObs) -> searchObs == SearchState.EXPANDED));
        }
    }

    protected void bindSearchView(final T searchView) {
        searchView.setAppearanceListener(new OnSearchAppearanceListener() {
            @Override
            public void onSearchOpened() {
                mSearchStateSubject.onNext(SearchState.EXPANDED);
            }

            @Override
            public void onSearchClosed() {
                mSearchStateSubject.onNext(SearchState.COLLAPSED);
            }
        });
        searchView.setQueryListener(new OnSearchQueryListener() {
            @Override
            public void onSearchQueryChanged(String newQuery) {
                mQuerySubject.onNext(newQuery);
            }

            @Override
            public void onStartSearch(String newQuery) {
                // Submitting hides the keyboard and pushes the same subject as typing, so
                // subscribers cannot tell a submit from a keystroke.
                searchView.hideKeyboard();
                mQuerySubject.onNext(newQuery);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emits COLLAPSED before ending the activity's subscription, so the activity still learns
        // that search closed with the view.
        mSearchStateSubject.onNext(SearchState.COLLAPSED);
        if (activitySubsciption != null && !activitySubsciption.isUnsubscribed())
            activitySubsciption.unsubscribe();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The search menu is inflated only when a search view was found; the icons are tinted in
        // either case.
        withSearchView((__) -> inflater.inflate(R.menu.menu_search_new, menu));
        MenuTint.colorIcons(getActivity(), menu, getBaseActivity().getAppColors().foreground());
    }

    protected void withSearchView(Action1<T> action) {
        if (searchView != null) {
            action.call(searchView);
        }
    }

    protected abstract int getSearchViewId();

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        withSearchView((v) -> {
            MenuItem item = menu.findItem(R.id.action_search);
            // STANDALONE forces the keyboard, hides the menu item, opens search, makes its back
            // button close the fragment and emits EXPANDED each time the menu is prepared. MENU
            // shows the item and anchors the search view to it. NONE hides the item.
            switch (type) {
                case STANDALONE:
                    getActivity().getWindow().setSoftInputMode(
                            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                    item.setVisible(false);
                    v.openSearchView(false);
                    v.setBackButtonListener((_v) -> closeFragment());
                    mSearchStateSubject.onNext(SearchState.EXPANDED);
                    break;
                case MENU:
                    item.setVisible(true);
                    v.anchorToMenuItem(getActivity(), item);
                    break;
                default:
                    item.setVisible(false);
            }
            // Runs on every menu prepare, setting the search view's listeners again each time.
            bindSearchView(v);
        });
    }

    @Override
    public final boolean hideSystemToolbar() {
        return true;
    }

    protected CharSequence getSearchPhrase() {
        return searchView.getSearchPhrase();
    }

    protected void setSearchType(SearchType type) {
        // Comparing first means the menu is rebuilt only on a real change. For example, repeated
        // calls with MENU while already in MENU do nothing.
        if (this.type != type) {
            this.type = type;
            // to update options menu
            androidx.core.app.ActivityCompat.invalidateOptionsMenu(getActivity());
        }
    }

    /**
     * Implemented by a host activity that wants search open/closed updates; it returns the
     * subscription so the fragment can end it.
     */
    public interface SearchStateObserver {
        Subscription observeSearchStateUpdates(Observable<Boolean> searchObservable);
    }

}
