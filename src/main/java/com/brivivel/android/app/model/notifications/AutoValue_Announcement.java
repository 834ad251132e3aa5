/*
 * Supplies the concrete Announcement together with its Jackson wiring. The module registers a
 * serializer for Announcement and a deserializer lookup that gives each requested Announcement
 * type a fresh deserializer seeded with the module's default values. When Jackson calls resolve,
 * that deserializer looks up one value deserializer per property. It then walks the object's
 * fields, overwriting a default only for a recognized name, and builds the result through the
 * null-checking constructor. Serialization writes all seven properties in a fixed order, either
 * wrapped in type information or as a plain object.
 */
package com.brivivel.android.app.model.notifications;

import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.deser.ResolvableDeserializer;
import com.fasterxml.jackson.databind.module.SimpleDeserializers;

final class AutoValue_Announcement extends $AutoValue_Announcement {
  AutoValue_Announcement(
      String type,
      String id,
      String rev,
      String event,
      String eventName,
      String eventIcon,
      AnnouncementEntry entry) {
    super(type, id, rev, event, eventName, eventIcon, entry);
  }

  static final class JacksonModule extends com.fasterxml.jackson.databind.module.SimpleModule {
    JacksonModule() {
      super("Announcement");
      addSerializer(Announcement.class, new AutoValue_Announcement.JacksonSerializer());
      // The defaults are read from the module's fields when Jackson asks for a deserializer, not
      // when the module is constructed. A setDefault call made before that lookup, as in
      // Announcement.jacksonModule, is therefore carried into the deserializer.
      setDeserializers(new SimpleDeserializers() {
        @Override
        public com.fasterxml.jackson.databind.JsonDeserializer<?> findBeanDeserializer(com.fasterxml.jackson.databind.JavaType type,
              com.fasterxml.jackson.databind.DeserializationConfig config,
              com.fasterxml.jackson.databind.BeanDescription description) throws com.fasterxml.jackson.databind.JsonMappingException {
          Class<?> clazz = type.getRawClass();
          // IsAssignableFrom matches Announcement and every subclass, including
          // AutoValue_Announcement, so all of them get this deserializer. Other types go to the
          // superclass, with which this module registers nothing.
          if (Announcement.class.isAssignableFrom(clazz)) {
            @SuppressWarnings({"unchecked", "rawtypes"})
            AutoValue_Announcement.JacksonDeserializer deserializer = new AutoValue_Announcement.JacksonDeserializer();
            deserializer.setDefaultType(defaultType);
            deserializer.setDefaultId(defaultId);
            deserializer.setDefaultRev(defaultRev);
            deserializer.setDefaultEvent(defaultEvent);
            deserializer.setDefaultEventName(defaultEventName);
            deserializer.setDefaultEventIcon(defaultEventIcon);
            deserializer.setDefaultEntry(defaultEntry);
            return deserializer;
          } else {
            return super.findBeanDeserializer(type, config, description);
          }
        }
      });
    }

    /**
     * Per-property defaults copied into each new deserializer. Each stays null unless its setter
     * is called; Announcement.jacksonModule sets only the type.
     */
    private String defaultType;
    private String defaultId;
    private String defaultRev;
    private String defaultEvent;
    private String defaultEventName;
    private String defaultEventIcon;
    private AnnouncementEntry defaultEntry;

    /**
     * Each setter returns this so calls can be chained onto the constructor.
     */
    JacksonModule setDefaultType(String type) {
      this.defaultType = type;
      return this;
    }

    JacksonModule setDefaultId(String id) {
      this.defaultId = id;
      return this;
    }

    JacksonModule setDefaultRev(String rev) {
      this.defaultRev = rev;
      return this;
    }

    JacksonModule setDefaultEvent(String event) {
      this.defaultEvent = event;
      return this;
    }

    JacksonModule setDefaultEventName(String eventName) {
      this.defaultEventName = eventName;
      return this;
    }

    JacksonModule setDefaultEventIcon(String eventIcon) {
      this.defaultEventIcon = eventIcon;
      return this;
    }

    JacksonModule setDefaultEntry(AnnouncementEntry entry) {
      this.defaultEntry = entry;
      return this;
    }
  }

