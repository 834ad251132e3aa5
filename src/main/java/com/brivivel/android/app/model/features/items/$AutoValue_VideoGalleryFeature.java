/*
 * Converts VideoGalleryFeature values to and from JSON with Jackson, and holds the constructor
 * used by its concrete subclass. JacksonModule registers JacksonSerializer for writing. When
 * Jackson asks for a deserializer of the feature type, the module builds a JacksonDeserializer
 * seeded with its per-property defaults. That deserializer resolves one delegate per property,
 * walks the object's fields, keeps a default for any property missing from the input, and builds
 * an AutoValue_VideoGalleryFeature. The serializer writes all seven properties in a fixed order,
 * optionally wrapped in a type serializer's prefix and suffix.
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
import java.util.List;
import java.util.Map;

/**
 * Passes the seven values to the superclass unchanged, in the order type, id, name, icon, sorting,
 * priority, videos, which the deserializer also uses when constructing
 * AutoValue_VideoGalleryFeature.
 */
abstract class $AutoValue_VideoGalleryFeature extends $$AutoValue_VideoGalleryFeature {
    $AutoValue_VideoGalleryFeature(String type, String id, String name, String icon, String sorting, Map<String, Double> priority, List<Video> videos) {
        super(type, id, name, icon, sorting, priority, videos);
    }

    /**
     * The default fields hold the values a deserialized feature gets for properties missing from
     * the JSON, and they stay null until a setter assigns them.
     */
    static final class JacksonModule extends SimpleModule {
        private String defaultType;
        private String defaultId;
        private String defaultName;
        private String defaultIcon;
        private String defaultSorting;
        private Map<String, Double> defaultPriority;
        private List<Video> defaultVideos;

        JacksonModule() {
            super("VideoGalleryFeature");
            addSerializer(VideoGalleryFeature.class, new JacksonSerializer());
            // The lookup reads the module's default fields when a deserializer is requested, so
            // each new JacksonDeserializer gets the defaults set by then, and one already built
            // keeps its own copies.
            setDeserializers(new SimpleDeserializers() {
                @Override
                public JsonDeserializer<?> findBeanDeserializer(JavaType type,
                                                                DeserializationConfig config, BeanDescription beanDesc) throws JsonMappingException {
                    // isAssignableFrom matches VideoGalleryFeature and any subtype, such as
                    // AutoValue_VideoGalleryFeature, so a request for either type gets this
                    // deserializer.
                    if (VideoGalleryFeature.class.isAssignableFrom(type.getRawClass())) {
                        JacksonDeserializer deserializer = new JacksonDeserializer();
                        deserializer.setDefaultType(defaultType);
                        deserializer.setDefaultId(defaultId);
                        deserializer.setDefaultName(defaultName);
                        deserializer.setDefaultIcon(defaultIcon);
                        deserializer.setDefaultSorting(defaultSorting);
                        deserializer.setDefaultPriority(defaultPriority);
                        deserializer.setDefaultVideos(defaultVideos);
                        return deserializer;
                    }
                    // Any other type goes to the normal SimpleDeserializers lookup.
                    return super.findBeanDeserializer(type, config, beanDesc);
                }
            });
        }

        /**
         * Each setter returns the module so that defaults can be chained right after construction.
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

        JacksonModule setDefaultVideos(List<Video> defaultVideos) {
            this.defaultVideos = defaultVideos;
            return this;
        }
    }

    /**
     * Reads one feature object field by field; each Deserializer field is the delegate for one
     * property's declared type, and each default field is the fallback when the JSON omits that
     * property.
     */
    static final class JacksonDeserializer extends StdDeserializer<VideoGalleryFeature> implements ResolvableDeserializer {
        private JsonDeserializer typeDeserializer;

        private String defaultType;

        private JsonDeserializer idDeserializer;

        private String defaultId;

        private JsonDeserializer nameDeserializer;

        private String defaultName;

        private JsonDeserializer iconDeserializer;

        private String defaultIcon;

        private JsonDeserializer sortingDeserializer;

        private String defaultSorting;

