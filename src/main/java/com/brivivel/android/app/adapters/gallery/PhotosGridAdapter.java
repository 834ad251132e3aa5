/*
 * Displays a replaceable list of photos in a grid, each cell loaded through Picasso and cropped to
 * fill its image view. setData swaps the list and refreshes the whole grid. When a listener is
 * set, a click reports the full list, the photo and its position.
 */
package com.brivivel.android.app.adapters.gallery;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.base.ListRecyclerViewAdapter;
import com.brivivel.android.app.adapters.sections.AbstractItemViewHolder;
import com.brivivel.android.app.model.features.items.Photo;
import com.squareup.picasso.Picasso;

import java.util.Collections;
import java.util.List;

public class PhotosGridAdapter extends RecyclerView.Adapter<PhotosGridAdapter.ViewHolder> {

    /**
     * Starts as an empty list so counting works before setData; setData may still pass null, which
     * getItemCount treats as zero items.
     */
    private List<Photo> data = Collections.emptyList();
    private ListRecyclerViewAdapter.OnItemClickListener2<Photo> onItemClickListener;

    public void setOnItemClickListener(ListRecyclerViewAdapter.OnItemClickListener2<Photo> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setData(List<Photo> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_photo_in_photo_grid, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Photo photo = data.get(position);
        holder.bindPhoto(photo);
        if (onItemClickListener != null) {
            // The listener is attached to the image only, and the lambda captures this bind's
            // photo and position.
            holder.vPhoto.setOnClickListener(v -> onItemClickListener.onItemClick(data, photo, position));
        }
    }

    static class ViewHolder extends AbstractItemViewHolder {

        @BindView(R.id.image) ImageView vPhoto;

        @Override
        public void onBindData(Object data) {
            bindPhoto((Photo) data);
        }

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public void bindPhoto(Photo photo) {
            // fit() waits until the image view has a size, and centerCrop() fills it, trimming the
            // overflow.
            Picasso.with(itemView.getContext())
                    .load(photo.file().getURL())
                    .fit()
                    .centerCrop()
                    .into(vPhoto);
        }
    }
}
