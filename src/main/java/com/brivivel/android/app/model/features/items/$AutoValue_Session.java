/*
 * Converts Session values to and from JSON with Jackson. JacksonModule registers JacksonSerializer
 * for Session. It also overrides the deserializer lookup so that each lookup returns a new
 * JacksonDeserializer seeded with the module's twelve default values, which stay null unless set.
 * The serializer writes the twelve properties in a fixed order. The deserializer first has each
 * property's own deserializer found in resolve. It then reads keys in any order, keeps defaults
 * for absent keys, skips unknown keys and builds an AutoValue_Session. The outer abstract class
 * only forwards its constructor arguments to its superclass.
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

import org.threeten.bp.LocalDateTime;

/**
 * AutoValue version of Session.
 */
abstract class $AutoValue_Session extends $$AutoValue_Session {

    /**
     * Passes the twelve values to the superclass in the same order. Several parameters share a
     * type (five Strings, two LocalDateTimes, two List<String>), so a swapped pair would still
     * compile but would mix up properties.
     */
    $AutoValue_Session(
            LocalDateTime startTime,
            LocalDateTime endTime,
            List<String> track,
            List<String> speakers,
            List<FileItem> files,
            String location,
            String title,
            String type,
            String id,
            String description,
            Map<String, Double> priority,
            Session.Settings settings
    ) {
        super(
                startTime,
                endTime,
                track,
                speakers,
                files,
                location,
                title,
                type,
                id,
                description,
                priority,
                settings
        );
    }

//region Jackson Serialization

    static final class JacksonModule extends SimpleModule {
        /**
         * Per-property fallback values, null until the matching setter is called. The deserializer
         * lookup copies them into each JacksonDeserializer it creates, and they are used for keys
         * the JSON object lacks.
         */
        private LocalDateTime defaultStartTime;
        private LocalDateTime defaultEndTime;
        private List<String> defaultTrack;
        private List<String> defaultSpeakers;
        private List<FileItem> defaultFiles;
        private String defaultLocation;
        private String defaultTitle;
        private String defaultType;
        private String defaultId;
        private String defaultDescription;
        private Map<String, Double> defaultPriority;
        private Session.Settings defaultSettings;

        /**
         * The defaults are read when the lookup runs, not here. Setters may be called after
         * construction, but a deserializer built by an earlier lookup keeps the values it was
         * given then.
         */
        JacksonModule() {
            super("Session");
            // Jackson's simple serializer table also matches subclasses of the registered class,
            // so instances of concrete Session subclasses are written by this serializer.
            addSerializer(Session.class, new JacksonSerializer());
            setDeserializers(new SimpleDeserializers() {
                @Override
                public JsonDeserializer<?> findBeanDeserializer(JavaType type,
                                                                DeserializationConfig config,
                                                                BeanDescription beanDesc)
                        throws JsonMappingException {
                    // A request for Session or any subtype of it gets this deserializer, which
                    // always builds an AutoValue_Session whatever subtype was asked for.
                    Class<?> raw = type.getRawClass();
                    if (Session.class.isAssignableFrom(raw)) {
                        // A fresh instance per lookup, so each one holds the defaults as they are
                        // at this call. Because it is a ResolvableDeserializer, Jackson calls its
                        // resolve method before using it.
                        JacksonDeserializer deserializer = new JacksonDeserializer();
                        deserializer.setDefaultStartTime(defaultStartTime);
                        deserializer.setDefaultEndTime(defaultEndTime);
                        deserializer.setDefaultTrack(defaultTrack);
                        deserializer.setDefaultSpeakers(defaultSpeakers);
                        deserializer.setDefaultFiles(defaultFiles);
                        deserializer.setDefaultLocation(defaultLocation);
                        deserializer.setDefaultTitle(defaultTitle);
                        deserializer.setDefaultType(defaultType);
                        deserializer.setDefaultId(defaultId);
                        deserializer.setDefaultDescription(defaultDescription);
                        deserializer.setDefaultPriority(defaultPriority);
                        deserializer.setDefaultSettings(defaultSettings);
                        return deserializer;
                    }
                    // No mappings are added to this table, so types other than Session fall
                    // through to Jackson's usual deserializer lookup.
                    return super.findBeanDeserializer(type, config, beanDesc);
                }
            });
        }

        /**
         * Set default value for start time.
         *
         * @param defaultStartTime Default value.
         * @return This JacksonModule.
         */
        JacksonModule setDefaultStartTime(LocalDateTime defaultStartTime) {
            // Only stores the value; returning the module lets several defaults be set in one
            // chained expression before the module is registered.
            this.defaultStartTime = defaultStartTime;
            return this;
        }

