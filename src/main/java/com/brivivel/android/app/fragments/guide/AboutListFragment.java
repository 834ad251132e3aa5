/*
 * Lists the sections of an about feature, sorted by priority, and opens a section when it is
 * tapped. The adapter is created in onCreate and attached in onViewCreated along with a divider
 * and an empty-state observer. bindList receives the sections and their feature, sets the click
 * handler and swaps in the data. A tap reports the section to analytics and switches content to
 * the about-section screen, passing the section as its parameters.
 */
package com.brivivel.android.app.fragments.guide;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.guide.AboutAdapter;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.SearchableFeatureFragment;
import com.brivivel.android.app.model.features.guide.list.AboutFeature;
import com.brivivel.android.app.model.features.items.AboutSection;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.params.AboutSectionParams;
import com.brivivel.android.app.utils.DataUtils;
import com.brivivel.android.app.widget.decorators.DividerItemDecoration;

import java.util.Collections;
import java.util.List;

public class AboutListFragment extends SearchableFeatureFragment<AboutSection, AboutFeature> {
    /**
     * Created in onCreate so it exists before the views are built and before bindList uses it.
     */
    private AboutAdapter mAboutAdapter;
    @BindView(R.id.recycler_view) RecyclerView mRecyclerView;

    public static AboutListFragment newInstance() {
        return new AboutListFragment();
    }

    @Override
    public void onCreate(Bundle onCreate) {
        super.onCreate(onCreate);
        mAboutAdapter = new AboutAdapter(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The list is a single vertical column, with guide-list dividers drawn between the rows.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        Drawable divider = getResources().getDrawable(R.drawable.divider_guide_list);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(divider));
        mRecyclerView.setAdapter(mAboutAdapter);
        // Registered after setAdapter, so the empty state follows every later change to the
        // adapter's data.
        mAboutAdapter.registerAdapterDataObserver(observeAdapterEmptyState(mAboutAdapter));
    }

    @Override
    public void bindList(List<AboutSection> aboutSections, AboutFeature feature) {
        // The listener is replaced on every bindList call, so a tap always reports against the
        // feature from the latest call.
        mAboutAdapter.setOnClicklListener(aboutSection -> {
            getBaseActivity()
                    .getKeenHelper()
                    .reportObjectDetails(
                            feature.id(),
                            aboutSection.type(),
                            aboutSection.id(),
                            feature.id(),
                            "feature"
                    );
            // Navigation goes through the base fragment's content switcher, with the tapped
            // section wrapped in AboutSectionParams.
            contentSwitcher().switchContent(ContentTypes.ABOUT_SECTION, AboutSectionParams.create(aboutSection, false));
        });
        // A null list skips sorting but is still passed to swap. A non-null list is sorted in
        // place, so the caller's list is reordered as well.
        if (aboutSections != null) {
            Collections.sort(aboutSections, new DataUtils.PriorityComparator());
        }
        mAboutAdapter.swap(aboutSections);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_about_list;
    }

    @Override
    public void injectMembers(AppStageComponent appStageComponent) {
        appStageComponent.inject(this);
    }
}
