/*
 * Builds one tag chip view for a bookmarked item: the title is always filled in, and the leading
 * icon is styled by the item's concrete type. Sessions show colored track strokes instead of an
 * icon, places load a group icon resource, attendees and speakers get a round avatar, and sponsors
 * and exhibitors get a square logo loaded from a URL. The view is returned unattached, so the
 * caller adds it to the container.
 */
package com.brivivel.android.app.adapters.note;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.data.Bookmarkable;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.features.items.Exhibitor;
import com.brivivel.android.app.model.features.items.Place;
import com.brivivel.android.app.model.features.items.Session;
import com.brivivel.android.app.model.features.items.Speaker;
import com.brivivel.android.app.model.features.items.Sponsor;
import com.brivivel.android.app.model.features.items.Track;
import com.brivivel.android.app.utils.AvatarLoader;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.TracksStrokesView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class TagsHelper {

    static class TagViewHolder {
        @BindView(R.id.tag_text) TextView tagText;
        @BindView(R.id.tag_icon) RoundedImageView tagIcon;
        @BindView(R.id.tag_session_tracks_container) LinearLayout tagTracksContainer;
    }

    /**
     * The container supplies the context and the layout params used during inflation; attachToRoot
     * is false. The instanceof checks run in order and the first match wins, and an item of any
     * other type keeps the icon exactly as the layout defines it.
     */
    public static View createTagView(Bookmarkable bookmarkable, ViewGroup container) {
        Context context = container.getContext();
        View v = LayoutInflater.from(context).inflate(R.layout.adapter_item_tag, container, false);
        TextView mTvText  = (TextView) v.findViewById(R.id.tag_text);
        RoundedImageView mTvIcon = (RoundedImageView) v.findViewById(R.id.tag_icon);
        LinearLayout tagTracksContainer = (LinearLayout) v.findViewById(R.id.tag_session_tracks_container);

        mTvText.setText(bookmarkable.getTitle());

        if (bookmarkable instanceof Session) {
            Session session = (Session) bookmarkable;
            mTvIcon.setVisibility(View.GONE);
            // A session with no tracks hides the strip. Otherwise one stroke view is added per
            // track, each given a single-color array, so three tracks give three side-by-side
            // strokes stretched to the chip height.
            if (session.track().isEmpty()) {
                tagTracksContainer.setVisibility(View.GONE);
            } else {
                List<Track> trackList = session.getTrackList(context);
                for (Track track : trackList) {
                    TracksStrokesView tracksStrokesView = new TracksStrokesView(context);
                    tracksStrokesView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
                    tracksStrokesView.setTrackColors(new int[]{track.parseColor()});
                    tagTracksContainer.addView(tracksStrokesView);
                }
                tagTracksContainer.setVisibility(View.VISIBLE);
            }
        } else if (bookmarkable instanceof Place) {
            int padding = Utils.dipToPixels(context, 4);
            mTvIcon.setPadding(padding, padding, padding, padding);
            mTvIcon.setOval(false);
            // The icon here is a local drawable resource id, loaded through Picasso like the
            // remote images.
            int defaultRes = ((Place)bookmarkable).getGroupIcon();
            Picasso.with(context).load(defaultRes).into(mTvIcon);

        } else if (bookmarkable instanceof Attendee) {
            // Clearing the background and making the view oval gives a circular avatar, scaled to
            // 28dp in pixels before display.
            mTvIcon.setBackground(null);
            mTvIcon.setOval(true);
            Attendee attendee = (Attendee) bookmarkable;
            AvatarLoader.with(context).forItem(attendee).resize(Utils.dipToPixels(context, 28)).into(mTvIcon);
        } else if (bookmarkable instanceof Sponsor || bookmarkable instanceof Exhibitor) {
            mTvIcon.setOval(false);
            int padding = Utils.dipToPixels(context, 2);

            // Editing the fetched params does not relayout the view by itself, so they are set
            // back to make the 43dp width take effect.
            ViewGroup.LayoutParams layoutParams = mTvIcon.getLayoutParams();
            layoutParams.width = Utils.dipToPixels(context, 43);
            mTvIcon.setLayoutParams(layoutParams);

            mTvIcon.setPadding(padding, padding, padding, padding);
            // An empty URL becomes null because Picasso rejects an empty path but shows the
            // placeholder for null; a failed download shows the same placeholder.
            Picasso.with(context)
                    .load(Utils.nullIfEmptyString(bookmarkable.getIconUrl()))
                    .placeholder(R.drawable.placeholder_organization)
                    .error(R.drawable.placeholder_organization)
                    .into(mTvIcon);
        } else if (bookmarkable instanceof Speaker) {
            mTvIcon.setOval(true);
            mTvIcon.setBackground(null);
            Speaker speaker = (Speaker) bookmarkable;
            AvatarLoader.with(context).forItem(speaker).resize(Utils.dipToPixels(context, 28)).into(mTvIcon);

        }
        return v;
    }
}
