/*
 * Maps PhotoGalleryFeature values to and from JSON objects with the keys type, id, name, icon,
 * sorting, priority and photos. JacksonModule registers JacksonSerializer and answers each
 * deserializer lookup for PhotoGalleryFeature types with a new JacksonDeserializer seeded from the
 * module's defaults. Jackson calls resolve to fetch a deserializer per field; deserialize then
 * reads key by key, starting from those defaults and skipping unknown keys. The photos list is
 * read and written through whatever Jackson has for Photo, so registering Photo's module changes
 * how the list's elements are handled.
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

import java.util.List;
import java.util.Map;

/**
 * Forwards all seven property values to $$AutoValue_PhotoGalleryFeature in the constructor's
 * order.
 */
abstract class $AutoValue_PhotoGalleryFeature extends $$AutoValue_PhotoGalleryFeature {
  $AutoValue_PhotoGalleryFeature(
      final String type,
      final String id,
      final String name,
      final String icon,
      final String sorting,
      final Map<String, Double> priority,
      final List<Photo> photos) {
    super(type, id, name, icon, sorting, priority, photos);
  }

  static final class JacksonModule extends SimpleModule {
    /**
     * Fallback values handed to every deserializer this module creates; each is null unless its
     * setter has been called.
     */
    private String defaultType;
    private String defaultId;
    private String defaultName;
    private String defaultIcon;
    private String defaultSorting;
    private Map<String, Double> defaultPriority;
    private List<Photo> defaultPhotos;

    JacksonModule() {
      super("PhotoGalleryFeature");
      addSerializer(PhotoGalleryFeature.class, new JacksonSerializer());
      setDeserializers(new SimpleDeserializers() {
        @SuppressWarnings("unchecked")
        public JsonDeserializer findBeanDeserializer(final JavaType type,
            DeserializationConfig config, BeanDescription beanDesc) throws JsonMappingException {
          // Matches PhotoGalleryFeature and any subclass; every other type falls through to the
          // default SimpleDeserializers lookup.
          if (PhotoGalleryFeature.class.isAssignableFrom(type.getRawClass())) {
            return new JacksonDeserializer()
              .setDefaultType(defaultType)
              .setDefaultId(defaultId)
              .setDefaultName(defaultName)
              .setDefaultIcon(defaultIcon)
              .setDefaultSorting(defaultSorting)
              .setDefaultPriority(defaultPriority)
              .setDefaultPhotos(defaultPhotos);
          }
          return super.findBeanDeserializer(type, config, beanDesc);
        }
      });
    }

    /**
     * Each setter returns the module so that calls chain.
     */
    JacksonModule setDefaultType(String value) {
      this.defaultType = value;

      return this;
    }

    JacksonModule setDefaultId(String value) {
      this.defaultId = value;

      return this;
    }

    JacksonModule setDefaultName(String value) {
      this.defaultName = value;

      return this;
    }

    JacksonModule setDefaultIcon(String value) {
      this.defaultIcon = value;

      return this;
    }

    JacksonModule setDefaultSorting(String value) {
      this.defaultSorting = value;

      return this;
    }

    JacksonModule setDefaultPriority(Map<String, Double> value) {
      this.defaultPriority = value;

      return this;
    }

    JacksonModule setDefaultPhotos(List<Photo> value) {
      this.defaultPhotos = value;

      return this;
    }
  }

  /**
   * Builds one PhotoGalleryFeature from a JSON object; each instance keeps its own copy of the
   * default references it was given.
   */
  static final class JacksonDeserializer extends StdDeserializer<PhotoGalleryFeature> implements ResolvableDeserializer {
    private String defaultType;
    private String defaultId;
    private String defaultName;
    private String defaultIcon;
    private String defaultSorting;
    private Map<String, Double> defaultPriority;
    private List<Photo> defaultPhotos;

