/*
 * Reads and writes WebViewFeature as a flat JSON object with the keys type, id, name, icon,
 * sorting, priority and webview. JacksonModule holds default field values. Whenever Jackson asks
 * it for a deserializer of WebViewFeature, it builds a JacksonDeserializer seeded with those
 * defaults. Jackson then calls resolve on that deserializer to fetch one value deserializer per
 * field before deserialize runs. Deserialize starts every field at its default, overwrites the
 * ones present in the input and builds an AutoValue_WebViewFeature, while JacksonSerializer writes
 * all seven fields back out in a fixed order.
 */
package com.brivivel.android.app.model.features.guide;

import com.brivivel.android.app.model.features.items.WebViewItem;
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
 * Sits between $$AutoValue_WebViewFeature and the final AutoValue_WebViewFeature; its constructor
 * only forwards the seven fields unchanged.
 */
abstract class $AutoValue_WebViewFeature extends $$AutoValue_WebViewFeature {
    $AutoValue_WebViewFeature(String type, String id, String name, String icon, String sorting,
                              Map<String, Double> priority, WebViewItem webview) {
        super(type, id, name, icon, sorting, priority, webview);
    }

    /**
     * Jackson module named "WebViewFeature" that registers the serializer for writing and a
     * deserializer lookup for reading; the default fields below feed every deserializer it
     * creates.
     */
    static final class JacksonModule extends SimpleModule {

        /**
         * These stay null until a setter is called; a key missing from the JSON then yields
         * whatever default was held when the deserializer was created.
         */
        private String defaultType;
        private String defaultId;
        private String defaultName;
        private String defaultIcon;
        private String defaultSorting;
        private Map<String, Double> defaultPriority;
        private WebViewItem defaultWebview;

        JacksonModule() {
            super("WebViewFeature");
            addSerializer(WebViewFeature.class, new JacksonSerializer());
            // Each lookup copies the defaults held by the module at that moment into a new
            // deserializer, so values set later only affect deserializers created afterwards.
            setDeserializers(new SimpleDeserializers() {
                @Override
                @SuppressWarnings("unchecked")
                public JsonDeserializer findBeanDeserializer(JavaType type, DeserializationConfig config,
                                                             BeanDescription beanDesc) throws JsonMappingException {
                    Class<?> rawClass = type.getRawClass();
                    // isAssignableFrom matches WebViewFeature itself and any class that extends or
                    // implements it.
                    if (WebViewFeature.class.isAssignableFrom(rawClass)) {
                        return new JacksonDeserializer()
                                .setDefaultType(defaultType)
                                .setDefaultId(defaultId)
                                .setDefaultName(defaultName)
                                .setDefaultIcon(defaultIcon)
                                .setDefaultSorting(defaultSorting)
                                .setDefaultPriority(defaultPriority)
                                .setDefaultWebview(defaultWebview);
                    }
                    // Other types fall through to SimpleDeserializers' own mapping, which has no
                    // entries added here, leaving them to Jackson's other deserializer sources.
                    return super.findBeanDeserializer(type, config, beanDesc);
                }
            });
        }

        /**
         * Each setter returns this module so defaults can be chained before the module is
         * registered with a mapper.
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

        JacksonModule setDefaultWebview(WebViewItem defaultWebview) {
            this.defaultWebview = defaultWebview;
            return this;
        }

    }

    /**
     * Parses one WebViewFeature object field by field; it must be resolved before use, since
     * deserialize calls the per-field deserializers directly.
     */
    static final class JacksonDeserializer extends StdDeserializer<WebViewFeature> implements ResolvableDeserializer {

        /**
         * Null until resolve runs; each then holds the value deserializer for its field's declared
         * type.
         */
        private JsonDeserializer typeDeserializer;
        private JsonDeserializer idDeserializer;
        private JsonDeserializer nameDeserializer;
        private JsonDeserializer iconDeserializer;
        private JsonDeserializer sortingDeserializer;
        private JsonDeserializer priorityDeserializer;
        private JsonDeserializer webviewDeserializer;

        /**
         * Copied from JacksonModule when this instance is built; they are the starting values for
         * every object this instance parses.
         */
        private String defaultType;
        private String defaultId;
        private String defaultName;
        private String defaultIcon;
        private String defaultSorting;
        private Map<String, Double> defaultPriority;
        private WebViewItem defaultWebview;

        @SuppressWarnings("unchecked")
        JacksonDeserializer() {
            super(WebViewFeature.class);
        }

        @SuppressWarnings("unchecked")
        public void resolve(DeserializationContext ctxt) throws JsonMappingException {
            TypeFactory typeFactory = ctxt.getTypeFactory();
            typeDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
            idDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
            nameDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
            iconDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
            sortingDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
            // priority is looked up as Map<String, Double>, so its values are read as Double and
            // its keys as strings.
            priorityDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructParametricType(
                    Map.class, typeFactory.constructType(String.class), typeFactory.constructType(Double.class)));
            webviewDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructType(WebViewItem.class));
        }

