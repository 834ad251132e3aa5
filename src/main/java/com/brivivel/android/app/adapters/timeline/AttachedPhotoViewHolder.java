/*
 * Timeline header view holder for a photo entry: it inflates its own layout into the given root,
 * then on each bind shows the title with marked mentions, streams download progress into a wheel
 * and loads the photo. While loading, the row has no click action; success makes a click open post
 * details, and failure shows a retry view whose click starts the load again. The badge opens the
 * owner's attendee screen depending on the entry's hidden status. The avatar and post-bind hooks
 * from the parent are overridden to use a 40 dp icon and a tighter description layout.
 */
package com.brivivel.android.app.adapters.timeline;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;

import com.brivivel.android.app.BaseBrivivelApplication;
import com.brivivel.android.app.R;
import com.brivivel.android.app.fragments.PostDetailsFragment;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.timeline.AbstractTimeLineContentEntry;
import com.brivivel.android.app.model.timeline.TimeLinePhotoContentEntry;
import com.brivivel.android.app.model.timeline.attachment.Attachment;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.params.AttendeeParams;
import com.brivivel.android.app.utils.AvatarLoader;
import com.brivivel.android.app.utils.LinkClickMovementMethod;
import com.brivivel.android.app.utils.MentionsHelper;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.ExpandablePanel;
import com.brivivel.android.app.widget.progress.MaterialProgressView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

public class AttachedPhotoViewHolder extends TimeLineHeaderViewHolder {
    @BindView(R.id.message_text_view)
    TextView mMessageTextView;
    @BindView(R.id.expandable_layout)
    ExpandablePanel vMessageContainer;
    @BindView(R.id.photo)
    RoundedImageView mImageView;
    @BindView(R.id.retry_holder)
    View mRetryHolder;
    @BindView(R.id.progress_wheel)
    MaterialProgressView mProgressWheel;

    @BindDimen(R.dimen.margin_small)
    int textMargin;
    @BindDimen(R.dimen.text_small)
    int positionAndCompanyTextSize;

    private int photoSize;
    private TimeLinePhotoContentEntry photoEntry;

    public AttachedPhotoViewHolder(BaseSocialContentAdapter adapter, AvatarLoader.Cache cache, View itemView, ViewGroup root) {
        super(adapter, cache, createView(itemView, root));
        // 40 dp converted to pixels; used as the avatar size in loadAvatar and as the inherited
        // iconSize.
        photoSize = Utils.dipToPixels(itemView.getContext(), 40);
        iconSize = Utils.dipToPixels(itemView.getContext(), 40);
        final int radius = Utils.dipToPixels(itemView.getContext(), 8);
        // Rounds only the last two corners passed to setCornerRadius, by 8 dp; the first two stay
        // square.
        mImageView.setCornerRadius(0, 0, radius, radius);
        mImageView.setBackground(null);
    }

    /**
     * Static because it runs inside the super call, before this instance exists; it inflates with
     * a null parent and then adds the view to root by hand, and the returned view is what the
     * parent constructor receives.
     */
    public static View createView(View itemView, ViewGroup root) {
        View headerView = LayoutInflater.from(itemView.getContext()).inflate(R.layout.layout_timeline_attached_photo, null, false);
        root.addView(headerView);
        return headerView;
    }

