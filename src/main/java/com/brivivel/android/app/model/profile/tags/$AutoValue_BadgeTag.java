/*
 * Adds Jackson JSON support for BadgeTag on top of the value fields. JacksonModule registers a
 * serializer for BadgeTag. It also registers a custom SimpleDeserializers that hands out a fresh
 * JacksonDeserializer for BadgeTag and its subtypes, copying the module's defaults into it. The
 * serializer writes id, rev, name and addedAt as one object. The deserializer first resolves
 * per-field deserializers, then reads fields in any order starting from the defaults, and builds
 * the value once it reaches the end of the object.
 */
package com.brivivel.android.app.model.profile.tags;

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

abstract class $AutoValue_BadgeTag extends $$AutoValue_BadgeTag {

    $AutoValue_BadgeTag(
      String id,
      String rev,
      String name,
      Date addedAt) {
        super(id, rev, name, addedAt);
    }

    static final class JacksonModule extends SimpleModule {

        JacksonModule() {
            super("BadgeTag");
            addSerializer(BadgeTag.class, new JacksonSerializer());
            setDeserializers(new SimpleDeserializers() {
                @Override
                public JsonDeserializer findBeanDeserializer(JavaType type, DeserializationConfig config, BeanDescription beanDesc) throws JsonMappingException {
                    // Matches BadgeTag and any subclass of it; every other type falls through to
                    // the normal lookup.
                    if (BadgeTag.class.isAssignableFrom(type.getRawClass())) {
                        JacksonDeserializer deserializer = new JacksonDeserializer();
                        // Defaults are read from the module's fields each time a deserializer is
                        // looked up, not when the module is built.
                        deserializer.setDefaultId(defaultId);
                        deserializer.setDefaultRev(defaultRev);
                        deserializer.setDefaultName(defaultName);
                        deserializer.setDefaultAddedAt(defaultAddedAt);
                        return deserializer;
                    }
                    else {
                        return super.findBeanDeserializer(type, config, beanDesc);
                    }
                }
            });
        }

        /**
         * A property absent from the JSON keeps the matching default; with no default set, that is
         * null.
         */
        private String defaultId;

        private String defaultRev;

        private String defaultName;

        private Date defaultAddedAt;

        /**
         * Each setter returns the module so calls can be chained when the module is configured.
         */
        JacksonModule setDefaultId(String value) {
            this.defaultId = value;
            return this;
        }

        JacksonModule setDefaultRev(String value) {
            this.defaultRev = value;
            return this;
        }

        JacksonModule setDefaultName(String value) {
            this.defaultName = value;
            return this;
        }

        JacksonModule setDefaultAddedAt(Date value) {
            this.defaultAddedAt = value;
            return this;
        }

    }

    static final class JacksonSerializer extends JsonSerializer<BadgeTag> {

        /**
         * With a TypeSerializer the object is wrapped in a type prefix and suffix for polymorphic
         * output; without one it is a plain JSON object.
         */
        @Override
        public void serializeWithType(BadgeTag value, JsonGenerator gen,
                SerializerProvider provider, TypeSerializer typeSer) {
            try {
                if (typeSer != null) {
                    typeSer.writeTypePrefixForObject(value, gen, BadgeTag.class);
                } else {
                    gen.writeStartObject();
                }
                // propName tracks the field being written, so a failure is wrapped with that field
                // in its path; for example, an error while writing addedAt reports addedAt.
                String propName = null;
                try {
                    propName = "id";
                    gen.writeFieldName("id");
                    gen.writeString(value.id());
                    propName = "rev";
                    gen.writeFieldName("rev");
                    gen.writeString(value.rev());
                    propName = "name";
                    gen.writeFieldName("name");
                    gen.writeString(value.name());
                    propName = "addedAt";
                    gen.writeFieldName("addedAt");
                    // The Date is handed to writeObject rather than written as a string, so its
                    // JSON form depends on the generator's codec.
                    gen.writeObject(value.addedAt());
                } catch (Exception e) {
                    throw JsonMappingException.wrapWithPath(e, value, propName);
                }
                if (typeSer != null) {
                    typeSer.writeTypeSuffixForObject(value, gen);
                } else {
                    gen.writeEndObject();
                }
            } catch(Throwable e) {
                // Rethrows the caught Throwable as it is, so checked exceptions escape a method
                // that declares none.
                throw sneakyThrow(e);
            }
        }

