/*
 * Jackson JSON mapping for Event. JacksonModule registers JacksonSerializer for writing and,
 * through its own SimpleDeserializers lookup, a JacksonDeserializer for Event and its subtypes.
 * The serializer writes the eight properties in a fixed order. The deserializer reads them in any
 * order, starts each from a default set on the module, and builds an AutoValue_Event from the
 * result. The module's default setters must be called before Jackson asks for the Event
 * deserializer, because the defaults are copied into each new deserializer during that lookup.
 */
package com.brivivel.android.app.model.events;

import com.brivivel.android.app.model.Hidden;
import com.brivivel.android.app.model.attendee.Attendee;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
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

abstract class $AutoValue_Event extends $$AutoValue_Event {

    /**
     * Passes all eight values to the superclass in declaration order; the deserializer builds
     * AutoValue_Event with arguments in this same order.
     */
    $AutoValue_Event(
            String id,
            boolean attended,
            boolean access,
            boolean suggested,
            Attendee attendee,
            Hidden hidden,
            EventCard card,
            EventOrganizer organization) {
        super(id, attended, access, suggested, attendee, hidden, card, organization);
    }

    /**
     * Module named "Event" that installs the serializer and deserializer once it is registered
     * with a mapper; its setters return this so defaults can be chained before registration.
     */
    static final class JacksonModule extends SimpleModule {

        JacksonModule() {
            super("Event");
            addSerializer(Event.class, new JacksonSerializer());
            setDeserializers(new SimpleDeserializers() {
                @Override
                public JsonDeserializer findBeanDeserializer(
                        JavaType type,
                        DeserializationConfig config,
                        BeanDescription beanDesc)
                        throws JsonMappingException {
                    // isAssignableFrom matches Event and any subclass. Each lookup builds a new
                    // deserializer and copies the module's current defaults into it, so defaults
                    // changed after a lookup do not reach deserializers already returned. Other
                    // types go to the base lookup, which holds no entries of its own here.
                    if (Event.class.isAssignableFrom(type.getRawClass())) {
                        return new JacksonDeserializer()
                                .setDefaultId(defaultId)
                                .setDefaultAttended(defaultAttended)
                                .setDefaultAccess(defaultAccess)
                                .setDefaultSuggested(defaultSuggested)
                                .setDefaultAttendee(defaultAttendee)
                                .setDefaultHidden(defaultHidden)
                                .setDefaultCard(defaultCard)
                                .setDefaultOrganization(defaultOrganization);
                    } else {
                        return super.findBeanDeserializer(type, config, beanDesc);
                    }
                }
            });
        }

        /**
         * Starting values for properties missing from the JSON; any left unset are null or false.
         */
        private String defaultId;
        private boolean defaultAttended;
        private boolean defaultAccess;
        private boolean defaultSuggested;
        private Attendee defaultAttendee;
        private Hidden defaultHidden;
        private EventCard defaultCard;
        private EventOrganizer defaultOrganization;

        JacksonModule setDefaultId(String id) {
            this.defaultId = id;
            return this;
        }
        JacksonModule setDefaultAttended(boolean attended) {
            this.defaultAttended = attended;
            return this;
        }
        JacksonModule setDefaultAccess(boolean access) {
            this.defaultAccess = access;
            return this;
        }
        JacksonModule setDefaultSuggested(boolean suggested) {
            this.defaultSuggested = suggested;
            return this;
        }
        JacksonModule setDefaultAttendee(Attendee attendee) {
            this.defaultAttendee = attendee;
            return this;
        }
        JacksonModule setDefaultHidden(Hidden hidden) {
            this.defaultHidden = hidden;
            return this;
        }
        JacksonModule setDefaultCard(EventCard card) {
            this.defaultCard = card;
            return this;
        }
        JacksonModule setDefaultOrganization(EventOrganizer organization) {
            this.defaultOrganization = organization;
            return this;
        }
    }

