/*
 * Converts Attendee values to and from JSON with Jackson. JacksonModule is what a mapper
 * registers. It installs JacksonSerializer for writing, and whenever Jackson asks for a
 * deserializer of Attendee or a subtype, it builds a fresh JacksonDeserializer seeded with the
 * module's per-field defaults. The deserializer needs Jackson to call resolve first so its
 * per-field delegates are looked up. It then reads object fields in any order into locals that
 * start at those defaults, and ends by constructing AutoValue_Attendee. The boolean fields bypass
 * the delegates, and the JSON key for banned is "isBanned" in both directions.
 */
package com.brivivel.android.app.model.attendee;

import com.brivivel.android.app.model.profile.Badge;
import com.brivivel.android.app.model.profile.Profile;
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
import java.util.Date;
import java.util.List;

/**
 * Passes all twelve values straight to the superclass constructor in the same order; beyond that
 * this class only holds the nested Jackson types.
 */
abstract class $AutoValue_Attendee extends $$AutoValue_Attendee {
    $AutoValue_Attendee(String id, String type, boolean banned, boolean verified, Date createdAt, Date checkedAt, boolean checkedIn, List<String> labels, Badge badge, Profile profile, String inviteStatus, String barcodeUrl) {
        super(id, type, banned, verified, createdAt, checkedAt, checkedIn, labels, badge, profile, inviteStatus, barcodeUrl);
    }
    
    /**
     * A Jackson module named "Attendee". The twelve default fields below are read only inside
     * findBeanDeserializer, so setters called after construction still reach deserializers built
     * by later lookups.
     */
    static final class JacksonModule extends SimpleModule {
        JacksonModule() { super("Attendee");
            addSerializer(Attendee.class, new JacksonSerializer());
            setDeserializers(
                    new SimpleDeserializers() {
                        @Override public JsonDeserializer findBeanDeserializer(JavaType type, DeserializationConfig config, BeanDescription description) throws JsonMappingException {
                            // Matches Attendee and any subclass or implementation of it. Each
                            // match gets a new deserializer carrying the module's current default
                            // values, and for Date, List, Badge and Profile these are the same
                            // references. Changing the module afterwards does not alter a
                            // deserializer already returned.
                            if (Attendee.class.isAssignableFrom(type.getRawClass())) {
                                final JacksonDeserializer deserializer = new JacksonDeserializer();
                                deserializer.setDefaultId(defaultId);
                                deserializer.setDefaultType(defaultType);
                                deserializer.setDefaultBanned(defaultBanned);
                                deserializer.setDefaultVerified(defaultVerified);
                                deserializer.setDefaultCreatedAt(defaultCreatedAt);
                                deserializer.setDefaultCheckedAt(defaultCheckedAt);
                                deserializer.setDefaultCheckedIn(defaultCheckedIn);
                                deserializer.setDefaultLabels(defaultLabels);
                                deserializer.setDefaultBadge(defaultBadge);
                                deserializer.setDefaultProfile(defaultProfile);
                                deserializer.setDefaultInviteStatus(defaultInviteStatus);
                                deserializer.setDefaultBarcodeUrl(defaultBarcodeUrl);
                                return deserializer;
                            }

                            // Any other type is left to the base lookup.
                            return super.findBeanDeserializer(type, config, description);
                        }
                    }
            );
        }
    
        /**
         * Defaults handed to each new deserializer, which fields absent from the JSON then take.
         * If never set, they are null for objects and false for booleans.
         */
        private String defaultId;
        private String defaultType;
        private boolean defaultBanned;
        private boolean defaultVerified;
        private Date defaultCreatedAt;
        private Date defaultCheckedAt;
        private boolean defaultCheckedIn;
        private List<String> defaultLabels;
        private Badge defaultBadge;
        private Profile defaultProfile;
        private String defaultInviteStatus;
        private String defaultBarcodeUrl;
        
