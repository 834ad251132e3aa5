/*
 * Reads and writes LikeStory values as JSON objects with the keys id, rev, type, eventName,
 * eventIcon and entry, where entry is a StoryEntry of TimelineDetails.Like. Once JacksonModule is
 * registered with a mapper, it installs JacksonSerializer for writing. For any type assignable to
 * LikeStory, it also hands out a fresh JacksonDeserializer seeded with the module's defaults.
 * Jackson resolves that deserializer, which fills in its per-field value deserializers; it then
 * walks the object's properties, starting each field at its default.
 */
package com.brivivel.android.app.model.attendee;

import com.brivivel.android.app.model.timeline.TimelineDetails;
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

final class AutoValue_LikeStory extends $AutoValue_LikeStory {
    /**
     * Passes all six values straight to the superclass; the deserializer builds every instance
     * through this path.
     */
    AutoValue_LikeStory(
            String id
            , String rev
            , String type
            , String eventName
            , String eventIcon
            , StoryEntry<TimelineDetails.Like> entry) {
        super(id
                , rev
                , type
                , eventName
                , eventIcon
                , entry);
    }

    /**
     * Holds defaults for properties absent from incoming JSON; they start as null, so if no setter
     * is called a missing property yields null.
     */
    static final class JacksonModule extends SimpleModule {

        private String defaultId;
        private String defaultRev;
        private String defaultType;
        private String defaultEventName;
        private String defaultEventIcon;

        private StoryEntry<TimelineDetails.Like> defaultEntry;

        JacksonModule() {
            super("LikeStory");
            addSerializer(LikeStory.class, new JacksonSerializer());
            // Each lookup builds a new deserializer and copies the defaults as they stand at that
            // moment, so a default changed afterwards does not reach an instance already handed
            // out. isAssignableFrom also matches subclasses of LikeStory.
            setDeserializers(new SimpleDeserializers() {
                @SuppressWarnings({"rawtypes", "unchecked"})
                @Override
                public JsonDeserializer findBeanDeserializer(JavaType type,
                                                             DeserializationConfig config,
                                                             BeanDescription beanDesc) throws JsonMappingException {
                    if (LikeStory.class.isAssignableFrom(type.getRawClass())) {
                        return new JacksonDeserializer()
                                .setDefaultId(defaultId)
                                .setDefaultRev(defaultRev)
                                .setDefaultType(defaultType)
                                .setDefaultEventName(defaultEventName)
                                .setDefaultEventIcon(defaultEventIcon)
                                .setDefaultEntry(defaultEntry);
                    }
                    // Every other type falls back to the normal SimpleDeserializers lookup.
                    return super.findBeanDeserializer(type, config, beanDesc);
                }
            });
        }

        /**
         * These setters return the module so defaults can be chained; call them before the mapper
         * looks up a LikeStory deserializer.
         */
        JacksonModule setDefaultId(String defaultId) {
            this.defaultId = defaultId;
            return this;
        }

        JacksonModule setDefaultRev(String defaultRev) {
            this.defaultRev = defaultRev;
            return this;
        }

        JacksonModule setDefaultType(String defaultType) {
            this.defaultType = defaultType;
            return this;
        }

        JacksonModule setDefaultEventName(String defaultEventName) {
            this.defaultEventName = defaultEventName;
            return this;
        }

        JacksonModule setDefaultEventIcon(String defaultEventIcon) {
            this.defaultEventIcon = defaultEventIcon;
            return this;
        }

        JacksonModule setDefaultEntry(StoryEntry<TimelineDetails.Like> defaultEntry) {
            this.defaultEntry = defaultEntry;
            return this;
        }
    }

    /**
     * Builds one LikeStory from one JSON object. The defaults and the resolved value deserializers
     * are instance state, so each instance is tied to the defaults it was created with.
     */
    static final class JacksonDeserializer extends StdDeserializer<LikeStory> implements ResolvableDeserializer {

        private String defaultId;
        private String defaultRev;
        private String defaultType;
        private String defaultEventName;
        private String defaultEventIcon;

        private StoryEntry<TimelineDetails.Like> defaultEntry;

        /**
         * These fields stay null until resolve runs. On an unresolved instance, reading a matching
         * property fails, and that failure is reported against the property's path.
         */
        private JsonDeserializer idDeserializer;
        private JsonDeserializer revDeserializer;
        private JsonDeserializer typeDeserializer;
        private JsonDeserializer eventNameDeserializer;
        private JsonDeserializer eventIconDeserializer;

