/*
 * Maps CompaniesFeature values to and from JSON with Jackson. JacksonModule registers
 * JacksonSerializer for CompaniesFeature. It also installs a deserializer lookup that builds a new
 * JacksonDeserializer for CompaniesFeature or any subtype, seeded with the module's default field
 * values. Jackson calls resolve on that deserializer to look up one delegate deserializer per
 * field before deserialize runs. deserialize starts from the defaults, overwrites each field
 * present in the object, and builds an AutoValue_CompaniesFeature. The JSON key "companies"
 * carries the sponsors value in both directions, while every other key matches its field name.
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

abstract class $AutoValue_CompaniesFeature extends $$AutoValue_CompaniesFeature {

    /**
     * Passes all eight values to the superclass in the same order, unchanged.
     */
    $AutoValue_CompaniesFeature(String type, String id, String name, String icon, String sorting, Map<String, Double> priority, List<Group> levels, List<Sponsor> sponsors) {
        super(type, id, name, icon, sorting, priority, levels, sponsors);
    }

    /**
     * The default fields are read each time findBeanDeserializer builds a deserializer, so they
     * must be set before Jackson asks for a CompaniesFeature deserializer.
     */
    static final class JacksonModule extends SimpleModule {

        /**
         * Each default stays null unless its setter is called, and a key missing from the JSON
         * keeps this default in the built value.
         */
        private String defaultType;
        private String defaultId;
        private String defaultName;
        private String defaultIcon;
        private String defaultSorting;
        private Map<String, Double> defaultPriority;
        private List<Group> defaultLevels;
        private List<Sponsor> defaultSponsors;

        JacksonModule() {
            super("CompaniesFeature");
            addSerializer(CompaniesFeature.class, new JacksonSerializer());
            // The anonymous subclass adds no entries of its own and only overrides the lookup
            // below.
            setDeserializers(new SimpleDeserializers() {
                @Override
                @SuppressWarnings("unchecked")
                public JsonDeserializer findBeanDeserializer(
                        JavaType javaType,
                        DeserializationConfig deserializationConfig,
                        BeanDescription beanDescription) throws JsonMappingException {
                    Class rawClass = javaType.getRawClass();
                    // isAssignableFrom also matches subtypes, so a request for
                    // AutoValue_CompaniesFeature gets this deserializer too.
                    if (CompaniesFeature.class.isAssignableFrom(rawClass)) {
                        // A fresh deserializer is built on every matching lookup and copies the
                        // module's current defaults.
                        return (JsonDeserializer) new JacksonDeserializer()
                                .setDefaultType(defaultType)
                                .setDefaultId(defaultId)
                                .setDefaultName(defaultName)
                                .setDefaultIcon(defaultIcon)
                                .setDefaultSorting(defaultSorting)
                                .setDefaultPriority(defaultPriority)
                                .setDefaultLevels(defaultLevels)
                                .setDefaultSponsors(defaultSponsors);
                    }
                    // Types that are not CompaniesFeature fall through to the base
                    // SimpleDeserializers lookup, which has no entries added here.
                    return super.findBeanDeserializer(javaType, deserializationConfig, beanDescription);
                }
            });
        }

        /**
         * Each setter returns this, so calls can be chained when configuring the module.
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

        JacksonModule setDefaultLevels(List<Group> defaultLevels) {
            this.defaultLevels = defaultLevels;
            return this;
        }

        JacksonModule setDefaultSponsors(List<Sponsor> defaultSponsors) {
            this.defaultSponsors = defaultSponsors;
            return this;
        }
    }

    /**
     * Holds default field values plus one delegate deserializer per field, which resolve fills in.
     */
    static final class JacksonDeserializer extends StdDeserializer<CompaniesFeature> implements ResolvableDeserializer {

        private String defaultType;
        private String defaultId;
        private String defaultName;
        private String defaultIcon;
        private String defaultSorting;
        private Map<String, Double> defaultPriority;
        private List<Group> defaultLevels;
        private List<Sponsor> defaultSponsors;
        /**
         * These stay null until resolve runs, and deserialize uses them without a check, so
         * resolve must be called first.
         */
        private JsonDeserializer typeDeserializer;
        private JsonDeserializer idDeserializer;
        private JsonDeserializer nameDeserializer;
        private JsonDeserializer iconDeserializer;
        private JsonDeserializer sortingDeserializer;
        private JsonDeserializer priorityDeserializer;
        private JsonDeserializer levelsDeserializer;
        private JsonDeserializer sponsorsDeserializer;

        JacksonDeserializer() {
            super(CompaniesFeature.class);
        }

        @Override
        public void resolve(DeserializationContext ctxt) throws JsonMappingException {
            // Jackson calls resolve after construction because the class implements
            // ResolvableDeserializer.
            TypeFactory typeFactory = ctxt.getTypeFactory();
            this.typeDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
            this.idDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
            this.nameDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
            this.iconDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
            this.sortingDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
            // The parametric type Map<String, Double> makes the delegate read map values as Double
            // rather than as generic numbers.
            this.priorityDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructParametricType(Map.class, typeFactory.constructType(String.class), typeFactory.constructType(Double.class)));
            // The element type is carried in the constructed type, so each list entry is read as a
            // Group.
            this.levelsDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructParametricType(List.class, typeFactory.constructType(Group.class)));
            this.sponsorsDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructParametricType(List.class, typeFactory.constructType(Sponsor.class)));
        }

        /**
         * Each setter returns this so the module can chain all eight calls on a new instance.
         */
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

        JacksonDeserializer setDefaultLevels(List<Group> defaultLevels) {
            this.defaultLevels = defaultLevels;
            return this;
        }

        JacksonDeserializer setDefaultSponsors(List<Sponsor> defaultSponsors) {
            this.defaultSponsors = defaultSponsors;
            return this;
        }

        @SuppressWarnings({"unchecked", "TryFinallyCanBeTryWithResources"})
        @Override
        public CompaniesFeature deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException {
            // Accepts a parser positioned either on START_OBJECT or already on the first field
            // name. For {} this moves straight to END_OBJECT, the loop never runs, and every field
            // keeps its default.
            if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                jp.nextToken();
            }
            // A key absent from the JSON keeps the default, while a key with an explicit null
            // replaces it with the delegate's getNullValue result.
            String type = this.defaultType;
            String id = this.defaultId;
            String name = this.defaultName;
            String icon = this.defaultIcon;
            String sorting = this.defaultSorting;
            Map<String, Double> priority = this.defaultPriority;
            List<Group> levels = this.defaultLevels;
            List<Sponsor> sponsors = this.defaultSponsors;
            // Each pass starts on a field name. The update step moves from the last token of the
            // value just read to the next field name or to END_OBJECT.
            for (; jp.getCurrentToken() != JsonToken.END_OBJECT; jp.nextToken()) {
                String fieldName = jp.getCurrentName();
                try {
                    // Moves from the field name onto its value, which the delegates and
                    // skipChildren expect.
                    jp.nextToken();
                    // If a key appears twice, the later value overwrites the earlier one.
                    if (fieldName.equals("type")) {
                        type = (String) (jp.getCurrentToken() == JsonToken.VALUE_NULL ? typeDeserializer.getNullValue(ctxt) : typeDeserializer.deserialize(jp, ctxt));
                    } else if (fieldName.equals("id")) {
                        id = (String) (jp.getCurrentToken() == JsonToken.VALUE_NULL ? idDeserializer.getNullValue(ctxt) : idDeserializer.deserialize(jp, ctxt));
                    } else if (fieldName.equals("name")) {
                        name = (String) (jp.getCurrentToken() == JsonToken.VALUE_NULL ? nameDeserializer.getNullValue(ctxt) : nameDeserializer.deserialize(jp, ctxt));
                    } else if (fieldName.equals("icon")) {
                        icon = (String) (jp.getCurrentToken() == JsonToken.VALUE_NULL ? iconDeserializer.getNullValue(ctxt) : iconDeserializer.deserialize(jp, ctxt));
                    } else if (fieldName.equals("sorting")) {
                        sorting = (String) (jp.getCurrentToken() == JsonToken.VALUE_NULL ? sortingDeserializer.getNullValue(ctxt) : sortingDeserializer.deserialize(jp, ctxt));
                    } else if (fieldName.equals("priority")) {
                        priority = (Map<String, Double>) (jp.getCurrentToken() == JsonToken.VALUE_NULL ? priorityDeserializer.getNullValue(ctxt) : priorityDeserializer.deserialize(jp, ctxt));
                    } else if (fieldName.equals("levels")) {
                        levels = (List<Group>) (jp.getCurrentToken() == JsonToken.VALUE_NULL ? levelsDeserializer.getNullValue(ctxt) : levelsDeserializer.deserialize(jp, ctxt));
                    } else if (fieldName.equals("companies")) {
                        sponsors = (List<Sponsor>) (jp.getCurrentToken() == JsonToken.VALUE_NULL ? sponsorsDeserializer.getNullValue(ctxt) : sponsorsDeserializer.deserialize(jp, ctxt));
                    } else {
                        // For an unknown key, skipChildren passes over a whole nested object or
                        // array so the loop lands on the next field. A scalar value needs no
                        // skipping.
                        jp.skipChildren();
                    }
                } catch (Exception e) {
                    // Adds the field name to the error path, so a failure inside levels is
                    // reported at CompaniesFeature["levels"].
                    throw JsonMappingException.wrapWithPath(e, CompaniesFeature.class, fieldName);
                }
            }
            // No field is checked here. Whatever was read or defaulted is passed straight to the
            // constructor.
            return new AutoValue_CompaniesFeature(type, id, name, icon, sorting, priority, levels, sponsors);
        }
    }

    /**
     * Writes all eight fields in a fixed order. A null accessor result is written as a JSON null
     * rather than being left out.
     */
    static final class JacksonSerializer extends JsonSerializer<CompaniesFeature> {

        @SuppressWarnings({"unchecked", "TryFinallyCanBeTryWithResources"})
        @Override
        public void serializeWithType(CompaniesFeature value, JsonGenerator jgen, SerializerProvider provider, TypeSerializer typeSer) throws IOException {
            // typeSer is non-null when Jackson needs type information. Its prefix opens the object
            // and writes the type id in place of writeStartObject.
            if (typeSer != null) {
                typeSer.writeTypePrefixForObject(value, jgen, CompaniesFeature.class);
            } else {
                jgen.writeStartObject();
            }
            // Holds the name of the field being written, so the catch block can report which field
            // failed.
            String fieldName = null;
            try {
                jgen.writeFieldName(fieldName = "type");
                jgen.writeString(value.type());
                jgen.writeFieldName(fieldName = "id");
                jgen.writeString(value.id());
                jgen.writeFieldName(fieldName = "name");
                jgen.writeString(value.name());
                jgen.writeFieldName(fieldName = "icon");
                jgen.writeString(value.icon());
                jgen.writeFieldName(fieldName = "sorting");
                jgen.writeString(value.sorting());
                jgen.writeFieldName(fieldName = "priority");
                jgen.writeObject(value.priority());
                jgen.writeFieldName(fieldName = "levels");
                jgen.writeObject(value.levels());
                // Uses the key "companies" for sponsors, matching what the deserializer reads.
                jgen.writeFieldName(fieldName = "companies");
                jgen.writeObject(value.sponsors());
            } catch (Exception e) {
                // Wraps any failure with the value and field name, e.g. a failing priority map is
                // reported at "priority".
                throw JsonMappingException.wrapWithPath(e, value, fieldName);
            }
            // The suffix must pair with the prefix written above, so the same typeSer check
            // chooses how to close the object.
            if (typeSer != null) {
                typeSer.writeTypeSuffixForObject(value, jgen);
            } else {
                jgen.writeEndObject();
            }
        }

        @Override
        public void serialize(CompaniesFeature value, JsonGenerator jgen, SerializerProvider provider) throws IOException {
            // Plain serialization passes a null TypeSerializer, so the output is an ordinary
            // object with no type id.
            serializeWithType(value, jgen, provider, null);
        }
    }
}
