/*
 * Connects the AboutFeature value type to Jackson. The class passes its seven fields up to its
 * superclass, and JacksonModule registers a serializer plus a deserializer lookup.
 * JacksonDeserializer turns a JSON object into an AutoValue_AboutFeature, while JacksonSerializer
 * writes one back out. The module holds per-field defaults and copies them into each new
 * deserializer it hands out, so a property missing from the JSON takes its default. The
 * deserializer needs resolve to run before deserialize, because resolve is where its per-property
 * delegate deserializers are looked up.
 */
package com.brivivel.android.app.model.features.guide.list;

import com.brivivel.android.app.model.features.items.AboutSection;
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
import java.util.List;
import java.util.Map;

abstract class $AutoValue_AboutFeature extends $$AutoValue_AboutFeature {

  $AutoValue_AboutFeature(
      String type,
      String id,
      String name,
      String icon,
      String sorting,
      Map<String, Double> priority,
      List<AboutSection> sections) {
    // Passes all seven values to the superclass unchanged and in the same order.
    super(type, id, name, icon, sorting, priority, sections);
  }

  /**
   * Jackson module named "AboutFeature". Its default fields start as null and change only through
   * the setters below.
   */
  static final class JacksonModule extends SimpleModule {

    private String defaultType;

    private String defaultId;

    private String defaultName;

    private String defaultIcon;

    private String defaultSorting;

    private Map<String, Double> defaultPriority;

    private List<AboutSection> defaultSections;

    JacksonModule() {
      super("AboutFeature");
      addSerializer(AboutFeature.class, new JacksonSerializer());
      // Deserializers are chosen per requested type. Any type assignable to AboutFeature gets a
      // fresh JacksonDeserializer loaded with the module's current defaults, and every other type
      // falls back to the normal lookup.
      setDeserializers(new SimpleDeserializers() {
        @Override
        public JsonDeserializer<?> findBeanDeserializer(JavaType type,
            DeserializationConfig config, BeanDescription beanDesc) throws JsonMappingException {
          if (AboutFeature.class.isAssignableFrom(type.getRawClass())) {
            JacksonDeserializer deserializer = new JacksonDeserializer();
            // Defaults are copied at lookup time, so a module setter called after a deserializer
            // was handed out does not reach that deserializer.
            deserializer.setDefaultType(defaultType);
            deserializer.setDefaultId(defaultId);
            deserializer.setDefaultName(defaultName);
            deserializer.setDefaultIcon(defaultIcon);
            deserializer.setDefaultSorting(defaultSorting);
            deserializer.setDefaultPriority(defaultPriority);
            deserializer.setDefaultSections(defaultSections);
            return deserializer;
          }
          return super.findBeanDeserializer(type, config, beanDesc);
        }
      });
    }

    /**
     * Each setter returns the module so calls can be chained, as in new
     * JacksonModule().setDefaultType(t).setDefaultId(i).
     */
    JacksonModule setDefaultType(String type) {
      this.defaultType = type;
      return this;
    }

    JacksonModule setDefaultId(String id) {
      this.defaultId = id;
      return this;
    }

    JacksonModule setDefaultName(String name) {
      this.defaultName = name;
      return this;
    }

    JacksonModule setDefaultIcon(String icon) {
      this.defaultIcon = icon;
      return this;
    }

    JacksonModule setDefaultSorting(String sorting) {
      this.defaultSorting = sorting;
      return this;
    }

    JacksonModule setDefaultPriority(Map<String, Double> priority) {
      this.defaultPriority = priority;
      return this;
    }

    JacksonModule setDefaultSections(List<AboutSection> sections) {
      this.defaultSections = sections;
      return this;
    }
  }

