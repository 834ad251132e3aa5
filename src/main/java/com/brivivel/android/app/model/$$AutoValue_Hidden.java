/*
 * Adds Jackson JSON support to Hidden through a SimpleModule that registers a serializer for
 * Hidden and a deserializer for Hidden and its subtypes. Serialization writes status, reason and
 * by as one object. Deserialization reads those keys in any order, skips unknown keys and fills
 * absent ones from defaults set on the module. Deserialized objects are built as AutoValue_Hidden,
 * and none of this applies until the module is registered with an ObjectMapper.
 */
package com.brivivel.android.app.model;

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

import java.io.IOException;

abstract class $$AutoValue_Hidden extends $$$AutoValue_Hidden {
    $$AutoValue_Hidden(
            boolean status,
            String reason,
            String by) {
        super(status, reason, by);
    }

    /**
     * The defaults start as false and null; each setter returns the module so calls can be chained
     * before registration.
     */
    static final class JacksonModule extends SimpleModule {

        private boolean defaultStatus;
        private String defaultReason;
        private String defaultBy;

        JacksonModule() {
            super("Hidden");
            addSerializer(Hidden.class, new JacksonSerializer());
            setDeserializers(new SimpleDeserializers() {
                @Override public JsonDeserializer<?> findBeanDeserializer(
                        JavaType type,
                        DeserializationConfig config,
                        BeanDescription beanDesc) throws JsonMappingException {
                    Class<?> rawType = type.getRawClass();
                    // A new deserializer is made on each lookup and given the defaults held at
                    // that moment, so setter calls made after a lookup do not change a
                    // deserializer already handed out.
                    if (Hidden.class.isAssignableFrom(rawType)) {
                        JacksonDeserializer deserializer = new JacksonDeserializer();
                        deserializer.setDefaultStatus(defaultStatus);
                        deserializer.setDefaultReason(defaultReason);
                        deserializer.setDefaultBy(defaultBy);
                        return deserializer;
                    } else {
                        // Other types go to the base lookup, which has no mappings added here, so
                        // Jackson's normal handling applies to them.
                        return super.findBeanDeserializer(type, config, beanDesc);
                    }
                }
            });
        }

        JacksonModule setDefaultStatus(boolean defaultStatus) {
            this.defaultStatus = defaultStatus;
            return this;
        }

        JacksonModule setDefaultReason(String defaultReason) {
            this.defaultReason = defaultReason;
            return this;
        }

        JacksonModule setDefaultBy(String defaultBy) {
            this.defaultBy = defaultBy;
            return this;
        }
    }

    static final class JacksonSerializer extends JsonSerializer<Hidden> {
        @Override
        public void serialize(Hidden src, JsonGenerator gen, SerializerProvider serializers)
                throws IOException {
            // Plain serialization takes the typed path with no TypeSerializer, so the output is a
            // bare object.
            serializeWithType(src, gen, serializers, null);
        }

        @Override
        public void serializeWithType(Hidden value, JsonGenerator gen, SerializerProvider serializers, TypeSerializer type)
                throws IOException {
            // With polymorphic typing on, the TypeSerializer writes the opening brace together
            // with the type id, and the matching suffix is written below.
            if (type != null) {
                type.writeTypePrefixForObject(value, gen, Hidden.class);
            }  else {
                gen.writeStartObject();
            }
            // fieldName tracks the field being written, so a failure is reported with that field
            // in its path.
            String fieldName = null;
            try {
                fieldName = "status";
                gen.writeFieldName("status");
                gen.writeBoolean(value.status());
                fieldName = "reason";
                gen.writeFieldName("reason");
                gen.writeString(value.reason());
                fieldName = "by";
                gen.writeFieldName("by");
                // All three fields are always written, even when reason or by is null.
                gen.writeString(value.by());
            } catch (Exception e) {
                throw JsonMappingException.wrapWithPath(e, value, fieldName);
            }
            if (type != null) {
                type.writeTypeSuffixForObject(value, gen);
            }  else {
                gen.writeEndObject();
            }
        }
    }

    static final class JacksonDeserializer extends StdDeserializer<Hidden> implements ResolvableDeserializer {

        private boolean defaultStatus;
        private String defaultReason;
        private String defaultBy;
        private JsonDeserializer<String> reasonDeserializer;
        private JsonDeserializer<String> byDeserializer;

        JacksonDeserializer() {
            super(Hidden.class);
        }

        JacksonDeserializer setDefaultStatus(boolean defaultStatus) {
            this.defaultStatus = defaultStatus;
            return this;
        }

        JacksonDeserializer setDefaultReason(String defaultReason) {
            this.defaultReason = defaultReason;
            return this;
        }

        JacksonDeserializer setDefaultBy(String defaultBy) {
            this.defaultBy = defaultBy;
            return this;
        }

        /**
         * Jackson calls this before deserialize because the class implements
         * ResolvableDeserializer, and deserialize depends on it: the two String deserializers stay
         * null until it runs.
         */
        @Override
        public void resolve(DeserializationContext ctxt) throws JsonMappingException {
            TypeFactory typeFactory = ctxt.getTypeFactory();
            reasonDeserializer = (JsonDeserializer) ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
            byDeserializer = (JsonDeserializer) ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
        }

        @Override
        public Hidden deserialize(JsonParser parser, DeserializationContext context) throws IOException {
            // skip the opening brace if the parser is still on it
            if (parser.getCurrentToken() == JsonToken.START_OBJECT) {
                // Because the skip is conditional, a parser that is already on the first field
                // name is also accepted.
                parser.nextToken();
            }

            // Keys missing from the input keep these defaults. For example, {"status":true} yields
            // status true, with reason and by left at the module's defaults, which are null unless
            // set.
            boolean status$value = defaultStatus;
            String reason$value = defaultReason;
            String by$value = defaultBy;
            // Each pass starts on a field name, moves to its value, reads it and then steps to the
            // next name. The loop ends on the closing brace, and a repeated key overwrites the
            // earlier value.
            while (parser.getCurrentToken() != JsonToken.END_OBJECT) {
                String name = parser.getCurrentName();
                try {
                    parser.nextToken();
                    if (name.equals("status")) {
                        status$value = _parseBooleanPrimitive(parser, context);
                    } else if (name.equals("reason")) {
                        // An explicit JSON null goes to getNullValue instead of being parsed by
                        // the String deserializer.
                        reason$value = parser.getCurrentToken() == JsonToken.VALUE_NULL ? reasonDeserializer.getNullValue(context) : reasonDeserializer.deserialize(parser, context);
                    } else if (name.equals("by")) {
                        by$value = parser.getCurrentToken() == JsonToken.VALUE_NULL ? byDeserializer.getNullValue(context) : byDeserializer.deserialize(parser, context);
                    } else {
                        // Unknown keys are skipped together with any nested object or array, so
                        // extra fields do not fail parsing.
                        parser.skipChildren();
                    }
                } catch (Exception e) {
                    // Any failure is rethrown with the current field name added to its path.
                    throw JsonMappingException.wrapWithPath(e, Hidden.class, name);
                }
                parser.nextToken();
            }
            return new AutoValue_Hidden(status$value, reason$value, by$value);
        }


    }
}
