/*
 * Converts StaffFeature values to and from JSON objects with Jackson. The serializer writes eight
 * fields in a fixed order, putting speakers under the key "members". The deserializer reads those
 * same keys back and keeps a per-field default for any key the input lacks, then builds an
 * AutoValue_StaffFeature. JacksonModule registers both and copies its own defaults into each
 * deserializer it creates. resolve must run before deserialize, because it looks up the value
 * deserializers that deserialize calls.
 */
package com.brivivel.android.app.model.features.guide.list;

import com.brivivel.android.app.model.features.items.Group;
import com.brivivel.android.app.model.features.items.Speaker;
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
 * Holds the Jackson serializer, deserializer and module as nested classes, and otherwise only
 * passes the eight values through to its superclass.
 */
abstract class $AutoValue_StaffFeature extends $$AutoValue_StaffFeature {

    /**
     * Writes one StaffFeature as a JSON object; the key order here matches the keys
     * JacksonDeserializer recognises.
     */
    static final class JacksonSerializer extends JsonSerializer<StaffFeature> {
        @Override
        public void serialize(StaffFeature value, JsonGenerator jgen, SerializerProvider provider) throws IOException {
            // A null type serializer makes serializeWithType write a plain start and end object
            // with no type information around it.
            serializeWithType(value, jgen, provider, null);
        }

        /**
         * When Jackson supplies a TypeSerializer, it writes the type prefix and suffix in place of
         * the bare braces, so the fields end up inside whatever envelope that serializer uses.
         */
        @Override
        public void serializeWithType(StaffFeature value, JsonGenerator jgen, SerializerProvider provider, TypeSerializer typeSer) throws IOException {
            if (typeSer != null) {
                typeSer.writeTypePrefixForObject(value, jgen, StaffFeature.class);
            } else {
                jgen.writeStartObject();
            }
            // Records the field being written, so a failure can be reported with the key it
            // happened on, for example "priority" if writing the map throws.
            String currentFieldName = null;
            try {
                currentFieldName = "type";
                jgen.writeFieldName("type");
                jgen.writeString(value.type());
                currentFieldName = "id";
                jgen.writeFieldName("id");
                jgen.writeString(value.id());
                currentFieldName = "name";
                jgen.writeFieldName("name");
                jgen.writeString(value.name());
                currentFieldName = "icon";
                jgen.writeFieldName("icon");
                jgen.writeString(value.icon());
                currentFieldName = "sorting";
                jgen.writeFieldName("sorting");
                jgen.writeString(value.sorting());
                // The map and the two lists go through writeObject, so the provider picks their
                // serializers at run time instead of this class writing their contents itself.
                currentFieldName = "priority";
                jgen.writeFieldName("priority");
                jgen.writeObject(value.priority());
                currentFieldName = "groups";
                jgen.writeFieldName("groups");
                jgen.writeObject(value.groups());
                // The accessor is speakers() but the JSON key is "members"; the deserializer reads
                // "members" into the same slot, so the two stay symmetric.
                currentFieldName = "members";
                jgen.writeFieldName("members");
                jgen.writeObject(value.speakers());
            } catch (Exception e) {
                // Any exception, including one from an accessor, is rethrown as a
                // JsonMappingException whose path names this value and the current field.
                throw JsonMappingException.wrapWithPath(e, value, currentFieldName);
            }
            // The closing step must mirror the opening one: the type suffix when a TypeSerializer
            // wrote the prefix, otherwise the end of the object.
            if (typeSer != null) {
                typeSer.writeTypeSuffixForObject(value, jgen);
            } else {
                jgen.writeEndObject();
            }
        }
    }

    /**
     * Reads a JSON object into a StaffFeature field by field, keeping the preset default for any
     * key that is absent.
     */
    static final class JacksonDeserializer extends StdDeserializer<StaffFeature> implements ResolvableDeserializer {
        /**
         * Value deserializers for each field, all null until resolve fills them in.
         */
        private JsonDeserializer iconDeserializer;
        private JsonDeserializer sortingDeserializer;
        private JsonDeserializer membersDeserializer;
        private JsonDeserializer typeDeserializer;
        private JsonDeserializer nameDeserializer;
        private JsonDeserializer priorityDeserializer;
        private JsonDeserializer groupsDeserializer;
        private JsonDeserializer idDeserializer;

        JacksonDeserializer() {
            super(StaffFeature.class);
        }