        /**
         * JacksonModule calls these right after construction, chaining them through the returned
         * instance.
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

        JacksonDeserializer setDefaultWebview(WebViewItem defaultWebview) {
            this.defaultWebview = defaultWebview;
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        public WebViewFeature deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
            // Skips the opening brace if the parser is still on it, so the loop below starts on
            // the first field name or, for an empty object {}, directly on END_OBJECT.
            if (p.getCurrentToken() == JsonToken.START_OBJECT) {
                p.nextToken();
            }
            // Every field starts at its default, so a key absent from the input keeps that value;
            // for {} the result is built entirely from defaults.
            String type = defaultType;
            String id = defaultId;
            String name = defaultName;
            String icon = defaultIcon;
            String sorting = defaultSorting;
            Map<String, Double> priority = defaultPriority;
            WebViewItem webview = defaultWebview;

            // Each pass handles one field: the parser enters on its FIELD_NAME, moves to the
            // value, consumes it, then advances to the next FIELD_NAME or END_OBJECT.
            while(p.getCurrentToken() != JsonToken.END_OBJECT) {
                String propertyName = p.getCurrentName();
                try {
                    p.nextToken();

                    // Names are compared exactly, so a key such as "Type" falls to the skip
                    // branch; an explicit JSON null goes through getNullValue instead of
                    // deserialize and replaces the default rather than keeping it.
                    if (propertyName.equals("type")) {
                        type = (String) ((p.getCurrentToken() == JsonToken.VALUE_NULL)
                                ? typeDeserializer.getNullValue(ctxt)
                                : typeDeserializer.deserialize(p, ctxt));
                    }
                    else if (propertyName.equals("id")) {
                        id = (String) ((p.getCurrentToken() == JsonToken.VALUE_NULL)
                                ? idDeserializer.getNullValue(ctxt)
                                : idDeserializer.deserialize(p, ctxt));
                    }
                    else if (propertyName.equals("name")) {
                        name = (String) ((p.getCurrentToken() == JsonToken.VALUE_NULL)
                                ? nameDeserializer.getNullValue(ctxt)
                                : nameDeserializer.deserialize(p, ctxt));
                    }
                    else if (propertyName.equals("icon")) {
                        icon = (String) ((p.getCurrentToken() == JsonToken.VALUE_NULL)
                                ? iconDeserializer.getNullValue(ctxt)
                                : iconDeserializer.deserialize(p, ctxt));
                    }
                    else if (propertyName.equals("sorting")) {
                        sorting = (String) ((p.getCurrentToken() == JsonToken.VALUE_NULL)
                                ? sortingDeserializer.getNullValue(ctxt)
                                : sortingDeserializer.deserialize(p, ctxt));
                    }
                    else if (propertyName.equals("priority")) {
                        priority = (Map<String, Double>) ((p.getCurrentToken() == JsonToken.VALUE_NULL)
                                ? priorityDeserializer.getNullValue(ctxt)
                                : priorityDeserializer.deserialize(p, ctxt));
                    }
                    else if (propertyName.equals("webview")) {
                        webview = (WebViewItem) ((p.getCurrentToken() == JsonToken.VALUE_NULL)
                                ? webviewDeserializer.getNullValue(ctxt)
                                : webviewDeserializer.deserialize(p, ctxt));
                    }
                    else {
                        // Unknown keys are ignored: skipChildren jumps over a nested object or
                        // array to its closing token and leaves a scalar in place, so the
                        // nextToken below lands on the next field either way.
                        p.skipChildren();
                    }
                }
                catch (Exception e) {
                    // Any failure, including one from a nested deserializer, is rethrown as a
                    // JsonMappingException whose path names WebViewFeature and the key being read,
                    // for example a bad value under "webview".
                    throw JsonMappingException.wrapWithPath(e, WebViewFeature.class, propertyName);
                }

                // Moves past the value just consumed; without this the loop would read the same
                // token again.
                p.nextToken();
            }
            // The loop leaves the parser on this object's END_OBJECT, which is where Jackson
            // expects a deserializer to stop.
            return new AutoValue_WebViewFeature(type, id, name, icon, sorting, priority, webview);
        }

    }

    /**
     * Writes all seven fields every time, in the order type, id, name, icon, sorting, priority,
     * webview; null values come out as JSON null rather than being omitted.
     */
    static final class JacksonSerializer extends JsonSerializer<WebViewFeature> {

        @Override
        public void serialize(WebViewFeature value, JsonGenerator g, SerializerProvider ctxt) throws IOException {
            // Untyped writes share the typed path with a null TypeSerializer, which makes it emit
            // plain braces.
            serializeWithType(value, g, ctxt, null);
        }

        @Override
        public void serializeWithType(WebViewFeature value, JsonGenerator g, SerializerProvider ctxt,
                                      TypeSerializer typeSer) throws IOException {
            // With polymorphic typing, the type serializer writes the opening and the type
            // information instead of a bare {; the matching suffix below must close it.
            if (typeSer != null) {
                typeSer.writeTypePrefixForObject(value, g, WebViewFeature.class);
            }
            else {
                g.writeStartObject();
            }
            // Tracks the key being written so a failure is reported against that key.
            String propertyName = null;
            try {
                propertyName = "type";
                g.writeFieldName("type");
                g.writeString(value.type());
                propertyName = "id";
                g.writeFieldName("id");
                g.writeString(value.id());
                propertyName = "name";
                g.writeFieldName("name");
                g.writeString(value.name());
                propertyName = "icon";
                g.writeFieldName("icon");
                g.writeString(value.icon());
                propertyName = "sorting";
                g.writeFieldName("sorting");
                g.writeString(value.sorting());
                propertyName = "priority";
                g.writeFieldName("priority");
                // writeObject hands the map and, below, the WebViewItem to the generator's object
                // codec, which is present when the generator comes from an ObjectMapper.
                g.writeObject(value.priority());
                propertyName = "webview";
                g.writeFieldName("webview");
                g.writeObject(value.webview());
            }
            catch (Exception e) {
                throw JsonMappingException.wrapWithPath(e, value, propertyName);
            }
            if (typeSer != null) {
                typeSer.writeTypeSuffixForObject(value, g);
            }
            else {
                g.writeEndObject();
            }
        }

    }

}