  /**
   * Implements ResolvableDeserializer so that Jackson calls resolve after construction and before
   * deserialize. Without that call, the seven property deserializers would stay null, and
   * deserialize would fail on the first recognized field.
   */
  static final class JacksonDeserializer extends com.fasterxml.jackson.databind.deser.std.StdDeserializer<Announcement> implements ResolvableDeserializer {
    JacksonDeserializer() {
      super(Announcement.class);
    }

    private JsonDeserializer<String> typeDeserializer;

    private JsonDeserializer<String> idDeserializer;

    private JsonDeserializer<String> revDeserializer;

    private JsonDeserializer<String> eventDeserializer;

    private JsonDeserializer<String> eventNameDeserializer;

    private JsonDeserializer<String> eventIconDeserializer;

    private JsonDeserializer<AnnouncementEntry> entryDeserializer;

    /**
     * Looks up the String deserializer six times and the AnnouncementEntry deserializer once. The
     * AnnouncementEntry lookup is the path by which Jackson reaches AnnouncementEntry.create. The
     * raw casts adapt the Object-typed result to the field types.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void resolve(com.fasterxml.jackson.databind.DeserializationContext ctxt) throws com.fasterxml.jackson.databind.JsonMappingException {
      com.fasterxml.jackson.databind.type.TypeFactory typeFactory = ctxt.getTypeFactory();
      typeDeserializer = (JsonDeserializer) ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
      idDeserializer = (JsonDeserializer) ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
      revDeserializer = (JsonDeserializer) ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
      eventDeserializer = (JsonDeserializer) ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
      eventNameDeserializer = (JsonDeserializer) ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
      eventIconDeserializer = (JsonDeserializer) ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
      entryDeserializer = (JsonDeserializer) ctxt.findRootValueDeserializer(typeFactory.constructType(AnnouncementEntry.class));
    }

    /**
     * Starting values for each deserialize call, filled in by the module's findBeanDeserializer.
     */
    private String defaultType;
    private String defaultId;
    private String defaultRev;
    private String defaultEvent;
    private String defaultEventName;
    private String defaultEventIcon;
    private AnnouncementEntry defaultEntry;

    JacksonDeserializer setDefaultType(String type) {
      this.defaultType = type;
      return this;
    }

    JacksonDeserializer setDefaultId(String id) {
      this.defaultId = id;
      return this;
    }

    JacksonDeserializer setDefaultRev(String rev) {
      this.defaultRev = rev;
      return this;
    }

    JacksonDeserializer setDefaultEvent(String event) {
      this.defaultEvent = event;
      return this;
    }

    JacksonDeserializer setDefaultEventName(String eventName) {
      this.defaultEventName = eventName;
      return this;
    }

    JacksonDeserializer setDefaultEventIcon(String eventIcon) {
      this.defaultEventIcon = eventIcon;
      return this;
    }

    JacksonDeserializer setDefaultEntry(AnnouncementEntry entry) {
      this.defaultEntry = entry;
      return this;
    }

