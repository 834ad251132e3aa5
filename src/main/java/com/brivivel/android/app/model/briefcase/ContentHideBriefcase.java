/*
 * Records that one piece of content is hidden, storing only its content id. create builds a record
 * with the id "content:hide:" plus that id, so "c7" gives "content:hide:c7". Hiding the same
 * content twice therefore produces the same id.
 */
package com.brivivel.android.app.model.briefcase;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.auto.value.AutoValue;

@AutoValue
@JsonDeserialize(builder = AutoValue_ContentHideBriefcase.Builder.class)
public abstract class ContentHideBriefcase extends Briefcase<ContentHideBriefcase.ContentHideAttrs> {
    public static final String CONTENT_HIDE = "content:hide";

    @AutoValue
    public abstract static class ContentHideAttrs {
        @JsonCreator
        public static ContentHideAttrs create(@JsonProperty("contentId") String contentId) {
            return new AutoValue_ContentHideBriefcase_ContentHideAttrs(contentId);
        }

        public abstract String contentId();
    }

    public static ContentHideBriefcase create(final String contentId) {
        final Builder builder = new AutoValue_ContentHideBriefcase.Builder();
        // Passing true leaves the record's own Hidden marker shown; the content id in attrs is
        // what the record is about.
        Briefcase.initialize(builder, true);

        return builder.id(CONTENT_HIDE + ":" + contentId)
                .attrs(ContentHideAttrs.create(contentId))
                .type(CONTENT_HIDE)
                .build();
    }

    @AutoValue.Builder
    public abstract static class Builder implements Briefcase.Builder<Builder, ContentHideBriefcase> {
        public abstract Builder attrs(ContentHideAttrs attrs);
    }

    @Override
    public abstract ContentHideBriefcase.Builder toBuilder();

    @Override
    public abstract ContentHideAttrs attrs();
}
