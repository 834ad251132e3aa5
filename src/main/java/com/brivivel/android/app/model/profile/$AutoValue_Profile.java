/*
 * Converts Profile values to and from JSON with Jackson, reading and writing each field by hand
 * rather than through bean introspection. JacksonModule registers JacksonSerializer for Profile.
 * Whenever Jackson asks for a deserializer for Profile or a subtype, the module builds a fresh
 * JacksonDeserializer seeded with its current default values. resolve has to have run before
 * deserialize, because deserialize calls the field deserializers that resolve looks up;
 * deserialize then starts from the defaults, overwrites each field present in the JSON object and
 * builds an AutoValue_Profile. The serializer writes all ten fields in a fixed order.
 */
package com.brivivel.android.app.model.profile;

import com.brivivel.android.app.utils.JsonUtils;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.BeanDescription;
import com.fasterxml.jackson.databind.DeserializationConfig;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.deser.ResolvableDeserializer;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;
import com.fasterxml.jackson.databind.jsontype.TypeSerializer;
import com.fasterxml.jackson.databind.module.SimpleDeserializers;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.fasterxml.jackson.databind.type.TypeFactory;

import java.util.Date;
import java.util.List;
import java.util.Map;

abstract class $AutoValue_Profile extends $$AutoValue_Profile {

    /**
     * Forwards the ten components unchanged and in this order to $$AutoValue_Profile; deserialize
     * passes its values to AutoValue_Profile in the same order.
     */
    $AutoValue_Profile(String id, String rev, String inviteStatus, Profile.EmailVerified verified, boolean isBanned, Date createdAt, Badge badge, Map<String, String> social, Map<String, String> settings, List<ProfileSession> activeSessions) {
        super(id, rev, inviteStatus, verified, isBanned, createdAt, badge, social, settings, activeSessions);
    }

    /**
     * Module named Profile that bundles the serializer with a deserializer factory. Its default
     * fields hold what a deserialized Profile gets for any key absent from the JSON: null, or
     * false for defaultIsBanned, until a setter changes them. Each setter returns the module so
     * calls can be chained.
     */
    static final class JacksonModule extends SimpleModule {

        private String defaultId;
        private String defaultRev;
        private String defaultInviteStatus;
        private Profile.EmailVerified defaultVerified;
        private boolean defaultIsBanned;
        private Date defaultCreatedAt;
        private Badge defaultBadge;
        private Map<String, String> defaultSocial;
        private Map<String, String> defaultSettings;
        private List<ProfileSession> defaultActiveSessions;

        JacksonModule() {
            super("Profile");
            addSerializer(Profile.class, new $AutoValue_Profile.JacksonSerializer());
            setDeserializers(new SimpleDeserializers() {
                // Runs when Jackson needs a deserializer. The default fields are read at this
                // moment, not when the module is built, so setters called after the constructor
                // still reach deserializers created by later lookups. The isAssignableFrom check
                // matches Profile and every subtype, and any other type falls back to the plain
                // SimpleDeserializers lookup, to which nothing is added here.
                @Override
                public JsonDeserializer<?> findBeanDeserializer(JavaType type, DeserializationConfig config, BeanDescription beanDesc) throws JsonMappingException {
                    if (Profile.class.isAssignableFrom(type.getRawClass())) {
                        // A new instance per lookup holds references to the same default objects;
                        // maps and lists are shared, not copied.
                        $AutoValue_Profile.JacksonDeserializer jacksonDeserializer = new $AutoValue_Profile.JacksonDeserializer();
                        jacksonDeserializer.setDefaultId(defaultId);
                        jacksonDeserializer.setDefaultRev(defaultRev);
                        jacksonDeserializer.setDefaultInviteStatus(defaultInviteStatus);
                        jacksonDeserializer.setDefaultVerified(defaultVerified);
                        jacksonDeserializer.setDefaultIsBanned(defaultIsBanned);
                        jacksonDeserializer.setDefaultCreatedAt(defaultCreatedAt);
                        jacksonDeserializer.setDefaultBadge(defaultBadge);
                        jacksonDeserializer.setDefaultSocial(defaultSocial);
                        jacksonDeserializer.setDefaultSettings(defaultSettings);
                        jacksonDeserializer.setDefaultActiveSessions(defaultActiveSessions);
                        return jacksonDeserializer;
                    }
                    return super.findBeanDeserializer(type, config, beanDesc);
                }
            });
        }

        JacksonModule setDefaultId(String defaultId) {
            this.defaultId = defaultId;
            return this;
        }

