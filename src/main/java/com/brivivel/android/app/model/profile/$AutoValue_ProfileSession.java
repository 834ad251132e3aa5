/*
 * Converts ProfileSession values to and from JSON with Jackson, field by field. JacksonModule
 * registers JacksonSerializer. On each lookup for ProfileSession or a subtype, it builds a
 * JacksonDeserializer carrying the module's current defaults. Once resolve has looked up the
 * String and Date deserializers, deserialize starts from the defaults, overwrites each key present
 * in the object and builds an AutoValue_ProfileSession. The serializer writes all five fields in a
 * fixed order.
 */
package com.brivivel.android.app.model.profile;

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

abstract class $AutoValue_ProfileSession extends $$AutoValue_ProfileSession {

    /**
     * Forwards the five components unchanged and in this order to $$AutoValue_ProfileSession;
     * deserialize passes its values in the same order.
     */
    $AutoValue_ProfileSession(boolean current, String name, String token, String platform, Date latestActivity) {
        super(current, name, token, platform, latestActivity);
    }

    /**
     * Holds the defaults a deserialized session gets for absent keys: null for the strings and the
     * date, and false for current, unless a setter changes them. Each setter returns the module
     * for chaining.
     */
    static final class JacksonModule extends SimpleModule {

        private boolean defaultCurrent;
        private String defaultName;
        private String defaultToken;
        private String defaultPlatform;
        private Date defaultLatestActivity;

        JacksonModule() {
            super("ProfileSession");
            addSerializer(ProfileSession.class, new $AutoValue_ProfileSession.JacksonSerializer());
            setDeserializers(new SimpleDeserializers() {
                // Runs when Jackson needs a deserializer. Because the defaults are read here,
                // setters called after the constructor still reach deserializers created
                // afterwards. The isAssignableFrom check matches ProfileSession and every subtype,
                // and any other type goes to the plain SimpleDeserializers lookup.
                @Override
                public JsonDeserializer<?> findBeanDeserializer(JavaType type, DeserializationConfig config, BeanDescription beanDesc) throws JsonMappingException {
                    if (ProfileSession.class.isAssignableFrom(type.getRawClass())) {
                        $AutoValue_ProfileSession.JacksonDeserializer jacksonDeserializer = new $AutoValue_ProfileSession.JacksonDeserializer();
                        jacksonDeserializer.setDefaultCurrent(defaultCurrent);
                        jacksonDeserializer.setDefaultName(defaultName);
                        jacksonDeserializer.setDefaultToken(defaultToken);
                        jacksonDeserializer.setDefaultPlatform(defaultPlatform);
                        jacksonDeserializer.setDefaultLatestActivity(defaultLatestActivity);
                        return jacksonDeserializer;
                    }
                    return super.findBeanDeserializer(type, config, beanDesc);
                }
            });
        }

        JacksonModule setDefaultCurrent(boolean defaultCurrent) {
            this.defaultCurrent = defaultCurrent;
            return this;
        }

        JacksonModule setDefaultName(String defaultName) {
            this.defaultName = defaultName;
            return this;
        }

        JacksonModule setDefaultToken(String defaultToken) {
            this.defaultToken = defaultToken;
            return this;
        }

        JacksonModule setDefaultPlatform(String defaultPlatform) {
            this.defaultPlatform = defaultPlatform;
            return this;
        }

        JacksonModule setDefaultLatestActivity(Date defaultLatestActivity) {
            this.defaultLatestActivity = defaultLatestActivity;
            return this;
        }
    }

    /**
     * Reads one session object. The default fields come from the module's factory and the field
     * deserializers from resolve, both set before deserialize runs.
     */
    static final class JacksonDeserializer extends StdDeserializer<ProfileSession> implements ResolvableDeserializer {
        private JsonDeserializer nameDeserializer;
        private JsonDeserializer tokenDeserializer;
        private JsonDeserializer platformDeserializer;
        private JsonDeserializer latestActivityDeserializer;
        private boolean defaultCurrent;
        private String defaultName;
        private String defaultToken;
        private String defaultPlatform;
        private Date defaultLatestActivity;

        JacksonDeserializer() {
            super(ProfileSession.class);
        }

        /**
         * Looks up Jackson's deserializers for the three String keys and the Date key. current has
         * none because it is parsed as a primitive boolean. A failed lookup surfaces as
         * JsonMappingException.
         */
        public void resolve(DeserializationContext ctxt) throws JsonMappingException {
            TypeFactory typeFactory = ctxt.getTypeFactory();
            this.nameDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
            this.tokenDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
            this.platformDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
            this.latestActivityDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructType(Date.class));
        }

        JacksonDeserializer setDefaultCurrent(boolean defaultCurrent) {
            this.defaultCurrent = defaultCurrent;
            return this;
        }

        JacksonDeserializer setDefaultName(String defaultName) {
            this.defaultName = defaultName;
            return this;
        }

        JacksonDeserializer setDefaultToken(String defaultToken) {
            this.defaultToken = defaultToken;
            return this;
        }

        JacksonDeserializer setDefaultPlatform(String defaultPlatform) {
            this.defaultPlatform = defaultPlatform;
            return this;
        }

