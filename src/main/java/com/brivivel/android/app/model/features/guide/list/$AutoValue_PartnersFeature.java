/*
 * Connects PartnersFeature to Jackson JSON through hand-written serialization code rather than
 * reflection. JacksonModule stores optional per-property defaults and registers the serializer. It
 * also answers deserializer lookups for PartnersFeature types by building a JacksonDeserializer
 * that carries those defaults. Jackson calls resolve on that deserializer to find the nested
 * String, Map and List deserializers; deserialize then reads the fields on top of the defaults and
 * builds AutoValue_PartnersFeature. Defaults are copied into a deserializer only when it is
 * created, so the module's setters must be called before the first lookup. Both directions use the
 * JSON names "partners" and "categories" for sponsors and levels.
 */
package com.brivivel.android.app.model.features.guide.list;

import com.brivivel.android.app.model.features.items.Group;
import com.brivivel.android.app.model.features.items.Sponsor;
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
 * Abstract layer between $$AutoValue_PartnersFeature and the concrete AutoValue_PartnersFeature
 * that the deserializer instantiates; it adds only the nested Jackson classes.
 */
@SuppressWarnings("all")
abstract class $AutoValue_PartnersFeature extends $$AutoValue_PartnersFeature {

    /**
     * Passes all eight values to the superclass unchanged, so the parameter order here must match
     * both the super constructor and the call at the end of deserialize.
     */
    $AutoValue_PartnersFeature(final String type,
            final String id,
            final String name,
            final String icon,
            final String sorting,
            final Map<String, Double> priority,
            final List<Sponsor> sponsors,
            final List<Group> levels) {
        super(type, id, name, icon, sorting, priority, sponsors, levels);
    }

    /**
     * Jackson module named "PartnersFeature"; registering it on a mapper makes that mapper use the
     * serializer and deserializer below for this type.
     */
    static final class JacksonModule extends SimpleModule {

        /**
         * Each default stays null until its setter runs and is handed to every deserializer
         * created afterwards.
         */
        private String defaultType;
        private String defaultId;
        private String defaultName;
        private String defaultIcon;
        private String defaultSorting;
        private Map<String, Double> defaultPriority;
        private List<Sponsor> defaultSponsors;
        private List<Group> defaultLevels;

        JacksonModule() {
            super("PartnersFeature");

            // Serialization is bound to PartnersFeature itself.
            addSerializer(PartnersFeature.class, new JacksonSerializer());

            // Overrides the lookup instead of registering one fixed deserializer, so each lookup
            // gets a new instance that holds the module's current defaults.
            setDeserializers(new SimpleDeserializers() {
                @Override
                @SuppressWarnings("unchecked")
                public JsonDeserializer findBeanDeserializer(JavaType type,
                        DeserializationConfig config,
                        BeanDescription beanDesc) throws JsonMappingException {
                    // isAssignableFrom also matches subtypes such as AutoValue_PartnersFeature, so
                    // a request for the concrete class is served here as well.
                    if (PartnersFeature.class.isAssignableFrom(type.getRawClass())) {
                        JacksonDeserializer deserializer = new JacksonDeserializer();
                        deserializer.setDefaultType(defaultType);
                        deserializer.setDefaultId(defaultId);
                        deserializer.setDefaultName(defaultName);
                        deserializer.setDefaultIcon(defaultIcon);
                        deserializer.setDefaultSorting(defaultSorting);
                        deserializer.setDefaultPriority(defaultPriority);
                        deserializer.setDefaultSponsors(defaultSponsors);
                        deserializer.setDefaultLevels(defaultLevels);

                        return deserializer;
                    }

                    // Any other type is passed to the base implementation; no deserializer is
                    // added there, so those types are left to Jackson's other deserializers.
                    return super.findBeanDeserializer(type, config, beanDesc);
                }
            });
        }

