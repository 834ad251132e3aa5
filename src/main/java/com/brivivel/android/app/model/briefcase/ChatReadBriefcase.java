/*
 * Holds the last message id for a chat with one badge, along with that badge and the caller's own
 * badge. create sets the id to "chat:read:" + myBadgeId + ":" + badgeId, so each badge pair maps
 * to a single id whatever the last message is.
 */
package com.brivivel.android.app.model.briefcase;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.auto.value.AutoValue;

@AutoValue
@JsonDeserialize(builder = AutoValue_ChatReadBriefcase.Builder.class)
public abstract class ChatReadBriefcase extends Briefcase<ChatReadBriefcase.ChatReadAttrs> {
    public static final String CHAT_READ = "chat:read";

    @AutoValue
    public abstract static class ChatReadAttrs {
        @JsonCreator
        public static ChatReadAttrs create(@JsonProperty("last") String last,
                                           @JsonProperty("badge") String badge,
                                           @JsonProperty("myBadge") String myBadge) {
            return new AutoValue_ChatReadBriefcase_ChatReadAttrs(last, badge, myBadge);
        }

        public abstract String last();

        public abstract String badge();

        public abstract String myBadge();
    }

    /**
     * Unlike ChatClearBriefcase.create, the message id comes first here. For example, create("m9",
     * "b2", "me") gives id "chat:read:me:b2" with attrs last "m9", badge "b2" and myBadge "me".
     */
    public static ChatReadBriefcase create(final String lastMessageId, final String badgeId, final String myBadgeId) {
        final Builder builder = new AutoValue_ChatReadBriefcase.Builder();
        Briefcase.initialize(builder, true);

        return builder.id(CHAT_READ + ":" + myBadgeId + ":" + badgeId)
                .attrs(ChatReadAttrs.create(lastMessageId, badgeId, myBadgeId))
                .type(CHAT_READ)
                .build();
    }

    @AutoValue.Builder
    public abstract static class Builder implements Briefcase.Builder<Builder, ChatReadBriefcase> {
        public abstract Builder attrs(ChatReadAttrs attrs);
    }

    /**
     * Narrowed so callers get the ChatRead builder without a cast.
     */
    @Override
    public abstract ChatReadBriefcase.Builder toBuilder();

    @Override
    public abstract ChatReadAttrs attrs();
}
