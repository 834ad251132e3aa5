/*
 * Renders a mixed list of speakers, exhibitors, sponsors and sessions as booth rows. Each bind
 * first resets shared view state and sizes the header and icon, then styles the icon by item kind:
 * a round avatar for speakers, a padded rounded logo loaded by Picasso for exhibitors and
 * sponsors, and a drawn date badge with track circles for sessions. swap decides whether the
 * header uses the large width by checking whether any item is not a speaker.
 */
package com.brivivel.android.app.adapters;

import android.content.Context;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindDimen;
import butterknife.BindString;
import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.base.ImmutableListCustomViewAdapter;
import com.brivivel.android.app.model.features.items.Exhibitor;
import com.brivivel.android.app.model.features.items.Session;
import com.brivivel.android.app.model.features.items.Speaker;
import com.brivivel.android.app.model.features.items.Sponsor;
import com.brivivel.android.app.utils.AvatarLoader;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.SessionDateDrawable;
import com.brivivel.android.app.widget.TracksCirclesView;
import com.brivivel.android.app.widget.image.RoundedForegroundImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class BoothContentAdapter extends ImmutableListCustomViewAdapter<Parcelable, BoothContentAdapter.BoothContentHolder> {

    /**
     * One placeholder cache shared by all rows and handed to the avatar loader with each holder.
     */
    private final AvatarLoader.Cache mAvatarCache = new AvatarLoader.Cache();
    /**
     * Set by swap; true when the list holds anything other than a speaker.
     */
    private boolean hasWideIcons;

    public BoothContentAdapter(Context context) {
        super(context, R.layout.booth_item, BoothContentHolder.class);
    }

    @Override
    protected void bindView(BoothContentHolder holder, Parcelable i, int position,
        View convertView, ViewGroup parent) {

        // Reset on every bind because holders are reused; only the session branch shows tracks,
        // and it hides the type label again.
        holder.mTracks.setVisibility(View.GONE);
        holder.mBoothType.setVisibility(View.VISIBLE);

        // Header width depends on the whole list, icon width on this item: speakers and sessions
        // get the small size, other kinds the large one.
        holder.mBoothHeader.getLayoutParams().width = hasWideIcons ? holder.mLargeIconSize : holder.mIconSize;
        holder.mBoothIcon.getLayoutParams().width = (i instanceof Speaker || i instanceof Session) ? holder.mIconSize : holder.mLargeIconSize;

        // Requests a redraw after the widths were changed in place on the existing layout params.
        holder.mBoothHeader.invalidate();
        holder.mBoothIcon.invalidate();

        if(i instanceof Speaker) {
            Speaker speaker = (Speaker) i;
            // An empty feature name falls back to the localised speaker label; the other kinds
            // follow the same rule.
            holder.mBoothType.setText(TextUtils.isEmpty(speaker.featureName()) ? holder.speaker : speaker.featureName());
            holder.mBoothName.setText(speaker.getTitle());

            // Speaker icons drop padding and background and draw as an oval with a circular
            // border.
            holder.mBoothIcon.setPadding(0,0,0,0);
            holder.mBoothIcon.setBackground(null);
            holder.mBoothIcon.setForeground(ContextCompat.getDrawable(getContext(), R.drawable.fg_icon_circle_border));
            holder.mBoothIcon.setOval(true);

            AvatarLoader.with(getContext())
                .forItem(speaker)
                .resize(holder.mIconSize)
                .placeholderCache(mAvatarCache, holder)
                .into(holder.mBoothIcon);
        } else if(i instanceof Exhibitor || i instanceof Sponsor) {

            // Logos get a small-radius background, border and padding so they sit inside a rounded
            // frame.
            holder.mBoothIcon.setBackgroundResource(R.drawable.bg_icon_rounded_border_small_radius);
            holder.mBoothIcon.setForeground(ContextCompat.getDrawable(getContext(), R.drawable.fg_icon_rounded_border_small_radius));
            holder.mBoothIcon.setCornerRadiusDimen(R.dimen.radius_small);
            holder.mBoothIcon.setPadding(holder.mPadding, holder.mPadding, holder.mPadding, holder.mPadding);
            holder.mBoothIcon.setOval(false);

            final String iconUrl;
            if(i instanceof Exhibitor) {
                Exhibitor exhibitor = (Exhibitor) i;
                iconUrl = exhibitor.getIconUrl();
                holder.mBoothType.setText(TextUtils.isEmpty(exhibitor.featureName()) ? holder.exhibitor : exhibitor.featureName());
                holder.mBoothName.setText(exhibitor.getTitle());
            } else {
                Sponsor sponsor = (Sponsor) i;
                iconUrl = sponsor.getIconUrl();
                holder.mBoothType.setText(TextUtils.isEmpty(sponsor.featureName()) ? holder.sponsor : sponsor.featureName());
                holder.mBoothName.setText(sponsor.getTitle());
            }

            // The same organisation placeholder is shown while loading and when the load fails.
            Picasso.with(getContext())
                .load(iconUrl)
                .placeholder(R.drawable.placeholder_organization)
                .error(R.drawable.placeholder_organization)
                .into(holder.mBoothIcon);
        } else if(i instanceof Session) {
            holder.mTracks.setVisibility(View.VISIBLE);

            holder.mBoothIcon.setBackground(null);
            holder.mBoothIcon.setForeground(ContextCompat.getDrawable(getContext(), R.drawable.fg_icon_rounded_border_small_radius));
            holder.mBoothIcon.setCornerRadiusDimen(R.dimen.radius_small);
            holder.mBoothIcon.setPadding(0,0,0,0);
            holder.mBoothIcon.setOval(false);

            Session session = (Session) i;
            // The label text is set but the view is hidden right after, so session rows show no
            // type.
            holder.mBoothType.setText(TextUtils.isEmpty(session.settings().featureName()) ? holder.session : session.settings().featureName());
            holder.mBoothType.setVisibility(View.GONE);
            holder.mBoothName.setText(session.getTitle());
            // Track circles show only when the session has at least one track.
            holder.mTracks.setVisibility(session.track().isEmpty() ? View.GONE : View.VISIBLE);

            Utils.setupSessionTracksColors(getContext(), holder.mTracks, session);

            SessionDateDrawable drawable = new SessionDateDrawable(getContext(), session);
            drawable.setBackgroundSize(holder.mIconSize);
            // Cancels any Picasso load still pending for this recycled view, so a logo from an
            // earlier bind cannot replace the date drawable.
            Picasso.with(getContext()).cancelRequest(holder.mBoothIcon);
            holder.mBoothIcon.setImageDrawable(drawable);
        }
    }

    /**
     * Plain holder filled by its view binding; it is not a RecyclerView holder.
     */
    static public class BoothContentHolder {

        @BindView(R.id.booth_item_header) View mBoothHeader;
        @BindView(R.id.booth_item_type) TextView mBoothType;
        @BindView(R.id.booth_item_name) TextView mBoothName;
        @BindView(R.id.booth_session_tracks) TracksCirclesView mTracks;
        @BindView(R.id.booth_item_icon) RoundedForegroundImageView mBoothIcon;

        @BindDimen(R.dimen.booth_icon_size) int mIconSize;
        @BindDimen(R.dimen.booth_icon_size2) int mLargeIconSize;
        @BindDimen(R.dimen.extra_extra_small_margin) int mPadding;

        @BindString(R.string.speaker) String speaker;
        @BindString(R.string.exhibitor) String exhibitor;
        @BindString(R.string.sponsor) String sponsor;
        @BindString(R.string.session) String session;
    }

    @Override
    public void swap(List<Parcelable> data) {
        super.swap(data);
        // icons are wide unless every item is a speaker
        if(data == null) return;
        // Stops at the first non-speaker; e.g. speaker then exhibitor sets true on the second
        // item, an all-speaker or empty list sets false, and null leaves the previous value.
        for (Object object : data) {
            if(!(object instanceof Speaker)) {
                hasWideIcons = true;
                return;
            }
        }
        hasWideIcons = false;
    }
}
