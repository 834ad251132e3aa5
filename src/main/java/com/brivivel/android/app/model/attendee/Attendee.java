/*
 * Models one event attendee that Jackson parses and that Android passes between components as a
 * Parcelable. Parsing keys on the "type" property, jacksonModule supplies default values, and a
 * custom deserializer turns "verified" into a boolean. On top of its stored values it derives
 * search terms, the display name, the icon and the banned status from the badge and profile.
 */
package com.brivivel.android.app.model.attendee;

import android.os.Parcelable;
import android.text.TextUtils;

import timber.log.Timber;

import com.brivivel.android.app.data.Followable;
import com.brivivel.android.app.model.briefcase.bookmarks.FollowAttrs;
import com.brivivel.android.app.model.profile.Badge;
import com.brivivel.android.app.model.profile.Profile;
import com.brivivel.android.app.model.profile.tags.BadgeTag;
import com.brivivel.android.app.model.timeline.TimeLineItem;
import com.brivivel.android.app.utils.Utils;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.auto.value.AutoValue;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The existing "type" property selects the subtype and stays visible, so it is also bound to
 * type(). A missing or unrecognised type falls back to Attendee itself.
 */
@JsonTypeInfo(
    visible = true,
    use = JsonTypeInfo.Id.NAME,
    include = JsonTypeInfo.As.EXISTING_PROPERTY,
    property = "type",
    defaultImpl = Attendee.class
)
@JsonTypeName(Attendee.ATTENDEE_FEATURE_TYPE)
@AutoValue
public abstract class Attendee implements Parcelable, Followable, TimeLineItem {

    public static final String ATTENDEE_FEATURE_TYPE = "attendee";

    public abstract String id();

    public abstract String type();

    @JsonProperty("isBanned")
    public abstract boolean banned();

    @JsonProperty("verified")
    @JsonDeserialize(using = VerifiedDeserializer.class)
    public abstract boolean verified();

    public abstract Date createdAt();

    public abstract Date checkedAt();

    public abstract boolean checkedIn();

    public abstract List<String> labels();

    public abstract Badge badge();

    public abstract Profile profile();

    public abstract String inviteStatus();

    public abstract String barcodeUrl();

    /**
     * Sets defaults for type, banned, verified, checkedIn, labels and barcodeUrl. verified
     * defaults to true, the same value VerifiedDeserializer returns for a blank or non-string
     * value.
     */
    public static com.fasterxml.jackson.databind.Module jacksonModule() {
        return new $AutoValue_Attendee.JacksonModule()
                .setDefaultType(ATTENDEE_FEATURE_TYPE)
                .setDefaultBanned(false)
                .setDefaultVerified(true)
                .setDefaultCheckedIn(false)
                .setDefaultLabels(Collections.emptyList())
                .setDefaultBarcodeUrl("");
    }

    /**
     * Builds a placeholder with the given id, no creation or check-in dates, invite status
     * "accepted" and the badge of the given profile. Because createdAt is null, getTimeStamp
     * returns null for it.
     */
    public static Attendee fakeAttendee(String notFoundAttendeeId, Profile emptyProfile) {
        return new AutoValue_Attendee(notFoundAttendeeId, ATTENDEE_FEATURE_TYPE, false, true,
                null, null, false, Collections.emptyList(), emptyProfile.badge(), emptyProfile,
                "accepted", "");
    }

    @Override
    public EntryType getTimeLineType() {
        return EntryType.OTHER;
    }

    @Override
    public Date getTimeStamp() {
        return createdAt();
    }

    @Override
    public FollowAttrs.FollowType getFollowType() {
        return FollowAttrs.FollowType.profile;
    }

    @Override
    public String getId() {
        return id();
    }

    /**
     * Collects the badge's name, address, email, phone, position, website, company and bio as
     * returned, without filtering nulls or blanks. It then adds each tag name and any aliases
     * found in the profile settings.
     */
    @Override
    public List<String> searchBy() {
        List<String> list = new ArrayList<>(Arrays.asList(
                badge().attrs().name(),
                badge().attrs().address(),
                badge().attrs().email(),
                badge().attrs().phone(),
                badge().attrs().position(),
                badge().attrs().website(),
                badge().attrs().company(),
                badge().attrs().bio()));

        if (badge().attrs().tags() != null) {
            for (BadgeTag tag : badge().attrs().tags()) {
                list.add(tag.name());
            }
        }

        // Only settings whose key ends in "_metadata" and whose value is non-empty are parsed as
        // JSON. The nickname is preferred and the name is the fallback, so
        // {"nickname":"Jo","name":"Joanna"} adds "Jo". A value that isn't valid JSON is logged and
        // skipped instead of failing the whole list.
        for (Map.Entry<String, String> setting : profile().settings().entrySet()) {
            final String key = setting.getKey();
            final String value = setting.getValue();
            if (key.endsWith("_metadata") && !TextUtils.isEmpty(value)) {
                try {
                    JSONObject metadata = new JSONObject(value);
                    String alias = metadata.optString("nickname", null);
                    if (TextUtils.isEmpty(alias)) {
                        alias = metadata.optString("name", null);
                    }
                    if (!TextUtils.isEmpty(alias)) {
                        list.add(alias);
                    }
                } catch (JSONException e) {
                    Timber.e(e, "can't parse social metadata:\n%s", value);
                }
            }
        }

        return list;
    }

    /**
     * True if either the attendee's own flag or the profile's flag is set. The profile flag is
     * read through Utils.nullSafe with false as the fallback value.
     */
    public boolean isBanned() {
        return banned() || Utils.nullSafe(() -> profile().isBanned(), false);
    }

    @Override
    public String getTitle() {
        return getSafeName();
    }

    public String getSafeName() {
        return Utils.nullSafe(() -> badge().attrs().name(), "");
    }

    @Override
    public String getIconUrl() {
        return Utils.nullSafe(() -> badge().attrs().icon(), "");
    }

    public boolean isPrecreatedShowable() {
        return Utils.isPrecreatedProfileShowable(inviteStatus());
    }

    /**
     * Calls Utils.isVerified on the trimmed text only for a non-blank string token. Any other
     * token, including a JSON boolean false, yields true, and so does a blank string such as "  ".
     */
    static class VerifiedDeserializer extends JsonDeserializer<Boolean> {
        @Override
        public Boolean deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
            if (p.getCurrentToken() == JsonToken.VALUE_STRING) {
                String value = p.getText().trim();
                if (value.length() != 0) {
                    return Utils.isVerified(value);
                }
            }
            return true;
        }
    }
}
