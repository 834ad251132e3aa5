/*
 * Describes an entity an advertisement can point to, which Jackson reads by its "type" property.
 * "exhibitor", "speaker" or "sponsor" select Exhibitor, Speaker or Sponsor, and any other value
 * reads as null. The getters expose an id, the type, three text lines and an icon URL.
 */
package com.brivivel.android.app.model.ads;

import com.brivivel.android.app.model.features.items.Exhibitor;
import com.brivivel.android.app.model.features.items.Speaker;
import com.brivivel.android.app.model.features.items.Sponsor;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

@JsonTypeInfo(
        use = JsonTypeInfo.Id.NAME,
        include = JsonTypeInfo.As.EXISTING_PROPERTY,
        property = "type",
        visible = true,
        defaultImpl = Void.class
)
@JsonSubTypes({
        @JsonSubTypes.Type(name = "exhibitor", value = Exhibitor.class),
        @JsonSubTypes.Type(name = "speaker", value = Speaker.class),
        @JsonSubTypes.Type(name = "sponsor", value = Sponsor.class)
})
public interface AdsTarget {

    String getId();

    String getType();

    String getTitle();

    String getSubtitle();

    String getSubsubtitle();

    String getIconUrl();
}