        /**
         * Each setter returns the module so calls can be chained before the module is registered.
         */
        JacksonModule setDefaultId(String defaultId) { this.defaultId = defaultId; return this; }
        JacksonModule setDefaultType(String defaultType) { this.defaultType = defaultType; return this; }
        JacksonModule setDefaultBanned(boolean defaultBanned) { this.defaultBanned = defaultBanned; return this; }
        JacksonModule setDefaultVerified(boolean defaultVerified) { this.defaultVerified = defaultVerified; return this; }
        JacksonModule setDefaultCreatedAt(Date defaultCreatedAt) { this.defaultCreatedAt = defaultCreatedAt; return this; }
        JacksonModule setDefaultCheckedAt(Date defaultCheckedAt) { this.defaultCheckedAt = defaultCheckedAt; return this; }
        JacksonModule setDefaultCheckedIn(boolean defaultCheckedIn) { this.defaultCheckedIn = defaultCheckedIn; return this; }
        JacksonModule setDefaultLabels(List<String> defaultLabels) { this.defaultLabels = defaultLabels; return this; }
        JacksonModule setDefaultBadge(Badge defaultBadge) { this.defaultBadge = defaultBadge; return this; }
        JacksonModule setDefaultProfile(Profile defaultProfile) { this.defaultProfile = defaultProfile; return this; }
        JacksonModule setDefaultInviteStatus(String defaultInviteStatus) { this.defaultInviteStatus = defaultInviteStatus; return this; }
        JacksonModule setDefaultBarcodeUrl(String defaultBarcodeUrl) { this.defaultBarcodeUrl = defaultBarcodeUrl; return this; }
    }

    /**
     * Being resolvable makes Jackson call resolve after construction, and that fills the delegate
     * fields deserialize depends on; without that call the delegates stay null.
     */
    static final class JacksonDeserializer extends StdDeserializer<Attendee> implements ResolvableDeserializer {
        JacksonDeserializer() {
            super(Attendee.class);
        }

        @Override
        public void resolve(DeserializationContext context) throws JsonMappingException {
            // Looks up one delegate per non-boolean field from the context. Each String field gets
            // its own lookup even though they all resolve the same type.
            final TypeFactory typeFactory = context.getTypeFactory();
            this.idDeserializer = context.findRootValueDeserializer(typeFactory.constructType(String.class));
            this.typeDeserializer = context.findRootValueDeserializer(typeFactory.constructType(String.class));
            this.createdAtDeserializer = context.findRootValueDeserializer(typeFactory.constructType(Date.class));
            this.checkedAtDeserializer = context.findRootValueDeserializer(typeFactory.constructType(Date.class));
            // Builds the parameterized List<String> type so the list delegate knows its elements
            // are Strings.
            this.labelsDeserializer = context.findRootValueDeserializer(typeFactory.constructParametricType(List.class, typeFactory.constructType(String.class)));
            this.badgeDeserializer = context.findRootValueDeserializer(typeFactory.constructType(Badge.class));
            this.profileDeserializer = context.findRootValueDeserializer(typeFactory.constructType(Profile.class));
            this.inviteStatusDeserializer = context.findRootValueDeserializer(typeFactory.constructType(String.class));
            this.barcodeUrlDeserializer = context.findRootValueDeserializer(typeFactory.constructType(String.class));
        }

        private JsonDeserializer idDeserializer;
        private JsonDeserializer typeDeserializer;
        private JsonDeserializer createdAtDeserializer;
        private JsonDeserializer checkedAtDeserializer;
        private JsonDeserializer labelsDeserializer;
        private JsonDeserializer badgeDeserializer;
        private JsonDeserializer profileDeserializer;
        private JsonDeserializer inviteStatusDeserializer;
        private JsonDeserializer barcodeUrlDeserializer;
    
        /**
         * Per-instance defaults copied in by the module; each deserialize call starts its locals
         * from them.
         */
        private String defaultId;
        private String defaultType;
        private boolean defaultBanned;
        private boolean defaultVerified;
        private Date defaultCreatedAt;
        private Date defaultCheckedAt;
        private boolean defaultCheckedIn;
        private List<String> defaultLabels;
        private Badge defaultBadge;
        private Profile defaultProfile;
        private String defaultInviteStatus;
        private String defaultBarcodeUrl;
        
        JacksonDeserializer setDefaultId(String defaultId) { this.defaultId = defaultId; return this; }
        JacksonDeserializer setDefaultType(String defaultType) { this.defaultType = defaultType; return this; }
        JacksonDeserializer setDefaultBanned(boolean defaultBanned) { this.defaultBanned = defaultBanned; return this; }
        JacksonDeserializer setDefaultVerified(boolean defaultVerified) { this.defaultVerified = defaultVerified; return this; }
        JacksonDeserializer setDefaultCreatedAt(Date defaultCreatedAt) { this.defaultCreatedAt = defaultCreatedAt; return this; }
        JacksonDeserializer setDefaultCheckedAt(Date defaultCheckedAt) { this.defaultCheckedAt = defaultCheckedAt; return this; }
        JacksonDeserializer setDefaultCheckedIn(boolean defaultCheckedIn) { this.defaultCheckedIn = defaultCheckedIn; return this; }
        JacksonDeserializer setDefaultLabels(List<String> defaultLabels) { this.defaultLabels = defaultLabels; return this; }
        JacksonDeserializer setDefaultBadge(Badge defaultBadge) { this.defaultBadge = defaultBadge; return this; }
        JacksonDeserializer setDefaultProfile(Profile defaultProfile) { this.defaultProfile = defaultProfile; return this; }
        JacksonDeserializer setDefaultInviteStatus(String defaultInviteStatus) { this.defaultInviteStatus = defaultInviteStatus; return this; }
        JacksonDeserializer setDefaultBarcodeUrl(String defaultBarcodeUrl) { this.defaultBarcodeUrl = defaultBarcodeUrl; return this; }
    
