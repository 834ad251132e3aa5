/*
 * Describes one exhibitor record that is read from JSON through a generated Jackson module and
 * shown through the app's follow, guide, ad, priority and grouping contracts. jacksonModule
 * supplies defaults for most string, list and map properties. The interface methods map those
 * properties onto generic roles: company becomes the title, booth the subtitle and the first
 * category the group id. Instances are immutable, and new ones come from the module, from
 * builder(), or from toBuilder() for changed copies.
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
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.fasterxml.jackson.databind.Module;
import com.google.auto.value.AutoValue;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@AutoValue
@JsonTypeName("exhibitor")
public abstract class Exhibitor implements Parcelable, Followable, GuideItem, AdsTarget,
        HasPriority, GroupedItem {

    /**
     * Every property except id and logo gets a default here. The group default is a one-element
     * list holding Group.ID_UNCATEGORIZED, so a record with no category still lands in the
     * uncategorized group.
     */
    public static Module jacksonModule() {
        return new AutoValue_Exhibitor.JacksonModule()
                .setDefaultType("exhibitor")
                .setDefaultPriority(Collections.emptyMap())
                .setDefaultFiles(Collections.emptyList())
                .setDefaultBooth("")
                .setDefaultCompany("")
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
                .setDefaultGroup(Collections.singletonList(Group.ID_UNCATEGORIZED))
                .setDefaultGroupName("");
    }

    public abstract String id();

    public abstract String booth();

    public abstract String company();

    public abstract String address();

    public abstract String website();

    public abstract String email();

    public abstract String facebook();

    public abstract String linkedin();

    public abstract String twitter();

    public abstract String phone();

    public abstract String profile();

    public abstract Image logo();

    public abstract List<FileItem> files();

    /**
     * The JSON key is "category", while the Java side calls the same value group.
     */
    @JsonProperty("category")
    public abstract List<String> group();
    public abstract String groupName();

    public abstract Map<String, Double> priority();

    public abstract String type();

    public abstract String featureId();
    public abstract String featureName();

    @Override
    public List<String> searchBy() {
        // Search text is the profile with its HTML converted to plain text, plus phone, address,
        // website, email and company. Booth and the three social handles are not searched.
        // Arrays.asList returns a fixed-size list.
        return Arrays.asList(Utils.htmlToText(profile()), phone(), address(),
                website(), email(), company());
    }

    @Override
    public FollowAttrs.FollowType getFollowType() {
        return FollowAttrs.FollowType.exhibitor;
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
        // Only the first category counts, so ["food", "drinks"] gives "food". An explicitly empty
        // list also falls back to Group.ID_UNCATEGORIZED, matching the module default.
        return group().isEmpty() ? Group.ID_UNCATEGORIZED : group().get(0);
    }

    @Override
    public String getTitle() {
        return company();
    }

    @Override
    public String getSubtitle() {
        return booth();
    }

    @Override
    public String getSubsubtitle() {
        // No third text line is provided, so callers get null here.
        return null;
    }

    @Override
    public String getIconUrl() {
        // logo has no module default, so its URL is read through Utils.nullSafe rather than by
        // calling logo() directly.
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

    /**
     * Copies every property into a new builder, so a changed copy can be made while this instance
     * stays unchanged.
     */
    public abstract Builder toBuilder();

    public static Builder builder() {
        return new AutoValue_Exhibitor.Builder();
    }

    /**
     * None of the properties is marked nullable, so build() needs each one set. Unlike the Jackson
     * module, this builder supplies no defaults.
     */
    @AutoValue.Builder
    public abstract static class Builder {

        public abstract Builder id(String id);

        public abstract Builder booth(String boothName);

        public abstract Builder company(String name);

        public abstract Builder address(String address);

        public abstract Builder website(String website);

        public abstract Builder email(String email);

        public abstract Builder facebook(String facebook);

        public abstract Builder linkedin(String linkedin);

        public abstract Builder twitter(String twitter);

        public abstract Builder phone(String phone);

        public abstract Builder profile(String profile);

        public abstract Builder type(String type);

        public abstract Builder logo(Image logo);

        public abstract Builder files(List<FileItem> files);

        public abstract Builder group(List<String> group);

        public abstract Builder groupName(String groupName);

        public abstract Builder priority(Map<String, Double> priority);

        public abstract Builder featureId(String featureId);

        public abstract Builder featureName(String featureName);

        public abstract Exhibitor build();
    }
}
