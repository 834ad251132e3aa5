/*
 * Provides Jackson JSON support for EventOrganizer. A module registers a serializer for the type
 * and a deserializer lookup that hands out a fresh deserializer seeded with the module's default
 * id and name. The deserializer walks an object's fields, keeps only "id" and "name", and builds
 * an AutoValue_EventOrganizer. The serializer writes both fields, optionally wrapped in type
 * information. Defaults are read from the module each time a deserializer is looked up, so setters
 * should be called before the module is registered and used.
 */
package com.brivivel.android.app.model.events;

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

@SuppressWarnings("all")
abstract class $AutoValue_EventOrganizer extends $$AutoValue_EventOrganizer {
  $AutoValue_EventOrganizer(
      String id,
      String name) {
    super(id, name);
  }

  static final class JacksonModule extends SimpleModule {
    /**
     * Defaults stay null until the matching setter is called.
     */
    private String defaultId;    private String defaultName;

    JacksonModule() {
      super("EventOrganizer");
      addSerializer(EventOrganizer.class, new JacksonSerializer());
      setDeserializers(new SimpleDeserializers() {
        @Override
        public JsonDeserializer<?> findBeanDeserializer(
            JavaType type,
            DeserializationConfig config,
            BeanDescription beanDesc)
            throws JsonMappingException {
          Class<?> raw = type.getRawClass();
          // isAssignableFrom also matches subclasses, so requests for AutoValue_EventOrganizer get
          // this deserializer too.
          if (EventOrganizer.class.isAssignableFrom(raw)) {
            return new JacksonDeserializer()
              .setDefaultId(defaultId)
              .setDefaultName(defaultName);
          }
          return super.findBeanDeserializer(type, config, beanDesc);
        }
      });
    }

    
    /**
     * Setters return this so calls can be chained when building the module.
     */
    JacksonModule setDefaultId(String defaultId) {
      this.defaultId = defaultId;
      return this;
    }
    JacksonModule setDefaultName(String defaultName) {
      this.defaultName = defaultName;
      return this;
    }
  }

  /**
   * resolve must run before deserialize, because the two field deserializers start out null.
   */
  static final class JacksonDeserializer extends StdDeserializer<EventOrganizer> implements ResolvableDeserializer {
    private JsonDeserializer<String> idDeserializer;
    private JsonDeserializer<String> nameDeserializer;

    private String defaultId;
    private String defaultName;

    JacksonDeserializer() {
      super(EventOrganizer.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void resolve(DeserializationContext context) throws JsonMappingException {
      TypeFactory typeFactory = context.getTypeFactory();
      // Both fields are plain Strings, so each slot gets the context's String deserializer.
      idDeserializer = (JsonDeserializer) context.findRootValueDeserializer(typeFactory.constructType(String.class));
      nameDeserializer = (JsonDeserializer) context.findRootValueDeserializer(typeFactory.constructType(String.class));
    }

    JacksonDeserializer setDefaultId(String defaultId) {
      this.defaultId = defaultId;
      return this;
    }
    JacksonDeserializer setDefaultName(String defaultName) {
      this.defaultName = defaultName;
      return this;
    }

    @Override
    public EventOrganizer deserialize(JsonParser parser, DeserializationContext context) throws IOException {
      // The parser may already be on the first field name; it only advances when it is still on
      // the opening brace.
      if (parser.getCurrentToken() == JsonToken.START_OBJECT) {
        parser.nextToken();
      }

      // Fields missing from the JSON keep these defaults. For example, {"name":"X"} with no
      // default id yields id null and name "X".
      String id = this.defaultId;
      String name = this.defaultName;

      // Each pass starts on a field name, moves to its value, and consumes that value. The final
      // nextToken then lands on the next name or on END_OBJECT.
      while (parser.getCurrentToken() != JsonToken.END_OBJECT) {
        String name_ = parser.getCurrentName();
        try {
          parser.nextToken();
          if (name_.equals("id")) {
            // An explicit JSON null takes the deserializer's null value instead of being parsed.
            id = parser.getCurrentToken() == JsonToken.VALUE_NULL ? idDeserializer.getNullValue(context) : idDeserializer.deserialize(parser, context);
          } else if (name_.equals("name")) {
            name = parser.getCurrentToken() == JsonToken.VALUE_NULL ? nameDeserializer.getNullValue(context) : nameDeserializer.deserialize(parser, context);
          } else {
            // Unknown fields are skipped. skipChildren jumps over a nested object or array and
            // does nothing on a scalar.
            parser.skipChildren();
          }
        } catch (Exception e) {
          // Any failure is rethrown with the field name added to the error path.
          throw JsonMappingException.wrapWithPath(e, EventOrganizer.class, name_);
        }
        parser.nextToken();
      }

      // The result is always an AutoValue_EventOrganizer, whatever subtype was requested.
      return new AutoValue_EventOrganizer(id, name);
    }
  }

  static final class JacksonSerializer extends JsonSerializer<EventOrganizer> {
    @Override
    public void serialize(EventOrganizer value, JsonGenerator generator, SerializerProvider provider) throws IOException {
      // Plain serialization reuses the typed path with no TypeSerializer, which writes ordinary
      // braces.
      serializeWithType(value, generator, provider, null);
    }

    @Override
    public void serializeWithType(EventOrganizer value, JsonGenerator generator, SerializerProvider provider, TypeSerializer serializer) throws IOException {
      // When type info is requested, the TypeSerializer writes the opening, including the type id,
      // instead of a bare "{".
      if (serializer != null) {
        serializer.writeTypePrefixForObject(value, generator, EventOrganizer.class);
      } else {
        generator.writeStartObject();
      }

      // Tracks the field currently being written, so a failure can be reported against it.
      String name_ = null;

      try {
        name_ = "id";
        generator.writeFieldName(name_);
        generator.writeString(value.id());
        name_ = "name";
        generator.writeFieldName(name_);
        generator.writeString(value.name());
      } catch (Exception e) {
        throw JsonMappingException.wrapWithPath(e, value, name_);
      }

      // The closing must match the opening chosen above, or the output is malformed.
      if (serializer != null) {
        serializer.writeTypeSuffixForObject(value, generator);
      } else {
        generator.writeEndObject();
      }
    }
  }

}