        /**
         * Set default value for end time.
         *
         * @param defaultEndTime Default value.
         * @return This JacksonModule.
         */
        JacksonModule setDefaultEndTime(LocalDateTime defaultEndTime) {
            this.defaultEndTime = defaultEndTime;
            return this;
        }

        /**
         * Set default value for track.
         *
         * @param defaultTrack Default value.
         * @return This JacksonModule.
         */
        JacksonModule setDefaultTrack(List<String> defaultTrack) {
            this.defaultTrack = defaultTrack;
            return this;
        }

        /**
         * Set default value for speakers.
         *
         * @param defaultSpeakers Default value.
         * @return This JacksonModule.
         */
        JacksonModule setDefaultSpeakers(List<String> defaultSpeakers) {
            this.defaultSpeakers = defaultSpeakers;
            return this;
        }

        /**
         * Set default value for files.
         *
         * @param defaultFiles Default value.
         * @return This JacksonModule.
         */
        JacksonModule setDefaultFiles(List<FileItem> defaultFiles) {
            this.defaultFiles = defaultFiles;
            return this;
        }

        /**
         * Set default value for location.
         *
         * @param defaultLocation Default value.
         * @return This JacksonModule.
         */
        JacksonModule setDefaultLocation(String defaultLocation) {
            this.defaultLocation = defaultLocation;
            return this;
        }

        /**
         * Set default value for title.
         *
         * @param defaultTitle Default value.
         * @return This JacksonModule.
         */
        JacksonModule setDefaultTitle(String defaultTitle) {
            this.defaultTitle = defaultTitle;
            return this;
        }

        /**
         * Set default value for type.
         *
         * @param defaultType Default value.
         * @return This JacksonModule.
         */
        JacksonModule setDefaultType(String defaultType) {
            this.defaultType = defaultType;
            return this;
        }

        /**
         * Set default value for id.
         *
         * @param defaultId Default value.
         * @return This JacksonModule.
         */
        JacksonModule setDefaultId(String defaultId) {
            this.defaultId = defaultId;
            return this;
        }

        /**
         * Set default value for description.
         *
         * @param defaultDescription Default value.
         * @return This JacksonModule.
         */
        JacksonModule setDefaultDescription(String defaultDescription) {
            this.defaultDescription = defaultDescription;
            return this;
        }

        /**
         * Set default value for priority.
         *
         * @param defaultPriority Default value.
         * @return This JacksonModule.
         */
        JacksonModule setDefaultPriority(Map<String, Double> defaultPriority) {
            this.defaultPriority = defaultPriority;
            return this;
        }

        /**
         * Set default value for settings.
         *
         * @param defaultSettings Default value.
         * @return This JacksonModule.
         */
        JacksonModule setDefaultSettings(Session.Settings defaultSettings) {
            this.defaultSettings = defaultSettings;
            return this;
        }
    }

    /**
     * Writes a Session as one JSON object holding all twelve properties, including those whose
     * value is null, which are written as JSON null.
     */
    static final class JacksonSerializer extends JsonSerializer<Session> {
        @Override
        public void serializeWithType(Session value, JsonGenerator gen, SerializerProvider serializers, TypeSerializer typeSer) throws IOException {
            if (typeSer != null) {
                typeSer.writeTypePrefixForObject(value, gen, Session.class);
            } else {
                gen.writeStartObject();
            }
            // Set before each write so that, when a property's value fails to serialize, the
            // wrapped exception names that property.
            String currentPropertyName = null;
            try {
                // The order of these writes fixes the key order in the output; the deserializer in
                // this file accepts keys in any order.
                currentPropertyName = "startTime";
                gen.writeFieldName(currentPropertyName);
                // writeObject resolves a serializer through the generator's codec for the dates,
                // lists, map and settings, rather than through the serializers argument.
                gen.writeObject(value.startTime());
                currentPropertyName = "endTime";
                gen.writeFieldName(currentPropertyName);
                gen.writeObject(value.endTime());
                currentPropertyName = "track";
                gen.writeFieldName(currentPropertyName);
                gen.writeObject(value.track());
                currentPropertyName = "speakers";
                gen.writeFieldName(currentPropertyName);
                gen.writeObject(value.speakers());
                currentPropertyName = "files";
                gen.writeFieldName(currentPropertyName);
                gen.writeObject(value.files());
                currentPropertyName = "location";
                gen.writeFieldName(currentPropertyName);
                // The five String properties are written directly as JSON strings, with no
                // serializer lookup.
                gen.writeString(value.location());
                currentPropertyName = "title";
                gen.writeFieldName(currentPropertyName);
                gen.writeString(value.title());
                currentPropertyName = "type";
                gen.writeFieldName(currentPropertyName);
                gen.writeString(value.type());
                currentPropertyName = "id";
                gen.writeFieldName(currentPropertyName);
                gen.writeString(value.id());
                currentPropertyName = "description";
                gen.writeFieldName(currentPropertyName);
                gen.writeString(value.description());
                currentPropertyName = "priority";
                gen.writeFieldName(currentPropertyName);
                gen.writeObject(value.priority());
                currentPropertyName = "settings";
                gen.writeFieldName(currentPropertyName);
                gen.writeObject(value.settings());
            } catch (Exception e) {
                // Any exception, including an IOException from the generator, is rethrown as a
                // JsonMappingException carrying the Session and the property name. The closing
                // suffix or end-object below is then not written.
                throw JsonMappingException.wrapWithPath(e, value, currentPropertyName);
            }
            // Must mirror the opening branch: a type prefix is closed with its suffix, and a plain
            // start with writeEndObject.
            if (typeSer != null) {
                typeSer.writeTypeSuffixForObject(value, gen);
            } else {
                gen.writeEndObject();
            }
        }

