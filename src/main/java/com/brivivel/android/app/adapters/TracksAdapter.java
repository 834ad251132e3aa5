/*
 * Shows tracks as a checkable filter list, using each track's id as its filter key. Real tracks
 * show a color stroke taken from the track. The pseudo-entries "id_all" and "id_none" have no
 * stroke, and "id_all" is reported to the base adapter as a header item.
 */
package com.brivivel.android.app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.base.CheckableFilterAdapter;
import com.brivivel.android.app.adapters.base.FilterViewHolder;
import com.brivivel.android.app.model.features.items.Track;
import com.brivivel.android.app.widget.TracksStrokesView;

import java.util.Set;

public class TracksAdapter extends CheckableFilterAdapter<Track, TracksAdapter.TrackViewHolder> {

    public TracksAdapter(Context context, Set<String> tracks) {
        super(context, tracks);
    }

    @Override
    public TrackViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.adapter_item_track, parent, false);
        return new TrackViewHolder(v);
    }

    @Override
    public void onBindViewHolder(TrackViewHolder holder, int position) {
        // The base binding runs first, and then the title and stroke are applied on top of it.
        super.onBindViewHolder(holder, position);
        Track track = getItem(position);
        holder.setText(track.title());
        // Visibility is set in both branches, because a recycled holder may come from a row of the
        // other kind.
        if (!"id_all".equals(track.id()) && !"id_none".equals(track.id())) {
            //noinspection ConstantConditions
            holder.tracksView.setVisibility(View.VISIBLE);
            // A one-element color array draws a single stroke in this track's parsed color.
            holder.tracksView.setTrackColors(new int[]{track.parseColor()});
        } else {
            holder.tracksView.setVisibility(View.GONE);
        }
    }

    @Override
    protected String getFilterKey(Track item) {
        return item.id();
    }

    @Override
    protected boolean isHeaderItem(Track item) {
        return "id_all".equals(item.id());
    }

    static class TrackViewHolder extends FilterViewHolder {
        @BindView(R.id.tracks_view)
        TracksStrokesView tracksView;

        TrackViewHolder(View v) {
            super(v);
        }
    }
}
