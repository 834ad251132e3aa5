/*
 * Holds the header data for one group of notifications: an event id, a display name, an icon URL
 * and a fallback drawable. Three factories fill it from raw strings, from an Event, or from the
 * app's own name and icon. Instances serve as map keys that group notifications, so equality and
 * hashing use only the id, name and URL.
 */
package com.brivivel.android.app.mvp.notifications;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.brivivel.android.app.R;
import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.utils.AppMetadataHelper;

public class NotificationContainer {
    private final String eventId;
    private final String eventName;
    private final String eventIcon;
    /**
     * Kept beside the URL but left out of equals and hashCode, so two containers that differ only
     * here are equal.
     */
    private final Drawable stubIcon;

    public static NotificationContainer from(Context context, String eventId, String eventName, String eventIcon) {
        return new NotificationContainer(eventId, eventName, eventIcon, ContextCompat.getDrawable(context, R.drawable.placeholder_event));
    }

    public static NotificationContainer from(Context context, Event event) {
        // Reads the id, card name and card icon URL, so the event must carry a card with an icon.
        return new NotificationContainer(event.id(), event.card().name(), event.card().icon().getURL(), ContextCompat.getDrawable(context, R.drawable.placeholder_event));
    }

    public static NotificationContainer from(AppMetadataHelper appMetadataHelper) {
        // Id and URL are null, so any two containers built this way for the same app name are
        // equal.
        return new NotificationContainer(null, appMetadataHelper.getApplicationName(), null, appMetadataHelper.getApplicationIconDrawable());
    }

    private NotificationContainer(String eventId, String eventName, String eventIcon, Drawable stubIcon) {
        this.eventId = eventId;
        this.eventName = eventName;
        this.eventIcon = eventIcon;
        this.stubIcon = stubIcon;
    }

    public String getEventId() {
        return eventId;
    }

    public String getEventName() {
        return eventName;
    }

    public String getEventIcon() {
        return eventIcon;
    }

    public Drawable getStubIcon() {
        return stubIcon;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final NotificationContainer container = (NotificationContainer) o;

        if (eventId != null ? !eventId.equals(container.eventId) : container.eventId != null) {
            return false;
        }

        if (eventName != null ? !eventName.equals(container.eventName) : container.eventName != null) {
            return false;
        }

        return eventIcon != null ? eventIcon.equals(container.eventIcon) : container.eventIcon == null;
    }

    @Override
    public int hashCode() {
        int result = eventId != null ? eventId.hashCode() : 0;
        result = 31 * result + (eventName != null ? eventName.hashCode() : 0);
        result = 31 * result + (eventIcon != null ? eventIcon.hashCode() : 0);
        return result;
    }
}
