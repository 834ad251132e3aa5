/*
 * Converts the version part of device information to and from a JSON object with Jackson, using
 * the same scheme as the DeviceInfo codec. Its module registers a serializer for
 * DeviceInfo.Version and builds a fresh deserializer per lookup, seeded with the module's current
 * defaults. Two JSON keys differ from the accessor names: sdk() is written as "sdk_int" and
 * baseOS() as "base_os". The serializer's literals and the deserializer's name checks must
 * therefore change together. The int sdk field is read straight from the parser, so resolve looks
 * up value deserializers for the three String fields only.
 */
package com.brivivel.android.app.model;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.deser.ResolvableDeserializer;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;
import com.fasterxml.jackson.databind.jsontype.TypeSerializer;
import com.fasterxml.jackson.databind.type.TypeFactory;

/**
 * Value class whose constructor the deserializer calls once for each parsed object.
 */
final class AutoValue_DeviceInfo_Version extends $AutoValue_DeviceInfo_Version {

    AutoValue_DeviceInfo_Version(
            int sdk,
            String baseOS,
            String codeName,
            String release) {
        super(sdk,
                baseOS,
                codeName,
                release);
    }

    /**
     * Module named "Version"; registering it on the same mapper as the DeviceInfo module lets that
     * module's nested "version" field be read and written by the classes here.
     */
    static final class JacksonModule
            extends com.fasterxml.jackson.databind.module.SimpleModule {
        JacksonModule() {
            super("Version");
            addSerializer(DeviceInfo.Version.class, new JacksonSerializer());
            setDeserializers(new com.fasterxml.jackson.databind.module.SimpleDeserializers() {
                @Override
                public JsonDeserializer<?> findBeanDeserializer(
                        com.fasterxml.jackson.databind.JavaType type,
                        com.fasterxml.jackson.databind.DeserializationConfig config,
                        com.fasterxml.jackson.databind.BeanDescription description) throws JsonMappingException {
                    // Each lookup for DeviceInfo.Version or a subtype builds a new deserializer
                    // from the defaults held at that moment; later setter calls only affect later
                    // lookups.
                    if (DeviceInfo.Version.class.isAssignableFrom(type.getRawClass())) {
                        JacksonDeserializer deserializer = new JacksonDeserializer();
                        deserializer.setDefaultSdk(defaultSdk);
                        deserializer.setDefaultBaseOS(defaultBaseOS);
                        deserializer.setDefaultCodeName(defaultCodeName);
                        deserializer.setDefaultRelease(defaultRelease);
                        return deserializer;
                    }
                    return super.findBeanDeserializer(type, config, description);
                }
            });
        }

        /**
         * Unset defaults are 0 for sdk and null for the three Strings.
         */
        private int defaultSdk;

        private String defaultBaseOS;

        private String defaultCodeName;

        private String defaultRelease;

        JacksonModule setDefaultSdk(int val) {
            defaultSdk = val;
            return this;
        }

        JacksonModule setDefaultBaseOS(String val) {
            defaultBaseOS = val;
            return this;
        }

        JacksonModule setDefaultCodeName(String val) {
            defaultCodeName = val;
            return this;
        }

        JacksonModule setDefaultRelease(String val) {
            defaultRelease = val;
            return this;
        }
    }

    static final class JacksonSerializer extends JsonSerializer<DeviceInfo.Version> {
        @Override
        public void serializeWithType(
                DeviceInfo.Version value,
                JsonGenerator jgen,
                SerializerProvider provider,
                TypeSerializer typeSer
        ) throws IOException {
            if (typeSer != null) {
                typeSer.writeTypePrefixForObject(value, jgen, DeviceInfo.Version.class);
            }
            else {jgen.writeStartObject();}
            String serializingField = null;
            try {
                // "sdk_int" and "base_os" are snake case, while "codeName" and "release" match the
                // accessors; the deserializer compares against these same literals.
                serializingField = "sdk_int";
                jgen.writeFieldName("sdk_int");
                // sdk is a primitive int, so it is always written as a JSON number and never as
                // null.
                jgen.writeNumber(value.sdk());
                serializingField = "base_os";
                jgen.writeFieldName("base_os");
                jgen.writeString(value.baseOS());
                serializingField = "codeName";
                jgen.writeFieldName("codeName");
                jgen.writeString(value.codeName());
                serializingField = "release";
                jgen.writeFieldName("release");
                jgen.writeString(value.release());
            }
            catch (Exception e) {
                // Rethrown with the key being written in the path, e.g. a failure while writing
                // codeName is reported at "codeName".
                throw JsonMappingException.wrapWithPath(e, value, serializingField);
            }
            if (typeSer != null) {typeSer.writeTypeSuffixForObject(value, jgen);}
            else {jgen.writeEndObject();}
        }

