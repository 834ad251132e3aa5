/*
 * Shows a single timeline photo, or the first photo of a display group, inside the shared content
 * item layout. bindView picks the text and attachments, preferring a pending local edit, then
 * fills the expandable message panel, subscribes to download progress and starts the image load.
 * loadImage sets click behaviour from the load outcome: on success, item and image clicks lead to
 * the post and photo detail screens; on failure, a tap retries. mCurrentPhoto is set in bindView
 * and read by the click handlers and createEditFragment, so those rely on bindView having run
 * first.
 */
package com.brivivel.android.app.adapters.timeline;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivivel.android.app.BaseBrivivelApplication;
import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.FullScreenActivity;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.fragments.PhotoDetailsFragment;
import com.brivivel.android.app.fragments.PostDetailsFragment;
import com.brivivel.android.app.fragments.create_post.EditMessageFragment;
import com.brivivel.android.app.model.timeline.AbstractTimeLineContentItem;
import com.brivivel.android.app.model.timeline.TimeLineDisplayGroup;
import com.brivivel.android.app.model.timeline.TimeLineItem;
import com.brivivel.android.app.model.timeline.TimeLinePhoto;
import com.brivivel.android.app.model.timeline.attachment.Attachment;
import com.brivivel.android.app.providers.timeline.ContentEditAction;
import com.brivivel.android.app.providers.timeline.SendingStatus;
import com.brivivel.android.app.utils.AvatarLoader;
import com.brivivel.android.app.utils.MentionsHelper;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.ExpandablePanel;
import com.brivivel.android.app.widget.InteractiveMessageContainer;
import com.brivivel.android.app.widget.progress.MaterialProgressView;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

public class PhotoViewHolder extends ContentViewHolder {

    @BindView(R.id.photo)
    ImageView mImageView;

    @BindView(R.id.progress_wheel)
    MaterialProgressView mProgressWheel;

    @BindView(R.id.retry_holder)
    View mRetryHolder;

    @BindView(R.id.message_interactive_container)
    InteractiveMessageContainer messageContainer;

    @BindView(R.id.message_text_view)
    TextView message;

    @BindView(R.id.expandable_layout)
    ExpandablePanel expandablePanel;

    /**
     * Photo from the latest bindView call; the detail screens and the edit fragment read its id,
     * rev, title and attachments from here.
     */
    private TimeLinePhoto mCurrentPhoto;

    public PhotoViewHolder(BaseSocialContentAdapter baseSocialContentAdapter,
                           AvatarLoader.Cache avatarLoaderCache,
                           ViewGroup viewGroup) {
        // createView builds the full hierarchy, base layout plus photo layout, before the super
        // constructor receives it.
        super(baseSocialContentAdapter, avatarLoaderCache, createView(viewGroup, true));
        localTimelineManager = baseSocialContentAdapter.mLocalTimelineManager;
    }

    /**
     * Inflates the base content item layout, then inflates timeline_photo into its content_frame
     * child, so the returned root holds both the shared and the photo views.
     */
    public static View createView(ViewGroup parent, boolean attachToRoot) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View rootView = ContentViewHolder.createView(inflater, parent, attachToRoot);

        ViewGroup contentFrame = (ViewGroup) rootView.findViewById(R.id.content_frame);

        inflater.inflate(R.layout.timeline_photo, contentFrame, true);

