/*
 * Reads and writes Day values as JSON objects with the fields id, date and sessions, through a
 * Jackson module that registers one serializer and supplies one deserializer. The deserializer
 * reads fields by name in any order, starting each field from defaults that the module copies into
 * it when it is requested. The deserializer depends on resolve running before deserialize, because
 * resolve fills in the per-field deserializers. The serializer always writes all three fields in a
 * fixed order, wrapping any failure with the name of the field being written.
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

import org.threeten.bp.LocalDate;

abstract class $AutoValue_Day extends $$AutoValue_Day {

    $AutoValue_Day(
            String id,
            LocalDate date,
            List<Session> sessions) {
        super(id, date, sessions);
    }


    /**
     * Holds optional defaults for missing JSON fields; each stays null unless its setter is
     * called, and the setters return the module so calls can be chained.
     */
    static final class JacksonModule extends SimpleModule {

        private String defaultId;
        private LocalDate defaultDate;
        private List<Session> defaultSessions;

        JacksonModule() {
            super("Day");
            addSerializer(Day.class, new JacksonSerializer());
            // The anonymous lookup reads the module's default fields when a deserializer is
            // requested, so defaults set after construction still reach deserializers requested
            // later.
            setDeserializers(new SimpleDeserializers() {
                @Override
                public JsonDeserializer<?> findBeanDeserializer(JavaType type,
                                                                DeserializationConfig config,
                                                                BeanDescription beanDesc) throws JsonMappingException {
                    // Subtypes of Day also match, so they receive this deserializer, which always
                    // builds an AutoValue_Day.
                    if (Day.class.isAssignableFrom(type.getRawClass())) {
                        JacksonDeserializer deserializer = new JacksonDeserializer();
                        deserializer.setDefaultId(defaultId);
                        deserializer.setDefaultDate(defaultDate);
                        deserializer.setDefaultSessions(defaultSessions);
                        return deserializer;
                    }

                    return super.findBeanDeserializer(type, config, beanDesc);
                }
            });
        }

        JacksonModule setDefaultId(String defaultId) {
            this.defaultId = defaultId;
            return this;
        }

        JacksonModule setDefaultDate(LocalDate defaultDate) {
            this.defaultDate = defaultDate;
            return this;
        }

        JacksonModule setDefaultSessions(List<Session> defaultSessions) {
            this.defaultSessions = defaultSessions;
            return this;
        }

    }

    static final class JacksonDeserializer extends StdDeserializer<Day>
            implements ResolvableDeserializer {

        /**
         * Raw-typed per-field deserializers; they stay null until resolve runs, so deserialize
         * would fail on any known field before that.
         */
        private JsonDeserializer idDeserializer;
        private JsonDeserializer dateDeserializer;
        private JsonDeserializer sessionsDeserializer;

        private String defaultId;
        private LocalDate defaultDate;
        private List<Session> defaultSessions;

        JacksonDeserializer() {
            super(Day.class);
        }

        @Override
        public void resolve(DeserializationContext ctxt) throws JsonMappingException {
            TypeFactory typeFactory = ctxt.getTypeFactory();

            idDeserializer = ctxt.findRootValueDeserializer(typeFactory
                    .constructType(String.class));
            dateDeserializer = ctxt.findRootValueDeserializer(typeFactory
                    .constructType(LocalDate.class));
            // A parametric List<Session> type makes the list deserializer build Session elements
            // rather than generic maps.
            sessionsDeserializer = ctxt.findRootValueDeserializer(typeFactory
                    .constructParametricType(List.class, typeFactory.constructType(Session.class)));
        }

        JacksonDeserializer setDefaultId(String defaultId) {
            this.defaultId = defaultId;
            return this;
        }

        JacksonDeserializer setDefaultDate(LocalDate defaultDate) {
            this.defaultDate = defaultDate;
            return this;
        }

        JacksonDeserializer setDefaultSessions(List<Session> defaultSessions) {
            this.defaultSessions = defaultSessions;
            return this;
        }

        @Override
        public Day deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException {

            // Parsing may begin at START_OBJECT or already at a field name; stepping past
            // START_OBJECT makes both cases start the loop on a field name or END_OBJECT.
            JsonToken currentToken = jp.getCurrentToken();
            if (currentToken == JsonToken.START_OBJECT) {
                jp.nextToken();
            }

            // A field absent from the JSON keeps its default, so {} yields a Day built only from
            // defaults.
            String id = defaultId;
            LocalDate date = defaultDate;
            List<Session> sessions = defaultSessions;

            // For {"id":"a","x":[1]} the loop reads "id" as "a", skips the array under "x" and
            // stops at the closing brace, leaving date and sessions at their defaults.
            while (jp.getCurrentToken() != JsonToken.END_OBJECT) {
                String func = jp.getCurrentName();
                try {
                    jp.nextToken();

                    if (func.equals("id")) {

                        // An explicit JSON null takes the field deserializer's null value instead
                        // of parsing, so a null value replaces the default rather than keeping it.
                        id = jp.getCurrentToken() == JsonToken.VALUE_NULL
                                ? (String) idDeserializer.getNullValue(ctxt)
                                : (String) idDeserializer.deserialize(jp, ctxt);

                    } else if (func.equals("date")) {

                        date = jp.getCurrentToken() == JsonToken.VALUE_NULL
                                ? (LocalDate) dateDeserializer.getNullValue(ctxt)
                                : (LocalDate) dateDeserializer.deserialize(jp, ctxt);

                    } else if (func.equals("sessions")) {

                        sessions = jp.getCurrentToken() == JsonToken.VALUE_NULL
                                ? (List<Session>) sessionsDeserializer.getNullValue(ctxt)
                                : (List<Session>) sessionsDeserializer.deserialize(jp, ctxt);

                    } else {
                        // unknown property: skip its value
                        jp.skipChildren();
                    }
                }
                catch (Exception e) {
                    // Any failure, including parser errors, is rethrown with the field name added
                    // to the path, so the message names the property that failed.
                    throw JsonMappingException.wrapWithPath(e, Day.class, func);
                }
                // Moves from the end of the value just read to the next field name or END_OBJECT.
                jp.nextToken();
            }

            // Values come straight from the JSON or the defaults with no checks here; any
            // validation depends on the AutoValue_Day constructor.
            return new AutoValue_Day(id, date, sessions);
        }

    }

    static final class JacksonSerializer extends JsonSerializer<Day> {

        @Override
        public void serialize(Day value, JsonGenerator jgen, SerializerProvider provider)
                throws IOException {
            // Passing a null type serializer routes plain serialization through the same code as
            // polymorphic serialization.
            serializeWithType(value, jgen, provider, null);
        }

        @Override
        public void serializeWithType(Day value, JsonGenerator jgen,
                                      SerializerProvider provider, TypeSerializer typeSer)
                throws IOException {
            // With type information the type serializer writes the object opening along with its
            // type id, so it takes the place of writeStartObject here and of writeEndObject at the
            // end.
            if (typeSer != null) {
                typeSer.writeTypePrefixForObject(value, jgen, Day.class);
            }
            else {
                jgen.writeStartObject();
            }

            // Updated before each field so a wrapped exception reports the field whose write
            // failed.
            String errorFunc = null;
            try {

                errorFunc = "id";
                jgen.writeFieldName("id");
                jgen.writeString(value.id());

                errorFunc = "date";
                jgen.writeFieldName("date");
                // writeObject hands date and sessions to whatever serializers the generator's
                // codec resolves, unlike id, which is written directly as a string.
                jgen.writeObject(value.date());

                errorFunc = "sessions";
                jgen.writeFieldName("sessions");
                jgen.writeObject(value.sessions());

            }
            catch (Exception e) {
                throw JsonMappingException.wrapWithPath(e, value, errorFunc);
            }

            if (typeSer != null) {
                typeSer.writeTypeSuffixForObject(value, jgen);
            }
            else {
                jgen.writeEndObject();
            }
        }

    }

}
