/*
 * Pages through a list of timeline photos, one recycled page per photo. onCreateViewHolder
 * inflates a page whose views ButterKnife binds, and bindPhoto fills it with text and mentions,
 * where a non-failed local edit overrides the server values, a progress subscription, and an image
 * load whose outcome sets the image's click behaviour. Subscriptions go to the holder through
 * unsubscribeOnUnbind. setPhotos replaces the list and notifies the pager, and counts and
 * positions are read from that list.
 */
package com.brivivel.android.app.adapters.timeline;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivivel.android.app.BaseBrivivelApplication;
import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.fragments.RecyclingPagerAdapter;
import com.brivivel.android.app.model.timeline.TimeLinePhoto;
import com.brivivel.android.app.model.timeline.attachment.Attachment;
import com.brivivel.android.app.providers.timeline.ContentEditAction;
import com.brivivel.android.app.providers.timeline.LocalTimelineManager;
import com.brivivel.android.app.providers.timeline.SendingStatus;
import com.brivivel.android.app.utils.LinkClickMovementMethod;
import com.brivivel.android.app.utils.MentionsHelper;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.progress.MaterialProgressView;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

class PhotosPagerAdapter extends RecyclingPagerAdapter<PhotosPagerAdapter.ViewHolder> {
    private final Context context;
    private final LocalTimelineManager timelineManager;
    private final OnItemClickListener listener;
    private final BaseAppActivity activity;
    /**
     * Null until setPhotos is called; getCount and getItemPosition treat null as empty.
     */
    private List<TimeLinePhoto> photos;

    PhotosPagerAdapter(Context context, OnItemClickListener listener,
                       BaseAppActivity activity, LocalTimelineManager timelineManager) {
        this.context = context;
        this.listener = listener;
        this.activity = activity;
        this.timelineManager = timelineManager;
    }

    /**
     * Maps a page object back to its index in photos: an object found at index 2 returns 2, while
     * one not in the list, or any object while photos is null, gives POSITION_NONE.
     */
    @Override
    public int getItemPosition(Object object) {
        int index = (photos != null) ? photos.indexOf(object) : POSITION_NONE;
        return index == -1 ? POSITION_NONE : index;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        bindPhoto(holder, position);
    }

    @Override
    public int getCount() {
        return photos == null ? 0 : photos.size();
    }


    /**
     * Stores the given list itself, not a copy, and asks the pager to refresh its pages and count.
     */
    public void setPhotos(List<TimeLinePhoto> photos) {
        this.photos = photos;
        notifyDataSetChanged();
    }

    /**
     * Receives the index of the tapped photo in the current list.
     */
    interface OnItemClickListener {
        void onItemClick(int position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup container) {
        return inflateViewHolder(container);
    }

    public ViewHolder inflateViewHolder(ViewGroup container) {
        View view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.timeline_photo_item, container, false);
        return new ViewHolder(view);
    }

    public void bindPhoto(final ViewHolder holder, final int position) {
        holder.photoFooter.setVisibility(View.GONE);
        // position must be below getCount(), so photos is non-null here.
        TimeLinePhoto photo = photos.get(position);

        String text = photo.entry.attrs.title;
        List<Attachment> attachments = photo.entry.attachments;
        final ContentEditAction localEdit = timelineManager.getContentEdit(photo.id);
        // As in the single-photo holder, a local edit replaces the server title and attachments
        // unless its sending failed.
        if (localEdit != null && localEdit.status != SendingStatus.FAILED) {
            text = localEdit.text;
            attachments = localEdit.attachments;
        }

        CharSequence textWithMentions = MentionsHelper.markMentions(text, attachments, activity);
        LinkClickMovementMethod.setTextViewLinkClickable(holder.textView);
        holder.textView.setText(textWithMentions);

        // getHiddenStatus reads photo.entry.hidden.status(), and Utils.nullSafe supplies false as
        // the fallback value.
        final boolean hidden = Utils.nullSafe(() -> getHiddenStatus(photo), false);

        // The remote url is preferred; localImageUri is used only when url is null.
        final Uri uri = (photo.entry.attrs.url != null) ?
                Uri.parse(photo.entry.attrs.url) : photo.entry.attrs.localImageUri;

        BaseBrivivelApplication application =
                BaseBrivivelApplication.getApp(context);
        // Progress for this uri updates the wheel on the main thread; the subscription is handed
        // to the holder through unsubscribeOnUnbind.
        holder.unsubscribeOnUnbind(application
                .getImageLoadingProgress(uri)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(holder.progressBar::setProgressValue));

        loadImage(holder, uri, hidden, position);
    }

    private static Boolean getHiddenStatus(TimeLinePhoto photo) {
        return photo.entry.hidden.status();
    }

    /**
     * Resets the page to a loading state with progress at 0 and subscribes to the image load;
     * bindPhoto and the retry tap both come here, so a retry starts from the same state.
     */
    private void loadImage(final ViewHolder holder, final Uri uri, final boolean hidden, final int position) {
        holder.imageView.setClickable(false);
        holder.retryHolder.setVisibility(View.GONE);
        holder.progressBar.setProgressValue(0);
        holder.progressBar.show();
        holder.unsubscribeOnUnbind(Utils.loadTimelineImageObservable(context, uri, holder.imageView)
                .subscribe(result -> {
                    onImageLoaded(holder, hidden, position, result);
                }, throwable -> {
                    onImageError(holder, uri, hidden, position, throwable);
                }));
    }

    /**
     * Only a visible photo gets a click listener; a hidden photo's image stays unclickable after
     * the reset in loadImage.
     */
    private void onImageLoaded(final ViewHolder holder, final boolean hidden, final int position, Object result) {
        holder.progressBar.hide();
        if (!hidden) {

            // The listener reports the position captured at bind time to the OnItemClickListener.
            holder.imageView.setOnClickListener(v -> handleItemClick(position, v));
        }
    }

    private void handleItemClick(int position, View v) {
        listener.onItemClick(position);
    }

    /**
     * On failure the retry view is shown, and a tap on the image reloads the same uri through
     * loadImage.
     */
    private void onImageError(final ViewHolder holder, final Uri uri, final boolean hidden, final int position, Throwable throwable) {
        holder.progressBar.hide();
        holder.retryHolder.setVisibility(View.VISIBLE);
        holder.imageView.setOnClickListener(v -> retryLoad(holder, uri, hidden, position, v));
    }

    private void retryLoad(ViewHolder holder, Uri uri, boolean hidden, int position, View v) {
        loadImage(holder, uri, hidden, position);
    }

    /**
     * Page holder whose fields ButterKnife.bind fills in its constructor from the
     * timeline_photo_item layout.
     */
    static class ViewHolder extends RecyclingPagerAdapter.ViewHolder {
        @BindView(R.id.progress_wheel)
        MaterialProgressView progressBar;
        @BindView(R.id.retry_holder)
        View retryHolder;
        @BindView(R.id.image_view)
        ImageView imageView;
        @BindView(R.id.text)
        TextView textView;
        @BindView(R.id.timeline_photo_footer)
        View photoFooter;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
