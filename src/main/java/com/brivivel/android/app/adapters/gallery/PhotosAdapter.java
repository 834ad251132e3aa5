/*
 * Shows gallery photos as square tiles sized from a width given at construction, each loaded by
 * Picasso while an application-wide progress stream drives a progress view. Binding sizes the
 * tile, attaches the click listener, then posts ViewHolder.bind. That method resets the tile,
 * subscribes to progress for the photo's URL and starts the load. The load's callback hides the
 * progress view and, on failure, shows a retry view that reruns bind.
 */
package com.brivivel.android.app.adapters.gallery;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.brivivel.android.app.BaseBrivivelApplication;
import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.BaseSeeAllAdapter;
import com.brivivel.android.app.adapters.sections.AbstractItemViewHolder;
import com.brivivel.android.app.model.features.items.Photo;
import com.brivivel.android.app.widget.progress.MaterialProgressView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class PhotosAdapter extends BaseSeeAllAdapter<Photo, PhotosAdapter.ViewHolder> {

    private static final float ITEM_WIDTH_PERCENTAGE = 0.8f;
    /**
     * Base width from which every tile side is derived.
     */
    private final int singleItemWidth;

    public PhotosAdapter(Context context, int singleItemWidth) {
        super(context);
        this.singleItemWidth = singleItemWidth;
    }

    @Override
    public ViewHolder onCreateItemViewHolder(ViewGroup parent) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.adapter_item_photo_in_gallery_card, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(ViewHolder holder, int position) {
        setupLayoutParams(holder);

        Photo item = getItem(position);

        if (itemClickListener != null) {
            // The listener receives the whole item list, the photo and its position, and it is
            // attached to the image view rather than the row.
            holder.vPhoto.setOnClickListener(v -> itemClickListener.onItemClick(getItems(), item, position));
        }

        // Posting delays loading until the main thread handles a later message, after the layout
        // params from setupLayoutParams are in effect.
        holder.itemView.post(() -> holder.bind(item, position));
    }

    private void setupLayoutParams(ViewHolder holder) {
        // A lone photo fills the full width; otherwise each tile takes 80%. For example,
        // singleItemWidth 1000 gives 1000×1000 for one item and 800×800 for several.
        float percent = getItemCount() == 1 ? 1f : ITEM_WIDTH_PERCENTAGE;
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        lp.width = (int) (percent * singleItemWidth);
        // Height copies width, so tiles are always square.
        lp.height = lp.width;
        holder.itemView.setLayoutParams(lp);
    }


    static class ViewHolder extends AbstractItemViewHolder<Photo> {
        @BindView(R.id.image) RoundedImageView vPhoto;
        @BindView(R.id.progress) MaterialProgressView vProgress;
        @BindView(R.id.retry_holder) View vRetry;

        CompositeSubscription subscriptions = new CompositeSubscription();

        ViewHolder(View itemView) {
            super(itemView);
        }

        public void bind(final Photo photo, final int position) {
            // Unsubscribes the previous photo's progress stream so a recycled or retried holder
            // ignores stale updates.
            subscriptions.clear();
            vPhoto.setImageDrawable(null);
            vProgress.setVisibility(View.VISIBLE);
            vProgress.setProgressValue(0);
            vRetry.setVisibility(View.GONE);
            // Retry simply reruns bind with the same photo and position, which resubscribes and
            // reloads.
            vRetry.setOnClickListener(v -> onRetryClick(photo, position, v));

            Uri uri = Uri.parse(photo.file().getURL());

            subscriptions.add(BaseBrivivelApplication.getApp(itemView.getContext())
                    .getImageLoadingProgress(uri)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::setProgress));

            Picasso.with(itemView.getContext())
                    .load(uri)
                    .fit()
                    .centerCrop()
                    .into(vPhoto, new Callback() {
                        @Override
                        public void onSuccess() {
                            vProgress.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError() {
                            vProgress.setVisibility(View.GONE);
                            vRetry.setVisibility(View.VISIBLE);
                        }
                    });
        }

        private void setProgress(Integer progress) {
            // Displayed progress is capped at 90, so 97 shows as 90; the Picasso callbacks then
            // hide the view instead of showing completion.
            vProgress.setProgressValue(Math.min(90, progress));
        }

        private void onRetryClick(Photo photo, int position, View v) {
            bind(photo, position);
        }
    }
}
