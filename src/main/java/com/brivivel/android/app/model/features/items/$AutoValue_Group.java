/*
 * Converts Group values to and from JSON objects with the fields name, id, type, priority and
 * iconId. JacksonModule registers JacksonSerializer for writing and, whenever a mapper asks for a
 * deserializer of Group or a subtype, builds a JacksonDeserializer seeded with the module's
 * default values. The deserializer looks up one value deserializer per field in resolve, then
 * walks the object's tokens. Each field starts at its default and is overwritten only when present
 * in the input, and the result is built into an AutoValue_Group. The serializer writes all five
 * fields in one fixed order.
 */
package com.brivivel.android.app.model.features.items;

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
import java.util.Map;

/**
 * Its constructor passes all five values to the superclass unchanged.
 */
abstract class $AutoValue_Group extends $$AutoValue_Group {
    $AutoValue_Group(String name, String id, String type, Map<String, Double> priority, int iconId) {
        super(name, id, type, priority, iconId);
    }

    /**
     * Mapper module named "Group"; its default fields supply the value for any property missing
     * from the input JSON.
     */
    static final class JacksonModule extends SimpleModule {
        private String defaultName;

        private String defaultId;

        private String defaultType;

        private Map<String, Double> defaultPriority;

        /**
         * Left unset this is 0, so input with no iconId field gives iconId 0.
         */
        private int defaultIconId;

        JacksonModule() {
            super("Group");
            addSerializer(Group.class, new JacksonSerializer());
            setDeserializers(new SimpleDeserializers() {
                // A new deserializer is made on each lookup, and the current defaults are copied
                // into it at that moment, so a setter called later does not change a deserializer
                // already handed out. The isAssignableFrom check also matches subtypes of Group,
                // and for those it still builds AutoValue_Group; every other type falls through to
                // the superclass lookup.
                @Override
                public JsonDeserializer<?> findBeanDeserializer(JavaType type, DeserializationConfig config, BeanDescription beanDesc) throws JsonMappingException {
                    if ((Group.class).isAssignableFrom(type.getRawClass())) {
                        JacksonDeserializer deserializer = new JacksonDeserializer();
                        deserializer.setDefaultName(defaultName);
                        deserializer.setDefaultId(defaultId);
                        deserializer.setDefaultType(defaultType);
                        deserializer.setDefaultPriority(defaultPriority);
                        deserializer.setDefaultIconId(defaultIconId);
                        return deserializer;
                    }
                    return super.findBeanDeserializer(type, config, beanDesc);
                }
            });
        }

        /**
         * Each setter returns the module so calls can be chained, e.g. new
         * JacksonModule().setDefaultName("x").setDefaultIconId(1); it must run before the mapper
         * looks up the deserializer to have any effect.
         */
        JacksonModule setDefaultName(String defaultName) {
            this.defaultName = defaultName;
            return this;
        }

        JacksonModule setDefaultId(String defaultId) {
            this.defaultId = defaultId;
            return this;
        }

        JacksonModule setDefaultType(String defaultType) {
            this.defaultType = defaultType;
            return this;
        }

        JacksonModule setDefaultPriority(Map<String, Double> defaultPriority) {
            this.defaultPriority = defaultPriority;
            return this;
        }

        JacksonModule setDefaultIconId(int defaultIconId) {
            this.defaultIconId = defaultIconId;
            return this;
        }
    }

    /**
     * Reads one JSON object into a Group; Jackson calls resolve on a ResolvableDeserializer before
     * using it, so the field deserializers below are set by the time deserialize runs.
     */
    static final class JacksonDeserializer extends StdDeserializer<Group> implements ResolvableDeserializer {
        private String defaultName;

        private String defaultId;

        private String defaultType;

        private Map<String, Double> defaultPriority;

        private int defaultIconId;

        /**
         * Filled in by resolve; iconId has no entry because it is read with _parseIntPrimitive.
         */
        private JsonDeserializer nameDeserializer;

        private JsonDeserializer idDeserializer;

        private JsonDeserializer typeDeserializer;

        private JsonDeserializer priorityDeserializer;

        JacksonDeserializer() {
            super(Group.class);
        }

        @Override
        public void resolve(DeserializationContext ctxt) throws JsonMappingException {
            // priority is looked up with the full Map<String, Double> type so its values come back
            // as Double rather than as generic numbers.
            final TypeFactory tf = ctxt.getTypeFactory();
            nameDeserializer = ctxt.findRootValueDeserializer(tf.constructType(String.class));
            idDeserializer = ctxt.findRootValueDeserializer(tf.constructType(String.class));
            typeDeserializer = ctxt.findRootValueDeserializer(tf.constructType(String.class));
            priorityDeserializer = ctxt.findRootValueDeserializer(tf.constructParametricType(Map.class, tf.constructType(String.class), tf.constructType(Double.class)));
        }

        /**
         * Called only from the module's lookup, which copies each module default into this
         * instance.
         */
        JacksonDeserializer setDefaultName(String defaultName) {
            this.defaultName = defaultName;
            return this;
        }

        JacksonDeserializer setDefaultId(String defaultId) {
            this.defaultId = defaultId;
            return this;
        }

        JacksonDeserializer setDefaultType(String defaultType) {
            this.defaultType = defaultType;
            return this;
        }

        JacksonDeserializer setDefaultPriority(Map<String, Double> defaultPriority) {
            this.defaultPriority = defaultPriority;
            return this;
        }

