/*
 * Adds to the badge value class a Jackson module that writes and reads Badge objects as JSON
 * objects with an id field and an attrs field. The module registers a Badge serializer, and a
 * deserializer lookup that answers for Badge and its subtypes with a fresh deserializer carrying
 * the module's default id and attrs. That deserializer starts from the defaults, overwrites them
 * with the fields present, skips unknown fields and builds an AutoValue_Badge.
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

import java.io.IOException;

/**
 * This class exists to provide static {@link JacksonModule}.
 */
abstract class $AutoValue_Badge extends $$AutoValue_Badge {

    $AutoValue_Badge(String id, BadgeAttributes attrs) {
        super(id, attrs);
    }

    static final class JacksonModule extends SimpleModule {

        /**
         * These defaults are copied into each deserializer when it is created, so set them before
         * the module hands out deserializers; later changes do not reach ones already created.
         */
        private String defaultId;
        private BadgeAttributes defaultAttrs;

        JacksonModule() {
            super(Badge.class.getSimpleName());

            addSerializer(Badge.class, new JacksonSerializer());
            setDeserializers(new SimpleDeserializers() {
                @Override
                @SuppressWarnings("unchecked")
                public JsonDeserializer<?> findBeanDeserializer(
                        final JavaType type,
                        DeserializationConfig config,
                        BeanDescription beanDesc)
                        throws JsonMappingException {

                    // isAssignableFrom matches Badge and every subclass, so a target type of
                    // AutoValue_Badge also gets this deserializer; other types fall back to the
                    // default lookup.
                    if (Badge.class.isAssignableFrom(type.getRawClass())) {
                        return new JacksonDeserializer()
                                .setDefaultId(JacksonModule.this.defaultId)
                                .setDefaultAttrs(JacksonModule.this.defaultAttrs);
                    }

                    return super.findBeanDeserializer(type, config, beanDesc);
                }
            });
        }

        JacksonModule setDefaultId(String defaultId) {
            this.defaultId = defaultId;
            return this;
        }

        JacksonModule setDefaultAttrs(BadgeAttributes defaultAttrs) {
            this.defaultAttrs = defaultAttrs;
            return this;
        }
    }

    final static class JacksonSerializer extends JsonSerializer<Badge> {

        @Override
        public void serialize(Badge value, JsonGenerator jgen, SerializerProvider provider) throws IOException {
            // A plain call is the typed call with no type serializer, which writes ordinary object
            // braces.
            serializeWithType(value, jgen, provider, null);
        }

        @Override
        public void serializeWithType(Badge value, JsonGenerator jgen, SerializerProvider provider, TypeSerializer typeSer) throws IOException {
            Throwable throwable = null;
            String field = null;

            // With a type serializer, type information wraps the object in place of the plain
            // braces, and the matching suffix below closes it.
            if (typeSer != null) { typeSer.writeTypePrefixForObject(value, jgen, Badge.class); } else { jgen.writeStartObject(); }

            try {
                // field tracks the property being written, so a failure is wrapped in a
                // JsonMappingException whose path names that property.
                field = "id";
                jgen.writeFieldName("id");
                jgen.writeString(value.id());
                field = "attrs";
                jgen.writeFieldName("attrs");
                jgen.writeObject(value.attrs());
            } catch (Exception e) {
                throwable = e;

                throw JsonMappingException.wrapWithPath(throwable, value, field);
            }

            if (typeSer != null) { typeSer.writeTypeSuffixForObject(value, jgen); } else { jgen.writeEndObject(); }
        }
    }

    final static class JacksonDeserializer extends StdDeserializer<Badge> implements ResolvableDeserializer {

        private JsonDeserializer<?> idDeserializer;
        private JsonDeserializer<?> attrsDeserializer;

        private String defaultId;
        private BadgeAttributes defaultAttrs;

        JacksonDeserializer() {
            super(Badge.class);
        }

        /**
         * Jackson calls this before the deserializer is used, so both delegate fields are set by
         * the time deserialize runs.
         */
        @Override
        public void resolve(DeserializationContext ctxt) throws JsonMappingException {
            TypeFactory typeFactory = ctxt.getTypeFactory();

            idDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
            attrsDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructType(BadgeAttributes.class));
        }

        JacksonDeserializer setDefaultId(String defaultId) {
            this.defaultId = defaultId;
            return this;
        }

        JacksonDeserializer setDefaultAttrs(BadgeAttributes defaultAttrs) {
            this.defaultAttrs = defaultAttrs;
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Badge deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException {
            // Accepts a parser on the opening brace or already on the first field name; after this
            // step the current token is a field name or END_OBJECT.
            if (jp.getCurrentToken()==JsonToken.START_OBJECT) { jp.nextToken(); }

            // Because the locals start from the defaults, a field missing from the JSON keeps the
            // module's default, which is null unless one was configured.
            String id0 = this.defaultId;
            BadgeAttributes attrs0 = this.defaultAttrs;

            while (jp.getCurrentToken() != JsonToken.END_OBJECT) {
                String propertyName = jp.getCurrentName();

                Throwable throwable = null;

                try {
                    // Each pass moves from the field name to its value, reads or skips the value,
                    // then advances to the next field name or the closing brace.
                    jp.nextToken();
                    if (propertyName.equals("id")) {
                        // A JSON null goes to the delegate's getNullValue rather than deserialize,
                        // so an explicit null replaces any default with what the delegate returns
                        // for null.
                        id0 = (String) ((jp.getCurrentToken() == JsonToken.VALUE_NULL) ? idDeserializer.getNullValue(ctxt) : idDeserializer.deserialize(jp, ctxt));
                    } else if (propertyName.equals("attrs")) {
                        attrs0 = (BadgeAttributes) ((jp.getCurrentToken() == JsonToken.VALUE_NULL) ? attrsDeserializer.getNullValue(ctxt) : attrsDeserializer.deserialize(jp, ctxt));
                    } else {
                        // Unknown fields are skipped whole, including nested objects or arrays, so
                        // they are ignored rather than rejected.
                        jp.skipChildren();
                    }
                } catch (Exception e) {
                    throwable = e;

                    throw JsonMappingException.wrapWithPath(throwable, Badge.class, propertyName);
                }
                jp.nextToken();
            }

            // Both values go to AutoValue_Badge as they are, and the parser is left on the closing
            // brace.
            return new AutoValue_Badge(id0, attrs0);
        }
    }
}