        JacksonDeserializer setDefaultLatestActivity(Date defaultLatestActivity) {
            this.defaultLatestActivity = defaultLatestActivity;
            return this;
        }

        /**
         * Works whether the parser is on START_OBJECT or already past it on the first key. For {}
         * the loop never runs and the session is built purely from defaults.
         */
        public ProfileSession deserialize(JsonParser jp, DeserializationContext ctxt) {
            try {
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    jp.nextToken();
                }

                boolean current = defaultCurrent;
                String name = defaultName;
                String token = defaultToken;
                String platform = defaultPlatform;
                Date latestActivity = defaultLatestActivity;

                // Each pass reads the key, steps to its value, consumes it, then steps to the next
                // key or END_OBJECT; a repeated key is read again and the last value wins.
                // Example: {"current":true,"name":"n","extra":{"a":1}} sets current and name,
                // skips extra with its nested object, and leaves token, platform and
                // latestActivity at their defaults.
                while (jp.getCurrentToken() != JsonToken.END_OBJECT) {
                    String fieldName = jp.getCurrentName();
                    try {
                        jp.nextToken();
                        if (fieldName.equals("current")) {
                            // Read with StdDeserializer's primitive-boolean helper, so the value
                            // stays a boolean rather than a Boolean.
                            current = _parseBooleanPrimitive(jp, ctxt);
                        } else if (fieldName.equals("name")) {
                            // A JSON null yields the String deserializer's null value instead of
                            // calling deserialize; token, platform and latestActivity do the same.
                            name = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? (String) nameDeserializer.getNullValue(ctxt) : (String) nameDeserializer.deserialize(jp, ctxt);
                        } else if (fieldName.equals("token")) {
                            token = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? (String) tokenDeserializer.getNullValue(ctxt) : (String) tokenDeserializer.deserialize(jp, ctxt);
                        } else if (fieldName.equals("platform")) {
                            platform = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? (String) platformDeserializer.getNullValue(ctxt) : (String) platformDeserializer.deserialize(jp, ctxt);
                        } else if (fieldName.equals("latestActivity")) {
                            latestActivity = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? (Date) latestActivityDeserializer.getNullValue(ctxt) : (Date) latestActivityDeserializer.deserialize(jp, ctxt);
                        } else {
                            // Unknown keys are ignored. skipChildren skips a nested object or
                            // array and does nothing for a scalar, which is already the current
                            // token.
                            jp.skipChildren();
                        }
                    } catch (Exception e) {
                        // Failures are rewrapped as JsonMappingException with a path naming
                        // ProfileSession and the key being read.
                        throw JsonMappingException.wrapWithPath(e, ProfileSession.class, fieldName);
                    }
                    // Steps from the value's last token to the next key or the closing brace.
                    jp.nextToken();
                }
                return new AutoValue_ProfileSession(current, name, token, platform, latestActivity);
            } catch (Throwable undeclared$) {
                // Lets checked exceptions such as IOException escape unchanged without a throws
                // clause.
                throw rethrow$(undeclared$);
            }
        }

        // Rethrows checked exceptions without declaring them.
        private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
            // The generic cast is unchecked and erased, so the original throwable is thrown as is.
            // The RuntimeException return type only lets callers write throw rethrow$(...).
            throw (T) thrown;
        }
    }

    /**
     * Writes a session as one JSON object with current, name, token, platform and latestActivity,
     * in that order and with no key omitted.
     */
    static final class JacksonSerializer extends JsonSerializer<ProfileSession> {

        /**
         * When a TypeSerializer is given, its type prefix and suffix take the place of the braces.
         * fieldName tracks the key in progress so a failure names it.
         */
        public void serializeWithType(ProfileSession profileSession, JsonGenerator jg, SerializerProvider provider, TypeSerializer typeSerializer) {
            try {
                if (typeSerializer != null) {
                    typeSerializer.writeTypePrefixForObject(profileSession, jg, ProfileSession.class);
                } else {
                    jg.writeStartObject();
                }
                String fieldName = null;
                try {
                    fieldName = "current";
                    jg.writeFieldName("current");
                    jg.writeBoolean(profileSession.current());
                    fieldName = "name";
                    jg.writeFieldName("name");
                    jg.writeString(profileSession.name());
                    fieldName = "token";
                    jg.writeFieldName("token");
                    jg.writeString(profileSession.token());
                    fieldName = "platform";
                    jg.writeFieldName("platform");
                    jg.writeString(profileSession.platform());
                    fieldName = "latestActivity";
                    jg.writeFieldName("latestActivity");
                    // latestActivity goes through writeObject so Jackson's Date serialization
                    // applies; the other four fields use the direct write methods.
                    jg.writeObject(profileSession.latestActivity());
                } catch (Exception e) {
                    throw JsonMappingException.wrapWithPath(e, profileSession, fieldName);
                }
                if (typeSerializer != null) {
                    typeSerializer.writeTypeSuffixForObject(profileSession, jg);
                } else {
                    jg.writeEndObject();
                }
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        }

        public void serialize(ProfileSession profileSession, JsonGenerator jg, SerializerProvider provider) {
            // Untyped serialization reuses the typed path with no type information.
            serializeWithType(profileSession, jg, provider, null);
        }

        // Rethrows checked exceptions without declaring them.
        private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