        @Override
        public void serialize(Session value, JsonGenerator gen, SerializerProvider provider) throws IOException {
            // Plain serialization is the typed path with no type serializer, so both produce the
            // same property layout.
            serializeWithType(value, gen, provider, null);
        }
    }

    /**
     * Reads one JSON object into an AutoValue_Session. resolve must have run before deserialize,
     * because deserialize calls the per-property deserializers that resolve fills in.
     */
    static final class JacksonDeserializer extends StdDeserializer<Session> implements ResolvableDeserializer {
        /**
         * One deserializer per property, filled by resolve. They are raw types, and each result is
         * cast to the property's type where it is used.
         */
        private JsonDeserializer startTimeDeserializer;
        private JsonDeserializer endTimeDeserializer;
        private JsonDeserializer trackDeserializer;
        private JsonDeserializer speakersDeserializer;
        private JsonDeserializer filesDeserializer;
        private JsonDeserializer locationDeserializer;
        private JsonDeserializer titleDeserializer;
        private JsonDeserializer typeDeserializer;
        private JsonDeserializer idDeserializer;
        private JsonDeserializer descriptionDeserializer;
        private JsonDeserializer priorityDeserializer;
        private JsonDeserializer settingsDeserializer;
        /**
         * Fallbacks for keys absent from the JSON, copied in by the module's lookup. The same
         * default reference is handed to the constructor for every object that lacks the key.
         */
        private LocalDateTime defaultStartTime;
        private LocalDateTime defaultEndTime;
        private List<String> defaultTrack;
        private List<String> defaultSpeakers;
        private List<FileItem> defaultFiles;
        private String defaultLocation;
        private String defaultTitle;
        private String defaultType;
        private String defaultId;
        private String defaultDescription;
        private Map<String, Double> defaultPriority;
        private Session.Settings defaultSettings;

        JacksonDeserializer() {
            // Declares Session as the type this deserializer handles.
            super(Session.class);
        }