    /**
     * Null until resolve runs, which Jackson does before using a ResolvableDeserializer.
     */
    private JsonDeserializer typeDeserializer;
    private JsonDeserializer idDeserializer;
    private JsonDeserializer nameDeserializer;
    private JsonDeserializer iconDeserializer;
    private JsonDeserializer sortingDeserializer;
    private JsonDeserializer priorityDeserializer;
    private JsonDeserializer photosDeserializer;

    JacksonDeserializer() {
      super(PhotoGalleryFeature.class);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void resolve(DeserializationContext context) throws JsonMappingException {
      TypeFactory typeFactory = context.getTypeFactory();
      typeDeserializer = context.findRootValueDeserializer(typeFactory.constructType(String.class));
      idDeserializer = context.findRootValueDeserializer(typeFactory.constructType(String.class));
      nameDeserializer = context.findRootValueDeserializer(typeFactory.constructType(String.class));
      iconDeserializer = context.findRootValueDeserializer(typeFactory.constructType(String.class));
      sortingDeserializer = context.findRootValueDeserializer(typeFactory.constructType(String.class));
      // Parametric types keep the element types, so priority values become Double and photos
      // elements become Photo.
      priorityDeserializer = context.findRootValueDeserializer(typeFactory.constructParametricType(Map.class, typeFactory.constructType(String.class), typeFactory.constructType(Double.class)));
      // The Photo deserializer comes from the context, so with Photo's module registered each list
      // element goes through Photo's own JacksonDeserializer.
      photosDeserializer = context.findRootValueDeserializer(typeFactory.constructParametricType(List.class, typeFactory.constructType(Photo.class)));
    }

    JacksonDeserializer setDefaultType(String value) {
      this.defaultType = value;

      return this;
    }

    JacksonDeserializer setDefaultId(String value) {
      this.defaultId = value;

      return this;
    }

    JacksonDeserializer setDefaultName(String value) {
      this.defaultName = value;

      return this;
    }

    JacksonDeserializer setDefaultIcon(String value) {
      this.defaultIcon = value;

      return this;
    }

    JacksonDeserializer setDefaultSorting(String value) {
      this.defaultSorting = value;

      return this;
    }

    JacksonDeserializer setDefaultPriority(Map<String, Double> value) {
      this.defaultPriority = value;

      return this;
    }

    JacksonDeserializer setDefaultPhotos(List<Photo> value) {
      this.defaultPhotos = value;

      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    public PhotoGalleryFeature deserialize(JsonParser jp, DeserializationContext context) {
      try {
        // Handles a parser left either on START_OBJECT or on the first FIELD_NAME by moving past
        // START_OBJECT when present.
        if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
          jp.nextToken();
        }

        // A key absent from the JSON keeps its default; a key present with null takes the field
        // deserializer's null value instead.
        String type = defaultType;
        String id = defaultId;
        String name = defaultName;
        String icon = defaultIcon;
        String sorting = defaultSorting;
        Map<String, Double> priority = defaultPriority;
        List<Photo> photos = defaultPhotos;

        // Each pass starts on a FIELD_NAME; for {} the loop does not run and the result holds only
        // defaults.
        while (jp.getCurrentToken() != JsonToken.END_OBJECT) {
          // Called key rather than name because a local named name already holds the name
          // property.
          String key = jp.getCurrentName();

          try {
            jp.nextToken();
            // Keys are matched with String.equals, so Type or NAME count as unknown and are
            // skipped.
            if (key.equals("type")) {
              type = (String) ((jp.getCurrentToken() == JsonToken.VALUE_NULL)
                ? typeDeserializer.getNullValue(context) : typeDeserializer.deserialize(jp, context));
            } else if (key.equals("id")) {
              id = (String) ((jp.getCurrentToken() == JsonToken.VALUE_NULL)
                ? idDeserializer.getNullValue(context) : idDeserializer.deserialize(jp, context));
            } else if (key.equals("name")) {
              name = (String) ((jp.getCurrentToken() == JsonToken.VALUE_NULL)
                ? nameDeserializer.getNullValue(context) : nameDeserializer.deserialize(jp, context));
            } else if (key.equals("icon")) {
              icon = (String) ((jp.getCurrentToken() == JsonToken.VALUE_NULL)
                ? iconDeserializer.getNullValue(context) : iconDeserializer.deserialize(jp, context));
            } else if (key.equals("sorting")) {
              sorting = (String) ((jp.getCurrentToken() == JsonToken.VALUE_NULL)
                ? sortingDeserializer.getNullValue(context) : sortingDeserializer.deserialize(jp, context));
            } else if (key.equals("priority")) {
              priority = (Map<String, Double>) ((jp.getCurrentToken() == JsonToken.VALUE_NULL)
                ? priorityDeserializer.getNullValue(context) : priorityDeserializer.deserialize(jp, context));
            } else if (key.equals("photos")) {
              // For "photos":[{...},{...}] the list deserializer reads both elements;
              // "photos":null gives the null value rather than the default.
              photos = (List<Photo>) ((jp.getCurrentToken() == JsonToken.VALUE_NULL)
                ? photosDeserializer.getNullValue(context) : photosDeserializer.deserialize(jp, context));
            } else {
              // Skips a whole unknown object or array; a scalar is a single token and needs no
              // skipping.
              jp.skipChildren();
            }
          }
          catch (Exception e) {
            // Adds the failing key to the exception path, such as PhotoGalleryFeature["photos"],
            // so nested errors show where they happened.
            throw JsonMappingException.wrapWithPath(e, PhotoGalleryFeature.class, key);
          }
          // Advances from the value's last token to the next FIELD_NAME or to END_OBJECT, which
          // ends the loop.
          jp.nextToken();
        }

        return new AutoValue_PhotoGalleryFeature(
          type,
          id,
          name,
          icon,
          sorting,
          priority,
          photos
        );
      } catch (Throwable undeclared$) {
        // Lets checked exceptions through without a throws clause on deserialize.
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
   * Writes every property as a JSON key in a fixed order, including null values.
   */
  static final class JacksonSerializer extends JsonSerializer<PhotoGalleryFeature> {
    @Override
    public void serializeWithType(PhotoGalleryFeature value, JsonGenerator jgen, SerializerProvider provider,
        TypeSerializer typeSer) {
      try {
        // A TypeSerializer wraps the object with type information; without one a plain object is
        // opened.
        if (typeSer != null) {
          typeSer.writeTypePrefixForObject(value, jgen, PhotoGalleryFeature.class);
        } else {
          jgen.writeStartObject();
        }
        // Holds the JSON key being written, so an error is reported against it; it is unrelated to
        // the name property.
        String name = null;
        try {
          name = "type";
          jgen.writeFieldName("type");
          jgen.writeString(value.type());
          name = "id";
          jgen.writeFieldName("id");
          jgen.writeString(value.id());
          name = "name";
          jgen.writeFieldName("name");
          jgen.writeString(value.name());
          name = "icon";
          jgen.writeFieldName("icon");
          jgen.writeString(value.icon());
          name = "sorting";
          jgen.writeFieldName("sorting");
          jgen.writeString(value.sorting());
          name = "priority";
          jgen.writeFieldName("priority");
          // Priority and photos go through writeObject, so each Photo in the list is written by
          // the serializer Jackson has for Photo.
          jgen.writeObject(value.priority());
          name = "photos";
          jgen.writeFieldName("photos");
          jgen.writeObject(value.photos());
        }
        catch (Exception e) {
          throw JsonMappingException.wrapWithPath(e, value, name);
        }
        // The closing step must match the opening one: a type suffix after a type prefix,
        // otherwise a plain end of object.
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
    public void serialize(PhotoGalleryFeature value, JsonGenerator jgen, SerializerProvider provider) {
      // Untyped serialization reuses the typed path with a null TypeSerializer.
      serializeWithType(value, jgen, provider, null);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      throw (T) thrown;
    }
  }
}
