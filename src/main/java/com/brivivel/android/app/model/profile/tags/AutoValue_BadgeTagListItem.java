/*
 * Maps badge list items to and from JSON with Jackson. JacksonModule registers JacksonSerializer.
 * For any requested type assignable to BadgeTagListItem, it also hands out a fresh
 * JacksonDeserializer seeded with the module's default field values. The deserializer resolves one
 * Jackson deserializer per field, walks the object's fields and builds the immutable item, and
 * fields absent from the JSON keep their defaults. The name travels under the JSON key "attrs":
 * the serializer writes it as a plain string, and the deserializer reads it through
 * BadgeTagListItem.NameDeserializer, which accepts that string or an object with a "name" field.
 */
package com.brivivel.android.app.model.profile.tags;

import com.brivivel.android.app.model.Hidden;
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
import java.util.Date;

final class AutoValue_BadgeTagListItem extends $AutoValue_BadgeTagListItem {

  AutoValue_BadgeTagListItem(String id, String rev, Date createdAt, Hidden hidden, String name) {
    super(id, rev, createdAt, hidden, name);
  }

  /**
   * Reads one JSON object into an item; resolve must have run before deserialize, otherwise the
   * per-field deserializers are still null.
   */
  static final class JacksonDeserializer extends StdDeserializer<BadgeTagListItem> implements ResolvableDeserializer {
    private JsonDeserializer idDeserializer;
    private JsonDeserializer revDeserializer;
    private JsonDeserializer createdAtDeserializer;
    private JsonDeserializer hiddenDeserializer;
    private JsonDeserializer nameDeserializer;
    /**
     * Starting values for each field, kept when the JSON omits that key; they stay null unless set
     * through the setters below.
     */
    private String defaultId;
    private String defaultRev;
    private Date defaultCreatedAt;
    private Hidden defaultHidden;
    private String defaultName;

    JacksonDeserializer() {
      super(BadgeTagListItem.class);
    }

    @Override
    public void resolve(DeserializationContext context) throws JsonMappingException {
      TypeFactory typeFactory = context.getTypeFactory();
      idDeserializer = context.findRootValueDeserializer(typeFactory.constructType(String.class));
      revDeserializer = context.findRootValueDeserializer(typeFactory.constructType(String.class));
      createdAtDeserializer = context.findRootValueDeserializer(typeFactory.constructType(Date.class));
      hiddenDeserializer = context.findRootValueDeserializer(typeFactory.constructType(Hidden.class));
      nameDeserializer = context.findRootValueDeserializer(typeFactory.constructType(String.class));
    }

    /**
     * Setters return this so the module can chain them, and each one changes only this
     * deserializer instance.
     */
    AutoValue_BadgeTagListItem.JacksonDeserializer setDefaultId(String value) {
      this.defaultId = value;
      return this;
    }

    AutoValue_BadgeTagListItem.JacksonDeserializer setDefaultRev(String value) {
      this.defaultRev = value;
      return this;
    }

    AutoValue_BadgeTagListItem.JacksonDeserializer setDefaultCreatedAt(Date value) {
      this.defaultCreatedAt = value;
      return this;
    }

    AutoValue_BadgeTagListItem.JacksonDeserializer setDefaultHidden(Hidden value) {
      this.defaultHidden = value;
      return this;
    }

    AutoValue_BadgeTagListItem.JacksonDeserializer setDefaultName(String value) {
      this.defaultName = value;
      return this;
    }

