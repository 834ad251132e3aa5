/*
 * Maps MapFeature values to and from JSON objects with Jackson. JacksonModule registers
 * JacksonSerializer for writing and, for any MapFeature type, builds a fresh JacksonDeserializer
 * seeded with the module's current default values. Before reading, the deserializer resolves one
 * value deserializer per property in resolve. deserialize then walks the object's fields, keeping
 * defaults for absent keys, and builds an AutoValue_MapFeature. Serialization writes the eight
 * properties in a fixed order and wraps any failure with the field being written.
 */
package com.brivivel.android.app.model.features.guide;

import com.brivivel.android.app.model.features.items.Group;
import com.brivivel.android.app.model.features.items.Place;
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
 * Adds Jackson support on top of $$AutoValue_MapFeature and passes all eight property values
 * through its constructor unchanged.
 */
abstract class $AutoValue_MapFeature extends $$AutoValue_MapFeature {
    $AutoValue_MapFeature(
            String type,
            String id,
            String name,
            String icon,
            String sorting,
            Map<String, Double> priority,
            List<Place> places,
            List<Group> groups) {
        super(type, id, name, icon, sorting, priority, places, groups);
    }

    /**
     * Registering this module with a Jackson mapper enables both directions; the default fields
     * let callers pick values for keys missing from the input.
     */
    static final class JacksonModule extends SimpleModule {
        /**
         * Defaults stay null until a setter runs, so a missing key then yields null in the built
         * object.
         */
        private String defaultType;
        private String defaultId;
        private String defaultName;
        private String defaultIcon;
        private String defaultSorting;
        private Map<String, Double> defaultPriority;
        private List<Place> defaultPlaces;
        private List<Group> defaultGroups;

        /**
         * The module name passed to super identifies this module to Jackson when it is registered.
         */
        JacksonModule() {
            super("MapFeature");

            addSerializer(MapFeature.class, new JacksonSerializer());
            setDeserializers(new SimpleDeserializers() {
                // Each lookup copies the defaults held at that moment into a new deserializer, so
                // setters called later do not reach deserializers already built.
                @Override public JsonDeserializer<?> findBeanDeserializer(final JavaType type, DeserializationConfig config, BeanDescription beanDesc) throws JsonMappingException {
                    Class<?> raw = type.getRawClass();
                    // isAssignableFrom also matches subclasses of MapFeature, so they are read by
                    // this deserializer and come back as AutoValue_MapFeature.
                    if (MapFeature.class.isAssignableFrom(raw)) {
                        return new JacksonDeserializer()
                                .setDefaultType(defaultType)
                                .setDefaultId(defaultId)
                                .setDefaultName(defaultName)
                                .setDefaultIcon(defaultIcon)
                                .setDefaultSorting(defaultSorting)
                                .setDefaultPriority(defaultPriority)
                                .setDefaultPlaces(defaultPlaces)
                                .setDefaultGroups(defaultGroups);
                    } else {
                        // Any other type falls back to the SimpleDeserializers lookup, which has
                        // no entries of its own here.
                        return super.findBeanDeserializer(type, config, beanDesc);
                    }
                }
            });
        }

        /**
         * Each setter returns the module so default calls can be chained before registration.
         */
        JacksonModule setDefaultType(String defaultType) {
            this.defaultType = defaultType;
            return this;
        }

        JacksonModule setDefaultId(String defaultId) {
            this.defaultId = defaultId;
            return this;
        }

        JacksonModule setDefaultName(String defaultName) {
            this.defaultName = defaultName;
            return this;
        }

        JacksonModule setDefaultIcon(String defaultIcon) {
            this.defaultIcon = defaultIcon;
            return this;
        }

        JacksonModule setDefaultSorting(String defaultSorting) {
            this.defaultSorting = defaultSorting;
            return this;
        }

        JacksonModule setDefaultPriority(Map<String, Double> defaultPriority) {
            this.defaultPriority = defaultPriority;
            return this;
        }

        JacksonModule setDefaultPlaces(List<Place> defaultPlaces) {
            this.defaultPlaces = defaultPlaces;
            return this;
        }

        JacksonModule setDefaultGroups(List<Group> defaultGroups) {
            this.defaultGroups = defaultGroups;
            return this;
        }
    }

