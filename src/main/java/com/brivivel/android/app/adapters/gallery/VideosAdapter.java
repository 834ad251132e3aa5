/*
 * Shows videos as cards whose preview is sized at 16:9 from a width given at construction, with a
 * progress view while the preview image loads. The untyped base-class hooks delegate to
 * createViewHolder and bindItem. bindItem sizes the preview, sets the row click and posts
 * onBindData, which resets the card, starts the Picasso load and fills the text fields. When
 * loading ends, by success or failure, the progress view is hidden and the play button is shown.
 */
package com.brivivel.android.app.adapters.gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.BaseSeeAllAdapter;
import com.brivivel.android.app.adapters.sections.AbstractItemViewHolder;
import com.brivivel.android.app.model.features.items.Video;
import com.brivivel.android.app.utils.TimeUtils;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class VideosAdapter extends BaseSeeAllAdapter {

    private static final float ITEM_WIDTH_PERCENTAGE = 0.9f;
    //16:9 aspect video ratio
    private static final float RATIO = 9f / 16f;
    private final int singleItemWidth;

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent) {
        return createViewHolder(parent);
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder vh, int position) {
        // This cast relies on onCreateItemViewHolder returning only this ViewHolder type.
        bindItem(((ViewHolder) vh), position);
    }

    public VideosAdapter(Context context, int singleItemWidth) {
        super(context);
        this.singleItemWidth = singleItemWidth;
    }

    protected ViewHolder createViewHolder(ViewGroup parent) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_video_in_gallery_card, parent, false);
        return new ViewHolder(view);
    }

    protected void bindItem(ViewHolder holder, int position) {
        setupLayoutParams(holder);

        // The base class is used without a type argument, so items come back untyped and are cast
        // to Video.
        Video item = (Video) getItem(position);

        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(v -> itemClickListener.onItemClick(getItems(), item, position));
        }

        // Posting defers loading to a later main-thread message, after the preview's new size has
        // been set.
        holder.itemView.post(() -> holder.onBindData(item));
    }

    private void setupLayoutParams(ViewHolder holder) {
        int width = singleItemWidth;

        // One video uses the full width and several use 90%. For example, 1000 gives a 1000×562
        // preview alone (562.5 truncated) or 900×506 among several.
        if (getItemCount() > 1) {
            width = (int) (width * ITEM_WIDTH_PERCENTAGE);
        }

        // The params are edited in place on the preview view, not on the row.
        holder.vPreview.getLayoutParams().width = width;
        holder.vPreview.getLayoutParams().height = (int) (width * RATIO);
    }

    public static class ViewHolder extends AbstractItemViewHolder<Video> {

        @BindView(R.id.image) ImageView vPreview;
        @BindView(R.id.description) TextView vDescription;
        @BindView(R.id.duration) TextView vDuration;
        @BindView(R.id.progress) View vProgress;
        @BindView(R.id.play_button) View vPlayButton;


        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBindData(Video video) {
            // Resetting comes first because holders are recycled; otherwise an old image, a
            // visible play button or a hidden progress view would linger.
            vPreview.setImageDrawable(null);
            vProgress.setVisibility(View.VISIBLE);
            vPlayButton.setVisibility(View.GONE);

            Picasso.with(itemView.getContext())
                    .load(video.getPreviewUrl())
                    .fit()
                    .centerCrop()
                    .into(vPreview, new Callback() {
                        @Override
                        public void onSuccess() {
                            vProgress.setVisibility(View.GONE);
                            vPlayButton.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onError() {
                            // Failure is handled the same way as success, so the play button
                            // appears even when no preview image loaded.
                            vProgress.setVisibility(View.GONE);
                            vPlayButton.setVisibility(View.VISIBLE);
                        }
                    });

            vDescription.setText(video.description());

            vDuration.setText(TimeUtils.durationToString(video.duration()));
        }
    }
}