        @Override public Attendee deserialize(JsonParser parser, DeserializationContext context) throws IOException {
            // Steps past START_OBJECT when present, so the loop below starts at the first field
            // name, or at END_OBJECT for {}. If the parser is already on a field name, this step
            // is skipped.
            if (parser.getCurrentToken() == JsonToken.START_OBJECT) {
                parser.nextToken();
            }
            
            // Locals start at the defaults, so a key missing from the JSON keeps its default, and
            // a key repeated in the JSON ends with its last value. Example: {} yields an Attendee
            // built entirely from the defaults.
            String id = this.defaultId;
            String type = this.defaultType;
            boolean banned = this.defaultBanned;
            boolean verified = this.defaultVerified;
            Date createdAt = this.defaultCreatedAt;
            Date checkedAt = this.defaultCheckedAt;
            boolean checkedIn = this.defaultCheckedIn;
            List<String> labels = this.defaultLabels;
            Badge badge = this.defaultBadge;
            Profile profile = this.defaultProfile;
            String inviteStatus = this.defaultInviteStatus;
            String barcodeUrl = this.defaultBarcodeUrl;

            // Each pass handles one field: it reads the name, advances to the value, consumes the
            // value, then advances to the next name or to END_OBJECT.
            while (parser.getCurrentToken() != JsonToken.END_OBJECT) {
              final String name = parser.getCurrentName();
              try {
                  // Moves from the field name to its value token; every branch below expects to
                  // start on the value.
                  parser.nextToken();
                  if (name.equals("id")) {
                      // A JSON null asks the delegate for its null value instead of deserializing.
                      // The same pattern repeats for every delegate-backed field.
                      id = (parser.getCurrentToken() == JsonToken.VALUE_NULL) ? ((String) idDeserializer.getNullValue(context)) : (String) idDeserializer.deserialize(parser, context);
                  } else if (name.equals("type")) {
                      type = (parser.getCurrentToken() == JsonToken.VALUE_NULL) ? ((String) typeDeserializer.getNullValue(context)) : (String) typeDeserializer.deserialize(parser, context);
                  } else if (name.equals("isBanned")) {
                      // The JSON key is isBanned, not banned, and the value is parsed straight to
                      // a primitive boolean.
                      banned = _parseBooleanPrimitive(parser, context);
                  } else if (name.equals("verified")) {
                      // verified goes through an Attendee.VerifiedDeserializer instance fetched
                      // from the context each time the key appears. Its result is cast to Boolean
                      // and unboxed, so a null result throws and is wrapped below with the field
                      // name.
                      verified = (Boolean) context.deserializerInstance(null, Attendee.VerifiedDeserializer.class).deserialize(parser, context);
                  } else if (name.equals("createdAt")) {
                      createdAt = (parser.getCurrentToken() == JsonToken.VALUE_NULL) ? ((Date) createdAtDeserializer.getNullValue(context)) : (Date) createdAtDeserializer.deserialize(parser, context);
                  } else if (name.equals("checkedAt")) {
                      checkedAt = (parser.getCurrentToken() == JsonToken.VALUE_NULL) ? ((Date) checkedAtDeserializer.getNullValue(context)) : (Date) checkedAtDeserializer.deserialize(parser, context);
                  } else if (name.equals("checkedIn")) {
                      checkedIn = _parseBooleanPrimitive(parser, context);
                  } else if (name.equals("labels")) {
                      labels = (parser.getCurrentToken() == JsonToken.VALUE_NULL) ? ((List<String>) labelsDeserializer.getNullValue(context)) : (List<String>) labelsDeserializer.deserialize(parser, context);
                  } else if (name.equals("badge")) {
                      badge = (parser.getCurrentToken() == JsonToken.VALUE_NULL) ? ((Badge) badgeDeserializer.getNullValue(context)) : (Badge) badgeDeserializer.deserialize(parser, context);
                  } else if (name.equals("profile")) {
                      profile = (parser.getCurrentToken() == JsonToken.VALUE_NULL) ? ((Profile) profileDeserializer.getNullValue(context)) : (Profile) profileDeserializer.deserialize(parser, context);
                  } else if (name.equals("inviteStatus")) {
                      inviteStatus = (parser.getCurrentToken() == JsonToken.VALUE_NULL) ? ((String) inviteStatusDeserializer.getNullValue(context)) : (String) inviteStatusDeserializer.deserialize(parser, context);
                  } else if (name.equals("barcodeUrl")) {
                      barcodeUrl = (parser.getCurrentToken() == JsonToken.VALUE_NULL) ? ((String) barcodeUrlDeserializer.getNullValue(context)) : (String) barcodeUrlDeserializer.deserialize(parser, context);
                  } else {
                      // Unknown keys are ignored: skipChildren jumps over a whole nested object or
                      // array and leaves a scalar in place, so the following nextToken lands on
                      // the next name. Example: {"id":"a1","extra":{"x":1},"checkedIn":true} sets
                      // id and checkedIn and skips extra entirely.
                      parser.skipChildren();
                  }
              } catch (Exception e) {
                  // Any failure, including one from a delegate, is rethrown as a
                  // JsonMappingException whose path names Attendee and the current key.
                  throw JsonMappingException.wrapWithPath(e, Attendee.class, name);
              }
              // Advances past the value just consumed; without this step the loop would read the
              // same token again.
              parser.nextToken();
          }
          // Returns with the parser left on END_OBJECT, the position Jackson expects after a
          // deserializer has consumed an object.
          return new AutoValue_Attendee(id, type, banned, verified, createdAt, checkedAt, checkedIn, labels, badge, profile, inviteStatus, barcodeUrl);
        }
    }