    static final class JacksonSerializer extends JsonSerializer<Event> {
        @Override
        public void serializeWithType(
                Event value,
                JsonGenerator jgen,
                SerializerProvider provider,
                TypeSerializer typeSer)
                throws IOException {
            // With a TypeSerializer (polymorphic typing), the opening is written together with any
            // type id; otherwise a plain object is started.
            if (typeSer != null) {
                typeSer.writeTypePrefixForObject(value, jgen, Event.class);
            } else {
                jgen.writeStartObject();
            }
            // Tracks the property being written so a failure carries it in the JSON path. For
            // example, an exception while writing value.card() is wrapped with path "card".
            String curFieldName = null;
            try {
                curFieldName = "id";
                jgen.writeFieldName(curFieldName);
                jgen.writeString(value.id());
                curFieldName = "attended";
                jgen.writeFieldName(curFieldName);
                jgen.writeBoolean(value.attended());
                curFieldName = "access";
                jgen.writeFieldName(curFieldName);
                jgen.writeBoolean(value.access());
                curFieldName = "suggested";
                jgen.writeFieldName(curFieldName);
                jgen.writeBoolean(value.suggested());
                curFieldName = "attendee";
                jgen.writeFieldName(curFieldName);
                // Object-valued properties go through writeObject, which picks a serializer
                // through the generator; a null value is written as JSON null.
                jgen.writeObject(value.attendee());
                curFieldName = "hidden";
                jgen.writeFieldName(curFieldName);
                jgen.writeObject(value.hidden());
                curFieldName = "card";
                jgen.writeFieldName(curFieldName);
                jgen.writeObject(value.card());
                curFieldName = "organization";
                jgen.writeFieldName(curFieldName);
                jgen.writeObject(value.organization());
            } catch (Exception e) {
                throw JsonMappingException.wrapWithPath(e, value, curFieldName);
            }
            // The closing must match the opening branch above so the type wrapper and braces stay
            // balanced.
            if (typeSer != null) {
                typeSer.writeTypeSuffixForObject(value, jgen);
            } else {
                jgen.writeEndObject();
            }
        }

        @Override
        public void serialize(Event value, JsonGenerator jgen, SerializerProvider provider)
                throws IOException {
            // Plain serialization is the untyped case, so both brace branches take the
            // plain-object path.
            serializeWithType(value, jgen, provider, null);
        }
    }

