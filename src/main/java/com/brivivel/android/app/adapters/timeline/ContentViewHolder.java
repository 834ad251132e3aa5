/*
 * Base timeline holder for user posts and photos. bindView fills the shared header from the
 * content entry, works out whether the viewer owns the post and whether it is hidden, and hands
 * both to a SocialActionHelper that drives the social action bar. The helper calls back into this
 * holder through SocialActionListener. Like and remove refresh the adapter viewport, comment and
 * edit open fragments, and report and copy only show toasts. Subclasses build the edit screen, and
 * onRelease detaches the helper.
 */
package com.brivivel.android.app.adapters.timeline;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.fragments.PostDetailsFragment;
import com.brivivel.android.app.fragments.create_post.EditMessageFragment;
import com.brivivel.android.app.model.timeline.AbstractTimeLineContentEntry;
import com.brivivel.android.app.model.timeline.AbstractTimeLineContentItem;
import com.brivivel.android.app.model.timeline.TimeLineItem;
import com.brivivel.android.app.model.timeline.TimeLinePhotoContentEntry;
import com.brivivel.android.app.mvp.timeline.PostWrapperImpl;
import com.brivivel.android.app.mvp.timeline.SocialActionHelper;
import com.brivivel.android.app.providers.timeline.LocalTimelineManager;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.params.AttendeeParams;
import com.brivivel.android.app.utils.AvatarLoader;
import com.brivivel.android.app.utils.Utils;

public abstract class ContentViewHolder extends TimeLineHeaderViewHolder implements SocialActionHelper.SocialActionListener {

    @BindView(R.id.social_actions)
    View socialActionsView;

    protected LocalTimelineManager localTimelineManager;
    protected final LocalTimelineManager contentEditProvider;

    private final SocialActionHelper socialActionHelper;
    private AbstractTimeLineContentItem contentItem;

    public ContentViewHolder(BaseSocialContentAdapter adapter, AvatarLoader.Cache avatarCache, View itemView) {
        super(adapter, avatarCache, itemView);
        localTimelineManager = adapter.mLocalTimelineManager;
        contentEditProvider = adapter.mLocalTimelineManager;
        // The helper receives whatever socialActionsView holds at this point, plus the app stage
        // component from the hosting activity.
        socialActionHelper = new SocialActionHelper(
                adapter.getSocialAdapterContainer().getBaseActivity().getAppStageComponent(), socialActionsView);
    }

    public static View createView(LayoutInflater inflater, ViewGroup parent, boolean withAvatar) {
        ViewGroup rootView = inflateItemLayout(parent);
        // Without an avatar, the badge icon is set to GONE and takes no space.
        if (!withAvatar) {
            rootView.findViewById(R.id.badge_icon).setVisibility(View.GONE);
        }
        return rootView;
    }

    @Override
    public void bindView(TimeLineItem item, Context context) {
        // Kept for onComment and onEdit, which run later from helper callbacks.
        contentItem = (AbstractTimeLineContentItem) item;
        final AbstractTimeLineContentEntry entry = contentItem.getContent();
        super.bindView(entry, context);

        final String myId = getBaseSocialContentAdapter().getMyAttendeeId();
        // Ownership needs both an owner on the entry and a known attendee id. If either is
        // missing, the post does not count as the viewer's own.
        final boolean own = entry.owner != null && myId != null && myId.equals(entry.owner.id());
        // The hidden status is read through Utils.nullSafe, with false as the fallback.
        final boolean hidden = Utils.nullSafe(() -> entry.hidden.status(), false);

        socialActionHelper.setContent(new PostWrapperImpl(entry), entry instanceof TimeLinePhotoContentEntry, own);
        socialActionHelper.attach(getSocialAdapterContainer().getBaseActivity(), this);

        if (hidden || entry.owner == null) {
            // Clearing the listener alone would leave the view clickable from an earlier bind of
            // this recycled holder, so clickable is reset explicitly.
            badgeLayout.setOnClickListener(null);
            badgeLayout.setClickable(false);
        } else {
            // Tapping the header opens the owner's attendee profile.
            badgeLayout.setOnClickListener(v -> getSocialAdapterContainer().getBaseActivity().contentSwitcher()
                    .switchContent(ContentTypes.ATTENDEE, AttendeeParams.create(entry.owner.id())));
        }
    }

    @Override
    protected void onRelease() {
        // Undoes the attach made in bindView before the superclass release runs.
        socialActionHelper.detach();
        super.onRelease();
    }

    protected abstract EditMessageFragment createEditFragment(AbstractTimeLineContentItem item);

    @Override
    public void onLike(boolean isLiked) {
        getBaseSocialContentAdapter().refreshViewport();
    }

    @Override
    public void onComment() {
        // Social callbacks can arrive before any bind, while contentItem is still null, and then
        // nothing opens.
        if (contentItem == null) {
            return;
        }
        BaseAppActivity activity = getSocialAdapterContainer().getBaseActivity();
        // Passes whether the content is a photo entry, along with two fixed flags.
        activity.switchContent(PostDetailsFragment.newInstance(contentItem.id,
                contentItem.getContent() instanceof TimeLinePhotoContentEntry, false, true));
    }

    @Override
    public void onEdit() {
        if (contentItem == null) {
            return;
        }
        getSocialAdapterContainer().getBaseActivity().switchContent(createEditFragment(contentItem));
    }

    @Override
    public void onRemove() {
        getBaseSocialContentAdapter().refreshViewport();
    }

    @Override
    public void onComplain() {
        Toast.makeText(itemView.getContext(), R.string.post_reported, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCopyText() {
        Toast.makeText(itemView.getContext(), R.string.text_copied, Toast.LENGTH_SHORT).show();
    }
}