        @Override
        public void resolve(DeserializationContext ctxt) throws JsonMappingException {
            // Runs once the deserializer is registered, before any deserialize call; the five
            // string fields share the String type, and the other three get their full generic
            // types.
            final TypeFactory tf = ctxt.getTypeFactory();
            typeDeserializer = ctxt.findRootValueDeserializer(tf.constructType(String.class));
            idDeserializer = ctxt.findRootValueDeserializer(tf.constructType(String.class));
            nameDeserializer = ctxt.findRootValueDeserializer(tf.constructType(String.class));
            iconDeserializer = ctxt.findRootValueDeserializer(tf.constructType(String.class));
            sortingDeserializer = ctxt.findRootValueDeserializer(tf.constructType(String.class));
            // priority is read as Map<String, Double>, groups as List<Group>, and members as
            // List<Speaker>, matching the casts in deserialize.
            priorityDeserializer = ctxt.findRootValueDeserializer(tf.constructParametricType(Map.class, tf.constructType(String.class), tf.constructType(Double.class)));
            groupsDeserializer = ctxt.findRootValueDeserializer(tf.constructParametricType(List.class, tf.constructType(Group.class)));
            membersDeserializer = ctxt.findRootValueDeserializer(tf.constructParametricType(List.class, tf.constructType(Speaker.class)));
        }

        /**
         * Starting values for each field, used when the input object lacks that key; all are null
         * unless a setter was called.
         */
        private String defaultType;
        private String defaultId;
        private String defaultName;
        private String defaultIcon;
        private String defaultSorting;
        private Map<String, Double> defaultPriority;
        private List<Group> defaultGroups;
        private List<Speaker> defaultSpeakers;

        /**
         * Each setDefault method stores one fallback and returns this, so the module can chain all
         * eight calls.
         */
        JacksonDeserializer setDefaultType(String type) {
            defaultType = type;
            return this;
        }

        JacksonDeserializer setDefaultId(String id) {
            defaultId = id;
            return this;
        }

        JacksonDeserializer setDefaultName(String name) {
            defaultName = name;
            return this;
        }

        JacksonDeserializer setDefaultIcon(String icon) {
            defaultIcon = icon;
            return this;
        }

        JacksonDeserializer setDefaultSorting(String sorting) {
            defaultSorting = sorting;
            return this;
        }

        JacksonDeserializer setDefaultPriority(Map<String, Double> priority) {
            defaultPriority = priority;
            return this;
        }

        JacksonDeserializer setDefaultGroups(List<Group> groups) {
            defaultGroups = groups;
            return this;
        }

        JacksonDeserializer setDefaultSpeakers(List<Speaker> speakers) {
            defaultSpeakers = speakers;
            return this;
        }

