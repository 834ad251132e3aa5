/*
 * Converts InteractiveMap values to and from JSON objects with the fields type, id, title, map,
 * booths and priority. JacksonModule registers JacksonSerializer and answers deserializer lookups
 * for InteractiveMap or any subtype with a new JacksonDeserializer carrying the module's defaults.
 * That deserializer resolves one value deserializer per field, including ones for the nested Image
 * and the List of Booth, before it reads. It then starts every field at its default, overwrites
 * the fields found in the object, and builds an AutoValue_InteractiveMap. The serializer writes
 * all six fields in a fixed order, leaving nested values to the generator's codec.
 */
package com.brivivel.android.app.model.features.items;

import com.brivivel.android.app.model.image.Image;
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
import java.util.List;
import java.util.Map;

/**
 * Its constructor hands all six values straight to the superclass.
 */
abstract class $AutoValue_InteractiveMap extends $$AutoValue_InteractiveMap {
    $AutoValue_InteractiveMap(String type, String id, String title, Image map, List<Booth> booths, Map<String, Double> priority) {
        super(type, id, title, map, booths, priority);
    }

    /**
     * Mapper module named "InteractiveMap"; the default fields fill any property the input JSON
     * leaves out.
     */
    static final class JacksonModule extends SimpleModule {
        private String defaultType;

        private String defaultId;

        private String defaultTitle;

        private Image defaultMap;

        private List<Booth> defaultBooths;

        /**
         * All defaults here are references and stay null until a setter is called.
         */
        private Map<String, Double> defaultPriority;

        JacksonModule() {
            super("InteractiveMap");
            addSerializer(InteractiveMap.class, new JacksonSerializer());
            setDeserializers(new SimpleDeserializers() {
                // The defaults are copied into a fresh deserializer on each lookup, so setters
                // only affect deserializers created after they run. Because the test is
                // isAssignableFrom, a subtype of InteractiveMap is also answered here and still
                // yields an AutoValue_InteractiveMap; other types go to the superclass lookup.
                @Override
                public JsonDeserializer<?> findBeanDeserializer(JavaType type, DeserializationConfig config, BeanDescription beanDesc) throws JsonMappingException {
                    if ((InteractiveMap.class).isAssignableFrom(type.getRawClass())) {
                        JacksonDeserializer deserializer = new JacksonDeserializer();
                        deserializer.setDefaultType(defaultType);
                        deserializer.setDefaultId(defaultId);
                        deserializer.setDefaultTitle(defaultTitle);
                        deserializer.setDefaultMap(defaultMap);
                        deserializer.setDefaultBooths(defaultBooths);
                        deserializer.setDefaultPriority(defaultPriority);
                        return deserializer;
                    }
                    return super.findBeanDeserializer(type, config, beanDesc);
                }
            });
        }

        /**
         * Setters return the module for chaining, e.g. new
         * JacksonModule().setDefaultTitle("Hall").setDefaultBooths(list), and must be called
         * before the mapper first needs the deserializer.
         */
        JacksonModule setDefaultType(String defaultType) {
            this.defaultType = defaultType;
            return this;
        }

        JacksonModule setDefaultId(String defaultId) {
            this.defaultId = defaultId;
            return this;
        }

        JacksonModule setDefaultTitle(String defaultTitle) {
            this.defaultTitle = defaultTitle;
            return this;
        }

        JacksonModule setDefaultMap(Image defaultMap) {
            this.defaultMap = defaultMap;
            return this;
        }

        JacksonModule setDefaultBooths(List<Booth> defaultBooths) {
            this.defaultBooths = defaultBooths;
            return this;
        }

        JacksonModule setDefaultPriority(Map<String, Double> defaultPriority) {
            this.defaultPriority = defaultPriority;
            return this;
        }
    }

    /**
     * Reads one JSON object into an InteractiveMap. Jackson calls resolve on a
     * ResolvableDeserializer before use, so all six field deserializers are ready when deserialize
     * runs.
     */
    static final class JacksonDeserializer extends StdDeserializer<InteractiveMap> implements ResolvableDeserializer {
        private String defaultType;

        private String defaultId;

