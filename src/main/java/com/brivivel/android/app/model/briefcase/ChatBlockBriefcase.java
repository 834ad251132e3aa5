/*
 * Records a block of a chat profile as a briefcase whose attrs hold only that profile id. create
 * builds it visible, with the id "chat:block:" plus the profile id, so blocking the same profile
 * twice yields the same id. Jackson reads it through the AutoValue builder.
 */
package com.brivivel.android.app.model.briefcase;

import com.brivivel.android.app.model.Hidden;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.auto.value.AutoValue;

@AutoValue
@JsonDeserialize(builder = AutoValue_ChatBlockBriefcase.Builder.class)
public abstract class ChatBlockBriefcase extends Briefcase<ChatBlockBriefcase.ChatBlockAttrs> {
    /**
     * Serves both as the JSON type id listed in Briefcase and as the prefix of every id that
     * create makes.
     */
    public static final String CHAT_BLOCK = "chat:block";

    @AutoValue
    public abstract static class ChatBlockAttrs {
        @JsonCreator
        public static ChatBlockAttrs create(@JsonProperty("profileId") String profileId) {
            return new AutoValue_ChatBlockBriefcase_ChatBlockAttrs(profileId);
        }

        public abstract String profileId();
    }

    public static ChatBlockBriefcase create(final String profileId) {
        final Builder builder = new AutoValue_ChatBlockBriefcase.Builder();
        Briefcase.initialize(builder, true);

        return builder.id(CHAT_BLOCK + ":" + profileId)
                .attrs(ChatBlockAttrs.create(profileId))
                .type(CHAT_BLOCK)
                .build();
    }

    @AutoValue.Builder
    public abstract static class Builder implements Briefcase.Builder<Builder, ChatBlockBriefcase> {
        public abstract Builder attrs(ChatBlockAttrs attrs);
    }

    /**
     * Redeclared with narrower return types so callers get the ChatBlock builder and attrs without
     * casts.
     */
    @Override
    public abstract ChatBlockBriefcase.Builder toBuilder();

    @Override
    public abstract ChatBlockAttrs attrs();
}
