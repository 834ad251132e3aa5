/*
 * Shows videos as list rows with a preview image, a description, a formatted duration and a
 * divider between rows. setData replaces the list and redraws every row. A click on a row passes
 * only the video to the listener.
 */
package com.brivivel.android.app.adapters.gallery;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.base.OnItemClickListener;
import com.brivivel.android.app.adapters.sections.AbstractItemViewHolder;
import com.brivivel.android.app.model.features.items.Video;
import com.brivivel.android.app.utils.TimeUtils;
import com.squareup.picasso.Picasso;

import java.util.Collections;
import java.util.List;

public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.ViewHolder> {

    /**
     * Empty until setData is called; getItemCount also tolerates a null list.
     */
    private List<Video> data = Collections.emptyList();
    private OnItemClickListener<Video> onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener<Video> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setData(List<Video> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_video_in_video_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Video video = data.get(position);

        // The divider is hidden only on the last row: with 3 videos, rows 0 and 1 show it and row
        // 2 does not. The else branch is needed because recycled holders may still carry GONE from
        // an earlier last-row bind.
        if (position == data.size() - 1) {
            holder.bottomDivider.setVisibility(View.GONE);
        } else {
            holder.bottomDivider.setVisibility(View.VISIBLE);
        }

        holder.bindVideo(video);

        if (onItemClickListener != null) {
            // The whole row is clickable, and the lambda captures this bind's video.
            holder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(video));
        }
    }


    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    static class ViewHolder extends AbstractItemViewHolder {

        @BindView(R.id.image) ImageView vPreview;
        @BindView(R.id.description) TextView vDescription;
        @BindView(R.id.duration) TextView vDuration;
        @BindView(R.id.divider) View bottomDivider;

        @Override
        public void onBindData(Object data) {
            bindVideo((Video) data);
        }

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public void bindVideo(Video video) {
            Picasso.with(itemView.getContext())
                    .load(video.previewUrl())
                    .placeholder(R.drawable.placeholder_event)
                    .fit()
                    .centerCrop()
                    .into(vPreview);

            vDescription.setText(video.description());

            vDuration.setText(TimeUtils.durationToString(video.duration()));
        }
    }
}