        private JsonDeserializer priorityDeserializer;

        private Map<String, Double> defaultPriority;

        private JsonDeserializer videosDeserializer;

        private List<Video> defaultVideos;

        JacksonDeserializer() {
            super(VideoGalleryFeature.class);
        }

        /**
         * Jackson calls resolve on a ResolvableDeserializer before using it; looking delegates up
         * through the context lets registered modules and settings apply to each property, and
         * deserialize relies on these fields being set here first.
         */
        @Override
        public void resolve(DeserializationContext context) throws JsonMappingException {
            TypeFactory typeFactory = context.getTypeFactory();
            typeDeserializer = context.findRootValueDeserializer(
                    typeFactory.constructType(String.class)
            );
            idDeserializer = context.findRootValueDeserializer(
                    typeFactory.constructType(String.class)
            );
            nameDeserializer = context.findRootValueDeserializer(
                    typeFactory.constructType(String.class)
            );
            iconDeserializer = context.findRootValueDeserializer(
                    typeFactory.constructType(String.class)
            );
            sortingDeserializer = context.findRootValueDeserializer(
                    typeFactory.constructType(String.class)
            );
            // Priority is resolved as Map<String, Double> and videos as List<Video>, so element
            // types come from the full parametric type rather than a raw Map or List.
            priorityDeserializer = context.findRootValueDeserializer(
                    typeFactory.constructParametricType(Map.class, typeFactory.constructType(String.class), typeFactory.constructType(Double.class))
            );
            videosDeserializer = context.findRootValueDeserializer(
                    typeFactory.constructParametricType(List.class, typeFactory.constructType(Video.class))
            );
        }

        /**
         * Only the module's lookup calls these setters, and each returns this for chaining.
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

        JacksonDeserializer setDefaultVideos(List<Video> defaultVideos) {
            this.defaultVideos = defaultVideos;
            return this;
        }

        /**
         * Accepts the parser positioned either on the object's START_OBJECT or already on its
         * first FIELD_NAME; both positions reach the same loop.
         */
        @Override
        public VideoGalleryFeature deserialize(JsonParser parser,
                                               DeserializationContext context) throws IOException {
            if (parser.getCurrentToken() == JsonToken.START_OBJECT) {
                parser.nextToken();
            }
            // Every property starts at its default, so a field absent from the JSON keeps that
            // value, while an explicit JSON null goes through the delegate's getNullValue and
            // replaces the default.
            String type_ = defaultType;
            String id_ = defaultId;
            String name_ = defaultName;
            String icon_ = defaultIcon;
            String sorting_ = defaultSorting;
            Map<String, Double> priority_ = defaultPriority;
            List<Video> videos_ = defaultVideos;
            // Each pass starts on a FIELD_NAME, steps onto the value, consumes it, then moves to
            // the next FIELD_NAME or END_OBJECT. For {"id":"a","x":[1]}, pass one reads id as "a",
            // pass two skips the array, and the loop stops with the other six properties at their
            // defaults.
            while (parser.getCurrentToken() != JsonToken.END_OBJECT) {
                String propName = parser.getCurrentName();
                try {
                    // Moves from the field name to its value token, which each branch below checks
                    // for VALUE_NULL.
                    parser.nextToken();
                    if (propName.equals("type")) {
                        type_ = (String) (parser.getCurrentToken() == JsonToken.VALUE_NULL
                                ? typeDeserializer.getNullValue(context)
                                : typeDeserializer.deserialize(parser, context));
                    } else if (propName.equals("id")) {
                        id_ = (String) (parser.getCurrentToken() == JsonToken.VALUE_NULL
                                ? idDeserializer.getNullValue(context)
                                : idDeserializer.deserialize(parser, context));
                    } else if (propName.equals("name")) {
                        name_ = (String) (parser.getCurrentToken() == JsonToken.VALUE_NULL
                                ? nameDeserializer.getNullValue(context)
                                : nameDeserializer.deserialize(parser, context));
                    } else if (propName.equals("icon")) {
                        icon_ = (String) (parser.getCurrentToken() == JsonToken.VALUE_NULL
                                ? iconDeserializer.getNullValue(context)
                                : iconDeserializer.deserialize(parser, context));
                    } else if (propName.equals("sorting")) {
                        sorting_ = (String) (parser.getCurrentToken() == JsonToken.VALUE_NULL
                                ? sortingDeserializer.getNullValue(context)
                                : sortingDeserializer.deserialize(parser, context));
                    } else if (propName.equals("priority")) {
                        priority_ = (Map<String, Double>) (parser.getCurrentToken() == JsonToken.VALUE_NULL
                                ? priorityDeserializer.getNullValue(context)
                                : priorityDeserializer.deserialize(parser, context));
                    } else if (propName.equals("videos")) {
                        videos_ = (List<Video>) (parser.getCurrentToken() == JsonToken.VALUE_NULL
                                ? videosDeserializer.getNullValue(context)
                                : videosDeserializer.deserialize(parser, context));
                    } else {
                        // Unknown properties are ignored; skipChildren jumps past a nested object
                        // or array and leaves a scalar in place, so the nextToken after the try
                        // works in both cases.
                        parser.skipChildren();
                    }
                } catch (Exception e) {
                    // Any failure, including one from a delegate, is rethrown as a
                    // JsonMappingException whose path names this class and the property being
                    // read.
                    throw JsonMappingException.wrapWithPath(e, VideoGalleryFeature.class, propName);
                }
                // Delegates leave the parser on the last token of the value, so this advance is
                // what reaches the next field; without it the loop would keep seeing the same
                // token.
                parser.nextToken();
            }
            // Arguments are positional and must follow the constructor's order; five of them are
            // Strings, so two swapped names would still compile and fill the wrong properties.
            return new AutoValue_VideoGalleryFeature(
                    type_,
                    id_,
                    name_,
                    icon_,
                    sorting_,
                    priority_,
                    videos_);
        }
    }

