/*
 * Converts WebViewItem values, a URL string plus an openExternal flag, to and from JSON with
 * Jackson. JacksonModule registers JacksonSerializer, and whenever Jackson asks for a deserializer
 * of a WebViewItem type it returns a JacksonDeserializer seeded with the module's defaults for
 * both properties. The deserializer walks the object's fields, keeps defaults for missing ones,
 * skips unknown ones and builds an AutoValue_WebViewItem. The serializer writes url, then
 * openExternal.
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

abstract class $AutoValue_WebViewItem extends $$AutoValue_WebViewItem {
    $AutoValue_WebViewItem(String url, boolean openExternal) {
        super(url, openExternal);
    }

    static final class JacksonModule extends SimpleModule {
        private String defaultUrl;
        /**
         * A primitive boolean, so unless setDefaultOpenExternal is called it is false, and a
         * missing openExternal field reads as false.
         */
        private boolean defaultOpenExternal;

        JacksonModule() {
            super("WebViewItem");
            addSerializer(WebViewItem.class, new JacksonSerializer());
            setDeserializers(new SimpleDeserializers() {
                @Override
                public JsonDeserializer<?> findBeanDeserializer(JavaType type,
                                                                DeserializationConfig config, BeanDescription beanDesc) throws JsonMappingException {
                    // Matches WebViewItem and its subtypes; each match gets a fresh deserializer
                    // carrying the defaults set on the module at that moment.
                    if (WebViewItem.class.isAssignableFrom(type.getRawClass())) {
                        JacksonDeserializer deserializer = new JacksonDeserializer();
                        deserializer.setDefaultUrl(defaultUrl);
                        deserializer.setDefaultOpenExternal(defaultOpenExternal);
                        return deserializer;
                    }
                    return super.findBeanDeserializer(type, config, beanDesc);
                }
            });
        }

        JacksonModule setDefaultUrl(String defaultUrl) {
            this.defaultUrl = defaultUrl;
            return this;
        }

        JacksonModule setDefaultOpenExternal(boolean defaultOpenExternal) {
            this.defaultOpenExternal = defaultOpenExternal;
            return this;
        }
    }

    /**
     * Only url has a delegate deserializer; openExternal is parsed directly as a primitive boolean
     * and needs none.
     */
    static final class JacksonDeserializer extends StdDeserializer<WebViewItem> implements ResolvableDeserializer {
        private JsonDeserializer urlDeserializer;

        private String defaultUrl;

        JacksonDeserializer() {
            super(WebViewItem.class);
        }

        /**
         * Must run before deserialize, which uses urlDeserializer for every url field.
         */
        @Override
        public void resolve(DeserializationContext context) throws JsonMappingException {
            TypeFactory typeFactory = context.getTypeFactory();
            urlDeserializer = context.findRootValueDeserializer(
                    typeFactory.constructType(String.class)
            );
        }

        JacksonDeserializer setDefaultUrl(String defaultUrl) {
            this.defaultUrl = defaultUrl;
            return this;
        }

        JacksonDeserializer setDefaultOpenExternal(boolean openExternal) {
            this.defaultOpenExternal = openExternal;
            return this;
        }

        /**
         * Declared after the setters but still an ordinary instance field; like defaultUrl, it is
         * filled in by the module's lookup.
         */
        private boolean defaultOpenExternal;

        @Override
        public WebViewItem deserialize(JsonParser parser,
                                       DeserializationContext context) throws IOException {
            // Skips START_OBJECT when present so the loop always begins on a FIELD_NAME.
            if (parser.getCurrentToken() == JsonToken.START_OBJECT) {
                parser.nextToken();
            }
            // Missing fields keep these defaults; an explicit null url takes the delegate's null
            // value and replaces defaultUrl.
            String url_ = defaultUrl;
            boolean openExternal_ = defaultOpenExternal;

            while (parser.getCurrentToken() != JsonToken.END_OBJECT) {
                String propName = parser.getCurrentName();
                try {
                    parser.nextToken();
                    if (propName.equals("url")) {
                        url_ = (String) (parser.getCurrentToken() == JsonToken.VALUE_NULL
                                ? urlDeserializer.getNullValue(context)
                                : urlDeserializer.deserialize(parser, context));
                    } else if (propName.equals("openExternal")) {
                        // StdDeserializer's _parseBooleanPrimitive turns the current token into a
                        // primitive boolean, so openExternal never takes the getNullValue path
                        // that url uses.
                        openExternal_ = _parseBooleanPrimitive(parser, context);
                    } else {
                        // Unknown fields are skipped; skipChildren passes over a nested object or
                        // array and does nothing on a scalar.
                        parser.skipChildren();
                    }
                } catch (Exception e) {
                    // The error path names WebViewItem and the field, for example openExternal
                    // when its value cannot be read as a boolean.
                    throw JsonMappingException.wrapWithPath(e, WebViewItem.class, propName);
                }
                // Advances past the consumed value to the next FIELD_NAME or END_OBJECT. For
                // {"url":"u","openExternal":true}, two passes set url_ to "u" and openExternal_ to
                // true, and then the loop ends.
                parser.nextToken();
            }
            return new AutoValue_WebViewItem(
                    url_,
                    openExternal_);
        }
    }

    static final class JacksonSerializer extends JsonSerializer<WebViewItem> {
        @Override
        public void serializeWithType(WebViewItem object, JsonGenerator json,
                                      SerializerProvider serializers, TypeSerializer typeSer) throws IOException {
            // A non-null type serializer wraps the object in its type prefix and suffix; serialize
            // passes null, which gives a plain object.
            if (typeSer != null) {
                typeSer.writeTypePrefixForObject(object, json, WebViewItem.class);
            } else {
                json.writeStartObject();
            }
            // propName tracks the field being written so the wrapped exception's path can name it.
            String propName = null;
            try {
                propName = "url";
                json.writeFieldName("url");
                json.writeString(object.url());
                propName = "openExternal";
                json.writeFieldName("openExternal");
                // openExternal is written as a JSON boolean because the accessor returns a
                // primitive.
                json.writeBoolean(object.openExternal());
            } catch (Exception e) {
                throw JsonMappingException.wrapWithPath(e, object, propName);
            }
            if (typeSer != null) {
                typeSer.writeTypeSuffixForObject(object, json);
            } else {
                json.writeEndObject();
            }
        }

        @Override
        public void serialize(WebViewItem object, JsonGenerator json,
                              SerializerProvider serializers) throws IOException {
            serializeWithType(object, json, serializers, null);
        }
    }
}
