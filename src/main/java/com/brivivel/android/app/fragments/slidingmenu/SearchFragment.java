/*
 * Runs a global search screen and implements the presenter's View callbacks. Each callback swaps
 * the adapter contents and toggles the progress wheel, the empty text and the sticky header. The
 * adapter is created once per fragment in onCreate. The observers and subscriptions tied to the
 * view are registered in onViewCreated and released through keepUntilDestroyView. The presenter is
 * attached in onStart and detached in onStop, and the query stream is handed to it only after its
 * search engine exists. Settled non-empty queries and taps on results are reported to analytics,
 * and closing the search leaves the screen.
 */
package com.brivivel.android.app.fragments.slidingmenu;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.GuideActivity;
import com.brivivel.android.app.adapters.SearchAdapter;
import com.brivivel.android.app.analytics.keen.KeenHelper;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.data.GuideItem;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.fragments.base.AbstractSearchableFragment;
import com.brivivel.android.app.model.features.items.Place;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.mvp.search.GlobalSearchPresenter;
import com.brivivel.android.app.ui.navigation.NavigationParams;
import com.brivivel.android.app.ui.navigation.SwitcherParams;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.SearchEngine;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.StickyHeaderLayout;
import com.brivivel.android.app.widget.decorators.TwoWayDividerDecoration;
import com.brivivel.android.app.widget.notification.NotificationDrawableWrapper;
import com.brivivel.android.app.widget.progress.MaterialProgressView;
import com.brivivel.android.app.widget.search.SearchView;
import com.yheriatovych.reductor.Cursor;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.subscriptions.Subscriptions;

