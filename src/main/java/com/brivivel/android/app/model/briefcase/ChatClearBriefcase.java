/*
 * Records that a chat with one badge was cleared, keeping that badge, the caller's own badge and a
 * version string. create uses the id "chat:clear:" + myBadgeId + ":" + badgeId. As a result there
 * is one id per pair of badges, and a later create for the same pair gets the same id.
 */
package com.brivivel.android.app.model.briefcase;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.auto.value.AutoValue;

@AutoValue
@JsonDeserialize(builder = AutoValue_ChatClearBriefcase.Builder.class)
public abstract class ChatClearBriefcase extends Briefcase<ChatClearBriefcase.ChatClearAttrs> {
    public static final String CHAT_CLEAR = "chat:clear";

    @AutoValue
    public abstract static class ChatClearAttrs {
        @JsonCreator
        public static ChatClearAttrs create(@JsonProperty("version") String version,
                                            @JsonProperty("badge") String badge,
                                            @JsonProperty("myBadge") String myBadge) {
            return new AutoValue_ChatClearBriefcase_ChatClearAttrs(version, badge, myBadge);
        }

        public abstract String version();

        public abstract String badge();

        public abstract String myBadge();
    }

    /**
     * The argument order differs from ChatClearAttrs.create, and lastMessageId becomes version.
     * For example, create("b2", "m9", "me") gives id "chat:clear:me:b2" with version "m9".
     */
    public static ChatClearBriefcase create(final String badgeId, final String lastMessageId, final String myBadgeId) {
        final Builder builder = new AutoValue_ChatClearBriefcase.Builder();
        Briefcase.initialize(builder, true);

        return builder.id(CHAT_CLEAR + ":" + myBadgeId + ":" + badgeId)
                .attrs(ChatClearAttrs.create(lastMessageId, badgeId, myBadgeId))
                .type(CHAT_CLEAR)
                .build();
    }

    /**
     * Shortcut to the other badge held in attrs.
     */
    public String getBadgeId() {
        return attrs().badge();
    }

    @AutoValue.Builder
    public abstract static class Builder implements Briefcase.Builder<Builder, ChatClearBriefcase> {
        public abstract Builder attrs(ChatClearAttrs attrs);
    }

    @Override
    public abstract ChatClearBriefcase.Builder toBuilder();

    @Override
    public abstract ChatClearAttrs attrs();
}