    @Override
    public Announcement deserialize(com.fasterxml.jackson.core.JsonParser jp, com.fasterxml.jackson.databind.DeserializationContext ctxt) throws java.io.IOException {
      // Starting from the defaults means a field absent from the JSON keeps the module default.
      // With only type preset, an object lacking id, rev or entry leaves that value null, and the
      // constructor throws.
      String type = defaultType;
      String id = defaultId;
      String rev = defaultRev;
      String event = defaultEvent;
      String eventName = defaultEventName;
      String eventIcon = defaultEventIcon;
      AnnouncementEntry entry = defaultEntry;
      // Accepts being called either on START_OBJECT or already on the first field name. After this
      // step the loop expects the current token to be a field name or END_OBJECT.
      if (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
        jp.nextToken();
      }
      // Each pass reads the field name, advances to its value, and consumes the value, leaving the
      // parser on the value's last token. The trailing nextToken then moves to the next field name
      // or END_OBJECT. For example, {"id":"a"} goes START_OBJECT, FIELD_NAME id, VALUE_STRING
      // (consumed), END_OBJECT (loop exits).
      while (jp.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
        String fieldName = jp.getCurrentName();
        try {
          jp.nextToken();
          // An explicit JSON null takes the property deserializer's null value instead of calling
          // deserialize. For the non-null properties, that null then reaches the constructor
          // check.
          if (fieldName.equals("type")) {
            type = (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) ? typeDeserializer.getNullValue(ctxt) : typeDeserializer.deserialize(jp, ctxt);
          } else if (fieldName.equals("id")) {
            id = (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) ? idDeserializer.getNullValue(ctxt) : idDeserializer.deserialize(jp, ctxt);
          } else if (fieldName.equals("rev")) {
            rev = (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) ? revDeserializer.getNullValue(ctxt) : revDeserializer.deserialize(jp, ctxt);
          } else if (fieldName.equals("event")) {
            event = (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) ? eventDeserializer.getNullValue(ctxt) : eventDeserializer.deserialize(jp, ctxt);
          } else if (fieldName.equals("eventName")) {
            eventName = (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) ? eventNameDeserializer.getNullValue(ctxt) : eventNameDeserializer.deserialize(jp, ctxt);
          } else if (fieldName.equals("eventIcon")) {
            eventIcon = (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) ? eventIconDeserializer.getNullValue(ctxt) : eventIconDeserializer.deserialize(jp, ctxt);
          } else if (fieldName.equals("entry")) {
            entry = (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) ? entryDeserializer.getNullValue(ctxt) : entryDeserializer.deserialize(jp, ctxt);
          } else {
            // Unknown names are ignored. SkipChildren passes over a nested object or array in
            // full, and it leaves a scalar value in place so the following nextToken moves past
            // it.
            jp.skipChildren();
          }
        } catch (Exception e) {
            // Failures inside a property are rethrown with the field name added to the exception
            // path, for example a parse error inside "entry".
            throw com.fasterxml.jackson.databind.JsonMappingException.wrapWithPath(e, Announcement.class, fieldName);
        }
        jp.nextToken();
      }
      // The constructor's null checks run outside the try block. A missing or null type, id, rev
      // or entry therefore throws NullPointerException without a field path.
      return new AutoValue_Announcement(type, id, rev, event, eventName, eventIcon, entry);
    }
  }

  static final class JacksonSerializer extends com.fasterxml.jackson.databind.JsonSerializer<Announcement> {
    @Override
    public void serialize(Announcement value, com.fasterxml.jackson.core.JsonGenerator jgen, com.fasterxml.jackson.databind.SerializerProvider provider) throws java.io.IOException {
      // Passing a null TypeSerializer makes serializeWithType write plain object braces.
      serializeWithType(value, jgen, provider, null);
    }

    @Override
    public void serializeWithType(Announcement value, com.fasterxml.jackson.core.JsonGenerator jgen, com.fasterxml.jackson.databind.SerializerProvider provider,
          com.fasterxml.jackson.databind.jsontype.TypeSerializer typeSer) throws java.io.IOException {
      // When type information is requested, the TypeSerializer writes the opening and closing
      // wrapper instead of bare braces, so its prefix and suffix calls must stay paired.
      if (typeSer != null) {
        typeSer.writeTypePrefixForObject(value, jgen, Announcement.class);
      } else {
        jgen.writeStartObject();
      }
      // Tracks the property being written so that a wrapped exception names it.
      String fieldName = null;
      try {
        fieldName = "type";
        jgen.writeFieldName("type");
        jgen.writeString(value.type());
        fieldName = "id";
        jgen.writeFieldName("id");
        jgen.writeString(value.id());
        fieldName = "rev";
        jgen.writeFieldName("rev");
        jgen.writeString(value.rev());
        fieldName = "event";
        jgen.writeFieldName("event");
        // Event, eventName and eventIcon may be null. Jackson's writeString writes a JSON null for
        // a null string, so all seven keys are always present in the output.
        jgen.writeString(value.event());
        fieldName = "eventName";
        jgen.writeFieldName("eventName");
        jgen.writeString(value.eventName());
        fieldName = "eventIcon";
        jgen.writeFieldName("eventIcon");
        jgen.writeString(value.eventIcon());
        fieldName = "entry";
        jgen.writeFieldName("entry");
        // The entry is written through the generator's object-writing path rather than a fixed
        // serializer, so its JSON shape is decided by the mapper configuration.
        jgen.writeObject(value.entry());
      } catch (Exception e) {
        throw com.fasterxml.jackson.databind.JsonMappingException.wrapWithPath(e, value, fieldName);
      }
      if (typeSer != null) {
        typeSer.writeTypeSuffixForObject(value, jgen);
      } else {
        jgen.writeEndObject();
      }
    }
  }
}
