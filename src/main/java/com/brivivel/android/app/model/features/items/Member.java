/*
 * Describes a member, a Speaker subtype parsed under the JSON type name member, and adds only its
 * own parse defaults and builder. Every property comes from Speaker, so this file only decides
 * which properties get defaults. Those are empty strings and lists, an empty priority map, and the
 * uncategorized group.
 */
package com.brivivel.android.app.model.features.items;

import com.fasterxml.jackson.annotation.JsonTypeName;
import com.fasterxml.jackson.databind.Module;
import com.google.auto.value.AutoValue;

import java.util.Collections;

@AutoValue
@JsonTypeName("member")
public abstract class Member extends Speaker {

    public static Module jacksonModule() {
        return new AutoValue_Member.JacksonModule()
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
                .setDefaultGroup(Collections.singletonList(Group.ID_UNCATEGORIZED))
                .setDefaultGroupName("");
    }

    /**
     * Redeclared so that toBuilder returns Member.Builder rather than the Speaker builder type.
     */
    @Override
    public abstract Builder toBuilder();

    public static Builder builder() {
        return new AutoValue_Member.Builder();
    }

    /**
     * All setters come from SpeakerBuilder, typed so that each one returns this Builder and
     * build() returns a Member.
     */
    @AutoValue.Builder
    public abstract static class Builder implements SpeakerBuilder<Builder, Member> {

    }
}
