/*
 * Records a clearing of notifications for one event, holding the event and a version taken from a
 * notification id. create keys the id on the event alone, as "notification:clear:" plus the event.
 * Each event therefore has one id, and the notification id only changes the version.
 */
package com.brivivel.android.app.model.briefcase;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.auto.value.AutoValue;

@AutoValue
@JsonDeserialize(builder = AutoValue_NotificationClearBriefcase.Builder.class)
public abstract class NotificationClearBriefcase extends Briefcase<NotificationClearBriefcase.NotificationClearAttrs> {
    /**
     * Both the JSON type id and the prefix of the ids that create makes.
     */
    public static final String NOTIFICATION_CLEAR = "notification:clear";

    @AutoValue
    public abstract static class NotificationClearAttrs {
        @JsonCreator
        public static NotificationClearAttrs create(@JsonProperty("version") String version,
                                                    @JsonProperty("event") String event) {
            return new AutoValue_NotificationClearBriefcase_NotificationClearAttrs(version, event);
        }

        public abstract String version();

        public abstract String event();
    }

    public static NotificationClearBriefcase create(final String event, final String notificationId) {
        final Builder builder = new AutoValue_NotificationClearBriefcase.Builder();
        Briefcase.initialize(builder, true);

        // notificationId lands in version and event lands in event. For example, create("ev1",
        // "n42") gives id "notification:clear:ev1" with version "n42".
        return builder.id(NOTIFICATION_CLEAR + ":" + event)
                .attrs(NotificationClearAttrs.create(notificationId, event))
                .type(NOTIFICATION_CLEAR)
                .build();
    }

    @AutoValue.Builder
    public abstract static class Builder implements Briefcase.Builder<Builder, NotificationClearBriefcase> {
        public abstract Builder attrs(NotificationClearAttrs attrs);
    }

    @Override
    public abstract NotificationClearBriefcase.Builder toBuilder();

    @Override
    public abstract NotificationClearAttrs attrs();
}
