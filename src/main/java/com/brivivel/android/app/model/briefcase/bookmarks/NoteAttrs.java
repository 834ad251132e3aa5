/*
 * Attrs of a note: the event, the note text, the Bookmarkable it targets and a list of
 * Bookmarkable tags. The JSON creator replaces a missing or null tags list with an empty one. Tags
 * are read and written element by element through the content serializer pair in JsonUtils. The
 * shorter overloads both end in that creator.
 */
package com.brivivel.android.app.model.briefcase.bookmarks;

import com.brivivel.android.app.data.Bookmarkable;
import com.brivivel.android.app.utils.JsonUtils;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.google.auto.value.AutoValue;

import java.util.Collections;
import java.util.List;

@AutoValue
public abstract class NoteAttrs extends BookmarkBriefcase.BookmarkAttrs {

    @JsonCreator
    public static NoteAttrs create(
            @JsonProperty("event") String event,
            @JsonProperty("text") String text,
            @JsonProperty("target") Bookmarkable target,
            @JsonProperty("tags")
            @JsonDeserialize(contentUsing = JsonUtils.NoteAttrsTagsContentDeserializer.class)
                    List<Bookmarkable> tags) {
        return new AutoValue_NoteAttrs(event, text, target,
                tags == null ? Collections.<Bookmarkable>emptyList() : tags);
    }

    public static NoteAttrs create(String event, String text, Bookmarkable target) {
        return create(event, text, target, Collections.<Bookmarkable>emptyList());
    }

    /**
     * Edits a note while keeping its event and tags: text and target change, but the tag list
     * stays as it was.
     */
    public static NoteAttrs create(NoteAttrs attrs, String text, Bookmarkable target) {
        return create(attrs.event(), text, target, attrs.tags());
    }

    @Override
    public abstract String event();

    public abstract String text();

    public abstract Bookmarkable target();

    @JsonDeserialize(contentUsing = JsonUtils.NoteAttrsTagsContentDeserializer.class)
    @JsonSerialize(contentUsing = JsonUtils.NoteAttrsTagsContentSerializer.class)
    public abstract List<Bookmarkable> tags();

    /**
     * Prints the target's id and the tag count rather than the full objects, and copes with a null
     * target.
     */
    @Override
    public String toString() {
        return "NoteAttrs{"
                + "event=" + event() + ", "
                + "text=" + text() + ", "
                + "target=" + (target() == null ? null : target().getId()) + ", "
                + "tags=" + tags().size()
                + "}";
    }
}
