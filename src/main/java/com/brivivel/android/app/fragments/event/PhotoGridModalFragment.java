/*
 * Shows a photo gallery received as navigation parameters as a four-column grid, rather than
 * through feature updates. onCreate reads the feature from the parameters and then asks the
 * activity to set the title. Each onViewCreated builds a new adapter and wires a click listener
 * that reports the tap through keenHelper and opens the fullscreen gallery at that position. It
 * then fills the adapter and attaches it.
 */
package com.brivivel.android.app.fragments.event;

import android.content.Context;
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
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.model.features.items.PhotoGalleryFeature;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.ParametrizedFragment;
import com.brivivel.android.app.ui.navigation.params.FullscreenPhotoGalleryParams;
import com.brivivel.android.app.ui.navigation.params.PhotoGalleryParams;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.widget.decorators.BetweenGridItemsDecoration;

public class PhotoGridModalFragment
        extends BaseAppFragment
        implements ParametrizedFragment<PhotoGalleryParams>, AppStageInjectable {

    @BindView(R.id.recycler_view) RecyclerView photoGrid;
    @BindDimen(R.dimen.photo_grid_between_cell_space) int cellMargin;

    KeenHelper keenHelper;

    private PhotoGalleryFeature photoGalleryFeature;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned before setupTitle(this) is called, so any title lookup during that call sees
        // the feature's name instead of the fallback string.
        photoGalleryFeature = getContentParams(this).photoGalleryFeature();
        getBaseActivity().setupTitle(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new adapter is built for each view, so nothing carries over from an earlier view.
        // Unlike the feature-driven gallery, no empty-state observer is registered.
        final PhotosGridAdapter adapter = new PhotosGridAdapter();

        photoGrid.addItemDecoration(new BetweenGridItemsDecoration(cellMargin));
        photoGrid.setLayoutManager(new GridLayoutManager(getContext(), 4));

        // The listener reads the photoGalleryFeature field at tap time, and the feature id fills
        // both the first and the fourth reporting argument.
        adapter.setOnItemClickListener((items, item, position) -> {

            keenHelper.reportObjectDetails(
                    photoGalleryFeature.id(),
                    item.type(),
                    item.id(),
                    photoGalleryFeature.id(),
                    "feature"
            );

            contentSwitcher().switchContent(
                    ContentTypes.FULLSCREEN_PHOTO_GALLERY,
                    FullscreenPhotoGalleryParams.create(position, photoGalleryFeature)
            );
        });
        // Data is set before the adapter is attached, so the grid's first layout already has all
        // items.
        adapter.setData(photoGalleryFeature.getItems());
        photoGrid.setAdapter(adapter);


    }

    @Override
    public String getTitle(Context context) {
        // Falls back to the gallery string while no feature has been read yet, for example when
        // the title is requested before onCreate runs.
        return photoGalleryFeature != null ? photoGalleryFeature.name() : context.getString(R.string.gallery);
    }

    @Override
    public void injectMembers(AppStageComponent component) {
        component.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gallery;
    }
}
