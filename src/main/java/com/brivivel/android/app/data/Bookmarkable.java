/*
 * Marks model types that a user can save and tells Jackson how to read them polymorphically: the
 * value of each item's existing "type" property picks the concrete class, and because visible is
 * set that property is also passed on to the chosen class. Implementations must also satisfy
 * Identifiable and SearchableItem and expose a title and an icon URL.
 */
package com.brivivel.android.app.data;

import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.features.items.Exhibitor;
import com.brivivel.android.app.model.features.items.Place;
import com.brivivel.android.app.model.features.items.SearchableItem;
import com.brivivel.android.app.model.features.items.Session;
import com.brivivel.android.app.model.features.items.Speaker;
import com.brivivel.android.app.model.features.items.Sponsor;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

/**
 * Item the user can save. It may be: sessions, speakers, attendees, places, etc
 */
@SuppressWarnings("ALL")
@JsonTypeInfo(
        visible = true,
        include = JsonTypeInfo.As.EXISTING_PROPERTY,
        use = JsonTypeInfo.Id.NAME,
        defaultImpl = Void.class,
        property = "type"
)
@JsonSubTypes({
        // Both "schedule-session" and "AutoValue_Session" map to Session; a type name matching
        // none of these entries falls back to Void, so Jackson yields null instead of an object.
        @JsonSubTypes.Type(name = "attendee", value = Attendee.class),
        @JsonSubTypes.Type(name = "exhibitor", value = Exhibitor.class),
        @JsonSubTypes.Type(name = "speaker", value = Speaker.class),
        @JsonSubTypes.Type(name = "sponsor", value = Sponsor.class),
        @JsonSubTypes.Type(name = "schedule-session", value = Session.class),
        @JsonSubTypes.Type(name = "AutoValue_Session", value = Session.class),
        @JsonSubTypes.Type(name = "place", value = Place.class)
})
public interface Bookmarkable extends Identifiable, SearchableItem {

    String getTitle();

    String getIconUrl();

}
