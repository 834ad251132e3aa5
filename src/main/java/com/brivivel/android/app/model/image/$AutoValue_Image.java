/*
 * Reads and writes Image as JSON through Jackson. A module registers a serializer that writes an
 * origin object and an id string, plus a deserializer lookup for Image and its subclasses. Module
 * defaults for origin and id are handed to each deserializer as it is created and stand in for
 * fields the JSON leaves out. resolve must run before deserialize because it fetches the nested
 * Origin deserializer and the String one for id; deserialize then reads the fields in any order
 * into a new AutoValue_Image.
 */
package com.brivivel.android.app.model.image;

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

abstract class $AutoValue_Image extends $$AutoValue_Image {

  $AutoValue_Image(
      Origin origin,
      String id) {
    super(origin, id);
  }

  static final class JacksonModule extends SimpleModule {
    private Origin defaultOrigin;
    private String defaultId;

    JacksonModule() {
      super("Image");
      addSerializer(Image.class, new JacksonSerializer());
      // Each lookup makes a new JacksonDeserializer and copies the current defaults into it, so a
      // default changed after a lookup does not reach that deserializer.
      setDeserializers(new SimpleDeserializers() {
        @Override
        public JsonDeserializer<?> findBeanDeserializer(
            JavaType type,
            DeserializationConfig config,
            BeanDescription beanDesc) throws JsonMappingException {
          if (Image.class.isAssignableFrom(type.getRawClass())) {
            JacksonDeserializer module = new JacksonDeserializer();
            module.setDefaultOrigin(defaultOrigin);
            module.setDefaultId(defaultId);
            return module;
          }
          return super.findBeanDeserializer(type, config, beanDesc);
        }
      });
    }

    JacksonModule setDefaultOrigin(Origin defaultOrigin) {
      this.defaultOrigin = defaultOrigin;
      return this;
    }

    JacksonModule setDefaultId(String defaultId) {
      this.defaultId = defaultId;
      return this;
    }
  }

  static final class JacksonDeserializer extends StdDeserializer<Image> implements
      ResolvableDeserializer {
    private Origin defaultOrigin;
    private String defaultId;

    private JsonDeserializer<Origin> originDeserializer;
    private JsonDeserializer<String> idDeserializer;

    JacksonDeserializer() {
      super(Image.class);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void resolve(DeserializationContext ctxt) throws JsonMappingException {
      TypeFactory factory = ctxt.getTypeFactory();
      // origin uses whatever root deserializer the context finds for Origin, so nested origin JSON
      // is parsed by that type's own registered handling.
      originDeserializer = (JsonDeserializer) ctxt.findRootValueDeserializer(
          factory.constructType(Origin.class));
      idDeserializer = (JsonDeserializer) ctxt.findRootValueDeserializer(
          factory.constructType(String.class));
    }

    JacksonDeserializer setDefaultOrigin(Origin defaultOrigin) {
      this.defaultOrigin = defaultOrigin;
      return this;
    }

    JacksonDeserializer setDefaultId(String defaultId) {
      this.defaultId = defaultId;
      return this;
    }

    @Override
    public Image deserialize(JsonParser jp, DeserializationContext ctxt)
        throws IOException {
      // The defaults seed both values, so {"id":"a"} yields the default origin with id a.
      Origin origin = this.defaultOrigin;
      String id = this.defaultId;

      if (jp.getCurrentToken() == JsonToken.START_OBJECT)  {
        jp.nextToken();
      }


      // The loop ends at END_OBJECT. Each pass reads a field name, moves to its value, and leaves
      // the parser on the value's last token for the next nextToken.
      for (; jp.getCurrentToken() != JsonToken.END_OBJECT; jp.nextToken()) {
        String propertyName = jp.getCurrentName();
        try {
          jp.nextToken();
          if (propertyName.equals("origin")) {
            // For origin, the nested deserializer consumes the whole sub-object. A JSON null skips
            // it and uses its null value instead.
            origin = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? originDeserializer.getNullValue(ctxt) : originDeserializer.deserialize(jp, ctxt));
            continue;
          }
          if (propertyName.equals("id")) {
            id = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? idDeserializer.getNullValue(ctxt) : idDeserializer.deserialize(jp, ctxt));
            continue;
          }
          // Unrecognised keys are skipped together with any nested structure, so they never change
          // the result.
          jp.skipChildren();
        } catch (Exception ex) {
           // Errors are wrapped with Image and the failing key, so a failure inside origin gains a
           // path step naming origin.
           throw JsonMappingException.wrapWithPath(ex, Image.class, propertyName);
        }
      }

      return new AutoValue_Image(origin, id);
    }
  }

  static final class JacksonSerializer extends JsonSerializer<Image> {
    @Override
    public void serializeWithType(
        Image value,
        JsonGenerator jgen,
        SerializerProvider provider,
        TypeSerializer typeSer)
        throws IOException {
      if (typeSer != null) {
        typeSer.writeTypePrefixForObject(value, jgen, Image.class);
      } else {
        jgen.writeStartObject();
      }

      // Holds the field in progress so that a write failure names it in the exception path.
      String propertyName = null;
      try {
        propertyName = "origin";
        jgen.writeFieldName("origin");
        // origin goes through writeObject, so its shape comes from the serializer the generator's
        // codec picks; id is written directly as a string.
        jgen.writeObject(value.origin());

        propertyName = "id";
        jgen.writeFieldName("id");
        jgen.writeString(value.id());
      } catch (Exception e) {
        throw JsonMappingException.wrapWithPath(e, value, propertyName);
      }

      // Closes with the type suffix when type info was opened and with a plain end object
      // otherwise, mirroring the opening branch.
      if (typeSer != null) {
        typeSer.writeTypeSuffixForObject(value, jgen);
      } else {
        jgen.writeEndObject();
      }
    }

    @Override
    public void serialize(
        Image value,
        JsonGenerator jgen,
        SerializerProvider provider)
        throws IOException {
      serializeWithType(value, jgen, provider, null);
    }
  }
}
