/*
 * Models an organisation entry (sponsor, company or partner) that Jackson reads from JSON by its
 * "type" property. AutoValue subclasses hold the data, each with a builder and a Jackson module of
 * defaults. The base derives the title, subtitle, search terms and grouping key used for lists,
 * following and search. Grouping comes from level(), while the subtitle comes from
 * processedLevel().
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
 * "sponsor" maps to SimpleSponsor, "company" to Company and "partner" to Partner; visible = true
 * also fills type() from the same property.
 */
@JsonSubTypes({
        @JsonSubTypes.Type(name = "sponsor", value = Sponsor.SimpleSponsor.class),
        @JsonSubTypes.Type(name = "company", value = Company.class),
        @JsonSubTypes.Type(name = "partner", value = Partner.class)
})
@JsonTypeInfo(
        use = JsonTypeInfo.Id.NAME,
        include = JsonTypeInfo.As.EXISTING_PROPERTY,
        property = "type",
        visible = true)
public abstract class Sponsor
    implements Parcelable,
        Followable,
        GuideItem,
        AdsTarget,
        HasPriority,
        GroupedItem
{

    public abstract String id();
    public abstract Map<String, Double> priority();
    public abstract String type();
    public abstract String featureId();
    public abstract String featureName();

    public abstract String company();
    public abstract String website();
    public abstract Image logo();
    public abstract String address();
    public abstract String email();
    public abstract String facebook();
    public abstract String linkedin();
    public abstract String twitter();
    public abstract String phone();
    public abstract String profile();
    public abstract List<FileItem> files();

    // Level text shown as the subtitle, kept separate from level(), which holds the ids used for
    // grouping.
    public abstract String processedLevel();
    public abstract List<String> level();

    // Self-typed like the speaker builder: setters return the subclass builder and build() returns
    // the concrete sponsor type.
    public interface SponsorBuilder<B extends SponsorBuilder, T extends Sponsor> {
        B id(String value);
        B priority(Map<String, Double> value);
        B type(String value);
        B featureId(String value);
        B featureName(String value);
        B company(String value);
        B website(String value);
        B logo(Image value);
        B address(String value);
        B email(String value);
        B facebook(String value);
        B linkedin(String value);
        B twitter(String value);
        B phone(String value);
        B profile(String value);
        B files(List<FileItem> value);
        B processedLevel(String value);
        B level(List<String> value);

        T build();
    }

    public abstract SponsorBuilder toBuilder();

    @Override
    public String toString() {
        // The company name alone stands for the whole entry.
        return company();
    }

    @Override
    public List<String> searchBy() {
        // Website, email, phone and address are searched as raw strings; only profile is converted
        // from HTML first.
        return Arrays.asList(
                company(),
                website(),
                email(),
                phone(),
                address(),
                Utils.htmlToText(profile()));
    }

    //region [ Followable, GuideItem ]
    @Override
    public FollowAttrs.FollowType getFollowType() {
        return FollowAttrs.FollowType.sponsor;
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
        // The first level id is the group key. An empty list falls back to "id_uncategorized", the
        // same value the Jackson default puts in level.
        return level().isEmpty() ? "id_uncategorized" : level().get(0);
    }

    @Override
    public String getTitle() {
        return company();
    }

    @Override
    public String getSubtitle() {
        return processedLevel();
    }

    @Override
    public String getSubsubtitle() {
        // Sponsors have no third line of text.
        return null;
    }

    @Override
    public String getIconUrl() {
        return Utils.nullSafe(() -> logo().getURL());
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

    @JsonTypeName("sponsor")
    @AutoValue
    public static abstract class SimpleSponsor extends Sponsor {

        /**
         * Defaults cover every property except id, type, company and logo. level defaults to a
         * single "id_uncategorized" entry and processedLevel to "".
         */
        public static com.fasterxml.jackson.databind.Module jacksonModule() {
            return new $AutoValue_Sponsor_SimpleSponsor.JacksonModule()
                    .setDefaultPriority(Collections.emptyMap())
                    .setDefaultFiles(Collections.emptyList())
                    .setDefaultAddress("")
                    .setDefaultWebsite("")
                    .setDefaultEmail("")
                    .setDefaultFacebook("")
                    .setDefaultLinkedin("")
                    .setDefaultTwitter("")
                    .setDefaultPhone("")
                    .setDefaultProfile("")
                    .setDefaultFeatureId("")
                    .setDefaultFeatureName("")
                    .setDefaultLevel(Collections.singletonList("id_uncategorized"))
                    .setDefaultProcessedLevel("");
        }

        @AutoValue.Builder
        public static abstract class Builder implements SponsorBuilder<Builder, SimpleSponsor> { }

        public static Builder builder() {
            // Returns AutoValue's builder implementation for the plain sponsor type.
            return new $$AutoValue_Sponsor_SimpleSponsor.Builder();
        }

        @Override
        public abstract Builder toBuilder();
    }
}
