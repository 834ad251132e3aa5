/*
 * Binds Booth values to and from JSON with Jackson. JacksonModule registers a serializer and a
 * deserializer lookup; each time Jackson asks for a Booth deserializer, the lookup builds a fresh
 * JacksonDeserializer and copies the module's current defaults into it. Jackson calls resolve on
 * that deserializer to cache per-field deserializers before deserialize runs. deserialize starts
 * every field at its default and overwrites only the fields present in the JSON, then builds an
 * AutoValue_Booth. The serializer always writes all twelve fields in one fixed order, so a
 * serialized Booth reads back with no field left at its default.
 */
package com.brivivel.android.app.model.features.items;

import com.brivivel.android.app.utils.JsonUtils;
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

import java.util.List;
import java.util.Map;

/**
 * Holds the Jackson support types for Booth; the class's own constructor only forwards its twelve
 * values to the superclass.
 */
abstract class $AutoValue_Booth extends $$AutoValue_Booth {

    /**
     * Must be registered with an ObjectMapper for Booth to use the custom serializer and
     * deserializer below; call its setters before Jackson first looks up a Booth deserializer.
     */
    static final class JacksonModule extends SimpleModule {
        /**
         * Fallback values for fields absent from the JSON; object fields stay null and numeric
         * fields stay zero unless a setter is called.
         */
        private String defaultType;
        private String defaultId;
        private String defaultName;
        private String defaultNumber;
        private int defaultColor;
        private Map<String, Double> defaultPriority;
        private float defaultLeft;
        private float defaultWidth;
        private float defaultTop;
        private float defaultHeight;
        private List<String> defaultLinks;
        private String defaultFeatureId;

        JacksonModule() {
            super("Booth");
            addSerializer(Booth.class, new JacksonSerializer());

            // Defaults are read when Jackson asks for a deserializer, not when the module is
            // built, so setter calls made before that lookup still take effect.
            setDeserializers(new SimpleDeserializers() {
                @Override
                public JsonDeserializer findBeanDeserializer(
                        JavaType javaType, DeserializationConfig deserializationConfig, BeanDescription beanDesc)
                        throws JsonMappingException {
                    // Matches Booth and any subtype, so a concrete Booth class deserializes
                    // through the same code.
                    if (Booth.class.isAssignableFrom(javaType.getRawClass())) {
                        // A new instance per lookup means each deserializer keeps its own copy of
                        // the defaults and its own resolved field deserializers.
                        JacksonDeserializer deserializer =  new JacksonDeserializer();
                        deserializer.setDefaultType(defaultType);
                        deserializer.setDefaultId(defaultId);
                        deserializer.setDefaultName(defaultName);
                        deserializer.setDefaultNumber(defaultNumber);
                        deserializer.setDefaultColor(defaultColor);
                        deserializer.setDefaultPriority(defaultPriority);
                        deserializer.setDefaultLeft(defaultLeft);
                        deserializer.setDefaultWidth(defaultWidth);
                        deserializer.setDefaultTop(defaultTop);
                        deserializer.setDefaultHeight(defaultHeight);
                        deserializer.setDefaultLinks(defaultLinks);
                        deserializer.setDefaultFeatureId(defaultFeatureId);
                        return deserializer;
                    } else {
                        // Any other type falls back to the standard lookup, which leaves it to
                        // Jackson's own deserializers.
                        return super.findBeanDeserializer(javaType, deserializationConfig, beanDesc);
                    }
                }
            });
        }