  /**
   * Reads one AboutFeature from a JSON object, filling any absent property from the defaults the
   * module copied in.
   */
  static final class JacksonDeserializer extends StdDeserializer<AboutFeature> implements 
      ResolvableDeserializer {

    /**
     * Delegate deserializers, one per property; they stay null until resolve runs.
     */
    private JsonDeserializer<String> typeDeserializer;

    private JsonDeserializer<String> idDeserializer;

    private JsonDeserializer<String> nameDeserializer;

    private JsonDeserializer<String> iconDeserializer;

    private JsonDeserializer<String> sortingDeserializer;

    private JsonDeserializer<Map<String, Double>> priorityDeserializer;

    private JsonDeserializer<List<AboutSection>> sectionsDeserializer;

    /**
     * Starting values for each property. A property absent from the JSON keeps this value, which
     * may be null.
     */
    private String defaultType;

    private String defaultId;

    private String defaultName;

    private String defaultIcon;

    private String defaultSorting;

    private Map<String, Double> defaultPriority;

    private List<AboutSection> defaultSections;

    JacksonDeserializer() {
      super(AboutFeature.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void resolve(DeserializationContext ctxt) throws JsonMappingException {
      // Looks up one delegate per property from the context. The five strings share the String
      // type, priority is built as Map<String, Double> and sections as List<AboutSection>, so
      // nested values are read with their element types kept.
      TypeFactory typeFactory = ctxt.getTypeFactory();
      typeDeserializer = (JsonDeserializer) ctxt.findRootValueDeserializer(
          typeFactory.constructType(String.class));
      idDeserializer = (JsonDeserializer) ctxt.findRootValueDeserializer(
          typeFactory.constructType(String.class));
      nameDeserializer = (JsonDeserializer) ctxt.findRootValueDeserializer(
          typeFactory.constructType(String.class));
      iconDeserializer = (JsonDeserializer) ctxt.findRootValueDeserializer(
          typeFactory.constructType(String.class));
      sortingDeserializer = (JsonDeserializer) ctxt.findRootValueDeserializer(
          typeFactory.constructType(String.class));
      priorityDeserializer = (JsonDeserializer) ctxt.findRootValueDeserializer(
          typeFactory.constructParametricType(Map.class, 
              typeFactory.constructType(String.class),
              typeFactory.constructType(Double.class)));
      sectionsDeserializer = (JsonDeserializer) ctxt.findRootValueDeserializer(
          typeFactory.constructParametricType(List.class, 
              typeFactory.constructType(AboutSection.class)));
    }

    /**
     * Chainable setters, called by the module before it hands out the deserializer.
     */
    JacksonDeserializer setDefaultType(String type) {
      this.defaultType = type;
      return this;
    }

    JacksonDeserializer setDefaultId(String id) {
      this.defaultId = id;
      return this;
    }

    JacksonDeserializer setDefaultName(String name) {
      this.defaultName = name;
      return this;
    }

    JacksonDeserializer setDefaultIcon(String icon) {
      this.defaultIcon = icon;
      return this;
    }

    JacksonDeserializer setDefaultSorting(String sorting) {
      this.defaultSorting = sorting;
      return this;
    }

    JacksonDeserializer setDefaultPriority(Map<String, Double> priority) {
      this.defaultPriority = priority;
      return this;
    }

    JacksonDeserializer setDefaultSections(List<AboutSection> sections) {
      this.defaultSections = sections;
      return this;
    }

    @Override
    public AboutFeature deserialize(JsonParser parser, DeserializationContext ctxt)
        throws IOException {
      // When called at the object start, this steps onto the first field name. When the parser is
      // already past the start, reading begins at the current field.
      if (parser.getCurrentToken() == JsonToken.START_OBJECT) {
        parser.nextToken();
      }
      // Each value starts from its default. For an empty object {} the loop body never runs and
      // the result is built entirely from defaults.
      String valueType = defaultType;
      String valueId = defaultId;
      String valueName = defaultName;
      String valueIcon = defaultIcon;
      String valueSorting = defaultSorting;
      Map<String, Double> valuePriority = defaultPriority;
      List<AboutSection> valueSections = defaultSections;
      String jsonPropertyName;
      // Each pass expects the parser on a field name, moves to its value, reads or skips it, then
      // moves to the next field name or to END_OBJECT. For {"id":"a","x":{"y":1}}, the first pass
      // reads "a" into valueId. The second sees "x" and skips the nested object up to its closing
      // brace, and the following nextToken lands on the outer END_OBJECT, ending the loop.
      while (parser.getCurrentToken() != JsonToken.END_OBJECT) {
        jsonPropertyName = parser.getCurrentName();
        try {
          parser.nextToken();
          // A JSON null goes through the delegate's getNullValue rather than deserialize. A
          // property repeated in the object overwrites the earlier value.
          if (jsonPropertyName.equals("type")) {
            valueType = parser.getCurrentToken() == JsonToken.VALUE_NULL
                ? typeDeserializer.getNullValue(ctxt)
                : typeDeserializer.deserialize(parser, ctxt);
          } else if (jsonPropertyName.equals("id")) {
            valueId = parser.getCurrentToken() == JsonToken.VALUE_NULL
                ? idDeserializer.getNullValue(ctxt)
                : idDeserializer.deserialize(parser, ctxt);
          } else if (jsonPropertyName.equals("name")) {
            valueName = parser.getCurrentToken() == JsonToken.VALUE_NULL
                ? nameDeserializer.getNullValue(ctxt)
                : nameDeserializer.deserialize(parser, ctxt);
          } else if (jsonPropertyName.equals("icon")) {
            valueIcon = parser.getCurrentToken() == JsonToken.VALUE_NULL
                ? iconDeserializer.getNullValue(ctxt)
                : iconDeserializer.deserialize(parser, ctxt);
          } else if (jsonPropertyName.equals("sorting")) {
            valueSorting = parser.getCurrentToken() == JsonToken.VALUE_NULL
                ? sortingDeserializer.getNullValue(ctxt)
                : sortingDeserializer.deserialize(parser, ctxt);
          } else if (jsonPropertyName.equals("priority")) {
            valuePriority = parser.getCurrentToken() == JsonToken.VALUE_NULL
                ? priorityDeserializer.getNullValue(ctxt)
                : priorityDeserializer.deserialize(parser, ctxt);
          } else if (jsonPropertyName.equals("sections")) {
            valueSections = parser.getCurrentToken() == JsonToken.VALUE_NULL
                ? sectionsDeserializer.getNullValue(ctxt)
                : sectionsDeserializer.deserialize(parser, ctxt);
          } else {
            // Unknown properties are skipped together with any nested object or array, so extra
            // fields in the JSON do not fail the read.
            parser.skipChildren();
          }
        } catch (Exception e) {
          // Any failure while reading a property is rethrown as a JsonMappingException whose path
          // names AboutFeature and that property.
          throw JsonMappingException.wrapWithPath(e, 
              AboutFeature.class, jsonPropertyName);
        }
        parser.nextToken();
      }
      // Values go to the constructor in parameter order: type, id, name, icon, sorting, priority,
      // sections.
      return new AutoValue_AboutFeature(
          valueType,
          valueId,
          valueName,
          valueIcon,
          valueSorting,
          valuePriority,
          valueSections);
    }
  }

  /**
   * Writes an AboutFeature as a JSON object with all seven properties in a fixed order.
   */
  static final class JacksonSerializer extends JsonSerializer<AboutFeature> {
    @Override
    public void serialize(AboutFeature instance, JsonGenerator jgen, SerializerProvider 
        serializerProvider) throws IOException {
      // Plain serialization takes the typed path with no type serializer, which writes a bare
      // start and end of object.
      serializeWithType(instance, jgen, serializerProvider, null);
    }

    @Override
    public void serializeWithType(AboutFeature instance, JsonGenerator jgen, 
        SerializerProvider serializerProvider, TypeSerializer typeSer) throws IOException {
      // With a type serializer, the type prefix and suffix take the place of the plain object
      // braces, so polymorphic type information wraps the fields.
      if (typeSer != null) {
        typeSer.writeTypePrefixForObject(instance, jgen, AboutFeature.class);
      } else {
        jgen.writeStartObject();
      }
      // Holds the name of the property being written, set before each field name, so that a
      // failure is reported with that name.
      String jsonPropertyName = null;
      try {
        jsonPropertyName = "type";
        jgen.writeFieldName("type");
        jgen.writeString(instance.type());
        jsonPropertyName = "id";
        jgen.writeFieldName("id");
        jgen.writeString(instance.id());
        jsonPropertyName = "name";
        jgen.writeFieldName("name");
        jgen.writeString(instance.name());
        jsonPropertyName = "icon";
        jgen.writeFieldName("icon");
        jgen.writeString(instance.icon());
        jsonPropertyName = "sorting";
        jgen.writeFieldName("sorting");
        jgen.writeString(instance.sorting());
        jsonPropertyName = "priority";
        jgen.writeFieldName("priority");
        // The map and the list go through writeObject, which writes them as nested JSON values
        // rather than as strings.
        jgen.writeObject(instance.priority());
        jsonPropertyName = "sections";
        jgen.writeFieldName("sections");
        jgen.writeObject(instance.sections());
      } catch (Exception e) {
        throw JsonMappingException.wrapWithPath(e, 
          instance, jsonPropertyName);
      }
      // The closing part is written only after every field succeeded, since any failure has
      // already left through the throw above.
      if (typeSer != null) {
        typeSer.writeTypeSuffixForObject(instance, jgen);
      } else {
        jgen.writeEndObject();
      }
    }
  }
}