        @Override
        public StaffFeature deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException {
            // On a START_OBJECT token the parser moves to the first field name, or straight to
            // END_OBJECT for "{}". On any other token the parser is taken to be already at a field
            // name, as it is after a type id has been read.
            if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                jp.nextToken();
            }
            // Every local starts at its default, so "{}" yields a StaffFeature made entirely of
            // the defaults.
            String _type = defaultType;
            String _id = defaultId;
            String _name = defaultName;
            String _icon = defaultIcon;
            String _sorting = defaultSorting;
            Map<String, Double> _priority = defaultPriority;
            List<Group> _groups = defaultGroups;
            List<Speaker> _members = defaultSpeakers;
            // Each pass begins on a FIELD_NAME token, and the nextToken in the loop header steps
            // past the value just read to the next field name or the closing brace.
            for (; jp.getCurrentToken() != JsonToken.END_OBJECT; jp.nextToken()) {
                String key = jp.getCurrentName();
                try {
                    // Moves from the key onto its value, so the branches below see either
                    // VALUE_NULL or the value's first token.
                    jp.nextToken();
                    if (key.equals("type")) {
                        // An explicit JSON null takes the deserializer's null value rather than
                        // the default, so {"type":null} overrides a preset default type. A
                        // repeated key is read again, and the last occurrence wins.
                        _type = jp.getCurrentToken() == JsonToken.VALUE_NULL ? (String) typeDeserializer.getNullValue(ctxt) : (String) typeDeserializer.deserialize(jp, ctxt);
                    } else
                    if (key.equals("id")) {
                        _id = jp.getCurrentToken() == JsonToken.VALUE_NULL ? (String) idDeserializer.getNullValue(ctxt) : (String) idDeserializer.deserialize(jp, ctxt);
                    } else
                    if (key.equals("name")) {
                        _name = jp.getCurrentToken() == JsonToken.VALUE_NULL ? (String) nameDeserializer.getNullValue(ctxt) : (String) nameDeserializer.deserialize(jp, ctxt);
                    } else
                    if (key.equals("icon")) {
                        _icon = jp.getCurrentToken() == JsonToken.VALUE_NULL ? (String) iconDeserializer.getNullValue(ctxt) : (String) iconDeserializer.deserialize(jp, ctxt);
                    } else
                    if (key.equals("sorting")) {
                        _sorting = jp.getCurrentToken() == JsonToken.VALUE_NULL ? (String) sortingDeserializer.getNullValue(ctxt) : (String) sortingDeserializer.deserialize(jp, ctxt);
                    } else
                    if (key.equals("priority")) {
                        // The casts are unchecked, and they rely on resolve having asked for
                        // exactly these generic types.
                        _priority = jp.getCurrentToken() == JsonToken.VALUE_NULL ? (Map<String, Double>) priorityDeserializer.getNullValue(ctxt) : (Map<String, Double>) priorityDeserializer.deserialize(jp, ctxt);
                    } else
                    if (key.equals("groups")) {
                        _groups = jp.getCurrentToken() == JsonToken.VALUE_NULL ? (List<Group>) groupsDeserializer.getNullValue(ctxt) : (List<Group>) groupsDeserializer.deserialize(jp, ctxt);
                    } else
                    if (key.equals("members")) {
                        _members = jp.getCurrentToken() == JsonToken.VALUE_NULL ? (List<Speaker>) membersDeserializer.getNullValue(ctxt) : (List<Speaker>) membersDeserializer.deserialize(jp, ctxt);
                    } else {
                        // Unknown keys are ignored: skipChildren jumps over a whole object or
                        // array value and leaves a scalar where it is, so {"id":"a","extra":[1,2]}
                        // keeps only id.
                        jp.skipChildren();
                    }
                } catch (Exception e) {
                    // Wraps any failure with a path made of the StaffFeature class and the key
                    // being read, so the error names which field failed.
                    throw JsonMappingException.wrapWithPath(e, StaffFeature.class, key);
                }
            }
            // Passes the eight values in constructor order, with members in the speakers position.
            return new AutoValue_StaffFeature(_type, _id, _name, _icon, _sorting, _priority, _groups, _members);
        }
    }

    /**
     * A Jackson module named "StaffFeature" that holds one shared serializer and creates a new
     * deserializer for each lookup, seeded with the module's current defaults.
     */
    static final class JacksonModule extends SimpleModule {
        JacksonModule() {
            super("StaffFeature");
            addSerializer(StaffFeature.class, new JacksonSerializer());
            // The anonymous class reads the module's default fields when Jackson calls
            // findBeanDeserializer, not when the module is built. A default set after a
            // deserializer was handed out does not change that deserializer.
            setDeserializers(new SimpleDeserializers() {
                @Override
                public JsonDeserializer findBeanDeserializer(JavaType type, DeserializationConfig config, BeanDescription beanDesc) throws JsonMappingException {
                    Class raw = type.getRawClass();
                    // isAssignableFrom matches StaffFeature and any of its subtypes, so all of
                    // them are read by this same deserializer.
                    if (StaffFeature.class.isAssignableFrom(raw)) {
                        return new JacksonDeserializer()
                                .setDefaultType(defaultType)
                                .setDefaultId(defaultId)
                                .setDefaultName(defaultName)
                                .setDefaultIcon(defaultIcon)
                                .setDefaultSorting(defaultSorting)
                                .setDefaultPriority(defaultPriority)
                                .setDefaultGroups(defaultGroups)
                                .setDefaultSpeakers(defaultSpeakers);
                    }
                    // Any other type goes to the SimpleDeserializers lookup.
                    return super.findBeanDeserializer(type, config, beanDesc);
                }
            });
        }

        /**
         * These setters store a fallback for the matching field and return the module for
         * chaining; they should be called before the mapper asks for a StaffFeature deserializer.
         */
        JacksonModule setDefaultType(String type) {
            defaultType = type;
            return this;
        }

        JacksonModule setDefaultId(String id) {
            defaultId = id;
            return this;
        }

        JacksonModule setDefaultName(String name) {
            defaultName = name;
            return this;
        }

        JacksonModule setDefaultIcon(String icon) {
            defaultIcon = icon;
            return this;
        }

        JacksonModule setDefaultSorting(String sorting) {
            defaultSorting = sorting;
            return this;
        }

        JacksonModule setDefaultPriority(Map<String, Double> priority) {
            defaultPriority = priority;
            return this;
        }

        JacksonModule setDefaultGroups(List<Group> groups) {
            defaultGroups = groups;
            return this;
        }

        JacksonModule setDefaultSpeakers(List<Speaker> speakers) {
            defaultSpeakers = speakers;
            return this;
        }

        /**
         * The module's defaults, copied into each new JacksonDeserializer; they stay null if never
         * set.
         */
        private String defaultType;
        private String defaultId;
        private String defaultName;
        private String defaultIcon;
        private String defaultSorting;
        private Map<String, Double> defaultPriority;
        private List<Group> defaultGroups;
        private List<Speaker> defaultSpeakers;
    }

    /**
     * Takes the eight values in the order the deserializer passes them and hands them unchanged to
     * the superclass.
     */
    $AutoValue_StaffFeature(
        String type, 
        String id, 
        String name, 
        String icon, 
        String sorting, 
        Map<String, Double> priority, 
        List<Group> groups, 
        List<Speaker> speakers) {
        super(type, id, name, icon, sorting, priority, groups, speakers);
    }
}
