/*
 * Binds the common header of a timeline content entry: the relative creation time, the owner's
 * avatar, the badge name and the company position. Views are filled by Butter Knife through the
 * base constructor, and the avatar cache comes from the adapter. Subclasses can override
 * onPostBind, which runs before the header fields are filled.
 */
package com.brivivel.android.app.adapters.timeline;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.model.timeline.AbstractTimeLineContentEntry;
import com.brivivel.android.app.utils.AvatarLoader;
import com.brivivel.android.app.utils.TimeUtils;
import com.brivivel.android.app.utils.Utils;
import com.makeramen.roundedimageview.RoundedImageView;

public class TimeLineHeaderViewHolder extends TimelineViewHolder {
    /**
     * Placeholder cache handed to AvatarLoader on every avatar load.
     */
    private AvatarLoader.Cache mAvatarCache;

    @BindView(R.id.name)
    TextView badgeName;

    @BindView(R.id.position)
    TextView badgePosition;

    @BindView(R.id.time_text_view)
    TextView time;

    @BindView(R.id.badge_icon)
    RoundedImageView badgeIcon;

    @BindView(R.id.badge_layout)
    View badgeLayout;

    @BindView(R.id.attendee_description_layout)
    View attendeeDescriptionLayout;

    /**
     * Avatar edge length in pixels, used as the resize target.
     */
    @BindDimen(R.dimen.toolbar_avatar_size)
    int iconSize;

    public TimeLineHeaderViewHolder(BaseSocialContentAdapter baseSocialContentAdapter,
                                    AvatarLoader.Cache avatarCache, View itemView) {
        super(baseSocialContentAdapter, itemView);
        mAvatarCache = avatarCache;
    }

    /**
     * An overload with its own parameter type, picked at compile time from the argument's declared
     * type. entry, its createdAt and its owner must be non-null, since each is dereferenced.
     */
    public void bindView(AbstractTimeLineContentEntry entry, Context context) {
        // The base bindView has an empty body, so the null argument is never read.
        super.bindView(null, context);

        onPostBind();

        time.setText(TimeUtils.getRelativeTimeSpanString(entry.createdAt.getTime(), context));

        loadAvatar(entry.owner, context);

        // Hub settings are read again on every bind and passed to the position text helper.
        HubSettings hub = getBaseSocialContentAdapter().appSettingsProvider.getHubSettings();

        badgeName.setText(entry.owner.badge().attrs().name());
        badgePosition.setText(Utils.getAttendeeCompanyPosition(context, entry.owner.badge(), hub));

    }

    protected void onPostBind() {
    }

    protected void loadAvatar(Attendee author, Context context) {
        // Resizes to iconSize and passes the shared cache together with this holder to
        // placeholderCache before loading into badgeIcon.
        AvatarLoader.with(context)
                .forItem(author)
                .resize(iconSize)
                .placeholderCache(mAvatarCache, this)
                .into(badgeIcon);
    }

}