        /**
         * Each setter returns the module so calls can be chained; for example,
         * setDefaultColor(5).setDefaultLeft(1f) makes a Booth parsed from {} have color 5 and left
         * 1.0.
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

        JacksonModule setDefaultNumber(String defaultNumber) {
            this.defaultNumber = defaultNumber;
            return this;
        }

        JacksonModule setDefaultColor(int defaultColor) {
            this.defaultColor = defaultColor;
            return this;
        }

        JacksonModule setDefaultPriority(Map<String, Double> defaultPriority) {
            this.defaultPriority = defaultPriority;
            return this;
        }

        JacksonModule setDefaultLeft(float defaultLeft) {
            this.defaultLeft = defaultLeft;
            return this;
        }

        JacksonModule setDefaultWidth(float defaultWidth) {
            this.defaultWidth = defaultWidth;
            return this;
        }

        JacksonModule setDefaultTop(float defaultTop) {
            this.defaultTop = defaultTop;
            return this;
        }

        JacksonModule setDefaultHeight(float defaultHeight) {
            this.defaultHeight = defaultHeight;
            return this;
        }

        JacksonModule setDefaultLinks(List<String> defaultLinks) {
            this.defaultLinks = defaultLinks;
            return this;
        }

        JacksonModule setDefaultFeatureId(String defaultFeatureId) {
            this.defaultFeatureId = defaultFeatureId;
            return this;
        }

    }

    /**
     * Reads one JSON object into a Booth; it relies on resolve having filled the field
     * deserializers first, because deserialize calls them without a null check.
     */
    static final class JacksonDeserializer
            extends StdDeserializer<Booth> implements ResolvableDeserializer {
        private String defaultType;
        private String defaultId;
        private String defaultName;
        private String defaultNumber;
        private int defaultColor;
        private Map<String, Double> defaultPriority;
        private float defaultLeft;
        private float defaultWidth;
        private float defaultTop;
        private float defaultHeight;
        private List<String> defaultLinks;
        private String defaultFeatureId;
        /**
         * Cached in resolve so each property value is read without a fresh lookup; color and the
         * four float fields have none here because they are parsed differently.
         */
        private JsonDeserializer typeDeserializer;
        private JsonDeserializer idDeserializer;
        private JsonDeserializer nameDeserializer;
        private JsonDeserializer numberDeserializer;
        private JsonDeserializer priorityDeserializer;
        private JsonDeserializer linksDeserializer;
        private JsonDeserializer featureIdDeserializer;

        JacksonDeserializer() {
            super(Booth.class);

        }

        /**
         * Jackson calls this once after construction because the class implements
         * ResolvableDeserializer; without it the field deserializers stay null and the first
         * string, map or list property fails.
         */
        @Override
        public void resolve(DeserializationContext ctxt) throws JsonMappingException {
            // resolve field dependencies

            TypeFactory typeFactory = ctxt.getTypeFactory();
            typeDeserializer =
                    ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
            idDeserializer =
                    ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
            nameDeserializer =
                    ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
            numberDeserializer =
                    ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
            // The full generic type is built so the values come back as Double and the keys as
            // String, instead of whatever an untyped map would give.
            priorityDeserializer =
                    ctxt.findRootValueDeserializer(typeFactory.constructParametricType(Map.class,
                            typeFactory.constructType(String.class),
                            typeFactory.constructType(Double.class)));
            // Likewise typed as List<String>, so each element is read as a String.
            linksDeserializer =
                    ctxt.findRootValueDeserializer(typeFactory.constructParametricType(List.class,
                            typeFactory.constructType(String.class)));
            featureIdDeserializer =
                    ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
        }

        /**
         * Mirrors the module's setters; the module calls all twelve of them on every deserializer
         * it creates.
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

        JacksonDeserializer setDefaultNumber(String defaultNumber) {
            this.defaultNumber = defaultNumber;
            return this;
        }

        JacksonDeserializer setDefaultColor(int defaultColor) {
            this.defaultColor = defaultColor;
            return this;
        }

        JacksonDeserializer setDefaultPriority(Map<String, Double> defaultPriority) {
            this.defaultPriority = defaultPriority;
            return this;
        }

        JacksonDeserializer setDefaultLeft(float defaultLeft) {
            this.defaultLeft = defaultLeft;
            return this;
        }

        JacksonDeserializer setDefaultWidth(float defaultWidth) {
            this.defaultWidth = defaultWidth;
            return this;
        }

        JacksonDeserializer setDefaultTop(float defaultTop) {
            this.defaultTop = defaultTop;
            return this;
        }

        JacksonDeserializer setDefaultHeight(float defaultHeight) {
            this.defaultHeight = defaultHeight;
            return this;
        }

        JacksonDeserializer setDefaultLinks(List<String> defaultLinks) {
            this.defaultLinks = defaultLinks;
            return this;
        }

        JacksonDeserializer setDefaultFeatureId(String defaultFeatureId) {
            this.defaultFeatureId = defaultFeatureId;
            return this;
        }

        /**
         * Works both when the parser sits on the opening brace and when it sits on the first field
         * name, since only a START_OBJECT token is skipped.
         */
        @Override
        public Booth deserialize(JsonParser parser, DeserializationContext ctxt) {
            try {
                // After this step the current token is a FIELD_NAME, or END_OBJECT for an empty
                // object, which is the state the loop below expects.
                if (parser.getCurrentToken() == JsonToken.START_OBJECT) {
                    parser.nextToken();
                }

                // Starting from the defaults means a property missing from the JSON keeps the
                // configured value; for example, with defaultName "?" and JSON {"id":"b1"}, the
                // result has id "b1" and name "?".
                String type = defaultType;
                String id = defaultId;
                String name = defaultName;
                String number = defaultNumber;
                int color = defaultColor;
                Map<String, Double> priority = defaultPriority;
                float left = defaultLeft;
                float width = defaultWidth;
                float top = defaultTop;
                float height = defaultHeight;
                List<String> links = defaultLinks;
                String featureId = defaultFeatureId;

                // Each pass starts on a FIELD_NAME and ends on that property's value; the
                // nextToken at the bottom then moves to the next name or to the closing brace.
                while (parser.getCurrentToken() != JsonToken.END_OBJECT) {

                    // Read before advancing, because once the parser moves on to the value, the
                    // current name refers to the value's own context.
                    String propName = parser.getCurrentName();

                    try {
                        // Moves to the value token; the branches below read from there, and a
                        // VALUE_NULL token gets the field deserializer's null value instead of a
                        // parse.
                        parser.nextToken();
                        if (propName.equals("type")) {
                            type =
                                    (String) (parser.getCurrentToken() == JsonToken.VALUE_NULL
                                            ? typeDeserializer.getNullValue(ctxt)
                                            : typeDeserializer.deserialize(parser, ctxt));
                        } else if (propName.equals("id")) {
                            id =
                                    (String) (parser.getCurrentToken() == JsonToken.VALUE_NULL
                                            ? idDeserializer.getNullValue(ctxt)
                                            : idDeserializer.deserialize(parser, ctxt));
                        } else if (propName.equals("name")) {
                            name =
                                    (String) (parser.getCurrentToken() == JsonToken.VALUE_NULL
                                            ? nameDeserializer.getNullValue(ctxt)
                                            : nameDeserializer.deserialize(parser, ctxt));
                        } else if (propName.equals("number")) {
                            number =
                                    (String) (parser.getCurrentToken() == JsonToken.VALUE_NULL
                                            ? numberDeserializer.getNullValue(ctxt)
                                            : numberDeserializer.deserialize(parser, ctxt));
                        } else if (propName.equals("color")) {
                            // Unlike the other object fields, color has no VALUE_NULL check and is
                            // read through JsonUtils.ColorIntDeserializer, whose result is unboxed
                            // into the int.
                            color = (Integer) ctxt.deserializerInstance(null, JsonUtils.ColorIntDeserializer.class)
                                    .deserialize(parser, ctxt);
                        } else if (propName.equals("priority")) {
                            priority =
                                    (Map) (parser.getCurrentToken() == JsonToken.VALUE_NULL
                                            ? priorityDeserializer.getNullValue(ctxt)
                                            : priorityDeserializer.deserialize(parser, ctxt));
                        } else if (propName.equals("left")) {
                            // _parseFloatPrimitive comes from StdDeserializer and gives a
                            // primitive float, so the four layout fields bypass the cached
                            // deserializers.
                            left = _parseFloatPrimitive(parser, ctxt);
                        } else if (propName.equals("width")) {
                            width = _parseFloatPrimitive(parser, ctxt);
                        } else if (propName.equals("top")) {
                            top = _parseFloatPrimitive(parser, ctxt);
                        } else if (propName.equals("height")) {
                            height = _parseFloatPrimitive(parser, ctxt);
                        } else if (propName.equals("links")) {
                            links =
                                    (List) (parser.getCurrentToken() == JsonToken.VALUE_NULL
                                            ? linksDeserializer.getNullValue(ctxt)
                                            : linksDeserializer.deserialize(parser, ctxt));
                        } else if (propName.equals("featureId")) {
                            featureId =
                                    (String) (parser.getCurrentToken() == JsonToken.VALUE_NULL
                                            ? featureIdDeserializer.getNullValue(ctxt)
                                            : featureIdDeserializer.deserialize(parser, ctxt));
                        } else {
                            // skip unwanted properties
                            parser.skipChildren();
                        }
                    } catch (Exception e) {
                        // Records the property name in the exception path, so an error inside
                        // "priority" reports Booth["priority"] rather than a bare parse failure.
                        throw JsonMappingException.wrapWithPath(e, Booth.class, propName);
                    }
                    // For a skipped object or array, skipChildren has already moved to its closing
                    // token, so this single step still reaches the next field name; for example,
                    // in {"extra":[1,2],"left":3.5} it moves from ] to "left".
                    parser.nextToken();
                }

                // A duplicated property is read twice, and the later value wins because each
                // branch simply reassigns its local.
                return new AutoValue_Booth(
                        type,
                        id,
                        name,
                        number,
                        color,
                        priority,
                        left,
                        width,
                        top,
                        height,
                        links,
                        featureId);
            } catch (Throwable e) {
                // Lets checked exceptions such as IOException escape even though deserialize
                // declares none, with no wrapper around them.
                throw rethrow$(e);
            }
        }

        // rethrows any throwable unchecked, without wrapping it
        private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
            // Because T is inferred as RuntimeException at the call sites, the compiler accepts
            // the throw, and at run time the original throwable comes out unchanged.
            throw (T) thrown;
        }
    }