        /**
         * The setters return this so they can be chained, for example new
         * JacksonModule().setDefaultId("a").setDefaultName("b").
         */
        JacksonModule setDefaultType(String defaultValue) {
            defaultType = defaultValue;
            return this;
        }

        JacksonModule setDefaultId(String defaultValue) {
            defaultId = defaultValue;
            return this;
        }

        JacksonModule setDefaultName(String defaultValue) {
            defaultName = defaultValue;
            return this;
        }

        JacksonModule setDefaultIcon(String defaultValue) {
            defaultIcon = defaultValue;
            return this;
        }

        JacksonModule setDefaultSorting(String defaultValue) {
            defaultSorting = defaultValue;
            return this;
        }

        JacksonModule setDefaultPriority(Map<String, Double> defaultValue) {
            defaultPriority = defaultValue;
            return this;
        }

        JacksonModule setDefaultSponsors(List<Sponsor> defaultValue) {
            defaultSponsors = defaultValue;
            return this;
        }

        JacksonModule setDefaultLevels(List<Group> defaultValue) {
            defaultLevels = defaultValue;
            return this;
        }
    }

    /**
     * Writes the eight properties in a fixed order, using JSON names that the deserializer below
     * must accept.
     */
    static final class JacksonSerializer extends JsonSerializer<PartnersFeature> {
        @Override
        public void serialize(PartnersFeature o,
                JsonGenerator jsonGenerator,
                SerializerProvider serializerProvider) throws IOException {
            // A null TypeSerializer makes serializeWithType write plain object braces with no type
            // information.
            serializeWithType(o, jsonGenerator, serializerProvider, null);
        }

        @Override
        public void serializeWithType(PartnersFeature o,
                JsonGenerator jsonGenerator,
                SerializerProvider serializerProvider,
                TypeSerializer typeSerializer) throws IOException {
            // When polymorphic typing is active, the type serializer opens the object and writes
            // its type id; otherwise a bare start-object is written.
            if (typeSerializer != null) {
                typeSerializer.writeTypePrefixForObject(o, jsonGenerator, PartnersFeature.class);
            } else {
                jsonGenerator.writeStartObject();
            }
            // field always holds the property being written, so a failure is reported with that
            // JSON name; for example, a failure while writing sponsors reports the path
            // "partners".
            String field = null;
            try {
              field = "type";
              jsonGenerator.writeFieldName("type");
              jsonGenerator.writeString(o.type());
              field = "id";
              jsonGenerator.writeFieldName("id");
              jsonGenerator.writeString(o.id());
              field = "name";
              jsonGenerator.writeFieldName("name");
              jsonGenerator.writeString(o.name());
              field = "icon";
              jsonGenerator.writeFieldName("icon");
              jsonGenerator.writeString(o.icon());
              field = "sorting";
              jsonGenerator.writeFieldName("sorting");
              jsonGenerator.writeString(o.sorting());
              field = "priority";
              jsonGenerator.writeFieldName("priority");
              // The map and the two lists go through writeObject, so Jackson's own serializers
              // handle their entries, including Sponsor and Group elements.
              jsonGenerator.writeObject(o.priority());
              // The JSON key is "partners" although the accessor is sponsors; the deserializer
              // matches on the same key.
              field = "partners";
              jsonGenerator.writeFieldName("partners");
              jsonGenerator.writeObject(o.sponsors());
              // Likewise, levels is written under "categories".
              field = "categories";
              jsonGenerator.writeFieldName("categories");
              jsonGenerator.writeObject(o.levels());
            } catch (Exception e) {
              // Exceptions of every kind, runtime exceptions included, are rethrown as
              // JsonMappingException carrying the object and the failing field name.
              throw JsonMappingException.wrapWithPath(e, o, field);
            }

            // Must mirror the opening step: a type prefix needs its suffix, and a plain
            // start-object needs its end-object.
            if (typeSerializer != null) {
                typeSerializer.writeTypeSuffixForObject(o, jsonGenerator);
            } else {
                jsonGenerator.writeEndObject();
            }
        }
    }

