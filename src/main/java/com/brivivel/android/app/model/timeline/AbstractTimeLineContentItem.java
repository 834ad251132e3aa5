/*
 * Base class for server-backed timeline content items. Jackson reads the "type" property to pick
 * the subclass and fills id and rev from JSON. The status, fake and sharedToMap fields are ignored
 * by Jackson and are set only in code. Equality and hashing combine id, rev, status and fake, so
 * two copies of one item stop being equal once their sending status differs. Subclasses supply
 * their content entry through getContent.
 */
package com.brivivel.android.app.model.timeline;

import com.brivivel.android.app.data.Identifiable;
import com.brivivel.android.app.providers.timeline.SendingStatus;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.util.Collections;
import java.util.Map;

/**
 * The type names post, display-group and photo select the subclass. The defaultImpl of Void makes
 * Jackson yield null for an unknown or missing type instead of failing.
 */
@JsonSubTypes({
        @JsonSubTypes.Type(value = TimeLinePost.class, name = "post"),
        @JsonSubTypes.Type(value = TimeLineDisplayGroup.class, name = "display-group"),
        @JsonSubTypes.Type(value = TimeLinePhoto.class, name = "photo")
})
@JsonTypeInfo(
        use = JsonTypeInfo.Id.NAME,
        include = JsonTypeInfo.As.PROPERTY,
        property = "type",
        defaultImpl = Void.class
)
public abstract class AbstractTimeLineContentItem
        implements Identifiable, TimeLineItem {

    public String id;
    public String rev;

    @JsonIgnore
    public SendingStatus status = SendingStatus.NONE;

    @JsonIgnore
    public boolean fake = false;

    @JsonIgnore
    public Map<String, Boolean> sharedToMap = Collections.emptyMap();

    @Override
    public String getId() {
        return id;
    }

    // sharedToMap is left out, so items that differ only in sharing flags are equal.
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if ( !(o instanceof AbstractTimeLineContentItem)) return false;

        AbstractTimeLineContentItem that = (AbstractTimeLineContentItem) o;

        if (fake != that.fake) return false;
        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        if (rev != null ? !rev.equals(that.rev) : that.rev != null) return false;
        return status == that.status;
    }

    @Override
    public int hashCode() {
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (rev != null ? rev.hashCode() : 0);
        // This throws if status is ever set to null, so status must stay non-null; NONE is its
        // starting value.
        result = 31 * result + status.hashCode();
        result = 31 * result + (fake ? 1 : 0);
        return result;
    }

    public abstract AbstractTimeLineContentEntry getContent();
}