        @Override
        public void serialize(BadgeTag value, JsonGenerator gen, SerializerProvider provider)  {
            // Plain serialization is the typed path with no type information.
            serializeWithType(value, gen, provider, null);
        }

        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
            // The cast to T is erased at runtime, so the original exception is thrown unchanged;
            // the declared return type lets callers write throw sneakyThrow(e).
            throw (T) t;
        }

    }

    /**
     * Reads one BadgeTag object. resolve must run before deserialize, because deserialize uses the
     * field deserializers that resolve sets.
     */
    static final class JacksonDeserializer extends StdDeserializer<BadgeTag> implements ResolvableDeserializer {

        private JsonDeserializer idDeserializer;

        private JsonDeserializer revDeserializer;

        private JsonDeserializer nameDeserializer;

        private JsonDeserializer addedAtDeserializer;

        JacksonDeserializer() {
            super(BadgeTag.class);
        }

        @Override
        public void resolve(DeserializationContext ctxt) throws JsonMappingException {

            TypeFactory typeFactory = ctxt.getTypeFactory();
            // Looks up the stock String and Date deserializers once per instance; Jackson calls
            // resolve for a ResolvableDeserializer before using it.
            idDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
            revDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
            nameDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
            addedAtDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructType(Date.class));
        }

        private String defaultId;

        private String defaultRev;

        private String defaultName;

        private Date defaultAddedAt;

        JacksonDeserializer setDefaultId(String value) {
            this.defaultId = value;
            return this;
        }

        JacksonDeserializer setDefaultRev(String value) {
            this.defaultRev = value;
            return this;
        }

        JacksonDeserializer setDefaultName(String value) {
            this.defaultName = value;
            return this;
        }

        JacksonDeserializer setDefaultAddedAt(Date value) {
            this.defaultAddedAt = value;
            return this;
        }

        @Override
        public BadgeTag deserialize(JsonParser p, DeserializationContext ctxt) {
            try {
                // Works whether called on the START_OBJECT token or already on the first field
                // name, stepping past the brace only in the first case.
                if (p.getCurrentToken() == JsonToken.START_OBJECT) {
                    p.nextToken();
                }
                // Each result starts at its configured default, so a property missing from the
                // JSON keeps that default.
                String resultId = defaultId;
                String resultRev = defaultRev;
                String resultName = defaultName;
                Date resultAddedAt = defaultAddedAt;
                // At the top of each turn the parser sits on a field name; the turn advances to
                // the value, consumes it, and then advances to the next name or END_OBJECT.
                while (p.getCurrentToken() != JsonToken.END_OBJECT) {
                    String propName = p.getCurrentName();
                    try {
                        p.nextToken();

                        if (propName.equals("id")) {
                            // An explicit JSON null replaces the default with the deserializer's
                            // null value; for example, {"id":null} ends with getNullValue's
                            // result, not defaultId.
                            resultId = (p.getCurrentToken() == JsonToken.VALUE_NULL)
                                    ? (String) idDeserializer.getNullValue(ctxt)
                                    : (String) idDeserializer.deserialize(p, ctxt);
                        }
                        else if (propName.equals("rev")) {
                            resultRev = (p.getCurrentToken() == JsonToken.VALUE_NULL)
                                    ? (String) revDeserializer.getNullValue(ctxt)
                                    : (String) revDeserializer.deserialize(p, ctxt);
                        }
                        else if (propName.equals("name")) {
                            resultName = (p.getCurrentToken() == JsonToken.VALUE_NULL)
                                    ? (String) nameDeserializer.getNullValue(ctxt)
                                    : (String) nameDeserializer.deserialize(p, ctxt);
                        }
                        else if (propName.equals("addedAt")) {
                            resultAddedAt = (p.getCurrentToken() == JsonToken.VALUE_NULL)
                                    ? (Date) addedAtDeserializer.getNullValue(ctxt)
                                    : (Date) addedAtDeserializer.deserialize(p, ctxt);
                        }
                        else {
                            // Unknown properties are skipped along with any nested object or
                            // array, so extra fields don't fail the read.
                            p.skipChildren();
                        }
                    } catch (Exception e) {
                        // Wrapping with the property name makes the error path point at the field
                        // whose value failed to read.
                        throw JsonMappingException.wrapWithPath(e, BadgeTag.class, propName);
                    }
                    // Steps from the value's last token onto the next field name or END_OBJECT.
                    p.nextToken();
                }
                // Builds the value only after END_OBJECT, from whatever was read or defaulted.
                return new AutoValue_BadgeTag(
                        resultId,
                        resultRev,
                        resultName,
                        resultAddedAt);
            } catch(Throwable e) {
                // Checked exceptions from the parser escape unchanged even though deserialize
                // declares no throws clause.
                throw sneakyThrow(e);
            }
        }

        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
            throw (T) t;
        }

    }

}
