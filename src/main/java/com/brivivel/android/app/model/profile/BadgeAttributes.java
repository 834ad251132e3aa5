/*
 * Defines an immutable set of badge details, covering names, contact fields, bio, icon and a list
 * of tags. Values can be parceled and are changed only by copying through a Builder. builder
 * starts from an empty Builder and toBuilder from an existing value, while jacksonModule supplies
 * the JSON mapping with fallback values.
 */
package com.brivivel.android.app.model.profile;

import android.os.Parcelable;

import com.brivivel.android.app.model.profile.tags.BadgeTag;
import com.google.auto.value.AutoValue;

import java.util.Collections;
import java.util.List;

@AutoValue
public abstract class BadgeAttributes implements Parcelable {
    public abstract String name();

    public abstract String icon();

    public abstract String firstName();

    public abstract String lastName();

    public abstract String company();

    public abstract String position();

    public abstract String email();

    public abstract String phone();

    public abstract String address();

    public abstract String website();

    public abstract String bio();

    public abstract List<BadgeTag> tags();

    /**
     * Returns a Builder prefilled with this value's fields, so a caller can change a few of them
     * and build a new instance while the original stays unchanged.
     */
    public abstract Builder toBuilder();

    @AutoValue.Builder
    public abstract static class Builder {

        public abstract Builder name(String name);

        public abstract Builder firstName(String firstName);

        public abstract Builder lastName(String lastName);

        public abstract Builder company(String company);

        public abstract Builder position(String position);

        public abstract Builder email(String email);

        public abstract Builder phone(String phone);

        public abstract Builder address(String address);

        public abstract Builder website(String website);

        public abstract Builder bio(String bio);

        public abstract Builder icon(String icon);

        public abstract Builder tags(List<BadgeTag> tags);

        public abstract BadgeAttributes build();
    }

    public static Builder builder() {
        return new $$AutoValue_BadgeAttributes.Builder();
    }

    /**
     * Fields missing from the JSON and listed here fall back to an empty string, and tags to an
     * empty list; firstName, icon and website get no default here.
     */
    public static com.fasterxml.jackson.databind.Module jacksonModule() {
        return new $AutoValue_BadgeAttributes.JacksonModule()
                .setDefaultName("")
                .setDefaultLastName("")
                .setDefaultCompany("")
                .setDefaultPosition("")
                .setDefaultEmail("")
                .setDefaultAddress("")
                .setDefaultBio("")
                .setDefaultPhone("")
                .setDefaultTags(Collections.emptyList());
    }
}
