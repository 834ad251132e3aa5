/*
 * Holds a conference schedule of days, sessions and tracks that is deserialized with Jackson and
 * then reworked by postParseValidate, the entry point called after parsing. That method picks the
 * multi-track or plain setup path from settings().multiTrack(). Each path replaces every session,
 * in place inside its day's list, with a copy carrying the schedule's time zone, id, name, matched
 * tracks and flags. Days and sessions are then sorted. The day list and each session list are
 * therefore shared mutable state that must accept set and sort. getBookmarkableItems and
 * getSearchableItems flatten those same sessions across all days.
 */
package com.brivivel.android.app.model.features.guide;

import android.os.Parcelable;

import com.brivivel.android.app.model.features.BookmarkableFeature;
import com.brivivel.android.app.model.features.HasItems;
import com.brivivel.android.app.model.features.SearchableFeature;
import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.model.features.items.Day;
import com.brivivel.android.app.model.features.items.Session;
import com.brivivel.android.app.model.features.items.Track;
import com.brivivel.android.app.utils.DataUtils;
import com.brivivel.android.app.utils.Utils;
import com.google.auto.value.AutoValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.threeten.bp.ZoneId;

@AutoValue
public abstract class ScheduleFeature implements Parcelable, BookmarkableFeature<Session>, HasItems<Day>,
        SearchableFeature<Session>, Feature {

    public static final String TYPE = "feature-schedule";

    /**
     * A track whose id is "id_none" goes after the others, and the rest order by title, so tracks
     * titled B, A and an "id_none" track come out as A, B, then the "id_none" one.
     */
    public static final Comparator<Track> TRACKS_SORT_COMPARATOR = (t1, t2) -> {
        if(t1.id().equals("id_none")) return 1;
        if(t2.id().equals("id_none")) return -1;
        else return t1.title().compareTo(t2.title());
    };

    public static final Comparator<Session> SESSION_TIME_SORT_COMPARATOR = (o1, o2) -> o1.startTime().compareTo(o2.startTime());

    public static final Comparator<Day> DAY_DATE_SORT_COMPARATOR = (o1, o2) -> o1.date().compareTo(o2.date());

    /**
     * Supplies fallback values for absent tracks, days, sorting and priority when Jackson reads
     * this feature; settings has no default here.
     */
    public static com.fasterxml.jackson.databind.Module jacksonModule() {
        return new $AutoValue_ScheduleFeature.JacksonModule()
                .setDefaultTracks(Collections.emptyList())
                .setDefaultDays(Collections.emptyList())
                .setDefaultSorting("")
                .setDefaultPriority(Collections.emptyMap());
    }

    /*
    fields
     */

    public abstract List<Day> days();

    public abstract Settings settings();

    public abstract List<Track> tracks();

    /*
     implementations
     */
    @Override
    public List<Day> getItems() {
        return days();
    }

    @Override
    public List<Session> getBookmarkableItems() {
        // Builds a new list on every call, in day order and then in session order within each day,
        // so adding to or removing from the result leaves days() untouched; the Session objects
        // themselves are shared.
        List<Session> sessions = new LinkedList<>();
        for(Day day: days()) {
            sessions.addAll(day.sessions());
        }
        return sessions;
    }

    @Override
    public List<Session> getSearchableItems() {
        return getBookmarkableItems();
    }

    public boolean isPersonalized() {
        return settings().isPersonalized();
    }

    public boolean hasMultiTracks() {
        return settings().multiTrack();
    }

    @Override
    public Map<String, Double> getPriority() {
        return priority();
    }

    @Override
    public void postParseValidate() {
        // false is the fallback handed to Utils.nullSafe, so the plain path runs when the flag
        // cannot be read; in both branches sorting starts only after every session has been
        // replaced.
        if(Utils.nullSafe(() -> settings().multiTrack(), false)) {
            setupSessionsWithTracks();
        } else {
            setupSessions();
        }
        sortDaysAndSessions();
    }

    private void setupSessionsWithTracks() {
        // UTC is the fallback handed to Utils.errorSafeResult for when ZoneId.of rejects the
        // configured zone ID.
        final ZoneId timeZone = Utils.errorSafeResult(() -> ZoneId.of(settings().timeZone()), ZoneId.of("UTC"));

        // Index of tracks by id; if two tracks share an id, the one later in tracks() overwrites
        // the earlier.
        Map<String, Track> tracksMap = new HashMap<>();
        for(Track track: tracks()) {
            tracksMap.put(track.id(), track);
        }

        for(Day day: days()) {
            for (int i = 0; i < day.sessions().size(); i++) {
                // project model for every session
                final Session rawSession = day.sessions().get(i);
                List<Track> sessionTracks = new ArrayList<>(rawSession.track().size());
                if(!rawSession.track().isEmpty()) {
                    // Unknown ids are skipped and repeated ids are kept, so ids ["a","x","a"] with
                    // only track "a" defined give [a, a].
                    for(String trackId: rawSession.track()) {
                        Track track = tracksMap.get(trackId);
                        if(track != null) {
                            sessionTracks.add(track);
                        }
                    }
                }
                Session populatedSession = setupSession(rawSession, timeZone, sessionTracks);
                // Setting at the same index keeps the list's size and order, which is why the loop
                // walks by index rather than building a new list.
                day.sessions().set(i, populatedSession);
            }
        }
    }

    /**
     * Rebuilds the session through its builder with a Settings made from the time zone, this
     * feature's id and name, the given tracks and both flags.
     */
    private Session setupSession(Session rawSession, ZoneId timeZone, List<Track> sessionTracks) {
        Session processedSession = rawSession.toBuilder()
                .settings(Session.Settings.create(
                        timeZone,
                        id(),
                        name(),
                        sessionTracks,
                        hasMultiTracks(),
                        isPersonalized()
                ))
                .build();

        if(!processedSession.files().isEmpty()) {
            Collections.sort(rawSession.files(), new DataUtils.PriorityComparator());
        }

        return processedSession;
    }

    /**
     * Same as the multi-track path except every session gets an empty track list, so tracks() is
     * never consulted.
     */
    private void setupSessions() {
        final ZoneId timeZone = Utils.errorSafeResult(() -> ZoneId.of(settings().timeZone()), ZoneId.of("UTC"));

        for(Day day: days()) {
            for (int i = 0; i < day.sessions().size(); i++) {
                Session rawSession = day.sessions().get(i);

                Session processedSession = setupSession(rawSession, timeZone, Collections.emptyList());
                day.sessions().set(i, processedSession);
            }
        }
    }

    private void sortDaysAndSessions() {
        // Days ascend by date; inside each day the priority comparator is built from this
        // feature's sorting() value.
        Collections.sort(days(), DAY_DATE_SORT_COMPARATOR);

        for(Day day: days()) {
            // Sort sessions by priority
            Collections.sort(day.sessions(), new DataUtils.PriorityComparator(sorting()));
            // Then sort sessions by start time; the stable sort keeps priority order within equal times
            Collections.sort(day.sessions(), SESSION_TIME_SORT_COMPARATOR);
        }
    }


    @AutoValue
    public static abstract class Settings implements Parcelable {
        public static com.fasterxml.jackson.databind.Module jacksonModule() {
            return new $AutoValue_ScheduleFeature_Settings.JacksonModule();
        }

        public abstract boolean isPersonalized();

        public abstract boolean multiTrack();

        /**
         * Zone ID string read by ZoneId.of during session setup; a value it rejects leads to UTC.
         */
        public abstract String timeZone();
    }

}