        return rootView;
    }

    @Override
    public void bindView(TimeLineItem item, final Context context) {
        // A display group is shown through its first photo entry only.
        TimeLinePhoto photo = item instanceof TimeLinePhoto ? (TimeLinePhoto)item : ((TimeLineDisplayGroup)item).entry.get(0);

        mCurrentPhoto = photo;

        // The base binding receives the adapter's context rather than the context passed in.
        super.bindView(photo, getBaseSocialContentAdapter().getContext());

        String text = photo.entry.attrs.title;
        List<Attachment> attachments = photo.entry.attachments;

        final ContentEditAction localEdit = localTimelineManager.getContentEdit(photo.id);
        // A pending local edit replaces the server title and attachments unless its sending
        // failed, in which case the server values stay on screen.
        if (localEdit != null && localEdit.status != SendingStatus.FAILED) {
            text = localEdit.text;
            attachments = localEdit.attachments;
        }

        messageContainer.enableClickableLinks(true);

        CharSequence markedText = MentionsHelper.markMentions(
                text,
                attachments,
                getBaseSocialContentAdapter()
                        .getSocialAdapterContainer().getBaseActivity());

        // Empty text hides the whole panel; otherwise the panel is collapsed before it is shown,
        // so a recycled holder does not keep an earlier expansion.
        if (TextUtils.isEmpty(markedText)) {
            expandablePanel.setVisibility(View.GONE);
        } else {
            expandablePanel.collapse(false);
            expandablePanel.setVisibility(View.VISIBLE);
            message.setText(markedText);
        }

        // Utils.nullSafe supplies false as the fallback for the hidden status; a hidden photo
        // later gets no detail click listeners.
        final boolean hidden = Utils.nullSafe(() -> photo.entry.hidden.status(), false);

        // The remote url wins when present; the local image uri is used only when url is null.
        final Uri uri = (photo.entry.attrs.url != null) ?
                Uri.parse(photo.entry.attrs.url) : photo.entry.attrs.localImageUri;

        BaseBrivivelApplication application =
                BaseBrivivelApplication.getApp(context);

        // Download progress for this uri drives the wheel and is observed on the main thread
        // because it updates a view.
        addSubscription(application.getImageLoadingProgress(uri)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mProgressWheel::setProgressValue));

        loadImage(context, uri, hidden);
    }

    /**
     * Resets the wheel to zero and shows it, then subscribes to the image load; bindView and the
     * retry click both call this, so each retry restarts from the same state.
     */
    private void loadImage(final Context context, final Uri uri, final boolean hidden) {
        // Clicks are off until the load settles; attaching a listener in either outcome makes the
        // item clickable again, as Android's setOnClickListener does.
        itemView.setClickable(false);
        mRetryHolder.setVisibility(View.GONE);
        mProgressWheel.setProgressValue(0);
        mProgressWheel.show();
        addSubscription(
                Utils.loadTimelineImageObservable(context, uri, mImageView)
                        .subscribe(result -> {
                            mProgressWheel.hide();
                            if (!hidden) {
                                // Item taps open the post details and image taps open the
                                // full-screen photo; a hidden photo gets neither listener.
                                itemView.setOnClickListener(view -> openDetailedScreen(context));
                                mImageView.setOnClickListener(view -> openPhotoScreen(context));
                            }
                        }, throwable -> {
                            mProgressWheel.hide();

                            mRetryHolder.setVisibility(View.VISIBLE);

                            // After a failure the whole item acts as the retry button, and any
                            // image listener from an earlier success is removed.
                            itemView.setOnClickListener(v -> loadImage(context, uri, hidden));
                            mImageView.setOnClickListener(null);
                        }));
    }

    /**
     * Shows an offline alert and returns false when there is no network, which lets
     * onShowMoreClick fall back to expanding the panel in place.
     */
    private boolean openDetailedScreen(Context context) {
        if (!Utils.isNetworkAvailable(context)) {
            Utils.showAlert(context, context.getString(R.string.alert),
                    context.getString(R.string.no_internet_connection));
            return false;
        }
        PostDetailsFragment fragment = PostDetailsFragment.newInstance(mCurrentPhoto.id, true, false);
        getBaseSocialContentAdapter().getSocialAdapterContainer().getBaseActivity().switchContent(fragment);
        return true;
    }

    private void openPhotoScreen(Context context) {
        if (!Utils.isNetworkAvailable(context)) {
            Utils.showAlert(context, context.getString(R.string.alert),
                    context.getString(R.string.no_internet_connection));
            return;
        }
        // The full-screen viewer gets a one-element id array and starts at index 0.
        PhotoDetailsFragment fragment = PhotoDetailsFragment.newInstance(new String[]{mCurrentPhoto.id}, 0);
        BaseAppActivity activity = getBaseSocialContentAdapter().getSocialAdapterContainer().getBaseActivity();
        activity.startActivity(FullScreenActivity.intent(activity, fragment));
    }

    /**
     * Builds the editor from the server rev, title and attachments, overridden by any local edit;
     * unlike bindView, a FAILED local edit is used here too.
     */
    @Override
    protected EditMessageFragment createEditFragment(AbstractTimeLineContentItem abstractTimeLineContentItem) {
        String rev = mCurrentPhoto.entry.rev;
        String text = mCurrentPhoto.entry.attrs.title;
        List<Attachment> attachments = mCurrentPhoto.entry.attachments;
        final ContentEditAction localEdit = localTimelineManager.getContentEdit(mCurrentPhoto.id);
        if (localEdit != null) {
            rev = localEdit.rev;
            text = localEdit.text;
            attachments = localEdit.attachments;
        }
        return EditMessageFragment.newInstance(Uri.parse(mCurrentPhoto.entry.attrs.url),
                mCurrentPhoto.id, rev, text, attachments);
    }

    @OnClick(R.id.expandable_layout_show_more)
    public void onShowMoreClick() {

        // Integer ratio of full to collapsed height: 500 over 100 gives 5, while 290 over 100
        // gives 2.
        int eh = expandablePanel.getExpandHeight() / expandablePanel.getCollapsedHeight();

        // Text at least three times the collapsed height opens the post details instead; shorter
        // text, or no network, expands the panel in place.
        if (2 < eh && openDetailedScreen(itemView.getContext())) {
            return;
        }

        expandablePanel.expand();
    }
}
