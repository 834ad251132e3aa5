/*
 * Renders Attendee entries as rows with an avatar, name, optional position and company lines, and
 * a bookmark button. Inherited type matching claims Attendee instances, and bindItem hands off to
 * bindAttendee. bindAttendee loads the avatar through AvatarLoader with a per-delegate placeholder
 * cache, fills the text lines and binds the bookmark through the followable base.
 */
package com.brivivel.android.app.adapters.delegates;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDimen;
import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.profile.BadgeAttributes;
import com.brivivel.android.app.utils.AvatarLoader;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.controller.FollowBookmarkController;

public class AttendeeDelegate extends BaseFollowableDelegate<Attendee, AttendeeDelegate.AttendeeViewHolder> {

    private final Context context;

    /**
     * One cache per delegate instance, shared by every row it binds and passed to the loader
     * together with the holder.
     */
    private final AvatarLoader.Cache avatarCache;

    /**
     * Both flags start false, so position and company stay hidden unless the setters turn them on
     * before rows are bound.
     */
    private boolean showCompany;
    private boolean showPosition;

    @Override
    protected void bindItem(AttendeeViewHolder holder, Attendee item, int position) {
        bindAttendee(holder, item, position);
    }

    public static AttendeeDelegate create(Context context) {
        // With a null controller no bookmark handling is bound, and showBookmark false hides the
        // button. The null parent adapter is only used inside the controller callback, which is
        // never registered in that case.
        return create(context, null, null, false);
    }

    public static AttendeeDelegate create(Context context,
                                          FollowBookmarkController controller,
                                          RecyclerView.Adapter<?> parentAdapter,
                                          boolean showBookmark) {
        return new AttendeeDelegate(context, controller, parentAdapter, showBookmark);
    }

    private AttendeeDelegate(Context context,
                             FollowBookmarkController controller,
                             RecyclerView.Adapter<?> parentAdapter,
                             boolean showBookmark) {

        super(Attendee.class, controller, showBookmark, parentAdapter);
        this.context = context;
        this.avatarCache = new AvatarLoader.Cache();
    }

    public void setShowCompany(boolean showCompany) {
        this.showCompany = showCompany;
    }

    public void setShowPosition(boolean showPosition) {
        this.showPosition = showPosition;
    }

    protected void bindAttendee(AttendeeViewHolder holder, Attendee item, int position) {
        // Badge attributes are read once here for position and company; the name is read through
        // the same chain again below.
        BadgeAttributes badgeAttributes = item.badge().attrs();

        AvatarLoader.with(context)
                .forItem(item)
                .resize(holder.dSize)
                .placeholderCache(avatarCache, holder)
                .into(holder.photo);

        Utils.setValueOrHide(item.badge().attrs().name(), holder.name);
        bindBookmark(holder, item, position);

        if (showPosition) {
            Utils.setValueOrHide(badgeAttributes.position(), holder.position);
        } else {
            // An explicit GONE is needed because a recycled holder may still show the line from an
            // earlier row.
            holder.position.setVisibility(View.GONE);
        }

        if (showCompany) {
            Utils.setValueOrHide(badgeAttributes.company(), holder.company);
        } else {
            holder.company.setVisibility(View.GONE);
        }
    }

    @Override
    protected AttendeeViewHolder onCreateViewHolder(ViewGroup parent) {
        return new AttendeeViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_item_attendee, parent, false));
    }

    static class AttendeeViewHolder extends BaseFollowableViewHolder {

        @BindView(R.id.photo_image_view) ImageView photo;
        @BindView(R.id.name) TextView name;
        @BindView(R.id.position) TextView position;
        @BindView(R.id.company) TextView company;

        @BindDimen(R.dimen.icon_large_size) int dSize;

        AttendeeViewHolder(View itemView) {
            super(itemView);
        }
    }
}
