/*
 * Static helpers that decide whether the schedule list offers filtering and which tracks the
 * filters screen lists. getUniqueTracks keeps each track that the feature defines, plus the
 * "id_none" pseudo track, if at least one session uses it. Each track appears once, in
 * TRACKS_SORT_COMPARATOR order, and hasFilters needs at least two of them.
 */
package com.brivivel.android.app.fragments.guide.filter;

import android.content.Context;

import com.brivivel.android.app.model.features.guide.ScheduleFeature;
import com.brivivel.android.app.model.features.items.Session;
import com.brivivel.android.app.model.features.items.Track;
import com.brivivel.android.app.utils.Utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ScheduleFiltersHelper {

    public static boolean isFilterFeaturePresent(ScheduleFeature feature) {
        // Hands the feature's hasMultiTracks to Utils.nullSafe with false as the fallback value.
        return Utils.nullSafe(feature::hasMultiTracks, false);
    }

    public static boolean hasFilters(List<Session> list, ScheduleFeature feature, Context context) {
        if (isFilterFeaturePresent(feature)) {
            final Collection<Track> tracks = getUniqueTracks(list, feature, context);
            // For example, if every session is in one track the size is 1, and no filter is
            // offered.
            return tracks.size() > 1;
        }
        return false;
    }

    public static ArrayList<Track> getUniqueTracks(List<Session> sessions, ScheduleFeature feature, Context context) {
        final Map<String, Track> existingTracksInFeature = new HashMap<>(feature.tracks().size());

        for (Track existingTrack : feature.tracks()) {
            existingTracksInFeature.put(existingTrack.id(), existingTrack);
        }

        // Adds "id_none" to the allowed ids, so a track with that id in a session's track list is
        // kept.
        existingTracksInFeature.put("id_none", Track.none(context));

        final ArrayList<Track> uniqueListedTracks = new ArrayList<>();

        final Set<String> alreadyListedTrackIds = new HashSet<>();

        for (Session session : sessions) {
            final List<Track> trackList = session.getTrackList(context);

            for (Track track : trackList) {
                final String trackId = track.id();

                // The first occurrence wins, and ids the feature does not define are dropped. For
                // example, sessions listing [b, x] and [a, b], where the feature lacks x, yield b
                // and a, which are then sorted.
                if (!alreadyListedTrackIds.contains(trackId) && existingTracksInFeature.containsKey(trackId)) {
                    alreadyListedTrackIds.add(trackId);
                    uniqueListedTracks.add(track);
                }
            }
        }

        Collections.sort(uniqueListedTracks, ScheduleFeature.TRACKS_SORT_COMPARATOR);

        return uniqueListedTracks;
    }
}
