/*
 * Converts MentionStory values to and from JSON with Jackson, and supplies the concrete
 * MentionStory class whose constructor hands six values straight to its superclass. JacksonModule
 * registers JacksonSerializer for writing. It also swaps in a deserializer lookup that gives every
 * MentionStory request a new JacksonDeserializer carrying the module's current per-field defaults.
 * Jackson must call resolve on that deserializer before deserialize, because resolve fills the
 * per-field deserializers the read loop depends on. When reading, keys missing from the object
 * keep their defaults and unknown keys are skipped. When writing, all six fields are emitted in
 * one fixed order.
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

import java.io.IOException;

/**
 * Concrete MentionStory built by JacksonDeserializer. It declares no fields of its own.
 */
final class AutoValue_MentionStory extends $AutoValue_MentionStory {

    /**
     * Forwards the six values to the superclass in parameter order, with no checks of its own
     * first.
     */
    AutoValue_MentionStory(
            final String id,
            final String rev,
            final String type,
            final String eventName,
            final String eventIcon,
            final StoryEntry<TimelineDetails.Reply> entry) {
        super(id, rev, type, eventName, eventIcon, entry);
    }

    /**
     * Reads one JSON object into six locals seeded from the defaults, then builds the story.
     * Between calls it keeps only the defaults and the deserializers found by resolve.
     */
    static final class JacksonDeserializer extends StdDeserializer<MentionStory> implements ResolvableDeserializer {

        /**
         * Filled by resolve and null until then, so calling deserialize before resolve fails on
         * the first known key.
         */
        private JsonDeserializer idDeserializer;

        /**
         * Value id keeps when the object has no "id" key. It stays null unless setDefaultId was
         * called.
         */
        private String defaultId;

        private JsonDeserializer revDeserializer;

        private String defaultRev;

        private JsonDeserializer typeDeserializer;

        private String defaultType;

        private JsonDeserializer eventNameDeserializer;

        private String defaultEventName;

        private JsonDeserializer eventIconDeserializer;

        private String defaultEventIcon;

        private JsonDeserializer entryDeserializer;

        /**
         * Used for every object read without an "entry" key, so all such stories share this same
         * instance.
         */
        private StoryEntry<TimelineDetails.Reply> defaultEntry;

        JacksonDeserializer() {
            super(MentionStory.class);
        }

        /**
         * Looks up five root String deserializers and one for StoryEntry parameterised with
         * TimelineDetails.Reply, so the element type of entry reaches its deserializer rather than
         * a raw StoryEntry.
         */
        public void resolve(DeserializationContext context) throws JsonMappingException {
            final TypeFactory typeFactory = context.getTypeFactory();
            this.idDeserializer = context.findRootValueDeserializer(typeFactory.constructType(String.class));
            this.revDeserializer = context.findRootValueDeserializer(typeFactory.constructType(String.class));
            this.typeDeserializer = context.findRootValueDeserializer(typeFactory.constructType(String.class));
            this.eventNameDeserializer = context.findRootValueDeserializer(typeFactory.constructType(String.class));
            this.eventIconDeserializer = context.findRootValueDeserializer(typeFactory.constructType(String.class));
            this.entryDeserializer = context.findRootValueDeserializer(typeFactory.constructParametricType(StoryEntry.class, typeFactory.constructType(TimelineDetails.Reply.class)));
        }

        /**
         * Chainable setter. JacksonModule calls this family right after construction, before
         * Jackson runs resolve.
         */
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

        JacksonDeserializer setDefaultEntry(StoryEntry<TimelineDetails.Reply> defaultEntry) {
            this.defaultEntry = defaultEntry;
            return this;
        }

