/*
 * Shows a swipeable set of full-screen images, one page per observable in the list, each in a
 * zoomable SubsamplingScaleImageView. Binding a page subscribes to its observable and takes the
 * image URL. If the URL is present it follows download progress, and then it decodes a bitmap,
 * with a progress wheel while loading and a retry area on failure. Each page has a BehaviorSubject
 * for whether its image has loaded, which callers read through getImageLoadStates. Page taps and
 * zoom changes go to listeners set on the adapter.
 */
package com.brivivel.android.app.adapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivivel.android.app.BaseBrivivelApplication;
import com.brivivel.android.app.R;
import com.brivivel.android.app.fragments.RecyclingPagerAdapter;
import com.brivivel.android.app.model.ContainsImage;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.brivivel.android.app.widget.progress.MaterialProgressView;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.view.ViewAttachEvent;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.BehaviorSubject;

/**
 * Gallery adapter responsible for rendering different images in pager, using SubScalingView.
 */
public class FullscreenPhotoPagerAdapter extends RecyclingPagerAdapter<FullscreenPhotoPagerAdapter.ViewHolder> {

    private Context context;
    private List<? extends Observable<? extends ContainsImage>> imageObservableList;
    private View.OnClickListener onClickListener;
    private OnScaleListener onScaleListener;
    /**
     * There is one subject per page index, in the same order as the observable list, created once
     * in the constructor, so positions beyond the starting list size have no subject.
     */
    private final List<BehaviorSubject<Boolean>> imageLoadStates;

    public FullscreenPhotoPagerAdapter(Context context, List<? extends Observable<? extends ContainsImage>> imageObservableList) {
        this.context = context;
        this.imageObservableList = imageObservableList;
        imageLoadStates = new ArrayList<>(imageObservableList.size());
        for (int i = 0; i < imageObservableList.size(); ++i) {
            // Pages start as not loaded, and new subscribers get the latest value at once.
            imageLoadStates.add(BehaviorSubject.create(false));
        }
    }

    @Override
    public int getCount() {
        return imageObservableList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup container) {
        final View view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.adapter_item_photo_fullscreen, container, false);
        final ViewHolder res = new ViewHolder(view);

        res.imageView.setDoubleTapZoomStyle(SubsamplingScaleImageView.ZOOM_FOCUS_CENTER);

        res.imageView.setMinimumDpi(40);

        // The click listener is read from the adapter field on each attach and removed on detach,
        // so a listener set later reaches a page only when that page is next attached.
        RxView.attachEvents(view).subscribe(event -> {
            if (event.kind() == ViewAttachEvent.Kind.ATTACH) {
                view.findViewById(R.id.image_view)
                        .setOnClickListener(FullscreenPhotoPagerAdapter.this.onClickListener);
            } else { //DETACH
                view.findViewById(R.id.image_view).setOnClickListener(null);
            }
        });

        return res;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The scale listener is installed only if one was set before this bind.
        if (onScaleListener != null) {
            holder.imageView.setOnStateChangedListener(new SubsamplingScaleImageView.DefaultOnStateChangedListener() {
                @Override
                public void onScaleChanged(float scale, int origin) {
                    onScaleListener.onScale(holder.imageView, scale);
                }
            });
        }

        // Results are observed on the main thread because loading touches the views. If getting
        // the image fails, the failure is only logged, leaving the page with neither image nor
        // retry area.
        holder.unsubscribeOnUnbind(imageObservableList.get(position)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(image -> prepareForLoading(holder, Utils.nullSafe(() -> Uri.parse(image.getImageUrl())), position), e -> {
                    timber.log.Timber.w(e, "Can't start image loading");
                }));
    }

    private void prepareForLoading(ViewHolder holder, Uri outImagePreview, int position) {
        // Progress is followed only for a non-null Uri, but loading starts either way.
        if (outImagePreview != null) {
            holder.unsubscribeOnUnbind(BaseBrivivelApplication.getApp(context)
                    .getImageLoadingProgress(outImagePreview)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(progress -> {
                        // Progress is capped at 90, so a reported 100 shows as 90 and the wheel
                        // stays short of full until the bitmap arrives and it is hidden.
                        holder.progressWheel.setProgressValue(Math.min(90, progress));
                    })
            );
        }
        startLoading(holder, outImagePreview, position);
    }

    private void startLoading(ViewHolder holder, Uri outImage, int position) {
        // Each attempt, including a retry, first resets the page: the retry area is hidden and not
        // clickable, the previous image is released and the load state drops back to false.
        holder.retryContainer.setClickable(false);
        holder.retryHolder.setVisibility(View.GONE);
        holder.imageView.recycle();
        holder.imageView.invalidate();
        // position indexes imageLoadStates, so it must lie within the starting list size.
        imageLoadStates.get(position).onNext(false);
        holder.unsubscribeOnUnbind(RxUtils.loadImageBitmapSingle(holder.imageView.getContext(), outImage)
                .doOnSuccess(bitmap -> {
                    imageLoadStates.get(position).onNext(true);
                    timber.log.Timber.d("Image loaded for position " + position);
                })
                .doOnSubscribe(() -> {
                    holder.progressWheel.setProgressValue(0);
                    holder.progressWheel.show();
                })
                .subscribe(bitmap -> {
                    holder.progressWheel.hide();

                    holder.imageView.setImage(ImageSource.cachedBitmap(bitmap));

                    // Double tap zooms to twice the scale the image gets when first shown, and
                    // that first scale becomes the minimum; for a first scale of 0.5, double tap
                    // goes to 1.0 and the image cannot be zoomed below 0.5.
                    float zoom = holder.imageView.getScale() * 2;

                    holder.imageView.setDoubleTapZoomScale(zoom);
                    holder.imageView.setMinScale(zoom / 2);
                }, e -> {
                    holder.progressWheel.hide();
                    holder.retryHolder.setVisibility(View.VISIBLE);
                    // Retry calls startLoading again with the same Uri and position, which adds a
                    // new subscription to the holder.
                    holder.retryContainer.setOnClickListener(v -> {
                        startLoading(holder, outImage, position);
                    });
                })
        );
    }

    public void setOnScaleListener(OnScaleListener listener) {
        onScaleListener = listener;
    }

    public void setOnClickListener(View.OnClickListener clickListener) {
        onClickListener = clickListener;
    }

    /**
     * Returns the adapter's own list, not a copy.
     */
    public List<BehaviorSubject<Boolean>> getImageLoadStates() {
        return imageLoadStates;
    }

    public static class ViewHolder extends RecyclingPagerAdapter.ViewHolder {
        @BindView(R.id.image_view)
        SubsamplingScaleImageView imageView;
        @BindView(R.id.progress)
        MaterialProgressView progressWheel;
        @BindView(R.id.retry_holder)
        View retryHolder;
        @BindView(R.id.retry_container)
        View retryContainer;

        /**
         * The annotated fields are filled here, so they are set before onCreateViewHolder
         * configures the image view.
         */
        public ViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }
    }

    public interface OnScaleListener {
        public void onScale(SubsamplingScaleImageView view, float value);
    }
}
