/*
 * Converts Feed values to and from JSON objects with Jackson. JacksonModule registers a
 * JacksonSerializer that writes title, url, type, id and priority in that fixed order. It also
 * registers a lookup that builds a fresh JacksonDeserializer for Feed or any subtype and copies
 * the module's current default values into it, so a deserializer built before a default is changed
 * keeps the earlier value. The deserializer resolves one delegate per property in resolve(),
 * starts each property at its default, overwrites it from matching JSON fields and then constructs
 * an AutoValue_Feed.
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

// Generated code from AutoValue.
abstract class $AutoValue_Feed extends $$AutoValue_Feed {

    /**
     * Hands the five property values to the superclass unchanged and in the same positional order;
     * this constructor adds no logic of its own.
     */
    $AutoValue_Feed(
            String title,
            String url,
            String type,
            String id,
            Map<String, Double> priority) {
        super(
                title,
                url,
                type,
                id,
                priority);
    }

    /**
     * Bundles the serializer, the deserializer lookup and the default values under the module name
     * "Feed"; the setters return this so calls can be chained, e.g. new
     * JacksonModule().setDefaultTitle("x").setDefaultId("y").
     */
    static final class JacksonModule extends SimpleModule {
        JacksonModule() {
            super("Feed");
            addSerializer(Feed.class, new JacksonSerializer());
            // Deserializers are created per lookup rather than shared, so each one carries the
            // module's defaults as they stand when Jackson asks for it.
            setDeserializers(new SimpleDeserializers() {
                @Override
                public JsonDeserializer<?> findBeanDeserializer(JavaType type,
                                                                DeserializationConfig config,
                                                                BeanDescription beanDesc) throws JsonMappingException {
                    // isAssignableFrom is true for Feed itself and for every subtype such as
                    // AutoValue_Feed, so a request for any of them gets this deserializer; other
                    // types fall through to the normal SimpleDeserializers lookup.
                    if (Feed.class.isAssignableFrom(type.getRawClass())) {
                        final JacksonDeserializer deserializer = new JacksonDeserializer();
                        deserializer.setDefaultTitle(defaultTitle);
                        deserializer.setDefaultUrl(defaultUrl);
                        deserializer.setDefaultType(defaultType);
                        deserializer.setDefaultId(defaultId);
                        deserializer.setDefaultPriority(defaultPriority);
                        return deserializer;
                    }
                    return super.findBeanDeserializer(type, config, beanDesc);
                }
            });
        }

        /**
         * Used when an incoming object has no "title" field; it stays null until set, and the
         * other default fields below follow the same rule for their own properties.
         */
        private String defaultTitle;

        JacksonModule setDefaultTitle(String defaultTitle) {
            this.defaultTitle = defaultTitle;
            return this;
        }

        private String defaultUrl;

        JacksonModule setDefaultUrl(String defaultUrl) {
            this.defaultUrl = defaultUrl;
            return this;
        }

        private String defaultType;

        JacksonModule setDefaultType(String defaultType) {
            this.defaultType = defaultType;
            return this;
        }

        private String defaultId;

        JacksonModule setDefaultId(String defaultId) {
            this.defaultId = defaultId;
            return this;
        }

        private Map<String, Double> defaultPriority;

        JacksonModule setDefaultPriority(Map<String, Double> defaultPriority) {
            this.defaultPriority = defaultPriority;
            return this;
        }
    }

    /**
     * Writes the five properties as JSON fields in a fixed order, whatever order the input had.
     */
    static final class JacksonSerializer extends JsonSerializer<Feed> {
        @Override
        public void serializeWithType(Feed value, JsonGenerator jgen,
                                      SerializerProvider provider, TypeSerializer typeSer)
                throws IOException {
            // typeSer is non-null when polymorphic type handling applies, and it then writes the
            // opening together with the type information instead of a bare '{'.
            if (typeSer != null) {
                typeSer.writeTypePrefixForObject(value, jgen, Feed.class);
            } else {
                jgen.writeStartObject();
            }
            // Records which property is being written so that a failure can be reported with that
            // field in its path; it is set before each write, so the catch always sees a field
            // name.
            String fieldName = null;
            try {
                fieldName = "title";
                jgen.writeFieldName("title");
                jgen.writeString(value.title());
                fieldName = "url";
                jgen.writeFieldName("url");
                jgen.writeString(value.url());
                fieldName = "type";
                jgen.writeFieldName("type");
                jgen.writeString(value.type());
                fieldName = "id";
                jgen.writeFieldName("id");
                jgen.writeString(value.id());
                fieldName = "priority";
                jgen.writeFieldName("priority");
                // The map is passed to writeObject so the generator's codec picks its serializer,
                // and a null map is written as JSON null.
                jgen.writeObject(value.priority());
            } catch (Exception e) {
                // Any failure, including a runtime one, is rethrown as a JsonMappingException that
                // points at the Feed value and the failing field.
                throw JsonMappingException.wrapWithPath(e, value, fieldName);
            }
            // The closing must mirror the opening chosen above, or the output would be unbalanced.
            if (typeSer != null) {
                typeSer.writeTypeSuffixForObject(value, jgen);
            } else {
                jgen.writeEndObject();
            }
        }

        @Override
        public void serialize(Feed value, JsonGenerator jgen, SerializerProvider provider)
                throws IOException {
            // Plain serialization is the typed path with no type serializer, which yields a bare
            // object.
            serializeWithType(value, jgen, provider, null);
        }
    }

    static final class JacksonDeserializer extends StdDeserializer<Feed>
            implements ResolvableDeserializer {
        private JsonDeserializer titleDeserializer;
        private JsonDeserializer urlDeserializer;
        private JsonDeserializer typeDeserializer;
        private JsonDeserializer idDeserializer;
        private JsonDeserializer priorityDeserializer;

        JacksonDeserializer() {
            super(Feed.class);
        }

        /**
         * Jackson calls this after construction and before use; until then the delegate fields are
         * null. priority gets a Map<String, Double> delegate, so numeric JSON values become Double
         * entries.
         */
        @Override
        public void resolve(DeserializationContext provider) throws JsonMappingException {
            final TypeFactory typeFactory = provider.getTypeFactory();
            titleDeserializer = provider.findRootValueDeserializer(typeFactory.constructType(String.class));
            urlDeserializer = provider.findRootValueDeserializer(typeFactory.constructType(String.class));
            typeDeserializer = provider.findRootValueDeserializer(typeFactory.constructType(String.class));
            idDeserializer = provider.findRootValueDeserializer(typeFactory.constructType(String.class));
            priorityDeserializer = provider.findRootValueDeserializer(typeFactory.constructParametricType(Map.class, typeFactory.constructType(String.class), typeFactory.constructType(Double.class)));
        }

        private String defaultTitle;

        JacksonDeserializer setDefaultTitle(String defaultTitle) {
            this.defaultTitle = defaultTitle;
            return this;
        }

        private String defaultUrl;

        JacksonDeserializer setDefaultUrl(String defaultUrl) {
            this.defaultUrl = defaultUrl;
            return this;
        }

        private String defaultType;

        JacksonDeserializer setDefaultType(String defaultType) {
            this.defaultType = defaultType;
            return this;
        }

        private String defaultId;

        JacksonDeserializer setDefaultId(String defaultId) {
            this.defaultId = defaultId;
            return this;
        }

        private Map<String, Double> defaultPriority;

        JacksonDeserializer setDefaultPriority(Map<String, Double> defaultPriority) {
            this.defaultPriority = defaultPriority;
            return this;
        }

        @Override
        public Feed deserialize(JsonParser parser, DeserializationContext context)
                throws IOException {
            // Accepts a parser positioned either on '{' or already on the first field name, as
            // happens when a type deserializer has consumed the opening.
            if (parser.getCurrentToken() == JsonToken.START_OBJECT) {
                parser.nextToken();
            }
            // Start from the defaults, so any property missing from the JSON keeps its default
            // value.
            String title = defaultTitle;
            String url = defaultUrl;
            String type = defaultType;
            String id = defaultId;
            Map<String, Double> priority = defaultPriority;
            // Each pass starts on a field name, advances to the value and consumes it, and the
            // loop's nextToken then steps to the next field or to '}'. For
            // {"title":"A","x":[1,2]}, title becomes "A", "x" is skipped to ']', and the next step
            // lands on '}' and ends the loop.
            for (; parser.getCurrentToken() != JsonToken.END_OBJECT; parser.nextToken()) {
                String fieldName = parser.getCurrentName();
                try {
                    parser.nextToken();
                    if (fieldName.equals("title")) {
                        // An explicit JSON null goes through getNullValue instead of deserialize,
                        // so it replaces the default rather than keeping it; if a field repeats,
                        // the last value wins.
                        title = (parser.getCurrentToken() == JsonToken.VALUE_NULL ? (String) titleDeserializer.getNullValue(context) : (String) titleDeserializer.deserialize(parser, context));
                    } else if (fieldName.equals("url")) {
                        url = (parser.getCurrentToken() == JsonToken.VALUE_NULL ? (String) urlDeserializer.getNullValue(context) : (String) urlDeserializer.deserialize(parser, context));
                    } else if (fieldName.equals("type")) {
                        type = (parser.getCurrentToken() == JsonToken.VALUE_NULL ? (String) typeDeserializer.getNullValue(context) : (String) typeDeserializer.deserialize(parser, context));
                    } else if (fieldName.equals("id")) {
                        id = (parser.getCurrentToken() == JsonToken.VALUE_NULL ? (String) idDeserializer.getNullValue(context) : (String) idDeserializer.deserialize(parser, context));
                    } else if (fieldName.equals("priority")) {
                        priority = (parser.getCurrentToken() == JsonToken.VALUE_NULL ? (Map<String, Double>) priorityDeserializer.getNullValue(context) : (Map<String, Double>) priorityDeserializer.deserialize(parser, context));
                    } else {
                        // Unknown fields are ignored; skipChildren jumps over a nested object or
                        // array, and a scalar needs no skipping.
                        parser.skipChildren();
                    }
                } catch (Exception e) {
                    // Wraps the failure with Feed.class and the field name so the error path shows
                    // which property failed.
                    throw JsonMappingException.wrapWithPath(e, Feed.class, fieldName);
                }
            }
            return new AutoValue_Feed(
                    title,
                    url,
                    type,
                    id,
                    priority);
        }
    }

}