    @Override
    public BadgeTagListItem deserialize(JsonParser jsonParser, DeserializationContext context) throws IOException, JsonProcessingException {
      // Accepts a parser positioned either on the opening brace or already on the first field
      // name.
      if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
        jsonParser.nextToken();
      }
      String id = defaultId;
      String rev = defaultRev;
      Date createdAt = defaultCreatedAt;
      Hidden hidden = defaultHidden;
      String name = defaultName;
      // Each pass starts on a FIELD_NAME token, reads its value, and the trailing nextToken moves
      // to the next field name or to the END_OBJECT that stops the loop.
      while (jsonParser.getCurrentToken() != JsonToken.END_OBJECT) {
        String fieldName = jsonParser.getCurrentName();
        try {
          jsonParser.nextToken();
          switch (fieldName) {
            case "id":
              // An explicit JSON null takes the field deserializer's null value instead of the
              // default; for example "id": null replaces defaultId, while a missing id key leaves
              // defaultId in place.
              id = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? (String) idDeserializer.getNullValue(context) : (String) idDeserializer.deserialize(jsonParser, context);
              break;
            case "rev":
              rev = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? (String) revDeserializer.getNullValue(context) : (String) revDeserializer.deserialize(jsonParser, context);
              break;
            case "createdAt":
              createdAt = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? (Date) createdAtDeserializer.getNullValue(context) : (Date) createdAtDeserializer.deserialize(jsonParser, context);
              break;
            case "hidden":
              hidden = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? (Hidden) hiddenDeserializer.getNullValue(context) : (Hidden) hiddenDeserializer.deserialize(jsonParser, context);
              break;
            case "attrs":
              // The name is read from the attrs key through NameDeserializer, obtained from the
              // context, and unlike the other fields it has no JSON null shortcut here.
              name = (String) context.deserializerInstance(null, BadgeTagListItem.NameDeserializer.class).deserialize(jsonParser, context);
              break;
            default:
              // Unknown keys are skipped together with any nested value so the loop stays aligned
              // on field names.
              jsonParser.skipChildren();
              break;
          }
        } catch (Exception e) {
          // Rethrows any failure with the item type and field name added to the JSON path, so the
          // error points at, for example, createdAt.
          throw JsonMappingException.wrapWithPath(e, BadgeTagListItem.class, fieldName);
        }
        jsonParser.nextToken();
      }
      return new AutoValue_BadgeTagListItem(id, rev, createdAt, hidden, name);
    }
  }

  static final class JacksonModule extends SimpleModule {
    /**
     * Defaults are copied into each deserializer this module creates. They are read at the moment
     * Jackson asks for the deserializer, so set them before the mapper first needs one.
     */
    private String defaultId;
    private String defaultRev;
    private Date defaultCreatedAt;
    private Hidden defaultHidden;
    private String defaultName;

    JacksonModule() {
      super("BadgeTagListItem");
      addSerializer(BadgeTagListItem.class, new JacksonSerializer());
      setDeserializers(new SimpleDeserializers() {
        @Override
        public JsonDeserializer findBeanDeserializer(JavaType type, DeserializationConfig config, BeanDescription beanDesc) throws JsonMappingException {
          Class<?> beanClass = type.getRawClass();
          // Matches BadgeTagListItem and any subtype, including the value class itself; every
          // other type falls back to the default lookup.
          if (BadgeTagListItem.class.isAssignableFrom(beanClass)) {
            AutoValue_BadgeTagListItem.JacksonDeserializer deserializer = new AutoValue_BadgeTagListItem.JacksonDeserializer();
            deserializer.setDefaultId(defaultId);
            deserializer.setDefaultRev(defaultRev);
            deserializer.setDefaultCreatedAt(defaultCreatedAt);
            deserializer.setDefaultHidden(defaultHidden);
            deserializer.setDefaultName(defaultName);
            return deserializer;
          }
          return super.findBeanDeserializer(type, config, beanDesc);
        }
      });
    }

    AutoValue_BadgeTagListItem.JacksonModule setDefaultId(String value) {
      this.defaultId = value;
      return this;
    }

    AutoValue_BadgeTagListItem.JacksonModule setDefaultRev(String value) {
      this.defaultRev = value;
      return this;
    }

    AutoValue_BadgeTagListItem.JacksonModule setDefaultCreatedAt(Date value) {
      this.defaultCreatedAt = value;
      return this;
    }

    AutoValue_BadgeTagListItem.JacksonModule setDefaultHidden(Hidden value) {
      this.defaultHidden = value;
      return this;
    }

    AutoValue_BadgeTagListItem.JacksonModule setDefaultName(String value) {
      this.defaultName = value;
      return this;
    }
  }

  static final class JacksonSerializer extends JsonSerializer<BadgeTagListItem> {

    @Override
    public void serializeWithType(BadgeTagListItem value, JsonGenerator jsonGenerator, SerializerProvider serializers, TypeSerializer typeSerializer) throws IOException {
      if (typeSerializer != null) {
        typeSerializer.writeTypePrefixForObject(value, jsonGenerator, BadgeTagListItem.class);
      } else {
        jsonGenerator.writeStartObject();
      }
      // Tracks the field being written so that a failure is reported with its path.
      String currentField = null;
      try {
        currentField = "id";
        jsonGenerator.writeFieldName("id");
        jsonGenerator.writeString(value.id());
        currentField = "rev";
        jsonGenerator.writeFieldName("rev");
        jsonGenerator.writeString(value.rev());
        currentField = "createdAt";
        jsonGenerator.writeFieldName("createdAt");
        jsonGenerator.writeObject(value.createdAt());
        currentField = "hidden";
        jsonGenerator.writeFieldName("hidden");
        jsonGenerator.writeObject(value.hidden());
        // The name is written under attrs as a plain string, for example {"attrs":"Gold"}.
        // NameDeserializer reads that back through its string branch, so a round trip keeps the
        // name.
        currentField = "attrs";
        jsonGenerator.writeFieldName("attrs");
        jsonGenerator.writeString(value.name());
      } catch (Exception e) {
        throw JsonMappingException.wrapWithPath(e, value, currentField);
      }
      if (typeSerializer != null) {
        typeSerializer.writeTypeSuffixForObject(value, jsonGenerator);
      } else {
        jsonGenerator.writeEndObject();
      }
    }

    @Override
    public void serialize(BadgeTagListItem value, JsonGenerator jsonGenerator, SerializerProvider serializers) throws IOException {
      serializeWithType(value, jsonGenerator, serializers, null);
    }
  }
}
