/*
 * Shared fields of a timeline entry, plus a custom deserializer that decides from the JSON whether
 * to build a photo entry or a text post entry. Equality uses only a subset of these fields, and
 * each subclass extends it with its own attrs.
 */
package com.brivivel.android.app.model.timeline;

import com.brivivel.android.app.model.Hidden;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.timeline.attachment.Attachment;
import com.brivivel.android.app.utils.JsonUtils;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.io.IOException;
import java.util.Date;
import java.util.List;

@JsonDeserialize(using = AbstractTimeLineContentEntry.EntryDeserializer.class)
public abstract class AbstractTimeLineContentEntry {

    public String id;
    public String rev;
    public String event;

    /**
     * Dates are parsed with JsonUtils.FullDateDeserializer instead of Jackson's default date
     * handling.
     */
    @JsonDeserialize(as = Date.class, using = JsonUtils.FullDateDeserializer.class)
    public Date createdAt;

    @JsonDeserialize(as = Date.class, using = JsonUtils.FullDateDeserializer.class)
    public Date updatedAt;

    public Attendee owner;
    public List<Attachment> attachments;
    public boolean isLiked;
    public boolean isReplied;
    public Hidden hidden;

    /**
     * Equality requires the same runtime class and compares only id, rev, isLiked, isReplied and
     * hidden. event, the two dates, owner and attachments are ignored, so entries that differ only
     * there count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AbstractTimeLineContentEntry that = (AbstractTimeLineContentEntry) o;

        if (isLiked != that.isLiked) return false;
        if (isReplied != that.isReplied) return false;
        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        if (rev != null ? !rev.equals(that.rev) : that.rev != null) return false;
        return hidden != null ? hidden.equals(that.hidden) : that.hidden == null;
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares, so equal entries get equal hashes.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (rev != null ? rev.hashCode() : 0);
        result = 31 * result + (isLiked ? 1 : 0);
        result = 31 * result + (isReplied ? 1 : 0);
        result = 31 * result + (hidden != null ? hidden.hashCode() : 0);
        return result;
    }

    /**
     * Reads the whole object as a tree first, so it can be inspected and then bound to the chosen
     * subclass.
     */
    static class EntryDeserializer extends JsonDeserializer<AbstractTimeLineContentEntry> {
        @Override
        public AbstractTimeLineContentEntry deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
            JsonNode node = p.readValueAsTree();
            // path() returns a missing node rather than null, so JSON without attrs does not throw
            // and is treated as a post. Example: attrs {"url": "..."} gives a photo entry, while
            // attrs {"text": "hi"} or no attrs at all gives a post entry.
            boolean isPhoto = node.path("attrs").has(TimeLinePhotoContentEntry.PhotoAttrs.URL_KEY);
            if (isPhoto) {
                return p.getCodec().treeToValue(node, TimeLinePhotoContentEntry.class);
            }
            return p.getCodec().treeToValue(node, TimeLinePostContentEntry.class);
        }
    }
}