        JacksonDeserializer setDefaultIconId(int defaultIconId) {
            this.defaultIconId = defaultIconId;
            return this;
        }

        @Override
        public Group deserialize(JsonParser jsonParser, DeserializationContext ctxt) throws IOException {
            // Accepts the parser either on START_OBJECT or already on the first FIELD_NAME. For an
            // empty object this step lands on END_OBJECT, the loop never runs, and every field
            // keeps its default.
            if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
                jsonParser.nextToken();
            }
            // Start from the defaults: for {"name":"A","iconId":3} the result has name A and
            // iconId 3, and takes defaultId, defaultType and defaultPriority for the rest.
            String name = defaultName;
            String id = defaultId;
            String type = defaultType;
            Map<String, Double> priority = defaultPriority;
            int iconId = defaultIconId;
            // Each pass starts on a FIELD_NAME, steps to its value, consumes it, and the trailing
            // nextToken moves to the next FIELD_NAME or the closing END_OBJECT.
            while (jsonParser.getCurrentToken() != JsonToken.END_OBJECT) {
                final String jacksonSynthesizedFieldName = jsonParser.getCurrentName();
                try {
                    jsonParser.nextToken();
                    // Each branch just reassigns its local, so if a field appears twice the later
                    // value wins.
                    if (jacksonSynthesizedFieldName.equals("name")) {
                        // An explicit JSON null takes the deserializer's null value, not the
                        // module default, so {"name":null} replaces defaultName.
                        name = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? (String)nameDeserializer.getNullValue(ctxt) : (String)nameDeserializer.deserialize(jsonParser, ctxt);
                    } else if (jacksonSynthesizedFieldName.equals("id")) {
                        id = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? (String)idDeserializer.getNullValue(ctxt) : (String)idDeserializer.deserialize(jsonParser, ctxt);
                    } else if (jacksonSynthesizedFieldName.equals("type")) {
                        type = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? (String)typeDeserializer.getNullValue(ctxt) : (String)typeDeserializer.deserialize(jsonParser, ctxt);
                    } else if (jacksonSynthesizedFieldName.equals("priority")) {
                        priority = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? (Map)priorityDeserializer.getNullValue(ctxt) : (Map)priorityDeserializer.deserialize(jsonParser, ctxt);
                    } else if (jacksonSynthesizedFieldName.equals("iconId")) {
                        // Read as a primitive int with no null branch; how a null or non-integer
                        // token is treated is left to _parseIntPrimitive and the context settings.
                        iconId = _parseIntPrimitive(jsonParser, ctxt);
                    } else {
                        // Unknown fields are ignored: skipChildren passes a whole nested object or
                        // array and leaves a scalar in place for the nextToken below to step over.
                        jsonParser.skipChildren();
                    }
                } catch (Exception e) {
                    // Any failure is rethrown as a JsonMappingException whose path names Group and
                    // this field.
                    throw JsonMappingException.wrapWithPath(e, Group.class, jacksonSynthesizedFieldName);
                }
                jsonParser.nextToken();
            }
            return new AutoValue_Group(name, id, type, priority, iconId);
        }
    }

    /**
     * Writes a Group as a JSON object; serialize and serializeWithType share one body.
     */
    static final class JacksonSerializer extends JsonSerializer<Group> {
        @Override
        @SuppressWarnings("unchecked")
        public void serializeWithType(Group model, JsonGenerator jsonGenerator, SerializerProvider serializerProvider, TypeSerializer typeSer) throws IOException {
            // When polymorphic type handling is on, typeSer writes the type-id wrapper in place of
            // the plain object start; the matching suffix below closes it.
            if (typeSer != null) {
                typeSer.writeTypePrefixForObject(model, jsonGenerator, Group.class);
            } else {
                jsonGenerator.writeStartObject();
            }
            // Holds the name of the field being written so a failure is reported with that field
            // in its path; it stays null only before the first field starts.
            String jacksonSerializableFieldName = null;
            try {
                jacksonSerializableFieldName = "name";
                jsonGenerator.writeFieldName("name");
                jsonGenerator.writeString(model.name());
                jacksonSerializableFieldName = "id";
                jsonGenerator.writeFieldName("id");
                jsonGenerator.writeString(model.id());
                jacksonSerializableFieldName = "type";
                jsonGenerator.writeFieldName("type");
                jsonGenerator.writeString(model.type());
                jacksonSerializableFieldName = "priority";
                jsonGenerator.writeFieldName("priority");
                // writeObject hands the map to the generator's codec, unlike the strings above,
                // which are written directly.
                jsonGenerator.writeObject(model.priority());
                jacksonSerializableFieldName = "iconId";
                jsonGenerator.writeFieldName("iconId");
                jsonGenerator.writeNumber(model.iconId());
            } catch (Exception e) {
                throw JsonMappingException.wrapWithPath(e, model, jacksonSerializableFieldName);
            }
            if (typeSer != null) {
                typeSer.writeTypeSuffixForObject(model, jsonGenerator);
            } else {
                jsonGenerator.writeEndObject();
            }
        }

        /**
         * Plain serialization is the typed path with no type serializer, so the output is a bare
         * object.
         */
        @Override
        @SuppressWarnings("unchecked")
        public void serialize(Group model, JsonGenerator jsonGenerator, SerializerProvider serializerProvider) throws IOException {
            serializeWithType(model, jsonGenerator, serializerProvider, null);
        }
    }
}