    static final class JacksonSerializer extends JsonSerializer<Attendee> {
        /**
         * Writes all twelve fields in a fixed order every time, including null ones. With a type
         * serializer, the object is wrapped in its type prefix and suffix instead of plain braces.
         */
        @Override public void serializeWithType(Attendee object, JsonGenerator generator, SerializerProvider serializer, TypeSerializer typeSerializer) throws IOException {
            if (typeSerializer != null) {
                typeSerializer.writeTypePrefixForObject(object, generator, Attendee.class);
            } else {
                generator.writeStartObject();
            }
            
            // name tracks the field being written so a failure can report which key it was.
            String name = null;
            try {
                name = "id"; generator.writeFieldName("id"); generator.writeString(object.id());
                name = "type"; generator.writeFieldName("type"); generator.writeString(object.type());
                // Written as isBanned to match the key the deserializer reads.
                name = "isBanned"; generator.writeFieldName("isBanned"); generator.writeBoolean(object.banned());
                name = "verified"; generator.writeFieldName("verified"); generator.writeBoolean(object.verified());
                // writeObject hands the Date to the generator's codec, so the output format
                // follows the mapper's configuration. The same applies to labels, badge and
                // profile.
                name = "createdAt"; generator.writeFieldName("createdAt"); generator.writeObject(object.createdAt());
                name = "checkedAt"; generator.writeFieldName("checkedAt"); generator.writeObject(object.checkedAt());
                name = "checkedIn"; generator.writeFieldName("checkedIn"); generator.writeBoolean(object.checkedIn());
                name = "labels"; generator.writeFieldName("labels"); generator.writeObject(object.labels());
                name = "badge"; generator.writeFieldName("badge"); generator.writeObject(object.badge());
                name = "profile"; generator.writeFieldName("profile"); generator.writeObject(object.profile());
                name = "inviteStatus"; generator.writeFieldName("inviteStatus"); generator.writeString(object.inviteStatus());
                name = "barcodeUrl"; generator.writeFieldName("barcodeUrl"); generator.writeString(object.barcodeUrl());
            } catch (Exception e) {
                // Wraps the failure with the object itself and the field name, mirroring the
                // deserializer's error path.
                throw JsonMappingException.wrapWithPath(e, object, name);
            }
            
            if (typeSerializer != null) {
                typeSerializer.writeTypeSuffixForObject(object, generator);
            } else {
                generator.writeEndObject();
            }
        }

        /**
         * Plain serialization is the typed path with no type serializer, so it emits an ordinary
         * JSON object.
         */
        @Override public void serialize(Attendee object, JsonGenerator generator, SerializerProvider serializer) throws IOException {
            serializeWithType(object, generator, serializer, null);
        }
    }
}