        JacksonModule setDefaultRev(String defaultRev) {
            this.defaultRev = defaultRev;
            return this;
        }

        JacksonModule setDefaultInviteStatus(String defaultInviteStatus) {
            this.defaultInviteStatus = defaultInviteStatus;
            return this;
        }

        JacksonModule setDefaultVerified(Profile.EmailVerified defaultVerified) {
            this.defaultVerified = defaultVerified;
            return this;
        }

        JacksonModule setDefaultIsBanned(boolean defaultIsBanned) {
            this.defaultIsBanned = defaultIsBanned;
            return this;
        }

        JacksonModule setDefaultCreatedAt(Date defaultCreatedAt) {
            this.defaultCreatedAt = defaultCreatedAt;
            return this;
        }

        JacksonModule setDefaultBadge(Badge defaultBadge) {
            this.defaultBadge = defaultBadge;
            return this;
        }

        JacksonModule setDefaultSocial(Map<String, String> defaultSocial) {
            this.defaultSocial = defaultSocial;
            return this;
        }

        JacksonModule setDefaultSettings(Map<String, String> defaultSettings) {
            this.defaultSettings = defaultSettings;
            return this;
        }

        JacksonModule setDefaultActiveSessions(List<ProfileSession> defaultActiveSessions) {
            this.defaultActiveSessions = defaultActiveSessions;
            return this;
        }
    }

    /**
     * Reads one Profile JSON object token by token. The default fields are filled by the module's
     * factory and the per-field deserializers by resolve, both before deserialize runs.
     */
    static final class JacksonDeserializer extends StdDeserializer<Profile> implements ResolvableDeserializer {
        private JsonDeserializer idDeserializer;
        private JsonDeserializer revDeserializer;
        private JsonDeserializer inviteStatusDeserializer;
        private JsonDeserializer verifiedDeserializer;
        private JsonDeserializer createdAtDeserializer;
        private JsonDeserializer badgeDeserializer;
        private JsonDeserializer socialDeserializer;
        private JsonDeserializer settingsDeserializer;
        private JsonDeserializer activeSessionsDeserializer;
        private String defaultId;
        private String defaultRev;
        private String defaultInviteStatus;
        private Profile.EmailVerified defaultVerified;
        private boolean defaultIsBanned;
        private Date defaultCreatedAt;
        private Badge defaultBadge;
        private Map<String, String> defaultSocial;
        private Map<String, String> defaultSettings;
        private List<ProfileSession> defaultActiveSessions;

        JacksonDeserializer() {
            super(Profile.class);
        }

