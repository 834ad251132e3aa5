/*
 * Models a person entry (speaker, member or team member) that Jackson reads from JSON and that the
 * app lists, searches, follows and groups. The JSON "type" property picks the concrete subclass.
 * Each subclass is backed by AutoValue and has its own builder and its own Jackson module of
 * defaults. The shared base derives the display text, search terms and grouping key from the
 * abstract accessors, so subclasses only declare storage.
 */
package com.brivivel.android.app.model.features.items;

import android.os.Parcelable;

import com.brivivel.android.app.data.Followable;
import com.brivivel.android.app.data.GuideItem;
import com.brivivel.android.app.model.ads.AdsTarget;
import com.brivivel.android.app.model.briefcase.bookmarks.FollowAttrs;
import com.brivivel.android.app.model.features.HasPriority;
import com.brivivel.android.app.model.image.Image;
import com.brivivel.android.app.utils.Utils;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.google.auto.value.AutoValue;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Jackson reads the existing "type" property to choose the class: "speaker" gives SimpleSpeaker,
 * "member" gives Member and "team-member" gives TeamMember. visible = true keeps that same value
 * for type().
 */
@JsonSubTypes({
        @JsonSubTypes.Type(name = "speaker", value = Speaker.SimpleSpeaker.class),
        @JsonSubTypes.Type(name = "member", value = Member.class),
        @JsonSubTypes.Type(name = "team-member", value = TeamMember.class)
})
@JsonTypeInfo(
        use = JsonTypeInfo.Id.NAME,
        include = JsonTypeInfo.As.EXISTING_PROPERTY,
        property = "type",
        visible = true)
public abstract class Speaker
        implements Parcelable,
        Followable,
        GuideItem,
        AdsTarget,
        HasPriority,
        GroupedItem
{
    public abstract String id();

    // Keyed map of numeric priorities; toString prints it, and getPriority exposes it again for
    // HasPriority.
    public abstract Map<String, Double> priority();

    public abstract String type();

    public abstract String featureId();
    public abstract String featureName();

    public abstract String firstName();
    public abstract String lastName();
    public abstract String company();
    public abstract String position();

    public abstract String email();
    public abstract String facebook();
    public abstract String linkedin();
    public abstract String twitter();
    public abstract String phone();

    public abstract String description();

    public abstract Image photo();

    public abstract List<FileItem> files();

    public abstract List<String> scheduleSessions();

    // Group ids; only the first one becomes the group key in getGroupId.
    public abstract List<String> group();
    public abstract String groupName();

    // Self-typed so each subclass builder's setters return that builder for chaining and build()
    // returns the concrete subclass; for example, TeamMember.Builder yields a TeamMember.
    public interface SpeakerBuilder<B extends SpeakerBuilder, T extends Speaker> {
        B id(String value);
        B priority(Map<String, Double> value);
        B type(String value);
        B featureId(String value);
        B featureName(String value);
        B firstName(String value);
        B lastName(String value);
        B company(String value);
        B position(String value);
        B email(String value);
        B facebook(String value);
        B linkedin(String value);
        B twitter(String value);
        B phone(String value);
        B description(String value);
        B photo(Image value);
        B files(List<FileItem> value);
        B scheduleSessions(List<String> value);
        B group(List<String> value);
        B groupName(String value);

        T build();
    }

    // Raw in the base class; each subclass overrides it to return its own Builder type.
    public abstract SpeakerBuilder toBuilder();

    // Search terms come in a fixed order, with the name joined by one space and the description
    // converted from HTML. With an empty lastName, firstName "Ann" gives "Ann " with a trailing
    // space.
    @Override
    public List<String> searchBy() {
        return Arrays.asList(
                firstName() + " " + lastName(),
                position(),
                phone(),
                email(),
                Utils.htmlToText(description()),
                company());
    }

    // Shows the name and the priority map, e.g. "Ann Lee {{main=1.0}}", since the map prints its
    // own braces inside the added ones.
    @Override
    public String toString() {
        return firstName() + " " + lastName() + " {" + priority() + "}";
    }

    //region [ Followable, GuideItem ]
    @Override
    public FollowAttrs.FollowType getFollowType() {
        return FollowAttrs.FollowType.speaker;
    }

    @Override
    public String getId() {
        return id();
    }

    @Override
    public Map<String, Double> getPriority() {
        return priority();
    }

    @Override
    public String getGroupId() {
        // An empty list falls back to "id_uncategorized", the same id the Jackson defaults put in
        // group; with ["g1", "g2"] the key is "g1".
        return group().isEmpty() ? "id_uncategorized" : group().get(0);
    }

    @Override
    public String getTitle() {
        return firstName() + " " + lastName();
    }

    @Override
    public String getSubtitle() {
        return position();
    }

    @Override
    public String getSubsubtitle() {
        return company();
    }

    @Override
    public String getIconUrl() {
        return Utils.nullSafe(() -> photo().getURL());
    }

    @Override
    public String getType() {
        return type();
    }

    @Override
    public String getFeatureId() {
        return featureId();
    }
    //endregion

    @JsonTypeName("speaker")
    @AutoValue
    public static abstract class SimpleSpeaker extends Speaker {

        /**
         * Registers default values for every property except id, type, firstName and photo. They
         * are empty collections, empty strings and a single "id_uncategorized" group, so the
         * default group and the getGroupId fallback agree.
         */
        public static com.fasterxml.jackson.databind.Module jacksonModule() {
            return new $AutoValue_Speaker_SimpleSpeaker.JacksonModule()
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
        public static abstract class Builder implements SpeakerBuilder<Builder, SimpleSpeaker> { }

        /**
         * Returns AutoValue's builder implementation; fill it through the SpeakerBuilder setters
         * before calling build().
         */
        public static Builder builder() {
            return new $$AutoValue_Speaker_SimpleSpeaker.Builder();
        }

        @Override
        public abstract Builder toBuilder();
    }
}
