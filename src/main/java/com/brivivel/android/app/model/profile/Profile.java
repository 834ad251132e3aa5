/*
 * Defines the user profile value. It holds identity and revision, invite and email-verification
 * status, a ban flag, creation date, badge, social links, settings and active sessions, with
 * parceling and Jackson support. jacksonModule fills defaults for fields absent from JSON, and
 * verified is read through a lenient deserializer. Helper checks read the social map, badge and
 * invite status to answer questions such as whether the profile is complete.
 */
package com.brivivel.android.app.model.profile;

import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.brivivel.android.app.model.SocialNetwork;
import com.brivivel.android.app.utils.JsonUtils;
import com.brivivel.android.app.utils.Utils;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.auto.value.AutoValue;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

@AutoValue
public abstract class Profile implements Parcelable {
    /**
     * Constants are matched by exact lowercase name, both by the JSON deserializer after
     * lowercasing and by parcel reading, so renaming one changes the accepted input.
     */
    public enum EmailVerified {verified, unverified, skipped, pending}

    public abstract String id();

    public abstract String rev();

    public abstract String inviteStatus();

    @JsonDeserialize(using = EmailVerifiedDeserializer.class)
    public abstract EmailVerified verified();

    public abstract boolean isBanned();

    @Nullable
    public abstract Date createdAt();

    public abstract Badge badge();

    public abstract Map<String, String> social();

    public abstract Map<String, String> settings();

    @JsonDeserialize(using = JsonUtils.ProfileSessionsDeserializer.class)
    public abstract List<ProfileSession> activeSessions();

    public boolean hasSocialNetwork(SocialNetwork socialNetwork) {
        // The key is the network's toString form; a missing entry and an empty string both count
        // as absent.
        return !TextUtils.isEmpty(social().get(socialNetwork.toString()));
    }

    public boolean isComplete() {
        Profile profile = this;

        // Requires a first name that is not blank after trimming and a non-empty "brivivel" entry
        // in social. The whole chain runs inside Utils.nullSafe with false as its second argument.
        return Utils.nullSafe(() ->
                !Utils.isEmpty(profile.badge().attrs().firstName().trim()) &&
                        !Utils.isEmpty(profile.social().get("brivivel")),
                false);
    }

    public boolean isPrecreated() {
        return Utils.isPrecreatedProfile(inviteStatus());
    }

    public static com.fasterxml.jackson.databind.Module jacksonModule() {
        // Absent fields default to inviteStatus "accepted", verified unverified, and empty social,
        // settings and activeSessions.
        return new $AutoValue_Profile.JacksonModule()
                .setDefaultInviteStatus("accepted")
                .setDefaultVerified(EmailVerified.unverified)
                .setDefaultSocial(Collections.emptyMap())
                .setDefaultActiveSessions(Collections.emptyList())
                .setDefaultSettings(Collections.emptyMap());
    }

    static class EmailVerifiedDeserializer extends JsonDeserializer<EmailVerified> {
        // Non-string or blank values fall back to unverified.
        @Override
        public EmailVerified deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException {
            // Trimming and lowercasing with a fixed Locale.ENGLISH make the case mapping the same
            // on every device; for example, " Verified " becomes verified.
            if (jp.getCurrentToken() == JsonToken.VALUE_STRING) {
                String text = jp.getText().trim();
                if (text.length() != 0) {
                    try {
                        return EmailVerified.valueOf(text.toLowerCase(Locale.ENGLISH));
                    } catch (IllegalArgumentException ignored) {
                        // Unknown values fall back to unverified below.
                    }
                }
            }
            return EmailVerified.unverified;
        }
    }

    /**
     * Builds a profile without JSON. It has an empty rev, an accepted invite, a verified email, no
     * ban and no creation date, and gets fresh mutable maps and an empty list for social, settings
     * and sessions.
     */
    public static Profile createFakeProfile(String userId, Badge badge) {
        return new AutoValue_Profile(userId,
                "",
                "accepted",
                EmailVerified.verified,
                false,
                null,
                badge,
                new HashMap<>(),
                new HashMap<>(),
                new ArrayList<>());
    }
}
