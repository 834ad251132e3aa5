/*
 * Maps Photo values to and from JSON objects whose keys are id, file, caption, type and priority;
 * the caption key carries the description property. JacksonModule registers JacksonSerializer for
 * Photo and answers deserializer lookups for Photo types with a fresh JacksonDeserializer that
 * carries the module's default values. Jackson calls resolve on that deserializer to look up one
 * deserializer per field before deserialize walks the object's fields. Keys the JSON leaves out
 * keep their defaults, and unknown keys are skipped.
 */
package com.brivivel.android.app.model.features.items;

import com.brivivel.android.app.model.image.Image;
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

import java.util.Map;

/**
 * Passes the five property values straight up to $$AutoValue_Photo in the same order as the
 * constructor parameters.
 */
abstract class $AutoValue_Photo extends $$AutoValue_Photo {
  $AutoValue_Photo(
      final String id,
      final Image file,
      final String description,
      final String type,
      final Map<String, Double> priority) {
    super(id, file, description, type, priority);
  }

  static final class JacksonModule extends SimpleModule {
    /**
     * Per-field fallbacks copied into each new deserializer; all stay null until a setter is
     * called.
     */
    private String defaultId;
    private Image defaultFile;
    private String defaultDescription;
    private String defaultType;
    private Map<String, Double> defaultPriority;

    JacksonModule() {
      super("Photo");
      addSerializer(Photo.class, new JacksonSerializer());
      setDeserializers(new SimpleDeserializers() {
        // The defaults are read each time a lookup runs, not when the module is built, so setters
        // called after construction still take effect for later lookups.
        public JsonDeserializer findBeanDeserializer(final JavaType type,
            DeserializationConfig config, BeanDescription beanDesc) throws JsonMappingException {
          // isAssignableFrom also matches subclasses of Photo, such as the AutoValue_Photo
          // instances this deserializer builds.
          if (Photo.class.isAssignableFrom(type.getRawClass())) {
            return new JacksonDeserializer()
              .setDefaultId(defaultId)
              .setDefaultFile(defaultFile)
              .setDefaultDescription(defaultDescription)
              .setDefaultType(defaultType)
              .setDefaultPriority(defaultPriority);
          }
          // Any other type is left to the default lookup of SimpleDeserializers.
          return super.findBeanDeserializer(type, config, beanDesc);
        }
      });
    }

    /**
     * Each setter returns the module so that defaults can be chained, as in
     * setDefaultId(a).setDefaultType(b).
     */
    JacksonModule setDefaultId(String value) {
      this.defaultId = value;

      return this;
    }

    JacksonModule setDefaultFile(Image value) {
      this.defaultFile = value;

      return this;
    }

    JacksonModule setDefaultDescription(String value) {
      this.defaultDescription = value;

      return this;
    }

    JacksonModule setDefaultType(String value) {
      this.defaultType = value;

      return this;
    }

    JacksonModule setDefaultPriority(Map<String, Double> value) {
      this.defaultPriority = value;

      return this;
    }
  }

  /**
   * Reads one JSON object into a Photo; a new instance is made for every lookup, so its defaults
   * belong to that lookup alone.
   */
  static final class JacksonDeserializer extends StdDeserializer<Photo> implements ResolvableDeserializer {
    private String defaultId;
    private Image defaultFile;
    private String defaultDescription;
    private String defaultType;
    private Map<String, Double> defaultPriority;

    /**
     * These hold null until resolve runs; deserialize relies on Jackson calling resolve first,
     * which it does for ResolvableDeserializer.
     */
    private JsonDeserializer idDeserializer;
    private JsonDeserializer fileDeserializer;
    private JsonDeserializer descriptionDeserializer;
    private JsonDeserializer typeDeserializer;
    private JsonDeserializer priorityDeserializer;