public class SearchFragment extends AbstractSearchableFragment<SearchView> implements GlobalSearchPresenter.View, AppStageInjectable {
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.recycler_view) RecyclerView recyclerView;
    @BindView(R.id.empty_text) TextView mEmptyTextView;
    @BindView(R.id.progress_wheel) MaterialProgressView progressView;
    @BindView(R.id.sticky_header_layout) StickyHeaderLayout mStickyHeaderLayout;

    /**
     * Package-private so SearchFragment_MembersInjector can assign it along with the two fields
     * below.
     */
    GlobalSearchPresenter mPresenter;

    KeenHelper mKeenHelper;

    /**
     * Read when each result arrives, so the adapter renders with whatever hub settings the cursor
     * holds at that moment.
     */
    Cursor<HubSettings> mHubSettingsCursor;

    private SearchAdapter searchAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is built here rather than in onViewCreated, so it outlives a destroyed view
        // and keeps its items; the click listener is set only once.
        searchAdapter = new SearchAdapter(getActivity());
        searchAdapter.setOnItemClickListener(this::handleObjectClick);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getBaseActivity().setSupportActionBar(toolbar);

        // The header stays hidden until onSearchResult shows it, and it is hidden again on empty
        // or failed searches.
        mStickyHeaderLayout.setVisibility(View.GONE);

        // shows the empty text while the adapter has no items
        final RecyclerView.AdapterDataObserver mAdapterDataObserver = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                final boolean emptyState = searchAdapter.getItemCount() < 1;
                mEmptyTextView.setVisibility(emptyState ? View.VISIBLE : View.GONE);
            }
        };
        searchAdapter.registerAdapterDataObserver(mAdapterDataObserver);
        // The adapter lives longer than this view, and the observer holds this view's empty text.
        // Unregistering when the view is destroyed stops the adapter from notifying a discarded
        // view, and the next onViewCreated registers a fresh observer.
        keepUntilDestroyView(Subscriptions.create(() -> searchAdapter.unregisterAdapterDataObserver(mAdapterDataObserver)));

        this.recyclerView.setAdapter(searchAdapter);

        recyclerView.addItemDecoration(new TwoWayDividerDecoration(
                getActivity(),
                R.drawable.divider_guide_section_header,
                0,
                R.drawable.divider_guide_list,
                1));

        ViewGroup stickyContainer = ((ViewGroup) mStickyHeaderLayout.findViewById(R.id.sticky_content));
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // attachToRoot is false, so the inflated header takes the container's layout params
        // without being attached; addView below attaches it exactly once.
        View stickyHeader = inflater.inflate(
                searchAdapter.getSectionHeaderLayout(),
                stickyContainer, false);
        stickyContainer.addView(stickyHeader);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Called on every scroll so the sticky header can follow the adapter's sections as
                // the list moves.
                mStickyHeaderLayout.doTheStickyThing(recyclerView, searchAdapter);
            }
        });

        setupSubscriptions();
    }

    private void setupSubscriptions() {
        // The query is reported only after it has stayed unchanged for two seconds, and empty
        // queries are dropped. distinctUntilChanged skips a repeat of the last report. For
        // example, "cafe" is reported after a pause; typing "cafes" and deleting back to "cafe"
        // within two seconds emits "cafe" again, and it is dropped.
        keepUntilDestroyView(searchObs
                .debounce(2L, TimeUnit.SECONDS)
                .filter((s) -> !TextUtils.isEmpty(s))
                .distinctUntilChanged().subscribe(s -> {
                    timber.log.Timber.d("app search report for \"%s\"", s);
                    mKeenHelper.reportAppSearch(s);
                }, e -> timber.log.Timber.e(e, "some error during listening for app search")));

        // take(1) handles only the first close for each view. GuideActivity goes back to its start
        // fragment, and any other host activity finishes.
        keepUntilDestroyView(mSearchClosedObservable.take(1).subscribe(v -> {
            if (getBaseActivity() instanceof GuideActivity) {
                ((GuideActivity) getBaseActivity()).switchToStartFragment();
            } else {
                getBaseActivity().finish();
            }
        }));
    }

    @Override
    public void onStart() {
        super.onStart();

        // The view is attached before the engine is created, so the presenter has a view to report
        // to when the engine is ready.
        mPresenter.attachView(this);
        mPresenter.createSearchEngine(getBaseActivity());
    }

    @Override
    public void onStop() {
        super.onStop();

        // Pairs with attachView in onStart; after a restart, onStart creates the search engine
        // again and the query stream is handed over anew.
        mPresenter.detachView();
    }

    @Override
    public void setAppColors(AppearanceSettings.Colors colors) {
        toolbar.setBackgroundColor(colors.background());
        toolbar.setTitleTextColor(colors.foreground());

        // The navigation icon is tinted with the foreground color, so it matches the toolbar
        // title.
        NotificationDrawableWrapper navDrawableIcon = Utils.getNavigationDrawerIcon(getContext());
        DrawableCompat.setTint(navDrawableIcon, colors.foreground());
        toolbar.setNavigationIcon(navDrawableIcon);
    }

    @Override
    public void onSearchEngineCreated(SearchEngine searchEngine) {
        // The query stream goes to the presenter only once an engine exists, and this runs each
        // time onStart creates one.
        mPresenter.observeQueryUpdates(searchObs);
    }

    @Override
    public void showProgress() {
        progressView.show(true);
        // Hides any earlier "no results" text, so it does not show under the wheel.
        mEmptyTextView.setVisibility(View.GONE);
    }

    private void handleObjectClick(final Object gi) {
        // A null result from NavigationParams means the tap is ignored entirely: nothing is
        // reported and nothing navigates.
        SwitcherParams switcherParams = NavigationParams.fromObjectItem(gi);
        if (null != switcherParams) {
            // Only GuideItem and Place taps are reported, each through its own accessors; other
            // object types still navigate without a report.
            if (gi instanceof GuideItem) {
                GuideItem i = (GuideItem) gi;
                mKeenHelper.reportObjectDetails(i.getFeatureId(),
                        i.getType(),
                        i.getId(),
                        null,
                        "search");
            } else if (gi instanceof Place) {
                Place i = (Place) gi;
                mKeenHelper.reportObjectDetails(i.featureId(),
                        i.type(),
                        i.id(),
                        null,
                        "search");

            }
            // Navigation happens after the analytics report, so the report is sent even if
            // switching content replaces this fragment.
            contentSwitcher().switchContent(switcherParams);
        }
    }

    @Override
    public void onSearchResult(List<Object> result) {
        timber.log.Timber.d("onSearchResult %s", result.size());
        searchAdapter.updateSettings(mHubSettingsCursor.getState());
        searchAdapter.setItems(result);
        // The sticky header is shown only when there are results; onSearchEmpty and onSearchError
        // hide it.
        mStickyHeaderLayout.setVisibility(View.VISIBLE);
        progressView.hide();
    }

    @Override
    public void onSearchEmpty(String query) {
        timber.log.Timber.d("onSearchEmpty %s", query);
        progressView.hide();
        // The items are cleared first, so the list cannot show stale rows under the empty message.
        searchAdapter.setItems(Collections.<Object>emptyList());

        // With an empty query the text is blanked rather than showing a "no results" line built
        // from an empty string.
        if (TextUtils.isEmpty(query)) {
            mEmptyTextView.setText("");
        } else {
            mEmptyTextView.setText(getString(R.string.no_results_found_for_s, query));
        }
        mEmptyTextView.setVisibility(View.VISIBLE);
        mStickyHeaderLayout.setVisibility(View.GONE);
    }

    @Override
    public void onSearchError(Throwable error) {
        progressView.hide();
        mStickyHeaderLayout.setVisibility(View.GONE);
        // The adapter keeps its previous items on error; only the progress wheel and the header
        // are hidden before the error is shown.
        Utils.userError(getActivity(), error, getString(R.string.error), "Fail");
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.search);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search;
    }

    @Override
    protected int getSearchViewId() {
        return R.id.search_view;
    }

    @Override
    public boolean startInModalMode() {
        return true;
    }

    @Override
    public void injectMembers(AppStageComponent appStageComponent) {
        // The component fills the presenter, analytics helper and settings cursor fields through
        // SearchFragment_MembersInjector.
        appStageComponent.inject(this);
    }
}
