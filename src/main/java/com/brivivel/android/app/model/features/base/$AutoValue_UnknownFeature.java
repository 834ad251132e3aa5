/*
 * Adds Jackson JSON support to the value type. JacksonSerializer writes the five strings and then
 * the priority map as one object. JacksonDeserializer starts each field from a configured default,
 * replaces it with any matching property, skips unknown properties, and builds
 * AutoValue_UnknownFeature, whose constructor rejects nulls. JacksonModule registers the
 * serializer, and for every lookup of an UnknownFeature type it creates a new deserializer
 * carrying the module's defaults. resolve must run before deserialize, because the per-field
 * deserializers stay null until then.
 */
package com.brivivel.android.app.model.features.base;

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

import java.util.Map;

abstract class $AutoValue_UnknownFeature extends $$AutoValue_UnknownFeature {


    /**
     * Only passes the values up, so the null checks of the base class still apply.
     */
    $AutoValue_UnknownFeature(
            String type,
            String id,
            String name,
            String icon,
            String sorting,
            Map<String, Double> priority) {
        super(type, id, name, icon, sorting, priority);
    }

    static final class JacksonSerializer extends JsonSerializer<UnknownFeature> {

        @SuppressWarnings("unchecked")
        @Override
        public void serializeWithType(UnknownFeature value, JsonGenerator jgen, SerializerProvider provider, TypeSerializer typeSer) {
            try {
                if (typeSer != null) {
                    typeSer.writeTypePrefixForObject(value, jgen, UnknownFeature.class);
                } else {
                    jgen.writeStartObject();
                }
                // Holds the property currently being written, so a failure is reported at that
                // path. For example, an error while writing the map is wrapped with the path
                // "priority".
                String fieldName = null;
                try {
                    fieldName = "type";
                    jgen.writeFieldName(fieldName);
                    jgen.writeString(value.type());
                    fieldName = "id";
                    jgen.writeFieldName(fieldName);
                    jgen.writeString(value.id());
                    fieldName = "name";
                    jgen.writeFieldName(fieldName);
                    jgen.writeString(value.name());
                    fieldName = "icon";
                    jgen.writeFieldName(fieldName);
                    jgen.writeString(value.icon());
                    fieldName = "sorting";
                    jgen.writeFieldName(fieldName);
                    jgen.writeString(value.sorting());
                    fieldName = "priority";
                    jgen.writeFieldName(fieldName);
                    // The map goes through writeObject rather than writeString, so it comes out as
                    // a nested JSON object and not as text.
                    jgen.writeObject(value.priority());
                } catch (Exception e) {
                    throw JsonMappingException.wrapWithPath(e, value, fieldName);
                }
                if (typeSer != null) {
                    typeSer.writeTypeSuffixForObject(value, jgen);
                } else {
                    jgen.writeEndObject();
                }
            } catch (Throwable undeclared) {
                // Lets checked I/O errors leave a method that declares none. Exceptions from the
                // inner block arrive here already wrapped with their path and are passed on
                // unchanged.
                throw rethrow(undeclared);
            }
        }

        @Override
        public void serialize(UnknownFeature value, JsonGenerator jgen, SerializerProvider provider) {
            // Passing a null type serializer makes serializeWithType write plain object braces
            // with no type wrapper.
            serializeWithType(value, jgen, provider, null);
        }

