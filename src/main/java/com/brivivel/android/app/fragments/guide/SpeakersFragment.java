/*
 * Lists the speakers of a speakers feature in a RecyclerView with a fast scroller and a sticky
 * section header. onCreate builds the adapter and its click handler, and onViewCreated adds
 * decorations, scroll handling, the layout manager and an empty-state observer. bindList, called
 * by the searchable base class with the speakers and their feature, attaches the adapter the first
 * time, then groups the speakers and decides how the fast scroller looks. A click reports
 * analytics and opens the speaker details screen, and onResume refreshes bookmark state.
 */
package com.brivivel.android.app.fragments.guide;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.guide.SpeakersAdapter;
import com.brivivel.android.app.adapters.scrollviewprovider.CustomScrollerViewProvider;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.SearchableFeatureFragment;
import com.brivivel.android.app.model.features.guide.list.SpeakersFeature;
import com.brivivel.android.app.model.features.items.Speaker;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.params.SpeakerParams;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.DataUtils;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.controller.FollowBookmarkController;
import com.brivivel.android.app.widget.decorators.BottomItemSpaceDecoration;
import com.brivivel.android.app.widget.decorators.TwoWayDividerDecoration;
import com.futuremind.recyclerviewfastscroll.FastScroller;

import java.util.List;

/**
 * Displays a list of speakers.
 */
public class SpeakersFragment extends SearchableFeatureFragment<Speaker, SpeakersFeature> implements AppStageInjectable {

    /**
     * Bound from the layouts named by getLayoutId and getExtraLayoutId.
     */
    @BindView(R.id.recycler_view) protected RecyclerView mRecyclerView;
    @BindView(R.id.fastscroll) FastScroller fastScroller;

    /**
     * Injected through injectMembers and used by onCreate when the adapter is built, so it has to
     * be set before onCreate.
     */
    FollowBookmarkController followBookmarkController;
    private SpeakersAdapter mSpeakersAdapter;
    /**
     * Shared with the fast scroller; bindList switches its bubble on or off.
     */
    private CustomScrollerViewProvider scrollViewProvider = new CustomScrollerViewProvider();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate, so the adapter already exists when onViewCreated and bindList run.
        mSpeakersAdapter = new SpeakersAdapter(getActivity(), followBookmarkController);
        mSpeakersAdapter.setOnItemClickListener(this::onSpeakerClick);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Add item decorator
        mRecyclerView.addItemDecoration(new BottomItemSpaceDecoration(Utils.dipToPixels(getActivity(), 90)));
        // Add dividers between rows
        mRecyclerView.addItemDecoration(new TwoWayDividerDecoration(getActivity(), R.drawable.divider_guide_section_header,
                1, R.drawable.divider_guide_list));

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Updates the sticky header on every scroll, using the adapter's grouping.
                mStickyHeaderLayout.doTheStickyThing(recyclerView, mSpeakersAdapter);
            }
        });

        mRecyclerView.setLayoutManager(createLayoutManager(mRecyclerView, mSpeakersAdapter));
        mSpeakersAdapter.registerAdapterDataObserver(observeAdapterEmptyState(mSpeakersAdapter));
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
    public void bindList(List<Speaker> list, SpeakersFeature feature) {
        // The adapter and fast scroller are wired on the first bindList call only; later calls
        // just replace the items.
        if (mRecyclerView.getAdapter() == null) {
            mRecyclerView.setAdapter(mSpeakersAdapter);
            fastScroller.setRecyclerView(mRecyclerView);
            fastScroller.setViewProvider(scrollViewProvider);
        }

        DataUtils.SortedData<Speaker> sorted = DataUtils.groupSpeakers(getActivity(), list, feature);

        // A single group named "MANUAL" is shown as a flat list with no letter bubble. Any other
        // grouping keeps its groups and shows the bubble.
        if (sorted.groups.size() == 1 && sorted.groups.get(0).equals("MANUAL")) {
            mSpeakersAdapter.setItems(sorted.data.get(sorted.groups.get(0)));
            scrollViewProvider.setBubbleVisibility(false);
        }
        else {
            mSpeakersAdapter.setItems(sorted);
            scrollViewProvider.setBubbleVisibility(true);
        }

        // The count is taken over all groups. With 11 speakers the fast scroller is hidden and the
        // standard scrollbar is used; with 12 it is the other way round.
        if (sorted.getTotalItemsCount() < 12) {
            mRecyclerView.setVerticalScrollBarEnabled(true);
            fastScroller.setVisibility(View.GONE);
        } else {
            mRecyclerView.setVerticalScrollBarEnabled(false);
            fastScroller.setVisibility(View.VISIBLE);
        }
    }

    private void onSpeakerClick(Speaker speaker) {
        // featureId is passed both as the second id and as the source value, tagged "feature".
        getBaseActivity().getKeenHelper().reportObjectDetails(featureId, speaker.type(),
                speaker.id(), featureId, "feature");
        contentSwitcher().switchContent(ContentTypes.SPEAKER, SpeakerParams.create(speaker));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Bookmarks are refreshed before redrawing, so rows show bookmarks changed on other
        // screens.
        followBookmarkController.updateBookmarks();
        mSpeakersAdapter.notifyDataSetChanged();
    }

    @Override
    public void injectMembers(AppStageComponent component) {
        component.inject(this);
    }
}
