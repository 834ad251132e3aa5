/*
 * Shows a photo gallery feature as a four-column grid and opens the fullscreen gallery at the
 * tapped photo. The adapter is created once in onCreate. Each time onFeatureUpdated delivers a
 * feature, the adapter gets that feature's items and a new click listener. onViewCreated attaches
 * the adapter to the grid, together with the empty-state observer, the spacing decoration and the
 * layout manager. keenHelper is filled by injectMembers and is read on every tap.
 */
package com.brivivel.android.app.fragments.event;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDimen;
import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.gallery.PhotosGridAdapter;
import com.brivivel.android.app.analytics.keen.KeenHelper;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.AbstractFeatureFragment;
import com.brivivel.android.app.fragments.base.AbstractSearchableFragment;
import com.brivivel.android.app.model.config.AppStageConfig;
import com.brivivel.android.app.model.features.items.PhotoGalleryFeature;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.params.FullscreenPhotoGalleryParams;
import com.brivivel.android.app.widget.decorators.BetweenGridItemsDecoration;

public class PhotoGalleryFragment
        extends AbstractFeatureFragment<PhotoGalleryFeature> {

    @BindDimen(R.dimen.photo_grid_between_cell_space) int cellMargin;
    @BindView(R.id.recycler_view) RecyclerView photoGrid;

    private PhotosGridAdapter adapter;

    KeenHelper keenHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is built once for each fragment instance and kept across view recreation;
        // each onViewCreated attaches this same adapter to the new grid.
        adapter = new PhotosGridAdapter();
        setSearchType(AbstractSearchableFragment.SearchType.NONE);
    }

    @Override
    protected void onFeatureUpdated(PhotoGalleryFeature feature,
                               AppStageConfig config) {
        adapter.setData(feature.getItems());

        final String objectId = feature.id();

        // The listener is replaced on every update and captures that update's feature. A tap
        // therefore reports and opens the gallery most recently passed to onFeatureUpdated,
        // starting at the tapped position.
        adapter.setOnItemClickListener((items, item, position) -> {
            // The feature id fills both the first and the fourth argument; the item supplies the
            // type and id in between.
            keenHelper.reportObjectDetails(objectId, item.type(), item.id(), objectId, "feature");
            contentSwitcher().switchContent(
                    ContentTypes.FULLSCREEN_PHOTO_GALLERY,
                    FullscreenPhotoGalleryParams.create(position, feature)
            );
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The empty-state observer comes from the base class. It is registered on every view
        // creation because the adapter outlives each view.
        adapter.registerAdapterDataObserver(observeAdapterEmptyState(adapter));

        // cellMargin is already a pixel size here, because the view binding reads it from
        // resources before onViewCreated runs.
        photoGrid.addItemDecoration(new BetweenGridItemsDecoration(cellMargin));
        // The grid is fixed at 4 columns, so for example 30 photos fill 8 rows, the last holding 2
        // cells.
        photoGrid.setLayoutManager(new GridLayoutManager(getContext(), 4));
        photoGrid.setAdapter(adapter);
    }

    @Override
    public void injectMembers(AppStageComponent component) {
        component.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gallery;
    }

    @Override
    protected boolean isSearchEnabled() {
        return false;
    }
}
