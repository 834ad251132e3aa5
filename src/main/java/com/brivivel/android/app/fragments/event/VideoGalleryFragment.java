/*
 * Lists a video gallery feature's videos. On a tap, it reports the video through keenHelper and
 * opens the video's URL. The fragment is its own click listener. The adapter is built and wired in
 * onCreate, refilled by each onFeatureUpdated, and attached in onViewCreated together with the
 * empty-state observer.
 */
package com.brivivel.android.app.fragments.event;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.base.OnItemClickListener;
import com.brivivel.android.app.adapters.gallery.VideoListAdapter;
import com.brivivel.android.app.analytics.keen.KeenHelper;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.AbstractFeatureFragment;
import com.brivivel.android.app.fragments.base.AbstractSearchableFragment;
import com.brivivel.android.app.model.config.AppStageConfig;
import com.brivivel.android.app.model.features.items.Video;
import com.brivivel.android.app.model.features.items.VideoGalleryFeature;
import com.brivivel.android.app.utils.IntentUtils;

public class VideoGalleryFragment
        extends AbstractFeatureFragment<VideoGalleryFeature>
        implements OnItemClickListener<Video> {

    @BindView(R.id.recycler_view) RecyclerView videoList;

    private VideoListAdapter adapter;

    KeenHelper keenHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSearchType(AbstractSearchableFragment.SearchType.NONE);
        // One adapter is built for each fragment instance. Its listener is set once because it is
        // the fragment itself, unlike the photo gallery, which replaces its listener on every
        // update.
        adapter = new VideoListAdapter();
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected void onFeatureUpdated(VideoGalleryFeature feature, AppStageConfig appConfig) {
        // Replaces only the adapter's data; the click listener stays the same.
        adapter.setData(feature.getItems());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter.registerAdapterDataObserver(observeAdapterEmptyState(adapter));
        videoList.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gallery;
    }

    @Override
    protected boolean isSearchEnabled() {
        return false;
    }

    @Override
    public void onItemClick(Video video) {

        // featureId is not declared in this class, so it comes from a superclass. It fills both
        // the first and the fourth argument.
        keenHelper.reportObjectDetails(
                featureId,
                video.type(),
                video.id(),
                featureId,
                "feature"
        );
        // Hands the video's URL and the fragment's context to IntentUtils.openVideo.
        IntentUtils.openVideo(getContext(), video.url());
    }

    @Override
    public void injectMembers(AppStageComponent component) {
        component.inject(this);
    }
}