    /**
     * Reads an Event from a JSON object field by field and builds the result once END_OBJECT is
     * reached.
     */
    static final class JacksonDeserializer extends StdDeserializer<Event>
            implements ResolvableDeserializer {
        JacksonDeserializer() {
            super(Event.class);
        }

        /**
         * Filled by resolve(). Only the non-boolean properties need one, because booleans are
         * parsed directly with _parseBooleanPrimitive.
         */
        private JsonDeserializer idDeserializer;
        private JsonDeserializer attendeeDeserializer;
        private JsonDeserializer hiddenDeserializer;
        private JsonDeserializer cardDeserializer;
        private JsonDeserializer organizationDeserializer;

        /**
         * Jackson calls resolve on a ResolvableDeserializer after creating it and before using it;
         * until then these field deserializers are null and deserialize could not read
         * object-valued properties.
         */
        @Override
        public void resolve(DeserializationContext context) throws JsonMappingException {
            TypeFactory typeFactory = context.getTypeFactory();
            idDeserializer = context.findRootValueDeserializer(typeFactory.constructType(String.class));
            attendeeDeserializer = context.findRootValueDeserializer(typeFactory.constructType(Attendee.class));
            hiddenDeserializer = context.findRootValueDeserializer(typeFactory.constructType(Hidden.class));
            cardDeserializer = context.findRootValueDeserializer(typeFactory.constructType(EventCard.class));
            organizationDeserializer = context.findRootValueDeserializer(typeFactory.constructType(EventOrganizer.class));
        }

        /**
         * Copied from the module during lookup and used as starting values on every deserialize
         * call.
         */
        private String defaultId;
        private boolean defaultAttended;
        private boolean defaultAccess;
        private boolean defaultSuggested;
        private Attendee defaultAttendee;
        private Hidden defaultHidden;
        private EventCard defaultCard;
        private EventOrganizer defaultOrganization;

        JacksonDeserializer setDefaultId(String id) {
            this.defaultId = id;
            return this;
        }
        JacksonDeserializer setDefaultAttended(boolean attended) {
            this.defaultAttended = attended;
            return this;
        }
        JacksonDeserializer setDefaultAccess(boolean access) {
            this.defaultAccess = access;
            return this;
        }
        JacksonDeserializer setDefaultSuggested(boolean suggested) {
            this.defaultSuggested = suggested;
            return this;
        }
        JacksonDeserializer setDefaultAttendee(Attendee attendee) {
            this.defaultAttendee = attendee;
            return this;
        }
        JacksonDeserializer setDefaultHidden(Hidden hidden) {
            this.defaultHidden = hidden;
            return this;
        }
        JacksonDeserializer setDefaultCard(EventCard card) {
            this.defaultCard = card;
            return this;
        }
        JacksonDeserializer setDefaultOrganization(EventOrganizer organization) {
            this.defaultOrganization = organization;
            return this;
        }

        @Override
        public Event deserialize(JsonParser parser, DeserializationContext context)
                throws IOException, JsonProcessingException {
            // Accepts the parser either on START_OBJECT or already on the first field name;
            // stepping past the brace makes both cases start at a FIELD_NAME.
            if (parser.getCurrentToken() == JsonToken.START_OBJECT) {
                parser.nextToken();
            }
            // Each property starts at its default, so an absent property keeps it. For example,
            // {"id":"e1"} with no module defaults yields attended, access and suggested false and
            // the object fields null.
            String id = this.defaultId;
            boolean attended = this.defaultAttended;
            boolean access = this.defaultAccess;
            boolean suggested = this.defaultSuggested;
            Attendee attendee = this.defaultAttendee;
            Hidden hidden = this.defaultHidden;
            EventCard card = this.defaultCard;
            EventOrganizer organization = this.defaultOrganization;
            // Each pass starts on a FIELD_NAME and ends on the next FIELD_NAME or END_OBJECT. An
            // empty object {} skips the loop and returns only defaults.
            while (parser.getCurrentToken() != JsonToken.END_OBJECT) {
                String field = parser.getCurrentName();
                try {
                    // Moves from the field name onto its value token, which the branches below
                    // read.
                    parser.nextToken();
                    // An explicit JSON null takes the field deserializer's null value instead of
                    // being parsed. A repeated field overwrites the earlier value, so the last
                    // occurrence wins.
                    if (field.equals("id")) {
                        id = (String) (parser.getCurrentToken() == JsonToken.VALUE_NULL
                                ? idDeserializer.getNullValue(context)
                                : idDeserializer.deserialize(parser, context));
                    } else
                    if (field.equals("attended")) {
                        // Reads the value as a primitive boolean through the StdDeserializer
                        // helper, so these properties need no cached deserializer.
                        attended = _parseBooleanPrimitive(parser, context);
                    } else
                    if (field.equals("access")) {
                        access = _parseBooleanPrimitive(parser, context);
                    } else
                    if (field.equals("suggested")) {
                        suggested = _parseBooleanPrimitive(parser, context);
                    } else
                    if (field.equals("attendee")) {
                        attendee = (Attendee) (parser.getCurrentToken() == JsonToken.VALUE_NULL
                                ? attendeeDeserializer.getNullValue(context)
                                : attendeeDeserializer.deserialize(parser, context));
                    } else
                    if (field.equals("hidden")) {
                        hidden = (Hidden) (parser.getCurrentToken() == JsonToken.VALUE_NULL
                                ? hiddenDeserializer.getNullValue(context)
                                : hiddenDeserializer.deserialize(parser, context));
                    } else
                    if (field.equals("card")) {
                        card = (EventCard) (parser.getCurrentToken() == JsonToken.VALUE_NULL
                                ? cardDeserializer.getNullValue(context)
                                : cardDeserializer.deserialize(parser, context));
                    } else
                    if (field.equals("organization")) {
                        organization = (EventOrganizer) (parser.getCurrentToken() == JsonToken.VALUE_NULL
                                ? organizationDeserializer.getNullValue(context)
                                : organizationDeserializer.deserialize(parser, context));
                    } else {
                        // Unknown properties are ignored. skipChildren jumps to the closing token
                        // of an object or array value and leaves a scalar where it is, so the
                        // nextToken below lands on the next field either way. For example,
                        // "extra":[1,2] is passed over.
                        parser.skipChildren();
                    }
                } catch (Exception e) {
                    // Any failure, including one from a field deserializer, is rewrapped with
                    // Event and the field name so the error path shows where it happened.
                    throw JsonMappingException.wrapWithPath(e, Event.class, field);
                }
                // Advances past the value just consumed to the next field name or the closing
                // END_OBJECT.
                parser.nextToken();
            }
            // Nothing is checked for presence here, so a property missing from the JSON reaches
            // the constructor at its default value.
            return new AutoValue_Event(id, attended, access, suggested, attendee, hidden, card, organization);
        }
    }
}