        private String defaultTitle;

        private Image defaultMap;

        private List<Booth> defaultBooths;

        private Map<String, Double> defaultPriority;

        /**
         * Every field here, unlike a primitive, goes through one of these deserializers, so each
         * has a null branch in deserialize.
         */
        private JsonDeserializer typeDeserializer;

        private JsonDeserializer idDeserializer;

        private JsonDeserializer titleDeserializer;

        private JsonDeserializer mapDeserializer;

        private JsonDeserializer boothsDeserializer;

        private JsonDeserializer priorityDeserializer;

        JacksonDeserializer() {
            super(InteractiveMap.class);
        }

        @Override
        public void resolve(DeserializationContext ctxt) throws JsonMappingException {
            // Nested types are resolved with their full generic types, so booths is read as a List
            // of Booth and priority as a Map from String to Double, each element through the
            // mapper's own deserializer for that type.
            final TypeFactory tf = ctxt.getTypeFactory();
            typeDeserializer = ctxt.findRootValueDeserializer(tf.constructType(String.class));
            idDeserializer = ctxt.findRootValueDeserializer(tf.constructType(String.class));
            titleDeserializer = ctxt.findRootValueDeserializer(tf.constructType(String.class));
            mapDeserializer = ctxt.findRootValueDeserializer(tf.constructType(Image.class));
            boothsDeserializer = ctxt.findRootValueDeserializer(tf.constructParametricType(List.class, tf.constructType(Booth.class)));
            priorityDeserializer = ctxt.findRootValueDeserializer(tf.constructParametricType(Map.class, tf.constructType(String.class), tf.constructType(Double.class)));
        }

        /**
         * Only the module's lookup calls these, copying its defaults into this instance.
         */
        JacksonDeserializer setDefaultType(String defaultType) {
            this.defaultType = defaultType;
            return this;
        }

        JacksonDeserializer setDefaultId(String defaultId) {
            this.defaultId = defaultId;
            return this;
        }

        JacksonDeserializer setDefaultTitle(String defaultTitle) {
            this.defaultTitle = defaultTitle;
            return this;
        }

        JacksonDeserializer setDefaultMap(Image defaultMap) {
            this.defaultMap = defaultMap;
            return this;
        }

        JacksonDeserializer setDefaultBooths(List<Booth> defaultBooths) {
            this.defaultBooths = defaultBooths;
            return this;
        }

        JacksonDeserializer setDefaultPriority(Map<String, Double> defaultPriority) {
            this.defaultPriority = defaultPriority;
            return this;
        }