    @Override
    public void bindView(AbstractTimeLineContentEntry entry, Context context) {
        // The parent binds with the adapter's context, not the context argument; the argument is
        // still used below for the application and the image load.
        super.bindView(entry, getBaseSocialContentAdapter().getContext());

        // The cast assumes only photo entries reach this holder; any other entry type throws
        // ClassCastException.
        photoEntry = (TimeLinePhotoContentEntry) entry;
        String message = photoEntry.attrs.title;
        List<Attachment> attachmentList = photoEntry.attachments;

        LinkClickMovementMethod.setTextViewLinkClickable(mMessageTextView);
        CharSequence formattedString = MentionsHelper.markMentions(message, attachmentList, getBaseSocialContentAdapter().getSocialAdapterContainer().getBaseActivity());

        // With no title the whole expandable container is hidden; otherwise the text view gets the
        // small margin on both sides.
        if (TextUtils.isEmpty(formattedString)) {
            vMessageContainer.setVisibility(View.GONE);
        } else {
            final ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mMessageTextView.getLayoutParams();
            layoutParams.leftMargin = textMargin;
            layoutParams.rightMargin = textMargin;

            vMessageContainer.setVisibility(View.VISIBLE);
            mMessageTextView.setText(formattedString);
        }

        Uri uri;
        // A remote URL takes priority; the entry's local image URI is used only when url is null.
        if (photoEntry.attrs.url != null) {
            uri = Uri.parse(photoEntry.attrs.url);
        } else {
            uri = photoEntry.attrs.localImageUri;
        }

        final BaseBrivivelApplication app = BaseBrivivelApplication.getApp(context);
        // Progress values for this URI are observed on the main thread and written straight into
        // the wheel; the subscription goes through addSubscription like the image load.
        addSubscription(app.getImageLoadingProgress(uri)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mProgressWheel::setProgressValue)
        );
        loadImage(context, uri);

        // The negated hidden status decides whether the badge is clickable, with false as the
        // fallback passed to Utils.nullSafe.
        setBadgeClickListener(!Utils.nullSafe(() -> photoEntry.hidden.status(), false), photoEntry);
    }

    protected void setBadgeClickListener(boolean hasRelatedContent, TimeLinePhotoContentEntry entry) {
        if (!hasRelatedContent) {
            badgeLayout.setClickable(false);
        } else {
            badgeLayout.setOnClickListener((v) -> getBaseSocialContentAdapter().getSocialAdapterContainer().getBaseActivity().contentSwitcher().switchContent(ContentTypes.ATTENDEE, AttendeeParams.create(entry.owner.id())));
        }
    }

    private void loadImage(Context context, Uri uri) {
        // Each attempt resets the row: no click action, retry view hidden, progress at zero and
        // shown, until the load observable reports.
        itemView.setClickable(false);
        mRetryHolder.setVisibility(View.GONE);
        mProgressWheel.setProgressValue(0);
        mProgressWheel.show();

        addSubscription(Utils.loadTimelineImageObservable(context, uri, mImageView)
                .subscribe(result -> {
                    mProgressWheel.hide();
                    itemView.setOnClickListener(view -> {
                        openDetailedScreen();
                    });
                }, error -> {
                    mProgressWheel.hide();
                    mRetryHolder.setVisibility(View.VISIBLE);
                    itemView.setOnClickListener((view) -> {
                        loadImage(context, uri);
                    });
                })
        );
    }

    private void openDetailedScreen() {
        // Opens details for the bound entry's id with the flags true then false, whereas
        // AttachedPostViewHolder passes false, false.
        PostDetailsFragment photoDetails = PostDetailsFragment.newInstance(photoEntry.id, true, false);
        getBaseSocialContentAdapter().getSocialAdapterContainer().getBaseActivity().switchContent(photoDetails);
    }

    @Override
    protected void loadAvatar(Attendee attendee, Context context) {
        RelativeLayout.LayoutParams mIconParams = (RelativeLayout.LayoutParams) badgeIcon.getLayoutParams();
        // Keeps the icon centred within its old height without lowering the current top margin;
        // e.g. a 120 px tall slot with a 40 px photo gives a top margin of at least (120 − 40) / 2
        // = 40.
        mIconParams.topMargin = Math.max(mIconParams.topMargin, (mIconParams.height - photoSize) / 2);
        mIconParams.height = photoSize;
        mIconParams.width = photoSize;
        badgeIcon.setLayoutParams(mIconParams);
        badgeIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);

        AvatarLoader.with(context).forItem(attendee).resize(photoSize).into(badgeIcon);
    }

    @Override
    protected void onPostBind() {
        // Zeroes only the description's top margin, and sets the position text size in pixels,
        // since BindDimen supplies a pixel value.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) attendeeDescriptionLayout.getLayoutParams();
        params.setMargins(params.leftMargin, 0, params.rightMargin, params.bottomMargin);
        attendeeDescriptionLayout.setLayoutParams(params);
        badgePosition.setTextSize(TypedValue.COMPLEX_UNIT_PX, positionAndCompanyTextSize);
    }
}
