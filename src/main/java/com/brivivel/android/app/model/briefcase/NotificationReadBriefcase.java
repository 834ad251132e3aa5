/*
 * Records a notification read marker whose attrs hold only a version string. create always uses
 * the fixed id "notification:read", so every record it makes shares that id. Only the version,
 * taken from the notification id passed in, tells them apart.
 */
package com.brivivel.android.app.model.briefcase;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.auto.value.AutoValue;

@AutoValue
@JsonDeserialize(builder = AutoValue_NotificationReadBriefcase.Builder.class)
public abstract class NotificationReadBriefcase extends Briefcase<NotificationReadBriefcase.NotificationReadAttrs> {
    public static final String NOTIFICATION_READ = "notification:read";

    @AutoValue
    public abstract static class NotificationReadAttrs {
        @JsonCreator
        public static NotificationReadAttrs create(@JsonProperty("version") String version) {
            return new AutoValue_NotificationReadBriefcase_NotificationReadAttrs(version);
        }

        public abstract String version();
    }

    public static NotificationReadBriefcase create(final String notificationId) {
        final Builder builder = new AutoValue_NotificationReadBriefcase.Builder();
        Briefcase.initialize(builder, true);

        // No suffix is appended, so create("n1") and create("n2") both get id "notification:read",
        // with versions "n1" and "n2".
        return builder.id(NOTIFICATION_READ)
                .attrs(NotificationReadAttrs.create(notificationId))
                .type(NOTIFICATION_READ)
                .build();
    }

    @AutoValue.Builder
    public abstract static class Builder implements Briefcase.Builder<Builder, NotificationReadBriefcase> {
        public abstract Builder attrs(NotificationReadAttrs attrs);
    }

    @Override
    public abstract NotificationReadBriefcase.Builder toBuilder();

    @Override
    public abstract NotificationReadAttrs attrs();
}