    /**
     * Implementing ResolvableDeserializer makes Jackson call resolve after construction, which
     * fills in the nested deserializers before deserialize needs them.
     */
    static final class JacksonDeserializer extends StdDeserializer<PartnersFeature> implements ResolvableDeserializer {

        /**
         * These stay null until resolve runs; deserialize dereferences them whenever a known
         * property is present.
         */
        private JsonDeserializer typeDeserializer;
        private JsonDeserializer idDeserializer;
        private JsonDeserializer nameDeserializer;
        private JsonDeserializer iconDeserializer;
        private JsonDeserializer sortingDeserializer;
        private JsonDeserializer priorityDeserializer;
        private JsonDeserializer sponsorsDeserializer;
        private JsonDeserializer levelsDeserializer;
        /**
         * Copied from JacksonModule when the lookup creates this instance; they seed every object
         * this instance builds.
         */
        private String defaultType;
        private String defaultId;
        private String defaultName;
        private String defaultIcon;
        private String defaultSorting;
        private Map<String, Double> defaultPriority;
        private List<Sponsor> defaultSponsors;
        private List<Group> defaultLevels;

        JacksonDeserializer() {
            super(PartnersFeature.class);
        }

        @Override
        public void resolve(DeserializationContext context) throws JsonMappingException {
            TypeFactory typeFactory = context.getTypeFactory();
            // The five String properties each get the context's String deserializer.
            typeDeserializer = context.findRootValueDeserializer(typeFactory.constructType(String.class));
            idDeserializer = context.findRootValueDeserializer(typeFactory.constructType(String.class));
            nameDeserializer = context.findRootValueDeserializer(typeFactory.constructType(String.class));
            iconDeserializer = context.findRootValueDeserializer(typeFactory.constructType(String.class));
            sortingDeserializer = context.findRootValueDeserializer(typeFactory.constructType(String.class));
            // Parametric types keep the element types, so map values come back as Double and list
            // elements as Sponsor or Group rather than untyped maps.
            priorityDeserializer = context.findRootValueDeserializer(typeFactory.constructParametricType(java.util.Map.class, typeFactory.constructType(java.lang.String.class), typeFactory.constructType(java.lang.Double.class)));
            sponsorsDeserializer = context.findRootValueDeserializer(typeFactory.constructParametricType(java.util.List.class, typeFactory.constructType(com.brivivel.android.app.model.features.items.Sponsor.class)));
            levelsDeserializer = context.findRootValueDeserializer(typeFactory.constructParametricType(java.util.List.class, typeFactory.constructType(com.brivivel.android.app.model.features.items.Group.class)));
        }

        JacksonDeserializer setDefaultType(String defaultValue) {
            defaultType = defaultValue;
            return this;
        }

        JacksonDeserializer setDefaultId(String defaultValue) {
            defaultId = defaultValue;
            return this;
        }

        JacksonDeserializer setDefaultName(String defaultValue) {
            defaultName = defaultValue;
            return this;
        }

        JacksonDeserializer setDefaultIcon(String defaultValue) {
            defaultIcon = defaultValue;
            return this;
        }

        JacksonDeserializer setDefaultSorting(String defaultValue) {
            defaultSorting = defaultValue;
            return this;
        }

        JacksonDeserializer setDefaultPriority(Map<String, Double> defaultValue) {
            defaultPriority = defaultValue;
            return this;
        }

        JacksonDeserializer setDefaultSponsors(List<Sponsor> defaultValue) {
            defaultSponsors = defaultValue;
            return this;
        }

        JacksonDeserializer setDefaultLevels(List<Group> defaultValue) {
            defaultLevels = defaultValue;
            return this;
        }

