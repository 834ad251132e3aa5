/*
 * Converts FileItem values to and from JSON objects with Jackson, following the same pattern as
 * Feed but with a primitive long size. JacksonModule registers a serializer that writes name, url,
 * priority, size and id in that order. It also registers a lookup that gives Jackson a new
 * JacksonDeserializer seeded with the module's current defaults for FileItem or any subtype. The
 * deserializer resolves delegates for the object-typed properties, reads size through
 * StdDeserializer's primitive long parsing and constructs an AutoValue_FileItem from the defaults,
 * overwritten by each matching field.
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
abstract class $AutoValue_FileItem extends $$AutoValue_FileItem {

    /**
     * Passes the five values, including the primitive size, to the superclass unchanged and in the
     * same positional order.
     */
    $AutoValue_FileItem(
            String name,
            String url,
            Map<String, Double> priority,
            long size,
            String id) {
        super(
                name,
                url,
                priority,
                size,
                id);
    }

    /**
     * Module named "FileItem" that holds the serializer, the deserializer lookup and chainable
     * default setters.
     */
    static final class JacksonModule extends SimpleModule {
        JacksonModule() {
            super("FileItem");
            addSerializer(FileItem.class, new JacksonSerializer());
            setDeserializers(new SimpleDeserializers() {
                @Override
                public JsonDeserializer<?> findBeanDeserializer(JavaType type,
                                                                DeserializationConfig config,
                                                                BeanDescription beanDesc) throws JsonMappingException {
                    // True for FileItem and every subtype such as AutoValue_FileItem; each match
                    // gets a new deserializer carrying the defaults set so far, and any other type
                    // goes to the normal lookup.
                    if (FileItem.class.isAssignableFrom(type.getRawClass())) {
                        final JacksonDeserializer deserializer = new JacksonDeserializer();
                        deserializer.setDefaultName(defaultName);
                        deserializer.setDefaultUrl(defaultUrl);
                        deserializer.setDefaultPriority(defaultPriority);
                        deserializer.setDefaultSize(defaultSize);
                        deserializer.setDefaultId(defaultId);
                        return deserializer;
                    }
                    return super.findBeanDeserializer(type, config, beanDesc);
                }
            });
        }

        /**
         * Default name for objects without a "name" field; null unless set, like the other
         * object-typed defaults.
         */
        private String defaultName;

        JacksonModule setDefaultName(String defaultName) {
            this.defaultName = defaultName;
            return this;
        }

        private String defaultUrl;

        JacksonModule setDefaultUrl(String defaultUrl) {
            this.defaultUrl = defaultUrl;
            return this;
        }

        private Map<String, Double> defaultPriority;

        JacksonModule setDefaultPriority(Map<String, Double> defaultPriority) {
            this.defaultPriority = defaultPriority;
            return this;
        }

        /**
         * Being a primitive, the default size is 0 unless set, so an object without "size"
         * deserializes with size 0.
         */
        private long defaultSize;

        JacksonModule setDefaultSize(long defaultSize) {
            this.defaultSize = defaultSize;
            return this;
        }

        private String defaultId;

        JacksonModule setDefaultId(String defaultId) {
            this.defaultId = defaultId;
            return this;
        }
    }

    /**
     * Emits the five properties in a fixed order, with size written last but one.
     */
    static final class JacksonSerializer extends JsonSerializer<FileItem> {
        @Override
        public void serializeWithType(FileItem value, JsonGenerator jgen,
                                      SerializerProvider provider, TypeSerializer typeSer)
                throws IOException {
            // A non-null typeSer writes the opening together with type information for polymorphic
            // handling; otherwise the object opens with a bare '{'.
            if (typeSer != null) {
                typeSer.writeTypePrefixForObject(value, jgen, FileItem.class);
            } else {
                jgen.writeStartObject();
            }
            // Holds the name of the property being written so that a failure is reported with that
            // field in its path.
            String fieldName = null;
            try {
                fieldName = "name";
                jgen.writeFieldName("name");
                jgen.writeString(value.name());
                fieldName = "url";
                jgen.writeFieldName("url");
                jgen.writeString(value.url());
                fieldName = "priority";
                jgen.writeFieldName("priority");
                jgen.writeObject(value.priority());
                fieldName = "size";
                jgen.writeFieldName("size");
                // The long is boxed for writeObject, and the codec writes it as a JSON number.
                jgen.writeObject(value.size());
                fieldName = "id";
                jgen.writeFieldName("id");
                jgen.writeString(value.id());
            } catch (Exception e) {
                throw JsonMappingException.wrapWithPath(e, value, fieldName);
            }
            // Closes in the same style as the opening so the object stays balanced.
            if (typeSer != null) {
                typeSer.writeTypeSuffixForObject(value, jgen);
            } else {
                jgen.writeEndObject();
            }
        }

        @Override
        public void serialize(FileItem value, JsonGenerator jgen, SerializerProvider provider)
                throws IOException {
            // Untyped serialization reuses the typed path with no type serializer.
            serializeWithType(value, jgen, provider, null);
        }
    }

    static final class JacksonDeserializer extends StdDeserializer<FileItem>
            implements ResolvableDeserializer {
        /**
         * No delegate is kept for size because that property is parsed directly as a primitive.
         */
        private JsonDeserializer nameDeserializer;
        private JsonDeserializer urlDeserializer;
        private JsonDeserializer priorityDeserializer;
        private JsonDeserializer idDeserializer;

        JacksonDeserializer() {
            super(FileItem.class);
        }

        @Override
        public void resolve(DeserializationContext provider) throws JsonMappingException {
            // Runs once, before deserialize, to look up the delegates; priority uses a Map<String,
            // Double> type so values arrive as Double.
            final TypeFactory typeFactory = provider.getTypeFactory();
            nameDeserializer = provider.findRootValueDeserializer(typeFactory.constructType(String.class));
            urlDeserializer = provider.findRootValueDeserializer(typeFactory.constructType(String.class));
            priorityDeserializer = provider.findRootValueDeserializer(typeFactory.constructParametricType(Map.class, typeFactory.constructType(String.class), typeFactory.constructType(Double.class)));
            idDeserializer = provider.findRootValueDeserializer(typeFactory.constructType(String.class));
        }

        private String defaultName;

        JacksonDeserializer setDefaultName(String defaultName) {
            this.defaultName = defaultName;
            return this;
        }

        private String defaultUrl;

        JacksonDeserializer setDefaultUrl(String defaultUrl) {
            this.defaultUrl = defaultUrl;
            return this;
        }

        private Map<String, Double> defaultPriority;

        JacksonDeserializer setDefaultPriority(Map<String, Double> defaultPriority) {
            this.defaultPriority = defaultPriority;
            return this;
        }

        private long defaultSize;

        JacksonDeserializer setDefaultSize(long defaultSize) {
            this.defaultSize = defaultSize;
            return this;
        }

        private String defaultId;

        JacksonDeserializer setDefaultId(String defaultId) {
            this.defaultId = defaultId;
            return this;
        }

        @Override
        public FileItem deserialize(JsonParser parser, DeserializationContext context)
                throws IOException {
            // Steps past '{' when present so the loop can also start directly on the first field
            // name.
            if (parser.getCurrentToken() == JsonToken.START_OBJECT) {
                parser.nextToken();
            }
            // Every property starts at its default, so absent fields keep it; size starts at 0
            // when no default was set.
            String name = defaultName;
            String url = defaultUrl;
            Map<String, Double> priority = defaultPriority;
            long size = defaultSize;
            String id = defaultId;
            // Each pass reads a field name, moves to its value and consumes it, and the loop's
            // nextToken moves to the next name or to '}'. For {"size":12,"extra":{"a":1}}, size
            // becomes 12L, the nested object is skipped, and the loop ends at the outer '}'.
            for (; parser.getCurrentToken() != JsonToken.END_OBJECT; parser.nextToken()) {
                String fieldName = parser.getCurrentName();
                try {
                    parser.nextToken();
                    if (fieldName.equals("name")) {
                        // An explicit JSON null becomes the delegate's null value and overrides
                        // the default; if a field repeats, the last value wins.
                        name = (parser.getCurrentToken() == JsonToken.VALUE_NULL ? (String) nameDeserializer.getNullValue(context) : (String) nameDeserializer.deserialize(parser, context));
                    } else if (fieldName.equals("url")) {
                        url = (parser.getCurrentToken() == JsonToken.VALUE_NULL ? (String) urlDeserializer.getNullValue(context) : (String) urlDeserializer.deserialize(parser, context));
                    } else if (fieldName.equals("priority")) {
                        priority = (parser.getCurrentToken() == JsonToken.VALUE_NULL ? (Map<String, Double>) priorityDeserializer.getNullValue(context) : (Map<String, Double>) priorityDeserializer.deserialize(parser, context));
                    } else if (fieldName.equals("size")) {
                        // Uses StdDeserializer's own long parsing instead of a resolved delegate,
                        // so there is no separate null branch here, and how null or text tokens
                        // are coerced depends on that helper and the context's settings.
                        size = _parseLongPrimitive(parser, context);
                    } else if (fieldName.equals("id")) {
                        id = (parser.getCurrentToken() == JsonToken.VALUE_NULL ? (String) idDeserializer.getNullValue(context) : (String) idDeserializer.deserialize(parser, context));
                    } else {
                        // Unrecognized fields, including nested structures, are skipped without
                        // error.
                        parser.skipChildren();
                    }
                } catch (Exception e) {
                    // Failures are rethrown with FileItem.class and the current field name added
                    // to the error path.
                    throw JsonMappingException.wrapWithPath(e, FileItem.class, fieldName);
                }
            }
            return new AutoValue_FileItem(
                    name,
                    url,
                    priority,
                    size,
                    id);
        }
    }

}
