/*
 * Shows a searchable list of sponsors in a RecyclerView with sticky section headers, a fast
 * scroller and per-item bookmarks. The adapter is built in onCreate from the injected bookmark
 * controller, so injection has to have run by then. onViewCreated adds the decorations, the
 * sticky-header scroll listener, the layout manager and an empty-state observer. Each bindList
 * call attaches the adapter and fast scroller on first use, feeds either a flat list or grouped
 * sorted data, and picks a scroll aid by item count. Clicking a sponsor reports it and switches to
 * that sponsor's content.
 */
package com.brivivel.android.app.fragments.guide;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.guide.SponsorsAdapter;
import com.brivivel.android.app.adapters.scrollviewprovider.CustomScrollerViewProvider;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.SearchableFeatureFragment;
import com.brivivel.android.app.model.features.guide.list.SponsorsFeature;
import com.brivivel.android.app.model.features.items.Sponsor;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.params.SponsorParams;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.DataUtils;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.controller.FollowBookmarkController;
import com.brivivel.android.app.widget.decorators.BottomItemSpaceDecoration;
import com.brivivel.android.app.widget.decorators.TwoWayDividerDecoration;
import com.futuremind.recyclerviewfastscroll.FastScroller;

import java.util.Collections;
import java.util.List;

/**
 * Sponsors list. Items are sorted into groups by {@link DataUtils#sortSponsors} and each item may be bookmarked.
 */
public class SponsorsFragment extends SearchableFeatureFragment<Sponsor, SponsorsFeature>
        implements AppStageInjectable {

    /**
     * Set by the view binding and cleared on unbind, so it is usable only while the view exists.
     */
    @BindView(R.id.recycler_view)
    protected RecyclerView mRecyclerView;

    /**
     * Created once in onCreate and kept across view recreations; bindList attaches it to the
     * RecyclerView only when no adapter is attached yet.
     */
    private SponsorsAdapter mSponsorsAdapter;
    @BindView(R.id.fastscroll)
    FastScroller fastScroller;
    /**
     * Given to the fast scroller on the first bind; each bind then toggles its bubble depending on
     * whether the data is grouped.
     */
    private CustomScrollerViewProvider scrollViewProvider = new CustomScrollerViewProvider();
    /**
     * Filled by the members injector rather than the view binding. It is shared with the adapter
     * and refreshed on every resume.
     */
    FollowBookmarkController bookmarkController;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter receives the bookmarkController value as it stands here, so the field must
        // already be injected.
        mSponsorsAdapter = new SponsorsAdapter(getActivity(), bookmarkController);
        mSponsorsAdapter.setOnItemClickListener(this::onSponsorClick);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts hidden; bindList turns the regular scroll bar back on for short lists.
        mRecyclerView.setVerticalScrollBarEnabled(false);
        // Passes 90dp, converted to pixels for this screen's density, to the bottom spacing
        // decoration.
        mRecyclerView.addItemDecoration(new BottomItemSpaceDecoration(Utils.dipToPixels(getActivity(), 90)));
        mRecyclerView.addItemDecoration(new TwoWayDividerDecoration(getActivity(), R.drawable.divider_guide_section_header, 1, R.drawable.divider_guide_list));
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Passes each scroll event and the adapter on to the sticky header layout held by
                // the base fragment.
                mStickyHeaderLayout.doTheStickyThing(recyclerView, mSponsorsAdapter);

            }
        });
        // The layout manager and the empty-state observer both come from the base fragment and
        // both need the adapter created in onCreate.
        mRecyclerView.setLayoutManager(createLayoutManager(mRecyclerView, mSponsorsAdapter));
        mSponsorsAdapter.registerAdapterDataObserver(observeAdapterEmptyState(mSponsorsAdapter));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes bookmark state on every resume, since it may have changed while the fragment
        // was paused.
        bookmarkController.updateBookmarks();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_feature_favoritable;
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.fastscroll;
    }

    @Override
    public void bindList(List<Sponsor> items, SponsorsFeature feature) {
        // The fast scroller is tied to the RecyclerView at the same moment the adapter is first
        // attached; later binds only swap items.
        if (mRecyclerView.getAdapter() == null) {
            mRecyclerView.setAdapter(mSponsorsAdapter);
            fastScroller.setRecyclerView(mRecyclerView);
            fastScroller.setViewProvider(scrollViewProvider);
        }
        // Levels are shown only when the feature is not grouped.
        mSponsorsAdapter.setShowLevel(!feature.isGrouped());

        // Null or empty input clears the list, and the scroll bar and fast scroller keep whatever
        // state the previous bind left.
        if (items == null || items.isEmpty()) {
            mSponsorsAdapter.setItems(Collections.emptyList());
        } else {
            DataUtils.SortedData<Sponsor> sorted = DataUtils.sortSponsors(getActivity(), items, feature);
            // a single manually ordered group is shown as a flat list without the scroller bubble
            if (sorted.groups.size() == 1 && sorted.groups.get(0).equals("MANUAL")) {
                // Hands the adapter the plain item list stored under that single group key instead
                // of the SortedData.
                mSponsorsAdapter.setItems(sorted.data.get(sorted.groups.get(0)));
                scrollViewProvider.setBubbleVisibility(false);
            } else {
                mSponsorsAdapter.setItems(sorted);
                scrollViewProvider.setBubbleVisibility(true);
            }
            // short lists use the regular scroll bar instead of the fast scroller
            if (sorted.getTotalItemsCount() < 12) {
                mRecyclerView.setVerticalScrollBarEnabled(true);
                fastScroller.setVisibility(View.GONE);
            } else {
                mRecyclerView.setVerticalScrollBarEnabled(false);
                fastScroller.setVisibility(View.VISIBLE);
            }
        }
    }

    private void onSponsorClick(Sponsor sponsor) {
        // Reports the opened sponsor with its type and id, passing the feature id both as the
        // feature and as its source, tagged as coming from a feature.
        getBaseActivity().getKeenHelper().reportObjectDetails(
                featureId, sponsor.type(), sponsor.id(), featureId, "feature");

        // Opens the sponsor detail content with parameters built from the clicked item.
        contentSwitcher().switchContent(ContentTypes.SPONSOR, SponsorParams.create(sponsor));
    }

    @Override
    public void injectMembers(AppStageComponent appStageComponent) {
        // Delegates to the component, which fills the base fragment's injected fields and
        // bookmarkController.
        appStageComponent.inject(this);
    }
}