        @Override
        public MentionStory deserialize(final JsonParser jsonParser, final DeserializationContext context) throws IOException {
            // Jackson may enter here at START_OBJECT or already on the first FIELD_NAME. Stepping
            // past START_OBJECT makes both cases begin the loop on a field name or, for {}, on
            // END_OBJECT, which returns all defaults.
            if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
                jsonParser.nextToken();
            }
            // Each field starts at its default so a missing key keeps it. A key that appears twice
            // is simply assigned again, so its last value wins.
            String id = defaultId;
            String rev = defaultRev;
            String type = defaultType;
            String eventName = defaultEventName;
            String eventIcon = defaultEventIcon;
            StoryEntry<TimelineDetails.Reply> entry = defaultEntry;
            while (jsonParser.getCurrentToken() != JsonToken.END_OBJECT) {
                final String tmpName = jsonParser.getCurrentName();
                try {
                    // Moves from the FIELD_NAME to its value. Each branch below leaves the parser
                    // on the value's last token, so the nextToken at the bottom reaches the next
                    // name or END_OBJECT.
                    jsonParser.nextToken();
                    if (tmpName.equals("id")) {
                        // An explicit JSON null goes through getNullValue instead of deserialize,
                        // so {"id":null} replaces defaultId with whatever the String deserializer
                        // reports for null rather than keeping the default.
                        id = (String) ((jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? this.idDeserializer.getNullValue(context) : this.idDeserializer.deserialize(jsonParser, context)));
                    } else if (tmpName.equals("rev")) {
                        rev = (String) ((jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? this.revDeserializer.getNullValue(context) : this.revDeserializer.deserialize(jsonParser, context)));
                    } else if (tmpName.equals("type")) {
                        type = (String) ((jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? this.typeDeserializer.getNullValue(context) : this.typeDeserializer.deserialize(jsonParser, context)));
                    } else if (tmpName.equals("eventName")) {
                        eventName = (String) ((jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? this.eventNameDeserializer.getNullValue(context) : this.eventNameDeserializer.deserialize(jsonParser, context)));
                    } else if (tmpName.equals("eventIcon")) {
                        eventIcon = (String) ((jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? this.eventIconDeserializer.getNullValue(context) : this.eventIconDeserializer.deserialize(jsonParser, context)));
                    } else if (tmpName.equals("entry")) {
                        // The cast to the parameterised StoryEntry is unchecked. A mismatch
                        // surfaces as an exception caught below and tagged with "entry".
                        entry = (StoryEntry<TimelineDetails.Reply>) ((jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? this.entryDeserializer.getNullValue(context) : this.entryDeserializer.deserialize(jsonParser, context)));
                    } else {
                        // For an unknown key, skipChildren jumps a nested object or array to its
                        // closing token and leaves a scalar in place. For example,
                        // {"id":"a","x":[1,2]} skips the array and sets id to "a".
                        jsonParser.skipChildren();
                    }
                } catch (Exception e) {
                    // Wraps any failure, including a ClassCastException from the casts, with
                    // MentionStory and the current key, so the reported path names the field that
                    // broke.
                    throw JsonMappingException.wrapWithPath(e, MentionStory.class, tmpName);
                }
                jsonParser.nextToken();
            }
            // Fields never seen in the JSON reach the constructor as their default values.
            return new AutoValue_MentionStory(id, rev, type, eventName, eventIcon, entry);
        }
    }

    /**
     * Writes a MentionStory as one JSON object. It optionally carries type id information when
     * Jackson supplies a TypeSerializer.
     */
    static final class JacksonSerializer extends JsonSerializer<MentionStory> {

        @Override
        public void serializeWithType(MentionStory value, JsonGenerator jsonGenerator, SerializerProvider serializerProvider, TypeSerializer typeSerializer) throws IOException {
            // With a TypeSerializer, the opening brace and type id are written together by it.
            // Otherwise a plain start object is written.
            if (typeSerializer != null) {
                typeSerializer.writeTypePrefixForObject(value, jsonGenerator, MentionStory.class);
            } else {
                jsonGenerator.writeStartObject();
            }
            // Holds the key currently being written so a failure is reported against it. The
            // prefix and suffix calls sit outside the try, so their errors are not wrapped.
            String tmpName = null;
            try {
                // Keys are written in the fixed order id, rev, type, eventName, eventIcon, entry,
                // whatever their values are.
                tmpName = "id";
                jsonGenerator.writeFieldName(tmpName);
                jsonGenerator.writeString(value.id());

                tmpName = "rev";
                jsonGenerator.writeFieldName(tmpName);
                jsonGenerator.writeString(value.rev());

                tmpName = "type";
                jsonGenerator.writeFieldName(tmpName);
                jsonGenerator.writeString(value.type());

                tmpName = "eventName";
                jsonGenerator.writeFieldName(tmpName);
                jsonGenerator.writeString(value.eventName());

                tmpName = "eventIcon";
                jsonGenerator.writeFieldName(tmpName);
                jsonGenerator.writeString(value.eventIcon());

                tmpName = "entry";
                jsonGenerator.writeFieldName(tmpName);
                // entry is a nested object, so it goes through writeObject rather than
                // writeString.
                jsonGenerator.writeObject(value.entry());

            } catch (Exception e) {
                throw JsonMappingException.wrapWithPath(e, value, tmpName);
            }
            // The closing side must match the opening side chosen above, or the output is
            // unbalanced.
            if (typeSerializer != null) {
                typeSerializer.writeTypeSuffixForObject(value, jsonGenerator);
            } else {
                jsonGenerator.writeEndObject();
            }
        }

        @Override
        public void serialize(MentionStory value, JsonGenerator jsonGenerator, SerializerProvider serializerProvider) throws IOException {
            // Passes a null TypeSerializer, so plain and typed output share one code path.
            this.serializeWithType(value, jsonGenerator, serializerProvider, null);
        }
    }

    /**
     * Bundles the MentionStory serializer and deserializer under the module name "MentionStory".
     * Its default fields are copied into each deserializer it creates.
     */
    static final class JacksonModule extends SimpleModule {

        private String defaultId;

        private String defaultRev;

        private String defaultType;

        private String defaultEventName;

        private String defaultEventIcon;

        private StoryEntry<TimelineDetails.Reply> defaultEntry;

        JacksonModule() {
            super("MentionStory");
            this.addSerializer(MentionStory.class, new JacksonSerializer());
            // Installs an anonymous lookup instead of a fixed deserializer instance, so every
            // lookup builds a new deserializer with the module's defaults as they are at that
            // moment.
            this.setDeserializers(new SimpleDeserializers() {

                public JsonDeserializer findBeanDeserializer(final JavaType type,
                                                             final DeserializationConfig deserializationConfig,
                                                             final BeanDescription beanDescription) throws JsonMappingException {
                    // isAssignableFrom on the raw class matches MentionStory and any subtype of
                    // it. Every other type falls back to the normal SimpleDeserializers lookup.
                    if (MentionStory.class.isAssignableFrom(type.getRawClass())) {
                        // The module fields are read here at lookup time, so a module setter only
                        // affects lookups that run after it.
                        JacksonDeserializer deserializer = new JacksonDeserializer()
                                .setDefaultId(defaultId)
                                .setDefaultRev(defaultRev)
                                .setDefaultType(defaultType)
                                .setDefaultEventName(defaultEventName)
                                .setDefaultEventIcon(defaultEventIcon)
                                .setDefaultEntry(defaultEntry);
                        return deserializer;
                    } else {
                        return super.findBeanDeserializer(type, deserializationConfig, beanDescription);
                    }
                }
            });
        }

        /**
         * Chainable. To take effect, it must be called before the lookup that builds the
         * deserializer.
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

        JacksonModule setDefaultEntry(StoryEntry<TimelineDetails.Reply> defaultEntry) {
            this.defaultEntry = defaultEntry;
            return this;
        }
    }
}
