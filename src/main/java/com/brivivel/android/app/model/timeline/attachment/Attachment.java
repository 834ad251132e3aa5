/*
 * Polymorphic, parcelable attachment type keyed by the JSON "type" property.
 */
package com.brivivel.android.app.model.timeline.attachment;

import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

/**
 * Only "mention" maps to a class. Any other type id falls back to Void and decodes as null.
 */
@JsonTypeInfo(
        use = JsonTypeInfo.Id.NAME,
        include = JsonTypeInfo.As.EXISTING_PROPERTY,
        property = "type",
        visible = true,
        defaultImpl = Void.class
)
@JsonSubTypes({
        @JsonSubTypes.Type(name = "mention", value = Mention.class)
})
public interface Attachment extends Parcelable {
}
