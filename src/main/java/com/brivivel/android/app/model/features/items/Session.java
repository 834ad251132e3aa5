/*
 * Describes one schedule session parsed under the JSON type name schedule-session, with start and
 * end times, location, track ids, speaker ids and attached files. Feature-level values (time zone,
 * feature id and name, track list and two flags) live in the nested Settings value, and
 * getFeatureId and getTrackList read through it. Parse defaults give empty strings and lists, an
 * empty priority map and Settings.empty(). Id, title and both times have no default.
 */
package com.brivivel.android.app.model.features.items;

import android.content.Context;
import android.os.Parcelable;

import com.brivivel.android.app.data.Bookmarkable;
import com.brivivel.android.app.data.GuideItem;
import com.brivivel.android.app.model.features.HasPriority;
import com.brivivel.android.app.utils.Utils;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.fasterxml.jackson.databind.Module;
import com.google.auto.value.AutoValue;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneId;

@AutoValue
@JsonTypeName("schedule-session")
public abstract class Session implements Parcelable, Bookmarkable, GuideItem, HasPriority {

    /**
     * Settings.empty() runs when jacksonModule is called, so the default zone is the device
     * default at that moment, not when a session is parsed.
     */
    public static Module jacksonModule() {
        return new AutoValue_Session.JacksonModule()
                .setDefaultType("schedule-session")
                .setDefaultDescription("")
                .setDefaultLocation("")
                .setDefaultPriority(Collections.emptyMap())
                .setDefaultFiles(Collections.emptyList())
                .setDefaultTrack(Collections.emptyList())
                .setDefaultSpeakers(Collections.emptyList())
                .setDefaultSettings(Settings.empty());
    }

    public abstract String id();
    public abstract String type();
    public abstract String description();
    public abstract LocalDateTime endTime();
    public abstract List<FileItem> files();
    public abstract LocalDateTime startTime();
    public abstract String location();
    public abstract List<String> track();
    public abstract Settings settings();
    public abstract List<String> speakers();
    public abstract String title();

    public abstract Map<String, Double> priority();

    public abstract Builder toBuilder();

    public static Builder builder() {
        return new AutoValue_Session.Builder();
    }

    @AutoValue.Builder
    public abstract static class Builder {

        public abstract Builder id(String id);

        public abstract Builder type(String type);

        public abstract Builder description(String description);

        public abstract Builder files(List<FileItem> files);

        public abstract Builder endTime(LocalDateTime endTime);

        public abstract Builder startTime(LocalDateTime startTime);

        public abstract Builder location(String location);

        public abstract Builder track(List<String> track);

        public abstract Builder settings(Settings settings);

        public abstract Builder speakers(List<String> speakers);

        public abstract Builder title(String title);

        public abstract Builder priority(Map<String, Double> priority);

        public abstract Session build();
    }

    @Override
    public String getId() {
        return id();
    }

    @Override
    public List<String> searchBy() {
        // Search text is the title, the description with its HTML converted to text, and the
        // location; tracks and speakers are not searched.
        return Arrays.asList(title(),
                Utils.htmlToText(description()),
                location());
    }

    @Override
    public Map<String, Double> getPriority() {
        return priority();
    }

    @Override
    public String getTitle() {
        return title();
    }

    @Override
    public String getIconUrl() {
        // Sessions have no icon URL, so callers get null.
        return null;
    }

    /**
     * When the settings carry no tracks, falls back to a one-element list holding
     * Track.none(context), so callers get at least one track to show.
     */
    public List<Track> getTrackList(Context context) {
        if (settings().trackList().isEmpty()) {
            return Collections.singletonList(Track.none(context));
        } else {
            return settings().trackList();
        }
    }

    @Override
    public String getType() {
        return type();
    }

    @Override
    public String getFeatureId() {
        // Returns null when settings is null; otherwise the feature id comes from the settings,
        // not from the session itself.
        return settings() == null ? null : settings().featureId();
    }

    /**
     * Groups the schedule-level values a session carries: time zone, feature id and name, the
     * track list, and two flags. Its Jackson module sets no defaults.
     */
    @AutoValue
    public static abstract class Settings implements Parcelable {
        public static Module jacksonModule() {
            return new AutoValue_Session_Settings.JacksonModule();
        }

        /**
         * Uses the device default zone at call time, empty ids and names, no tracks and both flags
         * false. getTrackList therefore substitutes Track.none for a session holding these
         * settings.
         */
        public static Settings empty() {
            return create(ZoneId.systemDefault(), "", "",
                    Collections.emptyList(), false, false);
        }

        /**
         * Arguments go to the generated constructor in property order: timeZone becomes zoneId,
         * multitrack_events becomes multiTracks, and is_agenda_personalized becomes personalized.
         * Swapping the two booleans would silently swap those flags.
         */
        public static Settings create(ZoneId timeZone, String featureId, String featureName,
                                      List<Track> trackList, boolean multitrack_events,
                                      boolean is_agenda_personalized) {
            return new AutoValue_Session_Settings(timeZone, featureId, featureName,
                    trackList, multitrack_events, is_agenda_personalized);
        }

        public abstract ZoneId zoneId();

        public abstract String featureId();

        public abstract String featureName();

        public abstract List<Track> trackList();

        public abstract boolean multiTracks();

        public abstract boolean personalized();
    }
}