    JacksonDeserializer() {
      super(Photo.class);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void resolve(DeserializationContext context) throws JsonMappingException {
      TypeFactory typeFactory = context.getTypeFactory();
      idDeserializer = context.findRootValueDeserializer(typeFactory.constructType(String.class));
      fileDeserializer = context.findRootValueDeserializer(typeFactory.constructType(Image.class));
      descriptionDeserializer = context.findRootValueDeserializer(typeFactory.constructType(String.class));
      typeDeserializer = context.findRootValueDeserializer(typeFactory.constructType(String.class));
      // Priority needs a parametric Map<String, Double> type so that its values are read as
      // Double.
      priorityDeserializer = context.findRootValueDeserializer(typeFactory.constructParametricType(Map.class, typeFactory.constructType(String.class), typeFactory.constructType(Double.class)));
    }

    JacksonDeserializer setDefaultId(String value) {
      this.defaultId = value;

      return this;
    }

    JacksonDeserializer setDefaultFile(Image value) {
      this.defaultFile = value;

      return this;
    }

    JacksonDeserializer setDefaultDescription(String value) {
      this.defaultDescription = value;

      return this;
    }

    JacksonDeserializer setDefaultType(String value) {
      this.defaultType = value;

      return this;
    }

    JacksonDeserializer setDefaultPriority(Map<String, Double> value) {
      this.defaultPriority = value;

      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Photo deserialize(JsonParser jp, DeserializationContext context) {
      try {
        // The parser may arrive on START_OBJECT or already on the first FIELD_NAME; skipping
        // START_OBJECT makes both cases start at a field name.
        if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
          jp.nextToken();
        }

        // Start from the defaults so that a key missing from the JSON keeps its default, while an
        // explicit null replaces it with the field deserializer's null value.
        String id = defaultId;
        Image file = defaultFile;
        String description = defaultDescription;
        String type = defaultType;
        Map<String, Double> priority = defaultPriority;

        // At the top of each pass the parser sits on a FIELD_NAME token; an empty object goes
        // straight to building a Photo from the defaults.
        while (jp.getCurrentToken() != JsonToken.END_OBJECT) {
          String name = jp.getCurrentName();

          try {
            // Move from the field name onto its value before dispatching on the name.
            jp.nextToken();
            if (name.equals("id")) {
              id = (String) ((jp.getCurrentToken() == JsonToken.VALUE_NULL)
                ? idDeserializer.getNullValue(context) : idDeserializer.deserialize(jp, context));
            } else if (name.equals("file")) {
              file = (Image) ((jp.getCurrentToken() == JsonToken.VALUE_NULL)
                ? fileDeserializer.getNullValue(context) : fileDeserializer.deserialize(jp, context));
            } else if (name.equals("caption")) {
              description = (String) ((jp.getCurrentToken() == JsonToken.VALUE_NULL)
                ? descriptionDeserializer.getNullValue(context) : descriptionDeserializer.deserialize(jp, context));
            } else if (name.equals("type")) {
              type = (String) ((jp.getCurrentToken() == JsonToken.VALUE_NULL)
                ? typeDeserializer.getNullValue(context) : typeDeserializer.deserialize(jp, context));
            } else if (name.equals("priority")) {
              priority = (Map<String, Double>) ((jp.getCurrentToken() == JsonToken.VALUE_NULL)
                ? priorityDeserializer.getNullValue(context) : priorityDeserializer.deserialize(jp, context));
            } else {
              // An unknown key's object or array is skipped whole; for a scalar value skipChildren
              // does nothing, since the value is a single token.
              jp.skipChildren();
            }
          }
          catch (Exception e) {
            // The failing key is attached to the error path, so the message points at the field,
            // for example Photo["file"].
            throw JsonMappingException.wrapWithPath(e, Photo.class, name);
          }
          // Step past the value's last token onto the next FIELD_NAME or the closing END_OBJECT.
          jp.nextToken();
        }

        return new AutoValue_Photo(
          id,
          file,
          description,
          type,
          priority
        );
      } catch (Throwable undeclared$) {
        // Checked exceptions such as IOException pass through unchanged even though deserialize
        // declares none.
        throw rethrow$(undeclared$);
      }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      throw (T) thrown;
    }
  }

  /**
   * Writes a Photo as a JSON object with its keys in the order id, file, caption, type, priority.
   */
  static final class JacksonSerializer extends JsonSerializer<Photo> {
    @Override
    public void serializeWithType(Photo value, JsonGenerator jgen, SerializerProvider provider,
        TypeSerializer typeSer) {
      try {
        // With a TypeSerializer the type-id wrapper is written in place of a bare start of object.
        if (typeSer != null) {
          typeSer.writeTypePrefixForObject(value, jgen, Photo.class);
        } else {
          jgen.writeStartObject();
        }
        // Tracks the key being written, so a failure is reported against that key.
        String name = null;
        try {
          name = "id";
          jgen.writeFieldName("id");
          jgen.writeString(value.id());
          name = "file";
          jgen.writeFieldName("file");
          // File and priority go through writeObject, so Jackson picks a serializer for Image and
          // for the map.
          jgen.writeObject(value.file());
          name = "caption";
          jgen.writeFieldName("caption");
          jgen.writeString(value.description());
          name = "type";
          jgen.writeFieldName("type");
          jgen.writeString(value.type());
          name = "priority";
          jgen.writeFieldName("priority");
          jgen.writeObject(value.priority());
        }
        catch (Exception e) {
          throw JsonMappingException.wrapWithPath(e, value, name);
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

    @Override
    public void serialize(Photo value, JsonGenerator jgen, SerializerProvider provider) {
      // Plain serialization is the typed path with no type information.
      serializeWithType(value, jgen, provider, null);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      throw (T) thrown;
    }
  }
}