    /**
     * Writes every Booth property in the same order that deserialize accepts, with keys spelled
     * the same way so the output parses back.
     */
    static final class JacksonSerializer extends JsonSerializer<Booth> {

        @Override
        public void serialize(Booth value, JsonGenerator jgen, SerializerProvider provider) {
            // Passing no type serializer makes the method below write plain braces with no type
            // information.
            serializeWithType(value, jgen, provider, null);
        }

        @Override
        public void serializeWithType(Booth value, JsonGenerator jgen, SerializerProvider provider, TypeSerializer typeSer) {
            try {
                // When polymorphic typing is enabled, the type serializer writes its own opening
                // and type id in place of the bare brace; the matching suffix call below must pair
                // with it.
                if (typeSer != null) {
                    typeSer.writeTypePrefixForObject(value, jgen, Booth.class);
                } else {
                    jgen.writeStartObject();
                }
                // Updated before each field so a failure is reported against the property being
                // written.
                String propName = null;

                try {
                    propName = "type";
                    jgen.writeFieldName("type");
                    // A null string is written as JSON null by writeString, and deserialize turns
                    // that null back into the String deserializer's null value.
                    jgen.writeString(value.type());
                    propName = "id";
                    jgen.writeFieldName("id");
                    jgen.writeString(value.id());
                    propName = "name";
                    jgen.writeFieldName("name");
                    jgen.writeString(value.name());
                    propName = "number";
                    jgen.writeFieldName("number");
                    jgen.writeString(value.number());
                    propName = "color";
                    jgen.writeFieldName("color");
                    jgen.writeNumber(value.color());
                    propName = "priority";
                    jgen.writeFieldName("priority");
                    // writeObject hands the map to the generator's codec, so this needs a
                    // generator created by an ObjectMapper.
                    jgen.writeObject(value.priority());
                    propName = "left";
                    jgen.writeFieldName("left");
                    // The float is boxed to Float and written through the codec, producing a JSON
                    // number that _parseFloatPrimitive reads back.
                    jgen.writeObject(value.left());
                    propName = "width";
                    jgen.writeFieldName("width");
                    jgen.writeObject(value.width());
                    propName = "top";
                    jgen.writeFieldName("top");
                    jgen.writeObject(value.top());
                    propName = "height";
                    jgen.writeFieldName("height");
                    jgen.writeObject(value.height());
                    propName = "links";
                    jgen.writeFieldName("links");
                    jgen.writeObject(value.links());
                    propName = "featureId";
                    jgen.writeFieldName("featureId");
                    jgen.writeString(value.featureId());
                } catch (Exception e) {
                    // Wraps with the Booth instance and the current property, mirroring how
                    // deserialize reports its failures.
                    throw JsonMappingException.wrapWithPath(e, value, propName);
                }
                // Closes with whatever the opening branch chose, so typed output gets its suffix
                // and plain output gets its closing brace.
                if (typeSer != null) {
                    typeSer.writeTypeSuffixForObject(value, jgen);
                } else {
                    jgen.writeEndObject();
                }
            } catch (Throwable e) {
                // Like the deserializer, lets the generator's checked IOException leave serialize
                // unwrapped, even though the method declares none.
                throw rethrow$(e);
            }
        }

        // rethrows any throwable unchecked, without wrapping it
        private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * Values go to the superclass unchanged; this class adds no checks of its own.
     */
    $AutoValue_Booth(
            String type,
            String id,
            String name,
            String number,
            int color,
            Map<String, Double> priority,
            float left,
            float width,
            float top,
            float height,
            List<String> links,
            String featureId) {
        super(type, id, name, number, color, priority, left, width, top, height, links, featureId);
    }
}