        // Rethrows a checked exception without declaring it
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // Generic erasure makes this cast unchecked, so any Throwable is thrown as it is.
            // Declaring a RuntimeException return type lets callers write "throw rethrow(e)",
            // which tells the compiler that the path ends there.
            throw (T) thrown;
        }
    }

    static final class JacksonDeserializer extends StdDeserializer<UnknownFeature>
            implements ResolvableDeserializer {

        /**
         * These are raw types, so every value they produce is cast at its use. All of them are
         * null until resolve has run.
         */
        private JsonDeserializer typeDeserializer;
        private JsonDeserializer idDeserializer;
        private JsonDeserializer nameDeserializer;
        private JsonDeserializer iconDeserializer;
        private JsonDeserializer sortingDeserializer;
        private JsonDeserializer priorityDeserializer;

        /**
         * Each field starts from its default when the JSON lacks that property. A default is null
         * unless it is set. If a field is still null at the end, the constructor throws; for
         * example, JSON without "icon" fails when no default icon is set.
         */
        private String defaultType;
        private String defaultId;
        private String defaultName;
        private String defaultIcon;
        private String defaultSorting;
        private Map<String, Double> defaultPriority;

        JacksonDeserializer() {
            super(UnknownFeature.class);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void resolve(DeserializationContext ctx) throws JsonMappingException {
            TypeFactory typeFactory = ctx.getTypeFactory();
            // Each of the five string fields gets the root deserializer for String. priority gets
            // one for Map<String, Double>, so its JSON numbers are read as Double values.
            typeDeserializer = ctx.findRootValueDeserializer(typeFactory.constructType(String.class));
            idDeserializer = ctx.findRootValueDeserializer(typeFactory.constructType(String.class));
            nameDeserializer = ctx.findRootValueDeserializer(typeFactory.constructType(String.class));
            iconDeserializer = ctx.findRootValueDeserializer(typeFactory.constructType(String.class));
            sortingDeserializer = ctx.findRootValueDeserializer(typeFactory.constructType(String.class));
            priorityDeserializer = ctx.findRootValueDeserializer(typeFactory.constructParametricType(Map.class, typeFactory.constructType(String.class), typeFactory.constructType(Double.class)));
        }

        /**
         * Every setter returns this so that calls can be chained. JacksonModule uses these setters
         * to copy its own defaults into each new deserializer.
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

        @Override
        @SuppressWarnings("unchecked")
        public UnknownFeature deserialize(JsonParser jp, DeserializationContext ctx) {
            try {
                // Works whether the parser is positioned on the opening brace or already on the
                // first field name. From here on, the current token must be a field name or
                // END_OBJECT.
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    jp.nextToken();
                }
                String type = defaultType;
                String id = defaultId;
                String name = defaultName;
                String icon = defaultIcon;
                String sorting = defaultSorting;
                Map<String, Double> priority = defaultPriority;
                // On each pass the loop reads a name, moves to its value, and consumes that value.
                // The update step then moves to the next field name, and the loop stops at the
                // closing brace.
                for (; jp.getCurrentToken() != JsonToken.END_OBJECT; jp.nextToken()) {
                    String fieldName = jp.getCurrentName();
                    try {
                        // Moves the parser from the field name to its value before dispatching on
                        // the name.
                        jp.nextToken();
                        if (fieldName.equals("type")) {
                            // An explicit JSON null takes the deserializer's null value instead of
                            // being parsed, and it replaces any default rather than keeping it.
                            type = (String) ((jp.getCurrentToken() == JsonToken.VALUE_NULL)
                                    ? typeDeserializer.getNullValue(ctx)
                                    : typeDeserializer.deserialize(jp, ctx));
                            continue;
                        }
                        if (fieldName.equals("id")) {
                            id = (String) ((jp.getCurrentToken() == JsonToken.VALUE_NULL)
                                    ? idDeserializer.getNullValue(ctx)
                                    : idDeserializer.deserialize(jp, ctx));
                            continue;
                        }
                        if (fieldName.equals("name")) {
                            name = (String) ((jp.getCurrentToken() == JsonToken.VALUE_NULL)
                                    ? nameDeserializer.getNullValue(ctx)
                                    : nameDeserializer.deserialize(jp, ctx));
                            continue;
                        }
                        if (fieldName.equals("icon")) {
                            icon = (String) ((jp.getCurrentToken() == JsonToken.VALUE_NULL)
                                    ? iconDeserializer.getNullValue(ctx)
                                    : iconDeserializer.deserialize(jp, ctx));
                            continue;
                        }
                        if (fieldName.equals("sorting")) {
                            sorting = (String) ((jp.getCurrentToken() == JsonToken.VALUE_NULL)
                                    ? sortingDeserializer.getNullValue(ctx)
                                    : sortingDeserializer.deserialize(jp, ctx));
                            continue;
                        }
                        if (fieldName.equals("priority")) {
                            priority = (Map<String, Double>) ((jp.getCurrentToken() == JsonToken.VALUE_NULL)
                                    ? priorityDeserializer.getNullValue(ctx)
                                    : priorityDeserializer.deserialize(jp, ctx));
                            continue;
                        }
                        // An unrecognised property is ignored. For an object or array value,
                        // skipChildren moves to its end; for a scalar it does nothing, and the
                        // loop's next step moves past it.
                        jp.skipChildren();
                    } catch (Exception e) {
                        // The error is tagged with the property name; for example, a malformed
                        // "priority" value is reported at "priority".
                        throw JsonMappingException.wrapWithPath(e, UnknownFeature.class, fieldName);
                    }
                }
                // A field that is still null makes this constructor throw NullPointerException.
                // The outer catch rethrows it unchanged.
                return new AutoValue_UnknownFeature(
                        type,
                        id,
                        name,
                        icon,
                        sorting,
                        priority);
            } catch (Throwable undeclared) {
                // Covers checked parser errors as well as the wrapped per-field failures and
                // null-check failures. All of them leave this method unchanged.
                throw rethrow(undeclared);
            }
        }

        // Rethrows a checked exception without declaring it
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * A module named "UnknownFeature" that adds the serializer and replaces its deserializer
     * lookup with the anonymous class below.
     */
    static final class JacksonModule extends SimpleModule {

        /**
         * These defaults are read each time a deserializer is looked up, not when they are set.
         */
        private String defaultType;
        private String defaultId;
        private String defaultName;
        private String defaultIcon;
        private String defaultSorting;
        private Map<String, Double> defaultPriority;

        JacksonModule() {
            super("UnknownFeature");
            addSerializer(UnknownFeature.class, new JacksonSerializer());
            // Every type assignable to UnknownFeature gets a newly built JacksonDeserializer. All
            // other types fall through to the usual SimpleDeserializers mappings.
            setDeserializers(new SimpleDeserializers() {
                @Override
                public JsonDeserializer findBeanDeserializer(JavaType type, DeserializationConfig config, BeanDescription beanDesc) throws JsonMappingException {
                    Class<?> raw = type.getRawClass();
                    // isAssignableFrom means that subclasses such as AutoValue_UnknownFeature use
                    // this deserializer too, not only the abstract type.
                    if (UnknownFeature.class.isAssignableFrom(raw)) {
                        JacksonDeserializer deser = new JacksonDeserializer();
                        deser.setDefaultType(JacksonModule.this.defaultType);
                        deser.setDefaultId(JacksonModule.this.defaultId);
                        deser.setDefaultName(JacksonModule.this.defaultName);
                        deser.setDefaultIcon(JacksonModule.this.defaultIcon);
                        deser.setDefaultSorting(JacksonModule.this.defaultSorting);
                        deser.setDefaultPriority(JacksonModule.this.defaultPriority);
                        return deser;
                    }
                    return super.findBeanDeserializer(type, config, beanDesc);
                }
            });
        }

        /**
         * These setters are chainable. The values are handed to each JacksonDeserializer that the
         * lookup creates afterwards.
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
    }
}