    /**
     * Implementing ResolvableDeserializer makes Jackson call resolve after construction, and
     * deserialize depends on the fields that resolve fills.
     */
    static final class JacksonDeserializer extends StdDeserializer<MapFeature>
            implements ResolvableDeserializer {
        /**
         * Initial property values, copied from the module; each is replaced only when its key
         * appears in the input.
         */
        private String defaultType;
        private String defaultId;
        private String defaultName;
        private String defaultIcon;
        private String defaultSorting;
        private Map<String, Double> defaultPriority;
        private List<Place> defaultPlaces;
        private List<Group> defaultGroups;
        /**
         * Per-property value deserializers, left null until resolve runs.
         */
        private JsonDeserializer<String> typeDeserializer;
        private JsonDeserializer<String> idDeserializer;
        private JsonDeserializer<String> nameDeserializer;
        private JsonDeserializer<String> iconDeserializer;
        private JsonDeserializer<String> sortingDeserializer;
        private JsonDeserializer<Map<String, Double>> priorityDeserializer;
        private JsonDeserializer<List<Place>> placesDeserializer;
        private JsonDeserializer<List<Group>> groupsDeserializer;

        JacksonDeserializer() {
            super(MapFeature.class);
        }

        @Override
        @SuppressWarnings({"unchecked"})
        public void resolve(DeserializationContext p) throws JsonMappingException {
            TypeFactory tf = p.getTypeFactory();
            // The five String properties each get their own lookup, though every lookup asks for
            // the same String type.
            typeDeserializer = (JsonDeserializer) p.findRootValueDeserializer(tf.constructType(String.class));
            idDeserializer = (JsonDeserializer) p.findRootValueDeserializer(tf.constructType(String.class));
            nameDeserializer = (JsonDeserializer) p.findRootValueDeserializer(tf.constructType(String.class));
            iconDeserializer = (JsonDeserializer) p.findRootValueDeserializer(tf.constructType(String.class));
            sortingDeserializer = (JsonDeserializer) p.findRootValueDeserializer(tf.constructType(String.class));
            // Parametric types keep the element types, so priority is read as String keys with
            // Double values and places and groups as lists of Place and Group rather than raw
            // maps.
            priorityDeserializer = (JsonDeserializer) p.findRootValueDeserializer(tf.constructParametricType(Map.class, tf.constructType(String.class), tf.constructType(Double.class)));
            placesDeserializer = (JsonDeserializer) p.findRootValueDeserializer(tf.constructParametricType(List.class, tf.constructType(Place.class)));
            groupsDeserializer = (JsonDeserializer) p.findRootValueDeserializer(tf.constructParametricType(List.class, tf.constructType(Group.class)));
        }

        JacksonDeserializer setDefaultType(String defaultType) {
            this.defaultType = defaultType;
            return this;
        }

        JacksonDeserializer setDefaultId(String defaultId) {
            this.defaultId = defaultId;
            return this;
        }

        JacksonDeserializer setDefaultName(String defaultName) {
            this.defaultName = defaultName;
            return this;
        }

        JacksonDeserializer setDefaultIcon(String defaultIcon) {
            this.defaultIcon = defaultIcon;
            return this;
        }

        JacksonDeserializer setDefaultSorting(String defaultSorting) {
            this.defaultSorting = defaultSorting;
            return this;
        }

        JacksonDeserializer setDefaultPriority(Map<String, Double> defaultPriority) {
            this.defaultPriority = defaultPriority;
            return this;
        }

        JacksonDeserializer setDefaultPlaces(List<Place> defaultPlaces) {
            this.defaultPlaces = defaultPlaces;
            return this;
        }

        JacksonDeserializer setDefaultGroups(List<Group> defaultGroups) {
            this.defaultGroups = defaultGroups;
            return this;
        }

        /**
         * Works whether the parser sits on START_OBJECT or already on the first field name, as
         * when a type prefix has been read first.
         */
        @Override
        @SuppressWarnings({"unchecked", "incomplete-switch"})
        public MapFeature deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException {
            JsonToken t = jp.getCurrentToken();
            // After this step t is either a FIELD_NAME or END_OBJECT; for an empty object {} the
            // loop below never runs and every property keeps its default.
            if (t == JsonToken.START_OBJECT) t = jp.nextToken();

            String type = defaultType;
            String id = defaultId;
            String name = defaultName;
            String icon = defaultIcon;
            String sorting = defaultSorting;
            Map<String, Double> priority = defaultPriority;
            List<Place> places = defaultPlaces;
            List<Group> groups = defaultGroups;

            // Each pass starts on a FIELD_NAME; the value deserializer leaves the parser on the
            // value's last token, so nextToken here lands on the next field name or the closing
            // brace.
            for (; t != JsonToken.END_OBJECT; t = jp.nextToken()) {
                // The name is read before advancing, because once the parser moves to the value
                // token it points at the value rather than the key.
                String fieldName = jp.getCurrentName();
                try {
                    t = jp.nextToken();
                    // For input {"name":"Museum","extra":{"a":1},"places":null}, name becomes
                    // "Museum", extra is skipped, places takes placesDeserializer.getNullValue,
                    // and the other five keep their defaults.
                    if (fieldName.equals("type")) {
                        // An explicit JSON null goes to getNullValue instead of deserialize, so
                        // the value deserializer never sees a null token.
                        type = t == JsonToken.VALUE_NULL ? typeDeserializer.getNullValue(ctxt) : typeDeserializer.deserialize(jp, ctxt);
                    } else if (fieldName.equals("id")) {
                        id = t == JsonToken.VALUE_NULL ? idDeserializer.getNullValue(ctxt) : idDeserializer.deserialize(jp, ctxt);
                    } else if (fieldName.equals("name")) {
                        name = t == JsonToken.VALUE_NULL ? nameDeserializer.getNullValue(ctxt) : nameDeserializer.deserialize(jp, ctxt);
                    } else if (fieldName.equals("icon")) {
                        icon = t == JsonToken.VALUE_NULL ? iconDeserializer.getNullValue(ctxt) : iconDeserializer.deserialize(jp, ctxt);
                    } else if (fieldName.equals("sorting")) {
                        sorting = t == JsonToken.VALUE_NULL ? sortingDeserializer.getNullValue(ctxt) : sortingDeserializer.deserialize(jp, ctxt);
                    } else if (fieldName.equals("priority")) {
                        priority = t == JsonToken.VALUE_NULL ? priorityDeserializer.getNullValue(ctxt) : priorityDeserializer.deserialize(jp, ctxt);
                    } else if (fieldName.equals("places")) {
                        places = t == JsonToken.VALUE_NULL ? placesDeserializer.getNullValue(ctxt) : placesDeserializer.deserialize(jp, ctxt);
                    } else if (fieldName.equals("groups")) {
                        groups = t == JsonToken.VALUE_NULL ? groupsDeserializer.getNullValue(ctxt) : groupsDeserializer.deserialize(jp, ctxt);
                    } else {
                        // Unknown keys are ignored: skipChildren passes over a nested object or
                        // array entirely and leaves a scalar as it is, keeping the loop aligned.
                        jp.skipChildren();
                    }
                } catch (Exception e) {
                    // Every failure, including one already a JsonMappingException, is rethrown
                    // with MapFeature and the field name added to its path, so the message points
                    // at the key that failed.
                    throw JsonMappingException.wrapWithPath(e, MapFeature.class, fieldName);
                }
            }

            // If a key repeats, its last value wins, since each occurrence overwrites the local
            // variable.
            return new AutoValue_MapFeature(
                    type,
                    id,
                    name,
                    icon,
                    sorting,
                    priority,
                    places,
                    groups
            );
        }
    }