    /**
     * Writes a feature as a JSON object with properties in the order type, id, name, icon,
     * sorting, priority, videos.
     */
    static final class JacksonSerializer extends JsonSerializer<VideoGalleryFeature> {
        @Override
        public void serializeWithType(VideoGalleryFeature object, JsonGenerator json,
                                      SerializerProvider serializers, TypeSerializer typeSer) throws IOException {
            // With a type serializer, the object opens with that serializer's prefix, which
            // carries the type id; without one, a plain start-object is written. The closing step
            // below uses the same branch.
            if (typeSer != null) {
                typeSer.writeTypePrefixForObject(object, json, VideoGalleryFeature.class);
            } else {
                json.writeStartObject();
            }
            // propName is updated before each write so that a wrapped exception reports which
            // property was being written when it failed.
            String propName = null;
            try {
                propName = "type";
                json.writeFieldName("type");
                json.writeString(object.type());
                propName = "id";
                json.writeFieldName("id");
                json.writeString(object.id());
                propName = "name";
                json.writeFieldName("name");
                json.writeString(object.name());
                propName = "icon";
                json.writeFieldName("icon");
                json.writeString(object.icon());
                propName = "sorting";
                json.writeFieldName("sorting");
                json.writeString(object.sorting());
                propName = "priority";
                json.writeFieldName("priority");
                // priority and videos go through writeObject, which hands the map and the list to
                // the generator's codec instead of writing their entries here.
                json.writeObject(object.priority());
                propName = "videos";
                json.writeFieldName("videos");
                json.writeObject(object.videos());
            } catch (Exception e) {
                throw JsonMappingException.wrapWithPath(e, object, propName);
            }
            if (typeSer != null) {
                typeSer.writeTypeSuffixForObject(object, json);
            } else {
                json.writeEndObject();
            }
        }

        /**
         * Plain serialization calls serializeWithType with no type serializer, so both paths share
         * one property list.
         */
        @Override
        public void serialize(VideoGalleryFeature object, JsonGenerator json,
                              SerializerProvider serializers) throws IOException {
            serializeWithType(object, json, serializers, null);
        }
    }
}