        private JsonDeserializer entryDeserializer;

        JacksonDeserializer() {
            super(LikeStory.class);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void resolve(DeserializationContext ctxt) throws JsonMappingException {
            // Fetches the mapper's own String deserializer for the five string fields. It also
            // fetches a deserializer for the full generic type StoryEntry<TimelineDetails.Like>,
            // so entry keeps its type parameter instead of being read as a raw StoryEntry.
            TypeFactory typeFactory = ctxt.getTypeFactory();
            this.idDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
            this.revDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
            this.typeDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
            this.eventNameDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
            this.eventIconDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));

            this.entryDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructParametricType(StoryEntry.class, typeFactory.constructType(TimelineDetails.Like.class)));
        }

        JacksonDeserializer setDefaultId(String defaultId) {
            this.defaultId = defaultId;
            return this;
        }

        JacksonDeserializer setDefaultRev(String defaultRev) {
            this.defaultRev = defaultRev;
            return this;
        }

        JacksonDeserializer setDefaultType(String defaultType) {
            this.defaultType = defaultType;
            return this;
        }

        JacksonDeserializer setDefaultEventName(String defaultEventName) {
            this.defaultEventName = defaultEventName;
            return this;
        }

        JacksonDeserializer setDefaultEventIcon(String defaultEventIcon) {
            this.defaultEventIcon = defaultEventIcon;
            return this;
        }

        JacksonDeserializer setDefaultEntry(StoryEntry<TimelineDetails.Like> defaultEntry) {
            this.defaultEntry = defaultEntry;
            return this;
        }

        @SuppressWarnings({"SimplifiableIfStatement", "unchecked"})
        @Override
        public LikeStory deserialize(JsonParser p, DeserializationContext ctxt) {
            try {
                // Parsing may begin on START_OBJECT or already on the first FIELD_NAME. Stepping
                // past START_OBJECT makes both cases start on a field name, or on END_OBJECT for
                // {}, in which case the loop is skipped and all defaults are returned.
                if (p.getCurrentToken() == JsonToken.START_OBJECT) {
                    p.nextToken();
                }
                // Each field starts at its default, so a missing property keeps it; a property
                // repeated in the JSON is overwritten, and the last value wins.
                String id = defaultId;
                String rev = defaultRev;
                String type = defaultType;
                String eventName = defaultEventName;
                String eventIcon = defaultEventIcon;
                StoryEntry<TimelineDetails.Like> entry = defaultEntry;

                // Each pass starts on a FIELD_NAME. After a value is read the parser sits on its
                // last token, and the loop's nextToken moves on to the next name or to the closing
                // END_OBJECT.
                for(;p.getCurrentToken() != JsonToken.END_OBJECT; p.nextToken()) {
                    String propName = p.getCurrentName();
                    try {
                        p.nextToken(); // move to value, or START_OBJECT/START_ARRAY
                        if (propName.equals("id")) {
                            // An explicit JSON null goes through getNullValue rather than
                            // deserialize, so null handling follows the mapper's String
                            // deserializer. Any other token, such as a number, is handed to that
                            // deserializer to convert or reject.
                            id = p.getCurrentToken() == JsonToken.VALUE_NULL
                                    ? (String) idDeserializer.getNullValue(ctxt)
                                    : (String) idDeserializer.deserialize(p, ctxt);
                            continue;
                        }
                        if (propName.equals("rev")) {
                            rev = p.getCurrentToken() == JsonToken.VALUE_NULL
                                    ? (String) revDeserializer.getNullValue(ctxt)
                                    : (String) revDeserializer.deserialize(p, ctxt);
                            continue;
                        }
                        if (propName.equals("type")) {
                            type = p.getCurrentToken() == JsonToken.VALUE_NULL
                                    ? (String) typeDeserializer.getNullValue(ctxt)
                                    : (String) typeDeserializer.deserialize(p, ctxt);
                            continue;
                        }
                        if (propName.equals("eventName")) {
                            eventName = p.getCurrentToken() == JsonToken.VALUE_NULL
                                    ? (String) eventNameDeserializer.getNullValue(ctxt)
                                    : (String) eventNameDeserializer.deserialize(p, ctxt);
                            continue;
                        }
                        if (propName.equals("eventIcon")) {
                            eventIcon = p.getCurrentToken() == JsonToken.VALUE_NULL
                                    ? (String) eventIconDeserializer.getNullValue(ctxt)
                                    : (String) eventIconDeserializer.deserialize(p, ctxt);
                            continue;
                        }
                        if (propName.equals("entry")) {
                            // When entry holds an object, its deserializer consumes it up to the
                            // matching END_OBJECT, which leaves the loop positioned for the next
                            // name.
                            entry = p.getCurrentToken() == JsonToken.VALUE_NULL
                                    ? (StoryEntry<TimelineDetails.Like>) entryDeserializer.getNullValue(ctxt)
                                    : (StoryEntry<TimelineDetails.Like>) entryDeserializer.deserialize(p, ctxt);
                            continue;
                        }
                        // Unknown properties are ignored. skipChildren jumps past a nested object
                        // or array and does nothing for a scalar, so the next loop step lands on
                        // the following name.
                        p.skipChildren();
                    } catch (Exception e) {
                        // Any failure while reading one property is rethrown as a
                        // JsonMappingException that adds LikeStory and the property name to the
                        // reported path.
                        throw JsonMappingException.wrapWithPath(e, LikeStory.class, propName);
                    }
                }

                // The object is built only after END_OBJECT is reached, so the parser is left on
                // this object's closing token.
                return new AutoValue_LikeStory(id
                        , rev
                        , type
                        , eventName
                        , eventIcon
                        , entry);
            } catch (Throwable undeclared$) {
                // Wrapped mapping exceptions and parser IOExceptions pass through unchanged via
                // rethrow$, although this method declares no checked exceptions.
                throw rethrow$(undeclared$);
            }
        }

        // Rethrows checked exceptions without declaring them
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
            // The cast to T is unchecked and erased, so the original Throwable is thrown as is.
            // The RuntimeException return type only lets callers write throw rethrow$(...).
            throw (T) thrown;
        }
    }

    /**
     * Writes every LikeStory as an object with the same six keys in the same order; a null string
     * field is written as JSON null rather than left out.
     */
    static final class JacksonSerializer extends JsonSerializer<LikeStory> {

        @SuppressWarnings({"unchecked", "rawtypes"})
        @Override
        public void serializeWithType(LikeStory value,
                                      JsonGenerator jgen,
                                      SerializerProvider provider,
                                      TypeSerializer typeSer
        ) {
            try {
                // When type information is requested, the TypeSerializer opens the object and adds
                // the type id; otherwise a plain object is started. The close at the end takes the
                // same branch, so the two stay paired.
                if (typeSer != null) {
                    typeSer.writeTypePrefixForObject(value, jgen, LikeStory.class);

                } else {
                    jgen.writeStartObject();
                }
                // propertyName tracks the field being written so that a failure names it in the
                // JSON path. It is set before writeFieldName, so even an error while writing the
                // key is attributed to that field.
                String propertyName = null;
                try {
                    propertyName = "id";
                    jgen.writeFieldName("id");
                    jgen.writeString(value.id());

                    propertyName = "rev";
                    jgen.writeFieldName("rev");
                    jgen.writeString(value.rev());

                    propertyName = "type";
                    jgen.writeFieldName("type");
                    jgen.writeString(value.type());

                    propertyName = "eventName";
                    jgen.writeFieldName("eventName");
                    jgen.writeString(value.eventName());

                    propertyName = "eventIcon";
                    jgen.writeFieldName("eventIcon");
                    jgen.writeString(value.eventIcon());

                    propertyName = "entry";
                    jgen.writeFieldName("entry");
                    // entry goes through writeObject, which uses the generator's codec to
                    // serialize the nested StoryEntry.
                    jgen.writeObject(value.entry());

                } catch (Exception e) {
                    throw JsonMappingException.wrapWithPath(e, value, propertyName);
                }
                if (typeSer != null) {
                    typeSer.writeTypeSuffixForObject(value, jgen);
                } else {
                    jgen.writeEndObject();
                }
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        @Override
        public void serialize(LikeStory value, JsonGenerator jgen, SerializerProvider provider) {
            // Plain serialization takes the typed path with no TypeSerializer, so both share one
            // field-writing routine.
            serializeWithType(value, jgen, provider, null);
        }

        // Rethrows checked exceptions without declaring them
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