    /**
     * Emits all eight keys every time, in the order type, id, name, icon, sorting, priority,
     * places, groups, whatever their values.
     */
    static final class JacksonSerializer extends JsonSerializer<MapFeature> {
        @Override
        public void serialize(MapFeature o, JsonGenerator jsonGenerator, SerializerProvider serializerProvider) throws IOException {
            // Passing a null TypeSerializer makes plain serialization write ordinary braces with
            // no type information.
            serializeWithType(o, jsonGenerator, serializerProvider, null);
        }

        @Override
        public void serializeWithType(MapFeature o, JsonGenerator jsonGenerator, SerializerProvider serializerProvider, TypeSerializer typeSerializer)
                throws IOException {
            // With polymorphic typing active, the TypeSerializer writes the object start along
            // with the type id instead of a bare brace.
            if (typeSerializer != null) {
                typeSerializer.writeTypePrefixForObject(o, jsonGenerator, MapFeature.class);
            } else {
                jsonGenerator.writeStartObject();
            }
            // fieldName is updated before each write so the catch block can name the property that
            // was being written when the error occurred.
            String fieldName = null;
            try {
                fieldName = "type";
                jsonGenerator.writeFieldName(fieldName);
                jsonGenerator.writeString(o.type());
                fieldName = "id";
                jsonGenerator.writeFieldName(fieldName);
                jsonGenerator.writeString(o.id());
                fieldName = "name";
                jsonGenerator.writeFieldName(fieldName);
                jsonGenerator.writeString(o.name());
                fieldName = "icon";
                jsonGenerator.writeFieldName(fieldName);
                jsonGenerator.writeString(o.icon());
                fieldName = "sorting";
                jsonGenerator.writeFieldName(fieldName);
                jsonGenerator.writeString(o.sorting());
                fieldName = "priority";
                jsonGenerator.writeFieldName(fieldName);
                // The map and the two lists go through writeObject, which hands them to the
                // generator's codec to write their nested Place and Group values.
                jsonGenerator.writeObject(o.priority());
                fieldName = "places";
                jsonGenerator.writeFieldName(fieldName);
                jsonGenerator.writeObject(o.places());
                fieldName = "groups";
                jsonGenerator.writeFieldName(fieldName);
                jsonGenerator.writeObject(o.groups());
            } catch (Exception e) {
                throw JsonMappingException.wrapWithPath(e, o, fieldName);
            }
            // The closing step mirrors the opening one, so typed output gets its matching suffix
            // and plain output its closing brace.
            if (typeSerializer != null) {
                typeSerializer.writeTypeSuffixForObject(o, jsonGenerator);
            } else {
                jsonGenerator.writeEndObject();
            }
        }
    }
}
