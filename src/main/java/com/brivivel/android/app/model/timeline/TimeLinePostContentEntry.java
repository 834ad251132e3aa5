/*
 * Timeline entry holding the attrs of a text post. Its equality is the base check plus the post
 * text.
 */
package com.brivivel.android.app.model.timeline;

import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

/**
 * Restores default bean deserialization. Without it, the inherited EntryDeserializer would be
 * called again when the base class binds a tree to this type.
 */
@JsonDeserialize(using = JsonDeserializer.None.class)
public class TimeLinePostContentEntry extends AbstractTimeLineContentEntry {

    public PostAttrs attrs;

    public static class PostAttrs {
        public String text;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            PostAttrs that = (PostAttrs) o;
            return text != null ? text.equals(that.text) : that.text == null;
        }

        @Override
        public int hashCode() {
            return text != null ? text.hashCode() : 0;
        }
    }

    @Override
    public boolean equals(Object o) {
        // The base equals guarantees a non-null object of the same class, so this cast cannot
        // throw.
        if (!super.equals(o)) return false;
        TimeLinePostContentEntry that = (TimeLinePostContentEntry) o;
        return attrs != null ? attrs.equals(that.attrs) : that.attrs == null;
    }

    @Override
    public int hashCode() {
        // Combines the base hash with the attrs hash, in step with equals.
        return 31 * super.hashCode() + (attrs != null ? attrs.hashCode() : 0);
    }
}
