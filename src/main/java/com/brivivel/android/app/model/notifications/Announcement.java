/*
 * Defines the announcement notification as an immutable value with a nested entry, and maps it
 * onto the Notification getters. The entry carries text, a hidden status, creation and update
 * dates, and an optional publish time. JSON for an entry is read through the create factory. The
 * announcement itself is read and written by the module that jacksonModule returns, which presets
 * the type to "announcement-entry".
 */
package com.brivivel.android.app.model.notifications;

import com.brivivel.android.app.model.Hidden;
import com.brivivel.android.app.utils.Utils;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;
import com.google.auto.value.AutoValue;

import java.util.Date;

import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.DateTimeUtils;

@AutoValue
public abstract class Announcement implements Notification {
    public abstract String type();

    public abstract String id();

    public abstract String rev();

    public abstract String event();

    public abstract String eventName();

    public abstract String eventIcon();

    public abstract AnnouncementEntry entry();

    @AutoValue
    public static abstract class AnnouncementEntry {
        public abstract String text();

        public abstract Hidden hidden();

        public abstract Date createdAt();

        public abstract Date updatedAt();

        public abstract ZonedDateTime publishAt();

        /**
         * Publish is taken as a raw node so that only a JSON object yields a publish time, parsed
         * from that object's iso8601 member. Any other node kind, such as a string or JSON null,
         * leaves publishAt null. If the iso8601 text is not in a format ZonedDateTime.parse
         * accepts, parsing throws.
         */
        @JsonCreator
        public static AnnouncementEntry create(@JsonProperty("text") String text,
                                               @JsonProperty("hidden") Hidden hiddenStatus,
                                               @JsonProperty("createdAt") Date createdAt,
                                               @JsonProperty("updatedAt") Date updatedAt,
                                               @JsonProperty("publish") JsonNode node) {
            ZonedDateTime publishTime = null;
            if (node.isObject()) {
                publishTime = ZonedDateTime.parse(node.path("iso8601").asText());
            }
            return new AutoValue_Announcement_AnnouncementEntry(text, hiddenStatus, createdAt, updatedAt, publishTime);
        }
    }

    /**
     * Presetting the default type means an announcement object in JSON that has no "type" field
     * still gets a non-null type and passes the constructor check.
     */
    public static com.fasterxml.jackson.databind.Module jacksonModule() {
        return new AutoValue_Announcement.JacksonModule()
                .setDefaultType("announcement-entry");
    }

    @Override
    public String getEventName() {
        return eventName();
    }

    @Override
    public String getEventIcon() {
        return eventIcon();
    }

    @Override
    public String getEvent() {
        return event();
    }

    @Override
    public String getId() {
        return id();
    }

    /**
     * Entry().publishAt() is null whenever the JSON publish value was not an object. In that case
     * the lambda's toInstant call meets a null. The entry's createdAt, which its constructor
     * guarantees to be non-null, is passed to Utils.nullSafe alongside the lambda.
     */
    @Override
    public Date getTimeStamp() {
        return Utils.nullSafe(() -> DateTimeUtils.toDate(entry()
                .publishAt()
                .toInstant()), entry().createdAt());
    }
}