        @Override
        public void serialize(
                DeviceInfo.Version value,
                JsonGenerator jgen,
                SerializerProvider provider
        ) throws IOException {
            // Delegates with a null TypeSerializer, so both entry points share one field-writing
            // routine.
            serializeWithType(value, jgen, provider, null);
        }
    }

    static final class JacksonDeserializer
            extends StdDeserializer<DeviceInfo.Version>
            implements ResolvableDeserializer {

        JacksonDeserializer() {
            super(DeviceInfo.Version.class);
        }

        /**
         * Seed values for each parse; sdk falls back to 0 when it is neither set on the module nor
         * present in the input.
         */
        private int defaultSdk;

        private String defaultBaseOS;

        private String defaultCodeName;

        private String defaultRelease;

        JacksonDeserializer setDefaultSdk(int val) {
            defaultSdk = val;
            return this;
        }

        JacksonDeserializer setDefaultBaseOS(String val) {
            defaultBaseOS = val;
            return this;
        }

        JacksonDeserializer setDefaultCodeName(String val) {
            defaultCodeName = val;
            return this;
        }

        JacksonDeserializer setDefaultRelease(String val) {
            defaultRelease = val;
            return this;
        }

        /**
         * There is no sdk deserializer field, because that key is parsed by StdDeserializer's int
         * helper.
         */
        private JsonDeserializer baseOSDeserializer;

        private JsonDeserializer codeNameDeserializer;

        private JsonDeserializer releaseDeserializer;

        @Override
        public void resolve(DeserializationContext ctxt) throws JsonMappingException {
            // Fills the three String deserializers; this must run before deserialize, or any
            // present base_os, codeName or release key fails with a NullPointerException reported
            // at that key.
            TypeFactory typeFactory = ctxt.getTypeFactory();
            baseOSDeserializer =
                    ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
            codeNameDeserializer =
                    ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
            releaseDeserializer =
                    ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
        }

        @Override
        public DeviceInfo.Version deserialize(JsonParser jp, DeserializationContext ctxt)
                throws IOException, JsonProcessingException {
            // Same positioning rule as the DeviceInfo reader: the parser may start on START_OBJECT
            // or on the first FIELD_NAME.
            if (jp.getCurrentToken() == JsonToken.START_OBJECT) {jp.nextToken();}
            int sdk = defaultSdk;
            String baseOS = defaultBaseOS;
            String codeName = defaultCodeName;
            String release = defaultRelease;
            // Missing keys keep their defaults: {"sdk_int":30,"release":"11"} yields sdk 30 and
            // release "11", with baseOS and codeName at their defaults.
            while (jp.getCurrentToken() != JsonToken.END_OBJECT) {
                String name = jp.getCurrentName();
                try {
                    jp.nextToken();
                    if (name.equals("sdk_int")) {
                        // _parseIntPrimitive converts the current token to an int under the
                        // context's settings, so whether a JSON null or a numeric string is
                        // accepted depends on the mapper configuration.
                        sdk = _parseIntPrimitive(jp, ctxt);
                    }
                    else if (name.equals("base_os")) {
                        // An explicit JSON null takes the String deserializer's null value and
                        // overrides any default.
                        baseOS = (String) (jp.getCurrentToken() == JsonToken.VALUE_NULL
                                ? baseOSDeserializer.getNullValue(ctxt)
                                : baseOSDeserializer.deserialize(jp, ctxt));
                    }
                    else if (name.equals("codeName")) {
                        codeName = (String) (jp.getCurrentToken() == JsonToken.VALUE_NULL
                                ? codeNameDeserializer.getNullValue(ctxt)
                                : codeNameDeserializer.deserialize(jp, ctxt));
                    }
                    else if (name.equals("release")) {
                        release = (String) (jp.getCurrentToken() == JsonToken.VALUE_NULL
                                ? releaseDeserializer.getNullValue(ctxt)
                                : releaseDeserializer.deserialize(jp, ctxt));
                    }
                    else {jp.skipChildren();}
                }
                catch (Exception e) {
                    // Failures are reported with DeviceInfo.Version and the offending key as the
                    // path.
                    throw JsonMappingException.wrapWithPath(e, DeviceInfo.Version.class, name);
                }
                // Moves from the last token of the value to the next FIELD_NAME or the closing
                // END_OBJECT.
                jp.nextToken();
            }
            // Reached on END_OBJECT, with the parser left on it; the four values are passed in
            // parameter order.
            return new AutoValue_DeviceInfo_Version(
                    sdk,
                    baseOS,
                    codeName,
                    release);
        }
    }
}
