/*
 * Delegate for photo gallery feature rows: it inflates the shared gallery card layout and binds
 * the feature to a PhotoGalleryViewHolder. Its view type is passed in by the adapter that
 * registers it.
 */
package com.brivivel.android.app.adapters.events.card.delegates;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.delegates.AbstractCardDelegate;
import com.brivivel.android.app.model.features.items.PhotoGalleryFeature;

import java.util.List;

public class PhotoGalleryDelegate extends AbstractCardDelegate<PhotoGalleryFeature> {

    public PhotoGalleryDelegate(int cardType) {
        super(cardType);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // The same layout is used by VideoGalleryDelegate, and only the holder and its adapter
        // differ.
        return new PhotoGalleryViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_gallery_event_card, parent, false));
    }

    @Override
    protected void onBindViewHolder(PhotoGalleryFeature item, int position, RecyclerView.ViewHolder viewHolder, List<Object> payloads) {
        // The base bind runs first, then the holder caps the items and fills its adapter.
        super.onBindViewHolder(item, position, viewHolder, payloads);
        ((PhotoGalleryViewHolder)viewHolder).onBindData(item);
    }
}
