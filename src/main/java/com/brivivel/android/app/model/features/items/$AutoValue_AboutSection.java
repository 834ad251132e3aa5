/*
 * Connects AboutSection values to Jackson; the abstract class only forwards its seven constructor
 * arguments upward, and three nested classes do the JSON work. JacksonModule registers
 * JacksonSerializer for AboutSection and, through an anonymous SimpleDeserializers, builds a fresh
 * JacksonDeserializer whenever Jackson asks for an AboutSection type, copying the module's
 * per-field defaults into it. Jackson calls resolve() on that deserializer before use, which looks
 * up one value deserializer per field. deserialize() then starts each field at its default,
 * overwrites it from matching JSON keys and passes all seven to AutoValue_AboutSection.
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
import java.util.Map;

 abstract class $AutoValue_AboutSection extends $$AutoValue_AboutSection {

  $AutoValue_AboutSection(
      String id,
      String title,
      String content,
      String type,
      Map<String, Double> priority,
      String featureId,
      String featureName) {
    super(
        id,
        title,
        content,
        type,
        priority,
        featureId,
        featureName);
  }

  /**
   * Holds the defaults that absent JSON keys fall back to. The setters return the module for
   * chaining and must run before Jackson looks up the deserializer, because the values are copied
   * at lookup time rather than read later.
   */
  static final class JacksonModule extends SimpleModule {
    private String defaultId;
    private String defaultTitle;
    private String defaultContent;
    private String defaultType;
    private Map<String, Double> defaultPriority;
    private String defaultFeatureId;
    private String defaultFeatureName;

    JacksonModule() {
      super("AboutSection");
      addSerializer(AboutSection.class, new JacksonSerializer());
      setDeserializers(new SimpleDeserializers() {
        @Override
        @SuppressWarnings("unchecked")
        public JsonDeserializer findBeanDeserializer(
            final JavaType type,
            DeserializationConfig config,
            BeanDescription beanDesc) throws JsonMappingException {
          // isAssignableFrom also matches subclasses of AboutSection, so they get this
          // deserializer too; any other type falls through to the normal SimpleDeserializers
          // lookup.
          if (AboutSection.class.isAssignableFrom(type.getRawClass())) {
            JacksonDeserializer deserializer = new JacksonDeserializer();
            deserializer.setDefaultId(defaultId);
            deserializer.setDefaultTitle(defaultTitle);
            deserializer.setDefaultContent(defaultContent);
            deserializer.setDefaultType(defaultType);
            deserializer.setDefaultPriority(defaultPriority);
            deserializer.setDefaultFeatureId(defaultFeatureId);
            deserializer.setDefaultFeatureName(defaultFeatureName);
            return deserializer;
          }
          return super.findBeanDeserializer(type, config, beanDesc);
        }
      });
    }

    JacksonModule setDefaultId(String id) {
      this.defaultId = id;
      return this;
    }

    JacksonModule setDefaultTitle(String title) {
      this.defaultTitle = title;
      return this;
    }

    JacksonModule setDefaultContent(String content) {
      this.defaultContent = content;
      return this;
    }

    JacksonModule setDefaultType(String type) {
      this.defaultType = type;
      return this;
    }

    JacksonModule setDefaultPriority(Map<String, Double> priority) {
      this.defaultPriority = priority;
      return this;
    }

    JacksonModule setDefaultFeatureId(String featureId) {
      this.defaultFeatureId = featureId;
      return this;
    }

    JacksonModule setDefaultFeatureName(String featureName) {
      this.defaultFeatureName = featureName;
      return this;
    }
  }

  /**
   * Writes the seven properties as one JSON object in a fixed key order: id, title, content, type,
   * priority, featureId, featureName.
   */
  static final class JacksonSerializer extends JsonSerializer<AboutSection> {
    @Override
    public void serializeWithType(
        AboutSection instance,
        JsonGenerator generator,
        SerializerProvider provider,
        TypeSerializer typeSer) throws IOException {
      // A non-null typeSer means Jackson wants polymorphic type information, so the type
      // serializer opens the object with its type id instead of a bare start brace. The closing
      // step at the bottom must match the choice made here.
      if (typeSer != null) {
        typeSer.writeTypePrefixForObject(instance, generator, AboutSection.class);
      } else {
        generator.writeStartObject();
      }

      // Updated before each write so that, if one fails, wrapWithPath records the property being
      // written in the exception's path.
      String fieldName = null;
      try {
        fieldName = "id";
        generator.writeFieldName("id");
        generator.writeString(instance.id());

        fieldName = "title";
        generator.writeFieldName("title");
        generator.writeString(instance.title());

        fieldName = "content";
        generator.writeFieldName("content");
        generator.writeString(instance.content());

        fieldName = "type";
        generator.writeFieldName("type");
        generator.writeString(instance.type());

        fieldName = "priority";
        generator.writeFieldName("priority");
        // The map is written with writeObject so its entries become a nested JSON object, unlike
        // the plain strings written above.
        generator.writeObject(instance.priority());

        fieldName = "featureId";
        generator.writeFieldName("featureId");
        generator.writeString(instance.featureId());

        fieldName = "featureName";
        generator.writeFieldName("featureName");
        generator.writeString(instance.featureName());
      } catch (Exception exception) {
        throw JsonMappingException.wrapWithPath(exception, instance, fieldName);
      }

      if (typeSer != null) {
        typeSer.writeTypeSuffixForObject(instance, generator);
      } else {
        generator.writeEndObject();
      }
    }

    @Override
    public void serialize(
        AboutSection instance,
        JsonGenerator generator,
        SerializerProvider provider) throws IOException {
      // Plain serialization is the typed path with no type serializer, which writes ordinary start
      // and end braces.
      serializeWithType(instance, generator, provider, null);
    }
  }

  /**
   * Reads one AboutSection object. Each instance carries its own default values and the per-field
   * deserializers that resolve() fills in.
   */
  static final class JacksonDeserializer extends StdDeserializer<AboutSection>
      implements ResolvableDeserializer {
    private JsonDeserializer idDeserializer;
    private String defaultId;
    private JsonDeserializer titleDeserializer;
    private String defaultTitle;
    private JsonDeserializer contentDeserializer;
    private String defaultContent;
    private JsonDeserializer typeDeserializer;
    private String defaultType;
    private JsonDeserializer priorityDeserializer;
    private Map<String, Double> defaultPriority;
    private JsonDeserializer featureIdDeserializer;
    private String defaultFeatureId;
    private JsonDeserializer featureNameDeserializer;
    private String defaultFeatureName;

    JacksonDeserializer() {
      super(AboutSection.class);
    }

    /**
     * Looks up String deserializers for six fields and a Map<String, Double> deserializer for
     * priority. deserialize() relies on these being set, so it works only after resolve() has run.
     */
    @Override
    public void resolve(DeserializationContext ctxt) throws JsonMappingException {
      TypeFactory typeFactory = ctxt.getTypeFactory();
      idDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
      titleDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
      contentDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
      typeDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
      priorityDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructParametricType(
          Map.class,
          typeFactory.constructType(String.class),
          typeFactory.constructType(Double.class)));
      featureIdDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
      featureNameDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
    }

    JacksonDeserializer setDefaultId(String id) {
      this.defaultId = id;
      return this;
    }

    JacksonDeserializer setDefaultTitle(String title) {
      this.defaultTitle = title;
      return this;
    }

    JacksonDeserializer setDefaultContent(String content) {
      this.defaultContent = content;
      return this;
    }

    JacksonDeserializer setDefaultType(String type) {
      this.defaultType = type;
      return this;
    }

    JacksonDeserializer setDefaultPriority(Map<String, Double> priority) {
      this.defaultPriority = priority;
      return this;
    }

    JacksonDeserializer setDefaultFeatureId(String featureId) {
      this.defaultFeatureId = featureId;
      return this;
    }

    JacksonDeserializer setDefaultFeatureName(String featureName) {
      this.defaultFeatureName = featureName;
      return this;
    }

    @Override
    public AboutSection deserialize(JsonParser parser, DeserializationContext ctxt) throws IOException {
      // Steps past the opening brace when positioned on it, leaving the parser on the first field
      // name, or on END_OBJECT for an empty object. If the parser is already on a field name,
      // reading starts there.
      if (parser.getCurrentToken() == JsonToken.START_OBJECT) {
        parser.nextToken();
      }

      // Locals start at the configured defaults, so a key missing from the JSON keeps its default,
      // which is null when no module setter was called.
      String idLocal = defaultId;
      String titleLocal = defaultTitle;
      String contentLocal = defaultContent;
      String typeLocal = defaultType;
      Map<String, Double> priorityLocal = defaultPriority;
      String featureIdLocal = defaultFeatureId;
      String featureNameLocal = defaultFeatureName;
      // Each pass reads the key, moves to its value, consumes it, then moves on to the next key or
      // the closing brace. A repeated key simply overwrites the earlier value, and key order does
      // not matter.
      while (parser.getCurrentToken() != JsonToken.END_OBJECT) {
        String fieldName = parser.getCurrentName();
        try {
          parser.nextToken();
          if (fieldName.equals("id")) {
            // An explicit JSON null takes the deserializer's null value rather than the default,
            // so a null id in the JSON is handled differently from an absent id key.
            idLocal = parser.getCurrentToken() == JsonToken.VALUE_NULL
                ? (String) idDeserializer.getNullValue(ctxt)
                : (String) idDeserializer.deserialize(parser, ctxt);
          } else if (fieldName.equals("title")) {
            titleLocal = parser.getCurrentToken() == JsonToken.VALUE_NULL
                ? (String) titleDeserializer.getNullValue(ctxt)
                : (String) titleDeserializer.deserialize(parser, ctxt);
          } else if (fieldName.equals("content")) {
            contentLocal = parser.getCurrentToken() == JsonToken.VALUE_NULL
                ? (String) contentDeserializer.getNullValue(ctxt)
                : (String) contentDeserializer.deserialize(parser, ctxt);
          } else if (fieldName.equals("type")) {
            typeLocal = parser.getCurrentToken() == JsonToken.VALUE_NULL
                ? (String) typeDeserializer.getNullValue(ctxt)
                : (String) typeDeserializer.deserialize(parser, ctxt);
          } else if (fieldName.equals("priority")) {
            priorityLocal = parser.getCurrentToken() == JsonToken.VALUE_NULL
                ? (Map<String, Double>) priorityDeserializer.getNullValue(ctxt)
                : (Map<String, Double>) priorityDeserializer.deserialize(parser, ctxt);
          } else if (fieldName.equals("featureId")) {
            featureIdLocal = parser.getCurrentToken() == JsonToken.VALUE_NULL
                ? (String) featureIdDeserializer.getNullValue(ctxt)
                : (String) featureIdDeserializer.deserialize(parser, ctxt);
          } else if (fieldName.equals("featureName")) {
            featureNameLocal = parser.getCurrentToken() == JsonToken.VALUE_NULL
                ? (String) featureNameDeserializer.getNullValue(ctxt)
                : (String) featureNameDeserializer.deserialize(parser, ctxt);
          } else {
            // Unknown keys are ignored: skipChildren jumps over a nested object or array to its
            // closing token and leaves a scalar in place, so the nextToken below lands on the next
            // key.
            parser.skipChildren();
          }
        } catch (Exception exception) {
          // Wraps any failure with AboutSection and the key name so the error path points at the
          // property that failed.
          throw JsonMappingException.wrapWithPath(exception, AboutSection.class, fieldName);
        }
        parser.nextToken();
      }

      // Values are passed in constructor order: id, title, content, type, priority, featureId,
      // featureName. Which of them may be null is left to that constructor.
      return new AutoValue_AboutSection(
          idLocal,
          titleLocal,
          contentLocal,
          typeLocal,
          priorityLocal,
          featureIdLocal,
          featureNameLocal);
    }
  }
}