        @Override
        public PartnersFeature deserialize(JsonParser jsonParser,
                DeserializationContext deserializationContext)
                throws IOException {

            // The parser may be on START_OBJECT (for example, at the root) or already on the first
            // field name; stepping past the brace puts it on a FIELD_NAME, or on END_OBJECT for
            // {}.
            if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
                jsonParser.nextToken();
            }
            // Starting from the defaults means an absent key keeps its default; with a default
            // name of "n", input {"id":"a"} yields name "n" and id "a".
            String objectType = defaultType;
            String objectId = defaultId;
            String objectName = defaultName;
            String objectIcon = defaultIcon;
            String objectSorting = defaultSorting;
            Map<String, Double> objectPriority = defaultPriority;
            List<Sponsor> objectSponsors = defaultSponsors;
            List<Group> objectLevels = defaultLevels;
            // At the top of each pass the current token is a FIELD_NAME; the loop stops at the
            // object's closing brace.
            while (jsonParser.getCurrentToken() != JsonToken.END_OBJECT) {
                String propertyName = jsonParser.getCurrentName();
                try {
                    // Moves from the field name to its value, which the matched deserializer then
                    // consumes.
                    jsonParser.nextToken();
                    // If a key repeats, the later value overwrites the earlier one.
                    if (propertyName.equals("type")) {
                        // An explicit JSON null is not sent to deserialize; getNullValue supplies
                        // the result, which replaces any default instead of keeping it.
                        objectType = (String) ((jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) ? typeDeserializer.getNullValue(deserializationContext) : typeDeserializer.deserialize(jsonParser, deserializationContext));
                    } else if (propertyName.equals("id")) {
                        objectId = (String) ((jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) ? idDeserializer.getNullValue(deserializationContext) : idDeserializer.deserialize(jsonParser, deserializationContext));
                    } else if (propertyName.equals("name")) {
                        objectName = (String) ((jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) ? nameDeserializer.getNullValue(deserializationContext) : nameDeserializer.deserialize(jsonParser, deserializationContext));
                    } else if (propertyName.equals("icon")) {
                        objectIcon = (String) ((jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) ? iconDeserializer.getNullValue(deserializationContext) : iconDeserializer.deserialize(jsonParser, deserializationContext));
                    } else if (propertyName.equals("sorting")) {
                        objectSorting = (String) ((jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) ? sortingDeserializer.getNullValue(deserializationContext) : sortingDeserializer.deserialize(jsonParser, deserializationContext));
                    } else if (propertyName.equals("priority")) {
                        objectPriority = (Map<String, Double>) ((jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) ? priorityDeserializer.getNullValue(deserializationContext) : priorityDeserializer.deserialize(jsonParser, deserializationContext));
                    } else if (propertyName.equals("partners")) {
                        // The raw List cast relies on the resolved deserializer producing Sponsor
                        // elements; the same holds for Group under "categories".
                        objectSponsors = (List) ((jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) ? sponsorsDeserializer.getNullValue(deserializationContext) : sponsorsDeserializer.deserialize(jsonParser, deserializationContext));
                    } else if (propertyName.equals("categories")) {
                        objectLevels = (List) ((jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) ? levelsDeserializer.getNullValue(deserializationContext) : levelsDeserializer.deserialize(jsonParser, deserializationContext));
                    } else {
                        // Unknown keys are ignored: skipChildren moves past a nested object or
                        // array and leaves a scalar in place.
                        jsonParser.skipChildren();
                    }
                } catch (Exception e) {
                    // Wraps the failure with the property name; for example, a bad value under
                    // "priority" reports that key in the exception path.
                    throw JsonMappingException.wrapWithPath(e, PartnersFeature.class, propertyName);
                }
                // After a value the parser sits on that value's last token, so one step reaches
                // the next field name or the closing END_OBJECT.
                jsonParser.nextToken();
            }

            // Values reach the constructor in the same order as its parameters; a property that is
            // absent and has no default is passed as null.
            return new AutoValue_PartnersFeature(objectType,
                    objectId,
                    objectName,
                    objectIcon,
                    objectSorting,
                    objectPriority,
                    objectSponsors,
                    objectLevels);
        }
    }
}
