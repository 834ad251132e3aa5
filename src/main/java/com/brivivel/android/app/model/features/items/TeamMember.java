/*
 * Speaker subtype that Jackson picks when "type" is "team-member". It adds no fields and inherits
 * the display, search and grouping logic from Speaker. It only supplies its own AutoValue builder
 * and Jackson defaults.
 */
package com.brivivel.android.app.model.features.items;

import com.fasterxml.jackson.annotation.JsonTypeName;
import com.google.auto.value.AutoValue;

import java.util.Collections;

@JsonTypeName("team-member")
@AutoValue
public abstract class TeamMember extends Speaker {

    /**
     * Same defaults as SimpleSpeaker, so id, type, firstName and photo are the only properties
     * without one.
     */
    public static com.fasterxml.jackson.databind.Module jacksonModule() {
        return new $AutoValue_TeamMember.JacksonModule()
                .setDefaultPriority(Collections.emptyMap())
                .setDefaultFiles(Collections.emptyList())
                .setDefaultScheduleSessions(Collections.emptyList())
                .setDefaultLastName("")
                .setDefaultCompany("")
                .setDefaultPosition("")
                .setDefaultEmail("")
                .setDefaultFacebook("")
                .setDefaultLinkedin("")
                .setDefaultTwitter("")
                .setDefaultPhone("")
                .setDefaultDescription("")
                .setDefaultFeatureId("")
                .setDefaultFeatureName("")
                .setDefaultGroup(Collections.singletonList("id_uncategorized"))
                .setDefaultGroupName("");
    }

    @AutoValue.Builder
    public static abstract class Builder implements SpeakerBuilder<Builder, TeamMember> { }

    /**
     * Returns a builder whose build() yields a TeamMember.
     */
    public static Builder builder() {
        return new $$AutoValue_TeamMember.Builder();
    }

    @Override
    public abstract Builder toBuilder();
}