        @Override
        public InteractiveMap deserialize(JsonParser jsonParser, DeserializationContext ctxt) throws IOException {
            // The parser may arrive on START_OBJECT or already on the first FIELD_NAME. An empty
            // object steps straight to END_OBJECT, skips the loop, and returns all defaults.
            if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
                jsonParser.nextToken();
            }
            // Missing fields keep these: for {"title":"Hall","booths":[]} the result has title
            // Hall and an empty booths list, with defaultType, defaultId, defaultMap and
            // defaultPriority for the rest.
            String type = defaultType;
            String id = defaultId;
            String title = defaultTitle;
            Image map = defaultMap;
            List<Booth> booths = defaultBooths;
            Map<String, Double> priority = defaultPriority;
            // Each pass begins on a FIELD_NAME, moves to its value, consumes the whole value, and
            // the nextToken at the end lands on the next FIELD_NAME or the closing END_OBJECT.
            while (jsonParser.getCurrentToken() != JsonToken.END_OBJECT) {
                final String jacksonSynthesizedFieldName = jsonParser.getCurrentName();
                try {
                    jsonParser.nextToken();
                    // A field repeated in the input is simply reassigned, so its last value wins.
                    if (jacksonSynthesizedFieldName.equals("type")) {
                        type = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? (String)typeDeserializer.getNullValue(ctxt) : (String)typeDeserializer.deserialize(jsonParser, ctxt);
                    } else if (jacksonSynthesizedFieldName.equals("id")) {
                        id = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? (String)idDeserializer.getNullValue(ctxt) : (String)idDeserializer.deserialize(jsonParser, ctxt);
                    } else if (jacksonSynthesizedFieldName.equals("title")) {
                        title = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? (String)titleDeserializer.getNullValue(ctxt) : (String)titleDeserializer.deserialize(jsonParser, ctxt);
                    } else if (jacksonSynthesizedFieldName.equals("map")) {
                        // A JSON null yields the deserializer's null value, not defaultMap; any
                        // other token, usually a nested object, is parsed in full by the Image
                        // deserializer, which leaves the parser on its closing token.
                        map = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? (Image)mapDeserializer.getNullValue(ctxt) : (Image)mapDeserializer.deserialize(jsonParser, ctxt);
                    } else if (jacksonSynthesizedFieldName.equals("booths")) {
                        // The list deserializer consumes the whole array, so the nextToken after
                        // the try moves past its END_ARRAY.
                        booths = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? (List)boothsDeserializer.getNullValue(ctxt) : (List)boothsDeserializer.deserialize(jsonParser, ctxt);
                    } else if (jacksonSynthesizedFieldName.equals("priority")) {
                        priority = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? (Map)priorityDeserializer.getNullValue(ctxt) : (Map)priorityDeserializer.deserialize(jsonParser, ctxt);
                    } else {
                        // Unrecognised fields are dropped: skipChildren skips an entire nested
                        // object or array and leaves a scalar for the following nextToken to pass.
                        // For example {"extra":{"a":1}} is skipped as a whole.
                        jsonParser.skipChildren();
                    }
                } catch (Exception e) {
                    // Any error while reading a field is wrapped in a JsonMappingException whose
                    // path names InteractiveMap and that field.
                    throw JsonMappingException.wrapWithPath(e, InteractiveMap.class, jacksonSynthesizedFieldName);
                }
                jsonParser.nextToken();
            }
            return new AutoValue_InteractiveMap(type, id, title, map, booths, priority);
        }
    }

    /**
     * Writes an InteractiveMap as a JSON object through a single body shared by serialize and
     * serializeWithType.
     */
    static final class JacksonSerializer extends JsonSerializer<InteractiveMap> {
        @Override
        @SuppressWarnings("unchecked")
        public void serializeWithType(InteractiveMap model, JsonGenerator jsonGenerator, SerializerProvider serializerProvider, TypeSerializer typeSer) throws IOException {
            // With a type serializer the object is opened with a type-id prefix and closed with
            // the matching suffix; without one it is a plain object.
            if (typeSer != null) {
                typeSer.writeTypePrefixForObject(model, jsonGenerator, InteractiveMap.class);
            } else {
                jsonGenerator.writeStartObject();
            }
            // Records the field in progress so an exception is wrapped with that field in its
            // path; fields go out in the order type, id, title, map, booths, priority.
            String jacksonSerializableFieldName = null;
            try {
                jacksonSerializableFieldName = "type";
                jsonGenerator.writeFieldName("type");
                jsonGenerator.writeString(model.type());
                jacksonSerializableFieldName = "id";
                jsonGenerator.writeFieldName("id");
                jsonGenerator.writeString(model.id());
                jacksonSerializableFieldName = "title";
                jsonGenerator.writeFieldName("title");
                jsonGenerator.writeString(model.title());
                jacksonSerializableFieldName = "map";
                jsonGenerator.writeFieldName("map");
                // map, booths and priority go through writeObject, which passes each value to the
                // generator's codec for serialization.
                jsonGenerator.writeObject(model.map());
                jacksonSerializableFieldName = "booths";
                jsonGenerator.writeFieldName("booths");
                jsonGenerator.writeObject(model.booths());
                jacksonSerializableFieldName = "priority";
                jsonGenerator.writeFieldName("priority");
                jsonGenerator.writeObject(model.priority());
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
         * Plain serialization reuses the typed path with a null type serializer, giving a bare
         * object.
         */
        @Override
        @SuppressWarnings("unchecked")
        public void serialize(InteractiveMap model, JsonGenerator jsonGenerator, SerializerProvider serializerProvider) throws IOException {
            serializeWithType(model, jsonGenerator, serializerProvider, null);
        }
    }
}
