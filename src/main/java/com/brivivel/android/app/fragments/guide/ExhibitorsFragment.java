/*
 * Shows a guide feature's exhibitors in a RecyclerView with sticky section headers and a
 * fast-scroll handle, and opens an exhibitor's details on tap. The adapter is built in onCreate
 * with the injected bookmark controller, and the list is decorated in onViewCreated. bindList,
 * called by the base class with data, attaches the adapter on first use. It then picks a flat
 * manual order or grouped sections and decides whether the fast scroller shows. onResume refreshes
 * bookmark state each time the screen comes back.
 */
package com.brivivel.android.app.fragments.guide;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.guide.ExhibitorsAdapter;
import com.brivivel.android.app.adapters.scrollviewprovider.CustomScrollerViewProvider;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.SearchableFeatureFragment;
import com.brivivel.android.app.model.features.guide.list.ExhibitorsFeature;
import com.brivivel.android.app.model.features.items.Exhibitor;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.params.ExhibitorParams;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.DataUtils;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.controller.FollowBookmarkController;
import com.brivivel.android.app.widget.decorators.BottomItemSpaceDecoration;
import com.brivivel.android.app.widget.decorators.TwoWayDividerDecoration;
import com.futuremind.recyclerviewfastscroll.FastScroller;

import java.util.Collections;
import java.util.List;

public class ExhibitorsFragment extends SearchableFeatureFragment<Exhibitor, ExhibitorsFeature>
        implements AppStageInjectable {
    /**
     * Package-visible so the generated injector can assign it. It must be set before onCreate,
     * since the adapter receives it there.
     */
    FollowBookmarkController bookmarkController;
    private ExhibitorsAdapter mExhibitorsAdapter;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.fastscroll)
    FastScroller fastScroller;

    /**
     * Kept as a field so bindList can toggle the section bubble on the same provider object the
     * fast scroller is given.
     */
    private CustomScrollerViewProvider scrollViewProvider = new CustomScrollerViewProvider();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mExhibitorsAdapter = new ExhibitorsAdapter(getActivity(), bookmarkController);
        mExhibitorsAdapter.setOnItemClickListener(this::onItemClick);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The plain scroll bar starts off. bindList turns it back on only for short lists, where
        // the fast scroller is hidden.
        mRecyclerView.setVerticalScrollBarEnabled(false);
        mRecyclerView.addItemDecoration(new BottomItemSpaceDecoration(Utils.dipToPixels(getActivity(), 90)));
        mRecyclerView.addItemDecoration(new TwoWayDividerDecoration(getActivity(), R.drawable.divider_guide_section_header, 1, R.drawable.divider_guide_list));
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Called on every scroll, so the sticky header layout is updated against the
                // adapter at each scroll position.
                mStickyHeaderLayout.doTheStickyThing(recyclerView, mExhibitorsAdapter);
            }
        });
        mRecyclerView.setLayoutManager(createLayoutManager(mRecyclerView, mExhibitorsAdapter));
        // The base-class observer reacts to adapter data changes, so the setItems calls in
        // bindList drive the empty state.
        mExhibitorsAdapter.registerAdapterDataObserver(observeAdapterEmptyState(mExhibitorsAdapter));
    }

    @Override
    public void onResume() {
        super.onResume();
        bookmarkController.updateBookmarks();
    }

    @Override
    public void bindList(List<Exhibitor> exhibitors, ExhibitorsFeature feature) {
        // The adapter is attached lazily on the first bind, and the fast scroller is wired only
        // then, against the RecyclerView holding that adapter. Later binds skip this block.
        if (mRecyclerView.getAdapter() == null) {
            mRecyclerView.setAdapter(mExhibitorsAdapter);
            fastScroller.setRecyclerView(mRecyclerView);
            fastScroller.setViewProvider(scrollViewProvider);
        }

        // A null or empty list clears the adapter and leaves the scroll bar and fast scroller as
        // they were.
        if (exhibitors == null || exhibitors.isEmpty()) {
            mExhibitorsAdapter.setItems(Collections.emptyList());
        } else {
            DataUtils.SortedData sortedData = DataUtils.sortExhibitors(getActivity(), exhibitors, feature);
            // A single group named MANUAL is shown as one flat list in its given order, with the
            // bubble hidden. Any other grouping is shown as sections with the bubble on, including
            // a single group with another name.
            if (sortedData.groups.size() == 1 && ((String) sortedData.groups.get(0)).equals("MANUAL")) {
                mExhibitorsAdapter.setItems((List) sortedData.data.get(sortedData.groups.get(0)));
                scrollViewProvider.setBubbleVisibility(false);
            } else {
                mExhibitorsAdapter.setItems(sortedData);
                scrollViewProvider.setBubbleVisibility(true);
            }
            // With fewer than 12 items in total, the fast scroller is hidden and the normal scroll
            // bar shown. For example, 11 items gives GONE and 12 gives VISIBLE.
            if (sortedData.getTotalItemsCount() < 12) {
                mRecyclerView.setVerticalScrollBarEnabled(true);
                fastScroller.setVisibility(View.GONE);
            } else {
                mRecyclerView.setVerticalScrollBarEnabled(false);
                fastScroller.setVisibility(View.VISIBLE);
            }
        }
    }

    private void onItemClick(Exhibitor exhibitor) {
        // Analytics is reported before navigating, with featureId passed in two argument positions
        // together with the exhibitor's type and id.
        getBaseActivity()
                .getKeenHelper()
                .reportObjectDetails(featureId,
                        exhibitor.type(),
                        exhibitor.id(),
                        featureId,
                        "feature");

        // Replaces the current content with the exhibitor screen, built from the tapped item.
        contentSwitcher().switchContent(ContentTypes.EXHIBITOR, ExhibitorParams.create(exhibitor));
    }

    @Override
    public void injectMembers(AppStageComponent appStageComponent) {
        appStageComponent.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_feature_favoritable;
    }

    @Override
    protected int getExtraLayoutId() {
        // Second layout id handed to the base class alongside getLayoutId. The view binding fails
        // unless a view with id fastscroll ends up in the fragment's view.
        return R.layout.fastscroll;
    }
}