        /**
         * Looks up Jackson's deserializer for each field's declared type. constructParametricType
         * keeps the type arguments of Map<String, String> and List<ProfileSession>. A failed
         * lookup surfaces as JsonMappingException. isBanned needs no entry because it is parsed as
         * a primitive.
         */
        public void resolve(DeserializationContext ctxt) throws JsonMappingException {
            TypeFactory typeFactory = ctxt.getTypeFactory();
            this.idDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
            this.revDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
            this.inviteStatusDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
            this.verifiedDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructType(Profile.EmailVerified.class));
            this.createdAtDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructType(Date.class));
            this.badgeDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructType(Badge.class));
            this.socialDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructParametricType(Map.class, typeFactory.constructType(String.class), typeFactory.constructType(String.class)));
            this.settingsDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructParametricType(Map.class, typeFactory.constructType(String.class), typeFactory.constructType(String.class)));
            this.activeSessionsDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructParametricType(List.class, typeFactory.constructType(ProfileSession.class)));
        }

        /**
         * Each setter only stores its value and returns this; the module's factory calls them
         * right after construction.
         */
        JacksonDeserializer setDefaultId(String defaultId) {
            this.defaultId = defaultId;
            return this;
        }

        JacksonDeserializer setDefaultRev(String defaultRev) {
            this.defaultRev = defaultRev;
            return this;
        }

        JacksonDeserializer setDefaultInviteStatus(String defaultInviteStatus) {
            this.defaultInviteStatus = defaultInviteStatus;
            return this;
        }

        JacksonDeserializer setDefaultVerified(Profile.EmailVerified defaultVerified) {
            this.defaultVerified = defaultVerified;
            return this;
        }

        JacksonDeserializer setDefaultIsBanned(boolean defaultIsBanned) {
            this.defaultIsBanned = defaultIsBanned;
            return this;
        }

        JacksonDeserializer setDefaultCreatedAt(Date defaultCreatedAt) {
            this.defaultCreatedAt = defaultCreatedAt;
            return this;
        }

        JacksonDeserializer setDefaultBadge(Badge defaultBadge) {
            this.defaultBadge = defaultBadge;
            return this;
        }

        JacksonDeserializer setDefaultSocial(Map<String, String> defaultSocial) {
            this.defaultSocial = defaultSocial;
            return this;
        }

        JacksonDeserializer setDefaultSettings(Map<String, String> defaultSettings) {
            this.defaultSettings = defaultSettings;
            return this;
        }

        JacksonDeserializer setDefaultActiveSessions(List<ProfileSession> defaultActiveSessions) {
            this.defaultActiveSessions = defaultActiveSessions;
            return this;
        }

        /**
         * Accepts the parser on START_OBJECT, or already on the first key or END_OBJECT. Stepping
         * past START_OBJECT makes every case enter the loop the same way.
         */
        public Profile deserialize(JsonParser jp, DeserializationContext ctxt) {
            try {
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    jp.nextToken();
                }

                // Every field starts at its default, so a key missing from the JSON keeps the
                // default and an empty object {} yields a Profile built entirely from defaults.
                String id = defaultId;
                String rev = defaultRev;
                String inviteStatus = defaultInviteStatus;
                Profile.EmailVerified verified = defaultVerified;
                boolean isBanned = defaultIsBanned;
                Date createdAt = defaultCreatedAt;
                Badge badge = defaultBadge;
                Map<String, String> social = defaultSocial;
                Map<String, String> settings = defaultSettings;
                List<ProfileSession> activeSessions = defaultActiveSessions;

                // Each pass begins on a key: read its name, step to the value, consume it, then
                // step to the next key or END_OBJECT. A repeated key is read again and the last
                // value wins. Example: {"id":"a","x":[1,2],"isBanned":true} sets id to "a", skips
                // x with its array, sets isBanned to true and leaves the other eight fields at
                // their defaults.
                while (jp.getCurrentToken() != JsonToken.END_OBJECT) {
                    String __fieldName = jp.getCurrentName();
                    try {
                        jp.nextToken();
                        if (__fieldName.equals("id")) {
                            // An explicit JSON null takes the field deserializer's null value
                            // instead of calling deserialize; rev, inviteStatus, createdAt, badge,
                            // social and settings follow the same pattern.
                            id = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? (String) idDeserializer.getNullValue(ctxt) : (String) idDeserializer.deserialize(jp, ctxt);
                        } else if (__fieldName.equals("rev")) {
                            rev = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? (String) revDeserializer.getNullValue(ctxt) : (String) revDeserializer.deserialize(jp, ctxt);
                        } else if (__fieldName.equals("inviteStatus")) {
                            inviteStatus = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? (String) inviteStatusDeserializer.getNullValue(ctxt) : (String) inviteStatusDeserializer.deserialize(jp, ctxt);
                        } else if (__fieldName.equals("verified")) {
                            // verified is read by a Profile.EmailVerifiedDeserializer instance
                            // obtained from the context. There is no VALUE_NULL branch here, so a
                            // JSON null is handed to that deserializer as is.
                            verified = (Profile.EmailVerified) ctxt.deserializerInstance(null, Profile.EmailVerifiedDeserializer.class).deserialize(jp, ctxt);
                        } else if (__fieldName.equals("isBanned")) {
                            // StdDeserializer's primitive-boolean helper reads the value, so the
                            // field stays a boolean rather than a Boolean.
                            isBanned = _parseBooleanPrimitive(jp, ctxt);
                        } else if (__fieldName.equals("createdAt")) {
                            createdAt = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? (Date) createdAtDeserializer.getNullValue(ctxt) : (Date) createdAtDeserializer.deserialize(jp, ctxt);
                        } else if (__fieldName.equals("badge")) {
                            badge = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? (Badge) badgeDeserializer.getNullValue(ctxt) : (Badge) badgeDeserializer.deserialize(jp, ctxt);
                        } else if (__fieldName.equals("social")) {
                            social = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? (Map<String, String>) socialDeserializer.getNullValue(ctxt) : (Map<String, String>) socialDeserializer.deserialize(jp, ctxt);
                        } else if (__fieldName.equals("settings")) {
                            settings = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? (Map<String, String>) settingsDeserializer.getNullValue(ctxt) : (Map<String, String>) settingsDeserializer.deserialize(jp, ctxt);
                        } else if (__fieldName.equals("activeSessions")) {
                            // activeSessions is read by a JsonUtils.ProfileSessionsDeserializer
                            // instance from the context, again with a JSON null passed through to
                            // it.
                            activeSessions = (List<ProfileSession>) ctxt.deserializerInstance(null, JsonUtils.ProfileSessionsDeserializer.class).deserialize(jp, ctxt);
                        } else {
                            // Unknown keys are ignored. skipChildren moves past a nested object or
                            // array, and for a scalar it does nothing, since the value token is
                            // already the current one.
                            jp.skipChildren();
                        }
                    } catch (Exception __e) {
                        // Any failure is rethrown as a JsonMappingException whose path records
                        // Profile and the key being read; a bad date under createdAt, for example,
                        // reports createdAt.
                        throw JsonMappingException.wrapWithPath(__e, Profile.class, __fieldName);
                    }
                    // Field deserializers leave the parser on the value's last token, so this step
                    // lands on the next key or the closing brace.
                    jp.nextToken();
                }
                return new AutoValue_Profile(id, rev, inviteStatus, verified, isBanned, createdAt, badge, social, settings, activeSessions);
            } catch (Throwable undeclared$) {
                // Checked exceptions such as IOException from the parser escape unchanged without
                // a throws clause.
                throw rethrow$(undeclared$);
            }
        }

        // Rethrows checked exceptions without declaring them.
        private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
            // T is inferred as RuntimeException at the call site, so the cast is unchecked and
            // erased and the original throwable is thrown as is. The RuntimeException return type
            // only lets callers write throw rethrow$(...), so the compiler sees the branch end.
            throw (T) thrown;
        }
    }

    /**
     * Writes a Profile as one JSON object with the keys id, rev, inviteStatus, verified, isBanned,
     * createdAt, badge, social, settings and activeSessions, in that order and with no key
     * omitted.
     */
    static final class JacksonSerializer extends JsonSerializer<Profile> {

        /**
         * When a TypeSerializer is given, its prefix and suffix replace the plain braces, so the
         * type information Jackson asked for surrounds the fields.
         */
        public void serializeWithType(Profile profile, JsonGenerator jg, SerializerProvider provider, TypeSerializer typeSerializer) {
            try {
                if (typeSerializer != null) {
                    typeSerializer.writeTypePrefixForObject(profile, jg, Profile.class);
                } else {
                    jg.writeStartObject();
                }
                // fieldName is updated before each key, so if writing fails the wrapped exception
                // names the key that was being written.
                String fieldName = null;
                try {
                    fieldName = "id";
                    jg.writeFieldName("id");
                    jg.writeString(profile.id());
                    fieldName = "rev";
                    jg.writeFieldName("rev");
                    jg.writeString(profile.rev());
                    fieldName = "inviteStatus";
                    jg.writeFieldName("inviteStatus");
                    jg.writeString(profile.inviteStatus());
                    fieldName = "verified";
                    jg.writeFieldName("verified");
                    // writeObject hands verified, createdAt, badge and the maps and list to
                    // Jackson's serialization for their own types, while the strings and the
                    // boolean use the direct write methods.
                    jg.writeObject(profile.verified());
                    fieldName = "isBanned";
                    jg.writeFieldName("isBanned");
                    jg.writeBoolean(profile.isBanned());
                    fieldName = "createdAt";
                    jg.writeFieldName("createdAt");
                    jg.writeObject(profile.createdAt());
                    fieldName = "badge";
                    jg.writeFieldName("badge");
                    jg.writeObject(profile.badge());
                    fieldName = "social";
                    jg.writeFieldName("social");
                    jg.writeObject(profile.social());
                    fieldName = "settings";
                    jg.writeFieldName("settings");
                    jg.writeObject(profile.settings());
                    fieldName = "activeSessions";
                    jg.writeFieldName("activeSessions");
                    jg.writeObject(profile.activeSessions());
                } catch (Exception e) {
                    // Wrapping with the profile instance and the tracked key gives the error a
                    // path that points at the failing field.
                    throw JsonMappingException.wrapWithPath(e, profile, fieldName);
                }
                if (typeSerializer != null) {
                    typeSerializer.writeTypeSuffixForObject(profile, jg);
                } else {
                    jg.writeEndObject();
                }
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        }

        public void serialize(Profile profile, JsonGenerator jg, SerializerProvider provider) {
            // Plain serialization reuses the typed path with no type information.
            serializeWithType(profile, jg, provider, null);
        }

        // Rethrows checked exceptions without declaring them.
        private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