        @Override
        public void resolve(DeserializationContext ctxt) throws JsonMappingException {
            TypeFactory typeFactory = ctxt.getTypeFactory();
            startTimeDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructType(LocalDateTime.class));
            endTimeDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructType(LocalDateTime.class));
            // A parametric type keeps the element type, so the list deserializer converts each
            // element to a String. The files lookup below does the same with FileItem elements.
            trackDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructParametricType(List.class, typeFactory.constructType(String.class)));
            speakersDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructParametricType(List.class, typeFactory.constructType(String.class)));
            filesDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructParametricType(List.class, typeFactory.constructType(FileItem.class)));
            locationDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
            titleDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
            typeDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
            idDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
            descriptionDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
            // Map keys are read as Strings and values as Doubles, so a JSON value of 2 becomes
            // 2.0.
            priorityDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructParametricType(Map.class, typeFactory.constructType(String.class), typeFactory.constructType(Double.class)));
            settingsDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructType(Session.Settings.class));
        }

        /**
         * Set default value for start time.
         *
         * @param defaultStartTime Default value.
         * @return This JacksonDeserializer.
         */
        JacksonDeserializer setDefaultStartTime(LocalDateTime defaultStartTime) {
            this.defaultStartTime = defaultStartTime;
            return this;
        }

        /**
         * Set default value for end time.
         *
         * @param defaultEndTime Default value.
         * @return This JacksonDeserializer.
         */
        JacksonDeserializer setDefaultEndTime(LocalDateTime defaultEndTime) {
            this.defaultEndTime = defaultEndTime;
            return this;
        }

        /**
         * Set default value for track.
         *
         * @param defaultTrack Default value.
         * @return This JacksonDeserializer.
         */
        JacksonDeserializer setDefaultTrack(List<String> defaultTrack) {
            this.defaultTrack = defaultTrack;
            return this;
        }

        /**
         * Set default value for speakers.
         *
         * @param defaultSpeakers Default value.
         * @return This JacksonDeserializer.
         */
        JacksonDeserializer setDefaultSpeakers(List<String> defaultSpeakers) {
            this.defaultSpeakers = defaultSpeakers;
            return this;
        }

        /**
         * Set default value for files.
         *
         * @param defaultFiles Default value.
         * @return This JacksonDeserializer.
         */
        JacksonDeserializer setDefaultFiles(List<FileItem> defaultFiles) {
            this.defaultFiles = defaultFiles;
            return this;
        }

        /**
         * Set default value for location.
         *
         * @param defaultLocation Default value.
         * @return This JacksonDeserializer.
         */
        JacksonDeserializer setDefaultLocation(String defaultLocation) {
            this.defaultLocation = defaultLocation;
            return this;
        }

        /**
         * Set default value for title.
         *
         * @param defaultTitle Default value.
         * @return This JacksonDeserializer.
         */
        JacksonDeserializer setDefaultTitle(String defaultTitle) {
            this.defaultTitle = defaultTitle;
            return this;
        }

        /**
         * Set default value for type.
         *
         * @param defaultType Default value.
         * @return This JacksonDeserializer.
         */
        JacksonDeserializer setDefaultType(String defaultType) {
            this.defaultType = defaultType;
            return this;
        }

        /**
         * Set default value for id.
         *
         * @param defaultId Default value.
         * @return This JacksonDeserializer.
         */
        JacksonDeserializer setDefaultId(String defaultId) {
            this.defaultId = defaultId;
            return this;
        }

        /**
         * Set default value for description.
         *
         * @param defaultDescription Default value.
         * @return This JacksonDeserializer.
         */
        JacksonDeserializer setDefaultDescription(String defaultDescription) {
            this.defaultDescription = defaultDescription;
            return this;
        }

        /**
         * Set default value for priority.
         *
         * @param defaultPriority Default value.
         * @return This JacksonDeserializer.
         */
        JacksonDeserializer setDefaultPriority(Map<String, Double> defaultPriority) {
            this.defaultPriority = defaultPriority;
            return this;
        }

        /**
         * Set default value for settings.
         *
         * @param defaultSettings Default value.
         * @return This JacksonDeserializer.
         */
        JacksonDeserializer setDefaultSettings(Session.Settings defaultSettings) {
            this.defaultSettings = defaultSettings;
            return this;
        }

        /**
         * Accepts the parser positioned either on START_OBJECT or already on the first field name
         * or END_OBJECT. It returns with the parser on the object's END_OBJECT token.
         */
        @Override
        public Session deserialize(JsonParser parser, DeserializationContext ctxt) throws IOException {
            // Skip the START_OBJECT token if present.
            if (parser.getCurrentToken() == JsonToken.START_OBJECT) {
                // Move to next token.
                parser.nextToken();
            }

            // Start from the default values.
            LocalDateTime lStartTime = defaultStartTime;
            // Example: with no defaults set, {} yields a Session whose twelve values are all null,
            // since the key loop runs zero times. If setDefaultType("talk") was called on the
            // module before the lookup, an object without "type" yields type "talk".
            LocalDateTime lEndTime = defaultEndTime;
            List<String> lTrack = defaultTrack;
            List<String> lSpeakers = defaultSpeakers;
            List<FileItem> lFiles = defaultFiles;
            String lLocation = defaultLocation;
            String lTitle = defaultTitle;
            String lType = defaultType;
            String lId = defaultId;
            String lDescription = defaultDescription;
            Map<String, Double> lPriority = defaultPriority;
            Session.Settings lSettings = defaultSettings;

            // Iterate over all keys in object.
            while (parser.getCurrentToken() != JsonToken.END_OBJECT) {
                // Fetch a key.
                String key = parser.getCurrentName();
                // At the top of each pass the parser sits on a field name. The value deserializer
                // leaves it on the value's last token, and the nextToken after this block moves it
                // to the next name or to END_OBJECT.
                try {
                    // Move to next token.
                    parser.nextToken();
                    // Keys match exactly and case-sensitively, and a repeated key overwrites its
                    // earlier value. Example: {"title":"A","title":"B","extra":[1,2]} gives title
                    // "B", skips extra as a whole, and leaves the other ten properties at their
                    // defaults.
                    if (key.equals("startTime")) {
                        // An explicit JSON null does not keep the default. It is replaced by the
                        // property deserializer's null value, so an explicit null and a missing
                        // key can give different results.
                        lStartTime = parser.getCurrentToken() ==
                                JsonToken.VALUE_NULL ? (LocalDateTime) startTimeDeserializer.getNullValue(ctxt) : (LocalDateTime) startTimeDeserializer.deserialize(parser, ctxt);
                    } else if (key.equals("endTime")) {
                        lEndTime = parser.getCurrentToken() ==
                                JsonToken.VALUE_NULL ? (LocalDateTime) endTimeDeserializer.getNullValue(ctxt) : (LocalDateTime) endTimeDeserializer.deserialize(parser, ctxt);
                    } else if (key.equals("track")) {
                        lTrack = parser.getCurrentToken() ==
                                JsonToken.VALUE_NULL ? (List<String>) trackDeserializer.getNullValue(ctxt) : (List<String>) trackDeserializer.deserialize(parser, ctxt);
                    } else if (key.equals("speakers")) {
                        lSpeakers = parser.getCurrentToken() ==
                                JsonToken.VALUE_NULL ? (List<String>) speakersDeserializer.getNullValue(ctxt) : (List<String>) speakersDeserializer.deserialize(parser, ctxt);
                    } else if (key.equals("files")) {
                        lFiles = parser.getCurrentToken() ==
                                JsonToken.VALUE_NULL ? (List<FileItem>) filesDeserializer.getNullValue(ctxt) : (List<FileItem>) filesDeserializer.deserialize(parser, ctxt);
                    } else if (key.equals("location")) {
                        lLocation = parser.getCurrentToken() ==
                                JsonToken.VALUE_NULL ? (String) locationDeserializer.getNullValue(ctxt) : (String) locationDeserializer.deserialize(parser, ctxt);
                    } else if (key.equals("title")) {
                        lTitle = parser.getCurrentToken() ==
                                JsonToken.VALUE_NULL ? (String) titleDeserializer.getNullValue(ctxt) : (String) titleDeserializer.deserialize(parser, ctxt);
                    } else if (key.equals("type")) {
                        lType = parser.getCurrentToken() ==
                                JsonToken.VALUE_NULL ? (String) typeDeserializer.getNullValue(ctxt) : (String) typeDeserializer.deserialize(parser, ctxt);
                    } else if (key.equals("id")) {
                        lId = parser.getCurrentToken() ==
                                JsonToken.VALUE_NULL ? (String) idDeserializer.getNullValue(ctxt) : (String) idDeserializer.deserialize(parser, ctxt);
                    } else if (key.equals("description")) {
                        lDescription = parser.getCurrentToken() ==
                                JsonToken.VALUE_NULL ? (String) descriptionDeserializer.getNullValue(ctxt) : (String) descriptionDeserializer.deserialize(parser, ctxt);
                    } else if (key.equals("priority")) {
                        lPriority = parser.getCurrentToken() ==
                                JsonToken.VALUE_NULL ? (Map<String, Double>) priorityDeserializer.getNullValue(ctxt) : (Map<String, Double>) priorityDeserializer.deserialize(parser, ctxt);
                    } else if (key.equals("settings")) {
                        lSettings = parser.getCurrentToken() ==
                                JsonToken.VALUE_NULL ? (Session.Settings) settingsDeserializer.getNullValue(ctxt) : (Session.Settings) settingsDeserializer.deserialize(parser, ctxt);
                    } else {
                        // Skip unknown properties.
                        parser.skipChildren();
                    }
                } catch (Exception e) {
                    // Wraps any failure with Session and the key being read, so the error path
                    // names the JSON property whose value could not be read.
                    throw JsonMappingException.wrapWithPath(e, Session.class, key);
                }
                // Move to next key.
                parser.nextToken();
            }

            // Build and return result.
            return new AutoValue_Session(
                    lStartTime,
                    lEndTime,
                    lTrack,
                    lSpeakers,
                    lFiles,
                    lLocation,
                    lTitle,
                    lType,
                    lId,
                    lDescription,
                    lPriority,
                    lSettings
            );
        }
    }

//endregion
}
