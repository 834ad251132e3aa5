/*
 * Timeline header view holder for a text post: it inflates its own layout into the given root and,
 * on bind, shows the post text with marked mentions and clickable links. A tap on the row opens
 * post details only when the network is available, otherwise an alert is shown. The badge links to
 * the owner's attendee screen depending on the entry's hidden status, and the avatar and
 * description-layout hooks match AttachedPhotoViewHolder with a 40 dp icon.
 */
package com.brivivel.android.app.adapters.timeline;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.fragments.PostDetailsFragment;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.timeline.AbstractTimeLineContentEntry;
import com.brivivel.android.app.model.timeline.TimeLinePostContentEntry;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.params.AttendeeParams;
import com.brivivel.android.app.utils.AvatarLoader;
import com.brivivel.android.app.utils.LinkClickMovementMethod;
import com.brivivel.android.app.utils.MentionsHelper;
import com.brivivel.android.app.utils.Utils;

public class AttachedPostViewHolder extends TimeLineHeaderViewHolder {

    @BindView(R.id.message)
    TextView message;

    @BindDimen(R.dimen.text_small)
    int positionAndCompanyTextSize;

    private int photoSize;
    private TimeLinePostContentEntry postEntry;

    public AttachedPostViewHolder(BaseSocialContentAdapter adapter, AvatarLoader.Cache cache, View parent, ViewGroup root) {
        super(adapter, cache, createView(parent, root));
        // 40 dp in pixels, used for the avatar in loadAvatar and as the inherited iconSize.
        photoSize = Utils.dipToPixels(parent.getContext(), 40);
        iconSize = Utils.dipToPixels(parent.getContext(), 40);
    }

    /**
     * Static so it can run inside the super call; the view is inflated without a parent and added
     * to root manually.
     */
    public static View createView(View view, ViewGroup root) {
        View headerView = LayoutInflater.from(view.getContext()).inflate(R.layout.layout_timeline_attached_post, null, false);
        root.addView(headerView);

        return headerView;
    }

    @Override
    public void bindView(AbstractTimeLineContentEntry entry, Context context) {
        super.bindView(entry, getBaseSocialContentAdapter().getContext());

        // The cast assumes only post entries reach this holder.
        postEntry = (TimeLinePostContentEntry) entry;
        CharSequence description = MentionsHelper.markMentions(postEntry.attrs.text, postEntry.attachments, getBaseSocialContentAdapter().getSocialAdapterContainer().getBaseActivity());
        // Link clicking is enabled on the view before the text with marked mentions is set.
        LinkClickMovementMethod.setTextViewLinkClickable(message);
        message.setText(description);

        itemView.setOnClickListener(v -> {
            // An offline tap shows an alert and returns, so details never open without a
            // connection.
            if (!Utils.isNetworkAvailable(v.getContext())) {
                Utils.showAlert(
                        v.getContext(),
                        v.getContext().getString(R.string.alert),
                        v.getContext().getString(R.string.no_internet_connection)
                );
                return;
            }
            getBaseSocialContentAdapter().getSocialAdapterContainer().getBaseActivity()
                    .switchContent(PostDetailsFragment.newInstance(postEntry.id, false, false));
        });


        // Recomputed on every bind, since the holder may be reused for another entry; nullSafe
        // falls back to false when the hidden status cannot be read.
        setBadgeClickListener(!Utils.nullSafe(() -> postEntry.hidden.status(), false), postEntry);
    }

    protected void setBadgeClickListener(boolean hasRelatedContent, TimeLinePostContentEntry entry) {
        if (!hasRelatedContent) {
            badgeLayout.setClickable(false);
        } else {
            badgeLayout.setOnClickListener((v) -> getBaseSocialContentAdapter().getSocialAdapterContainer().getBaseActivity().contentSwitcher().switchContent(ContentTypes.ATTENDEE, AttendeeParams.create(entry.owner.id())));
        }
    }

    @Override
    protected void loadAvatar(Attendee attendee, Context context) {
        RelativeLayout.LayoutParams mIconParams = (RelativeLayout.LayoutParams) badgeIcon.getLayoutParams();
        // Same centring rule as the photo holder: (height − photoSize) / 2, never below the
        // current top margin.
        mIconParams.topMargin = Math.max(mIconParams.topMargin, (mIconParams.height - photoSize) / 2);
        mIconParams.height = photoSize;
        mIconParams.width = photoSize;
        badgeIcon.setLayoutParams(mIconParams);
        badgeIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);

        AvatarLoader
                .with(context)
                .forItem(attendee)
                .resize(photoSize)
                .into(badgeIcon);
    }

    @Override
    protected void onPostBind() {
        // Zero top margin for the description block, with the position text at the small text
        // dimension in pixels.
        ViewGroup.MarginLayoutParams params_ = (ViewGroup.MarginLayoutParams) attendeeDescriptionLayout.getLayoutParams();
        params_.setMargins(params_.leftMargin, 0, params_.rightMargin, params_.bottomMargin);
        attendeeDescriptionLayout.setLayoutParams(params_);
        badgePosition.setTextSize(TypedValue.COMPLEX_UNIT_PX, positionAndCompanyTextSize);
    }
}
