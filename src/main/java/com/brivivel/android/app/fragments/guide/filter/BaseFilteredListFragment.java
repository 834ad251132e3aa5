/*
 * Shows a searchable list that a filter object narrows further, and rebuilds the visible list
 * whenever the search phrase, the source metadata or the filter changes. onCreate seeds
 * filterSubject with the subclass's filter and shares the metadata stream. onViewCreated joins the
 * searched items with the current filter, collects the matches into a list and passes it to
 * showItems on the main thread. bindSearchView ties the search view's filter button, badge count
 * and results panel to the same streams. The button opens a filter screen, and that screen's
 * result returns through onActivityResult into filterSubject.
 */
package com.brivivel.android.app.fragments.guide.filter;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.ModalActivity;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.fragments.base.AbstractSearchableFragment;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.model.features.items.SearchableItem;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.brivivel.android.app.widget.StickyHeaderLayout;
import com.brivivel.android.app.widget.controller.FilterPanelController;
import com.brivivel.android.app.widget.search.FilterSearchView;

import java.util.List;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public abstract class BaseFilteredListFragment<Filter extends FilterData, Item extends SearchableItem, FeatureMetadata> extends AbstractSearchableFragment<FilterSearchView> {

    /**
     * Preference key that records whether the filter tooltip has been shown; once it is true,
     * showFilterTooltip never shows the tooltip again.
     */
    public static final String FILTER_TOOLTIP_SHOWED = "filter_tooltip_showed";
    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.recycler_view) RecyclerView mRecyclerView;
    @BindView(R.id.filter_results_layout) View mFilterResultsView;
    @BindView(R.id.empty_text) TextView mEmptyText;
    @BindView(R.id.sticky_header_layout) StickyHeaderLayout mStickyHeaderLayout;
    
    /**
     * Holds the current filter. A BehaviorSubject replays its latest value to each new subscriber,
     * so the list pipeline and the search view badge both get the filter as soon as they
     * subscribe.
     */
    protected BehaviorSubject<Filter> filterSubject;
    /**
     * Emits a whole inner stream of searched items rather than a list, so each filter change can
     * run the filter again over the latest search result.
     */
    protected Observable<Observable<Item>> filteredItems;

    FilterPanelController filterPanelController;
    private Observable<FeatureMetadata> metadataObservable;

    @Override
    protected int getSearchViewId() {
        return R.id.search_view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_filtered_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The subject starts with whatever getFilterData() returns at this point; after this, the
        // pipelines read the filter from the subject.
        filterSubject = BehaviorSubject.create(getFilterData());
        // ReplayingShare shares one upstream subscription and replays the last metadata to late
        // subscribers, so both pipelines below reuse it.
        metadataObservable = getMetadataObservable().compose(com.jakewharton.rx.transformer.ReplayingShare.instance());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getBaseActivity().setSupportActionBar(mToolbar);

        // The clear action empties the same object that getFilterData() returns and then emits it
        // again, so combineLatest runs again with an empty filter; it also hides the panel.
        filterPanelController = new FilterPanelController(getActivity(), mFilterResultsView, () -> {
            getFilterData().clear();
            filterSubject.onNext(getFilterData());

            changeFilterPanelVisibility(false);
        });

        AppearanceSettings.Colors appColors = getBaseActivity().getAppColors();

        Utils.setupBackPressToolbar(getBaseActivity(), mToolbar, appColors);
        filterPanelController.setPanelColor(appColors.background());

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setBackgroundColor(Color.WHITE);

        mStickyHeaderLayout.setVisibility(View.GONE);

        // The search phrase stream and each metadata's items go through RxUtils.search; the result
        // is shared so this pipeline and the one in bindSearchView reuse the latest inner stream.
        filteredItems = RxUtils.search(searchObs, metadataObservable.map(this::getItems))
                .compose(com.jakewharton.rx.transformer.ReplayingShare.instance());

        // Fires once both inputs have emitted, and again whenever either one changes, pairing the
        // latest item stream with the latest filter; for example, 10 searched items of which the
        // filter accepts 3 produce a list of 3.
        keepUntilDestroyView(Observable.combineLatest(filteredItems, filterSubject, (obs, filter) -> {
            timber.log.Timber.d("something changed");
            return obs.filter(item -> filterItem(item, filter));
        })
                .flatMap(Observable::toList)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(items -> {
                    // The panel count is taken after both search and filter, so it is 3 in the
                    // example above.
                    filterPanelController.setFilteredResultCount(items.size());
                    showItems(items);
                    Utils.setEmptyPlaceholderForSearch(items.size(), getSearchPhrase(), mEmptyText);
                }, e -> timber.log.Timber.e(e, "filtering error")));
    }

    private void changeFilterPanelVisibility(boolean visible) {
        mFilterResultsView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result carries a filter. Its "filter" extra replaces the current filter
        // completely and sets off the list pipeline again.
        if (resultCode == Activity.RESULT_OK) {
            Filter filterData = data.getParcelableExtra("filter");
            filterSubject.onNext(filterData);
        }
    }

    @Override
    protected void bindSearchView(FilterSearchView searchView) {
        super.bindSearchView(searchView);

        filteredItems = RxUtils.search(searchObs, metadataObservable.map(this::getItems))
                .compose(com.jakewharton.rx.transformer.ReplayingShare.instance());

        // The filter button stays hidden until updateFilterState has real metadata and items to
        // decide from.
        searchView.setFilterVisible(false);

        // Each metadata or search update works out again whether filtering is offered, then may
        // show the one-time tooltip.
        keepUntilDestroyView(Observable.combineLatest(metadataObservable,
                filteredItems.flatMap(Observable::toList),
                Pair::create)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    updateFilterState(searchView, o.first, o.second);
                    showFilterTooltip(searchView);
                }, e -> timber.log.Timber.e(e, "filter state error"))
        );

        keepUntilDestroyView(
                filterSubject.subscribe(filter -> {
                    changeFilterPanelVisibility(!filter.isEmpty());
                    searchView.setFiltersCount(filter.appliedFilters());
                })
        );
    }

    /**
     * Filtering is offered only when the metadata is filterable, more than one item matches and
     * the subclass reports options; a single search hit disables the button. Visibility changes
     * only while the search phrase is empty, but the enabled state and the click listener always
     * follow the data.
     */
    private void updateFilterState(FilterSearchView searchView, FeatureMetadata metadata, List<Item> searchItems) {

        if (isFilterable(metadata)) {
            boolean hasFilter = searchItems.size() > 1 && hasFilterOptions(searchItems, metadata);

            searchView.setFilterEnabled(hasFilter);

            if (TextUtils.isEmpty(searchView.getSearchPhrase())) {
                searchView.setFilterVisible(hasFilter);
            }

            searchView.setFilterClickListener(!hasFilter ? null : v -> {
                // The filter screen is built from the current search result list and metadata and
                // is started with request code 0; onActivityResult does not check that code.
                BaseAppFragment filterFragment = createFilterFragment(searchItems, metadata);
                startActivityForResult(
                        ModalActivity.intent(getBaseActivity(), filterFragment),
                        0
                );
            });
        } else {
            searchView.setFilterVisible(false);
        }
    }

    /**
     * Shows the tooltip only while the filter button is visible, and only once. It is placed a
     * small margin in from the left, a small margin above the action bar's bottom edge, and is
     * tied to the fragment's pause.
     */
    private void showFilterTooltip(FilterSearchView searchView) {
        if (searchView.isFilterVisible()) {
            int yMarginDp = getResources().getDimensionPixelSize(R.dimen.margin_extra_small);
            int xMarginDp = getResources().getDimensionPixelSize(R.dimen.margin_extra_tiny);

            SharedPreferences appSharedPreferences = getBaseActivity().getAppSharedPreferences();

            if (!appSharedPreferences.getBoolean(FILTER_TOOLTIP_SHOWED, false)) {
                keepUntilPause(Utils.showTooltip(getActivity(),
                        getString(R.string.filter_search_results),
                        new Point(xMarginDp, Utils.getActionBarSize(getActivity()) - yMarginDp)));

                // The flag is saved right after showing, so a tooltip that pause dismisses early
                // is still not shown again.
                appSharedPreferences.edit().putBoolean(FILTER_TOOLTIP_SHOWED, true).apply();
            }
        }
    }

    /**
     * By default every feature counts as filterable; subclasses override this to narrow it.
     */
    protected boolean isFilterable(FeatureMetadata metadata) {
        return true;
    }

    /**
     * By default any list of two or more items has options; subclasses override this with a real
     * check.
     */
    protected boolean hasFilterOptions(List<Item> searchItems, FeatureMetadata featureMetadata) {
        return true;
    }

    /**
     * Returns true to keep the item. It is called for each item every time the search result or
     * the filter changes.
     */
    protected abstract boolean filterItem(Item item, Filter filter);

    protected abstract Observable<Item> getItems(FeatureMetadata items);

    protected abstract void showItems(List<Item> items);

    protected abstract Observable<FeatureMetadata> getMetadataObservable();

    protected abstract BaseAppFragment createFilterFragment(List<Item> items, FeatureMetadata metadata);

    /**
     * Must return the same mutable instance on each call, because the clear action clears one
     * call's result and emits another call's result.
     */
    protected abstract Filter getFilterData();


}
