/*
 * Adds Jackson support for CropResizeUrls. A module registers a serializer that writes for_android
 * and for_ios as strings, plus a deserializer lookup that answers for CropResizeUrls and its
 * subclasses. Defaults set on the module are copied into each new deserializer, and fields absent
 * from the JSON keep those defaults. resolve must run first because it fetches the per-field
 * String deserializers; deserialize then walks the object's fields and builds an
 * AutoValue_CropResizeUrls.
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

abstract class $AutoValue_CropResizeUrls extends $$AutoValue_CropResizeUrls {

  $AutoValue_CropResizeUrls(
      String android,
      String ios) {
    super(android, ios);
  }

  static final class JacksonModule extends SimpleModule {
    private String defaultAndroid;
    private String defaultIos;

    JacksonModule() {
      super("CropResizeUrls");
      addSerializer(CropResizeUrls.class, new JacksonSerializer());
      // Builds a fresh JacksonDeserializer on every lookup and reads the defaults at that moment.
      // A default set later only reaches lookups made after the change.
      setDeserializers(new SimpleDeserializers() {
        @Override
        public JsonDeserializer<?> findBeanDeserializer(
            JavaType type,
            DeserializationConfig config,
            BeanDescription beanDesc) throws JsonMappingException {
          if (CropResizeUrls.class.isAssignableFrom(type.getRawClass())) {
            JacksonDeserializer module = new JacksonDeserializer();
            module.setDefaultAndroid(defaultAndroid);
            module.setDefaultIos(defaultIos);
            return module;
          }
          // Other types fall back to the base lookup, which has no entries added by this module.
          return super.findBeanDeserializer(type, config, beanDesc);
        }
      });
    }

    JacksonModule setDefaultAndroid(String defaultAndroid) {
      this.defaultAndroid = defaultAndroid;
      return this;
    }

    JacksonModule setDefaultIos(String defaultIos) {
      this.defaultIos = defaultIos;
      return this;
    }
  }

  static final class JacksonDeserializer extends StdDeserializer<CropResizeUrls> implements
      ResolvableDeserializer {
    private String defaultAndroid;
    private String defaultIos;

    private JsonDeserializer<String> androidDeserializer;
    private JsonDeserializer<String> iosDeserializer;

    JacksonDeserializer() {
      super(CropResizeUrls.class);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void resolve(DeserializationContext ctxt) throws JsonMappingException {
      TypeFactory factory = ctxt.getTypeFactory();
      // Both fields use the context's String deserializer. deserialize calls these with no null
      // check, so resolve must have been called before it.
      androidDeserializer = (JsonDeserializer) ctxt.findRootValueDeserializer(
          factory.constructType(String.class));
      iosDeserializer = (JsonDeserializer) ctxt.findRootValueDeserializer(
          factory.constructType(String.class));
    }

    JacksonDeserializer setDefaultAndroid(String defaultAndroid) {
      this.defaultAndroid = defaultAndroid;
      return this;
    }

    JacksonDeserializer setDefaultIos(String defaultIos) {
      this.defaultIos = defaultIos;
      return this;
    }

    @Override
    public CropResizeUrls deserialize(JsonParser jp, DeserializationContext ctxt)
        throws IOException {
      // Starting from the defaults means a missing field keeps its default. For {} the loop never
      // runs and both defaults are returned.
      String android = this.defaultAndroid;
      String ios = this.defaultIos;

      // Steps past START_OBJECT to the first field name; if the parser already sits on a field
      // name, reading starts there.
      if (jp.getCurrentToken() == JsonToken.START_OBJECT)  {
        jp.nextToken();
      }


      for (; jp.getCurrentToken() != JsonToken.END_OBJECT; jp.nextToken()) {
        String propertyName = jp.getCurrentName();
        try {
          jp.nextToken();
          if (propertyName.equals("for_android")) {
            // A JSON null takes the deserializer's null value instead of being parsed. A repeated
            // key overwrites the earlier value, so the last one wins.
            android = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? androidDeserializer.getNullValue(ctxt) : androidDeserializer.deserialize(jp, ctxt));
            continue;
          }
          if (propertyName.equals("for_ios")) {
            ios = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? iosDeserializer.getNullValue(ctxt) : iosDeserializer.deserialize(jp, ctxt));
            continue;
          }
          // Unknown keys are skipped along with any nested object or array under them, so extra
          // JSON fields do not fail the read.
          jp.skipChildren();
        } catch (Exception ex) {
           // Any failure, including a read error, is rethrown as a JsonMappingException whose path
           // names CropResizeUrls and the field being read.
           throw JsonMappingException.wrapWithPath(ex, CropResizeUrls.class, propertyName);
        }
      }

      return new AutoValue_CropResizeUrls(android, ios);
    }
  }

  static final class JacksonSerializer extends JsonSerializer<CropResizeUrls> {
    @Override
    public void serializeWithType(
        CropResizeUrls value,
        JsonGenerator jgen,
        SerializerProvider provider,
        TypeSerializer typeSer)
        throws IOException {
      // With a TypeSerializer, the type prefix takes the place of the plain object start, and the
      // matching suffix closes the object.
      if (typeSer != null) {
        typeSer.writeTypePrefixForObject(value, jgen, CropResizeUrls.class);
      } else {
        jgen.writeStartObject();
      }

      String propertyName = null;
      try {
        propertyName = "for_android";
        jgen.writeFieldName("for_android");
        jgen.writeString(value.android());

        propertyName = "for_ios";
        jgen.writeFieldName("for_ios");
        jgen.writeString(value.ios());
      } catch (Exception e) {
        throw JsonMappingException.wrapWithPath(e, value, propertyName);
      }

      if (typeSer != null) {
        typeSer.writeTypeSuffixForObject(value, jgen);
      } else {
        jgen.writeEndObject();
      }
    }

    @Override
    public void serialize(
        CropResizeUrls value,
        JsonGenerator jgen,
        SerializerProvider provider)
        throws IOException {
      // Plain serialization is the typed path with no type info, so both share one field-writing
      // body.
      serializeWithType(value, jgen, provider, null);
    }
  }
}
