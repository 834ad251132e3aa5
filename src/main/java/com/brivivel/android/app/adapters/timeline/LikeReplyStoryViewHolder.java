/*
 * Shows a like or reply story on the timeline. The header names the actor and says what they did
 * to the target post or photo, an optional text line shows the reply, and the target itself is
 * drawn below by an attached post or photo holder. The constructor builds a vertical container
 * inside content_frame whose first child is the story text, and each bind rebuilds everything
 * after that child.
 */
package com.brivivel.android.app.adapters.timeline;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.fragments.profiles.AttendeeProfileHost;
import com.brivivel.android.app.model.attendee.AbstractStory;
import com.brivivel.android.app.model.attendee.ReplyStory;
import com.brivivel.android.app.model.attendee.StoryEntry;
import com.brivivel.android.app.model.timeline.AbstractTimeLineContentEntry;
import com.brivivel.android.app.model.timeline.TimeLineItem;
import com.brivivel.android.app.model.timeline.TimeLinePhotoContentEntry;
import com.brivivel.android.app.model.timeline.TimelineDetails;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.params.AttendeeParams;
import com.brivivel.android.app.utils.AvatarLoader;
import com.brivivel.android.app.utils.TimeUtils;

public class LikeReplyStoryViewHolder extends TimeLineHeaderViewHolder {

    private final AvatarLoader.Cache avatarCache;
    private final AttendeeProfileHost attendeeProfileHost;
    private final ViewGroup contentFrame;
    private final TextView storyTextView;

    public LikeReplyStoryViewHolder(TimeLineAdapter adapter, AvatarLoader.Cache avatarCache,
                                    AttendeeProfileHost attendeeProfileHost, ViewGroup parent) {
        super(adapter, avatarCache, inflateItemLayout(parent));
        this.avatarCache = avatarCache;
        this.attendeeProfileHost = attendeeProfileHost;
        // Stories have no social action bar, and this lookup also works for layouts that lack one.
        View socialActions = itemView.findViewById(R.id.social_actions);
        if (socialActions != null) {
            socialActions.setVisibility(View.GONE);
        }
        ViewGroup frame = itemView.findViewById(R.id.content_frame);
        LinearLayout container = new LinearLayout(parent.getContext());
        container.setOrientation(LinearLayout.VERTICAL);
        storyTextView = new TextView(parent.getContext());
        container.addView(storyTextView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        frame.addView(container, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // contentFrame points at the new container, not at content_frame, so later binds change
        // only what is inside it.
        contentFrame = container;
    }

    @Override
    protected void bindView(TimeLineItem item, Context context) {
        AbstractStory<?> story = (AbstractStory<?>) item;
        StoryEntry<?> entry = story.entry();
        AbstractTimeLineContentEntry target = entry.target();
        boolean isReply = story instanceof ReplyStory;
        // Any target that is not a photo entry counts as a post.
        boolean forPost = !(target instanceof TimeLinePhotoContentEntry);

        time.setText(TimeUtils.getRelativeTimeSpanString(entry.createdAt().getTime(), context));
        badgeName.setText(entry.actor().badge().attrs().name());
        loadAvatar(entry.actor(), context);
        // The header opens the actor's profile, not the target owner's.
        badgeLayout.setOnClickListener(v -> getSocialAdapterContainer().getBaseActivity().contentSwitcher()
                .switchContent(ContentTypes.ATTENDEE, AttendeeParams.create(entry.actor().id())));

        // Example: a ReplyStory on a TimeLinePhotoContentEntry gives isReply true and forPost
        // false, which picks s_commented_your_photo. A non-reply story on any other entry picks
        // s_liked_your_post.
        int storyRes = isReply
                ? (forPost ? R.string.s_commented_your_post : R.string.s_commented_your_photo)
                : (forPost ? R.string.s_liked_your_post : R.string.s_liked_your_photo);
        // The owner's name fills the string's argument, or an empty string when the target has no
        // owner.
        String ownerName = target.owner != null ? target.owner.badge().attrs().name() : "";
        badgePosition.setText(context.getString(storyRes, ownerName));
        // Only replies carry text, which is read from the entry object cast to a reply. A null or
        // empty text hides the line.
        String replyText = isReply ? ((TimelineDetails.Reply) entry.object()).text : null;
        storyTextView.setText(replyText);
        storyTextView.setVisibility(TextUtils.isEmpty(replyText) ? View.GONE : View.VISIBLE);

        // Children from the previous bind are removed, keeping only index 0, the story text view,
        // so a recycled holder does not stack old targets.
        while (contentFrame.getChildCount() > 1) {
            contentFrame.removeViewAt(1);
        }
        // A new attached holder is created on every bind and given the container as its frame.
        if (target instanceof TimeLinePhotoContentEntry) {
            new AttachedPhotoViewHolder(getBaseSocialContentAdapter(), avatarCache, itemView, contentFrame)
                    .bindView(target, context);
        } else {
            new AttachedPostViewHolder(getBaseSocialContentAdapter(), avatarCache, itemView, contentFrame)
                    .bindView(target, context);
        }
    }
}
