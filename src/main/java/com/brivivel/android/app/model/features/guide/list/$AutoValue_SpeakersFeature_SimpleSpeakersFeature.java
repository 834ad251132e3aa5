/*
 * Converts the speakers feature value, with its type, id, name, icon, sorting, priority map,
 * speaker list and group list, to and from JSON with Jackson. JacksonModule stores optional
 * per-field defaults and, whenever Jackson looks up a deserializer for the feature type, hands
 * those defaults to a fresh JacksonDeserializer. Jackson must call resolve on that deserializer
 * before deserialize, because resolve fills the per-field delegates that deserialize reads.
 * JacksonSerializer writes the same eight JSON keys that the deserializer reads, so output written
 * by one can be read back by the other.
 */
package com.brivivel.android.app.model.features.guide.list;

import com.brivivel.android.app.model.features.items.Group;
import com.brivivel.android.app.model.features.items.Speaker;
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

/**
 * Abstract layer between the concrete AutoValue_SpeakersFeature_SimpleSpeakersFeature, which the
 * deserializer instantiates, and the superclass holding the eight properties; it adds only the
 * nested Jackson support classes.
 */
abstract class $AutoValue_SpeakersFeature_SimpleSpeakersFeature extends $$AutoValue_SpeakersFeature_SimpleSpeakersFeature {

  /**
   * Passes all eight values to the superclass unchanged and in the same order, so a subclass
   * calling this sees the same positional contract.
   */
  $AutoValue_SpeakersFeature_SimpleSpeakersFeature(
      String type,
      String id,
      String name,
      String icon,
      String sorting,
      Map<String, Double> priority,
      List<Speaker> speakers,
      List<Group> groups) {
    super(type, id, name, icon, sorting, priority, speakers, groups);
  }

  /**
   * Registers the serializer for the feature type and a deserializer lookup that injects this
   * module's defaults; the setters return this so defaults can be chained before the module is
   * registered with a mapper.
   */
  static final class JacksonModule extends SimpleModule {

    /**
     * Each default stays null unless its setter is called, so a key missing from the JSON
     * deserializes to null by default.
     */
    private String defaultType;
    private String defaultId;
    private String defaultName;
    private String defaultIcon;
    private String defaultSorting;
    private Map<String, Double> defaultPriority;
    private List<Speaker> defaultSpeakers;
    private List<Group> defaultGroups;

    JacksonModule() {
      super("SimpleSpeakersFeature");
      addSerializer(SpeakersFeature.SimpleSpeakersFeature.class, new JacksonSerializer());
      // Overriding findBeanDeserializer lets the lookup build a new deserializer carrying the
      // defaults instead of sharing one registered instance.
      setDeserializers(new SimpleDeserializers() {
        @Override
        public JsonDeserializer findBeanDeserializer(
            JavaType type, DeserializationConfig config, BeanDescription beanDesc) throws JsonMappingException {
          // The module fields are read at lookup time, not at construction, so a setter called
          // after registration affects only lookups that run afterwards.
          Class<?> rawClass = type.getRawClass();
          // isAssignableFrom also matches subclasses of the feature type, such as the concrete
          // value class, so requests for either get the defaulting deserializer.
          if (SpeakersFeature.SimpleSpeakersFeature.class.isAssignableFrom(rawClass)) {
            return new JacksonDeserializer()
                .setDefaultType(defaultType)
                .setDefaultId(defaultId)
                .setDefaultName(defaultName)
                .setDefaultIcon(defaultIcon)
                .setDefaultSorting(defaultSorting)
                .setDefaultPriority(defaultPriority)
                .setDefaultSpeakers(defaultSpeakers)
                .setDefaultGroups(defaultGroups);
          }
          // Any other type falls through to the normal lookup, so the module leaves unrelated
          // types alone.
          return super.findBeanDeserializer(type, config, beanDesc);
        }
      });
    }

    JacksonModule setDefaultType(String defaultType) {
      this.defaultType = defaultType;
      return this;
    }

    JacksonModule setDefaultId(String defaultId) {
      this.defaultId = defaultId;
      return this;
    }

    JacksonModule setDefaultName(String defaultName) {
      this.defaultName = defaultName;
      return this;
    }

    JacksonModule setDefaultIcon(String defaultIcon) {
      this.defaultIcon = defaultIcon;
      return this;
    }

    JacksonModule setDefaultSorting(String defaultSorting) {
      this.defaultSorting = defaultSorting;
      return this;
    }

    JacksonModule setDefaultPriority(Map<String, Double> defaultPriority) {
      this.defaultPriority = defaultPriority;
      return this;
    }

    JacksonModule setDefaultSpeakers(List<Speaker> defaultSpeakers) {
      this.defaultSpeakers = defaultSpeakers;
      return this;
    }

    JacksonModule setDefaultGroups(List<Group> defaultGroups) {
      this.defaultGroups = defaultGroups;
      return this;
    }
  }

  /**
   * Streams one JSON object into the feature value; defaults come from the setters and per-field
   * delegate deserializers come from resolve.
   */
  static final class JacksonDeserializer extends StdDeserializer<SpeakersFeature.SimpleSpeakersFeature> implements ResolvableDeserializer {

    /**
     * Each delegate field is paired with its default: the delegate converts a JSON value of that
     * field's type, and the default is used when the key is absent.
     */
    private JsonDeserializer typeDeserializer;
    private String defaultType;
    private JsonDeserializer idDeserializer;
    private String defaultId;
    private JsonDeserializer nameDeserializer;
    private String defaultName;
    private JsonDeserializer iconDeserializer;
    private String defaultIcon;
    private JsonDeserializer sortingDeserializer;
    private String defaultSorting;
    private JsonDeserializer priorityDeserializer;
    private Map<String, Double> defaultPriority;
    private JsonDeserializer speakersDeserializer;
    private List<Speaker> defaultSpeakers;
    private JsonDeserializer groupsDeserializer;
    private List<Group> defaultGroups;

    JacksonDeserializer() {
      super(SpeakersFeature.SimpleSpeakersFeature.class);
    }

    
    /**
     * Looks up one root deserializer per field type (String five times, Map<String, Double>,
     * List<Speaker>, List<Group>). Until this runs every delegate is null, so deserialize depends
     * on Jackson resolving the instance first.
     */
    @Override
    public void resolve(DeserializationContext ctxt) throws JsonMappingException {
      TypeFactory typeFactory = ctxt.getTypeFactory();
      typeDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
      idDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
      nameDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
      iconDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
      sortingDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
      priorityDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructParametricType(Map.class, typeFactory.constructType(String.class), typeFactory.constructType(Double.class)));
      speakersDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructParametricType(List.class, typeFactory.constructType(Speaker.class)));
      groupsDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructParametricType(List.class, typeFactory.constructType(Group.class)));
    }

    JacksonDeserializer setDefaultType(String defaultType) {
      this.defaultType = defaultType;
      return this;
    }

    JacksonDeserializer setDefaultId(String defaultId) {
      this.defaultId = defaultId;
      return this;
    }

    JacksonDeserializer setDefaultName(String defaultName) {
      this.defaultName = defaultName;
      return this;
    }

    JacksonDeserializer setDefaultIcon(String defaultIcon) {
      this.defaultIcon = defaultIcon;
      return this;
    }

    JacksonDeserializer setDefaultSorting(String defaultSorting) {
      this.defaultSorting = defaultSorting;
      return this;
    }

    JacksonDeserializer setDefaultPriority(Map<String, Double> defaultPriority) {
      this.defaultPriority = defaultPriority;
      return this;
    }

    JacksonDeserializer setDefaultSpeakers(List<Speaker> defaultSpeakers) {
      this.defaultSpeakers = defaultSpeakers;
      return this;
    }

    JacksonDeserializer setDefaultGroups(List<Group> defaultGroups) {
      this.defaultGroups = defaultGroups;
      return this;
    }

    @Override
    public SpeakersFeature.SimpleSpeakersFeature deserialize(
        JsonParser p,
        DeserializationContext ctxt) throws IOException {
      // Advances past the opening brace when the parser still sits on it, so the loop below always
      // starts on a field name or on the closing brace; for {} the loop never runs and all
      // defaults are returned.
      if (p.getCurrentToken() == JsonToken.START_OBJECT) {
        p.nextToken();
      }

      // Fields start from the configured defaults; fields present in the JSON replace them
      String _type = defaultType;
      String _id = defaultId;
      String _name = defaultName;
      String _icon = defaultIcon;
      String _sorting = defaultSorting;
      Map _priority = defaultPriority;
      List _speakers = defaultSpeakers;
      List _groups = defaultGroups;

      // Each pass starts on a FIELD_NAME, steps to its value, lets the matching delegate consume
      // that value, then steps to the next name or END_OBJECT. Trace for {"id":"a","extra":[1,2]}:
      // id is read as "a", the parser moves to START_ARRAY for extra, skipChildren jumps to its
      // END_ARRAY, the next token is END_OBJECT and the loop ends with the other seven fields at
      // their defaults.
      while (p.getCurrentToken() != JsonToken.END_OBJECT) {
        String fieldName = p.getCurrentName();
        try {
          p.nextToken();
          // If a key appears twice, the later value replaces the earlier one.
          if (fieldName.equals("type")) {
            // An explicit JSON null takes the delegate's null value rather than the configured
            // default, so {"type":null} does not restore defaultType.
            _type = (String) (p.getCurrentToken() == JsonToken.VALUE_NULL
                ? typeDeserializer.getNullValue(ctxt)
                : typeDeserializer.deserialize(p, ctxt));
          } else if (fieldName.equals("id")) {
            _id = (String) (p.getCurrentToken() == JsonToken.VALUE_NULL
                ? idDeserializer.getNullValue(ctxt)
                : idDeserializer.deserialize(p, ctxt));
          } else if (fieldName.equals("name")) {
            _name = (String) (p.getCurrentToken() == JsonToken.VALUE_NULL
                ? nameDeserializer.getNullValue(ctxt)
                : nameDeserializer.deserialize(p, ctxt));
          } else if (fieldName.equals("icon")) {
            _icon = (String) (p.getCurrentToken() == JsonToken.VALUE_NULL
                ? iconDeserializer.getNullValue(ctxt)
                : iconDeserializer.deserialize(p, ctxt));
          } else if (fieldName.equals("sorting")) {
            _sorting = (String) (p.getCurrentToken() == JsonToken.VALUE_NULL
                ? sortingDeserializer.getNullValue(ctxt)
                : sortingDeserializer.deserialize(p, ctxt));
          } else if (fieldName.equals("priority")) {
            _priority = (Map) (p.getCurrentToken() == JsonToken.VALUE_NULL
                ? priorityDeserializer.getNullValue(ctxt)
                : priorityDeserializer.deserialize(p, ctxt));
          } else if (fieldName.equals("speakers")) {
            _speakers = (List) (p.getCurrentToken() == JsonToken.VALUE_NULL
                ? speakersDeserializer.getNullValue(ctxt)
                : speakersDeserializer.deserialize(p, ctxt));
          } else if (fieldName.equals("groups")) {
            _groups = (List) (p.getCurrentToken() == JsonToken.VALUE_NULL
                ? groupsDeserializer.getNullValue(ctxt)
                : groupsDeserializer.deserialize(p, ctxt));
          } else {
            // Unknown keys are skipped whole: for an object or array skipChildren moves to its
            // matching end token, and for a scalar it leaves the parser on the scalar for the
            // nextToken below.
            p.skipChildren();
          }
        } catch (Exception e) {
          // Wrapping adds the feature class and field name to the error path, so a failure inside
          // a nested speaker or group names the key that held it.
          throw JsonMappingException.wrapWithPath(e, SpeakersFeature.SimpleSpeakersFeature.class, fieldName);
        }
        p.nextToken();
      }

      // Arguments are positional and must follow the constructor's parameter order; swapping two
      // String fields would still compile but store values in the wrong properties.
      return new AutoValue_SpeakersFeature_SimpleSpeakersFeature(
          _type,
          _id,
          _name,
          _icon,
          _sorting,
          _priority,
          _speakers,
          _groups
      );
    }
  }

  /**
   * Writes all eight fields in a fixed order, including fields whose values are null, so output
   * always carries every key.
   */
  static final class JacksonSerializer extends JsonSerializer<SpeakersFeature.SimpleSpeakersFeature> {

    @Override
    public void serializeWithType(
        SpeakersFeature.SimpleSpeakersFeature value,
        JsonGenerator jgen,
        SerializerProvider provider,
        TypeSerializer typeSer) throws IOException {
      // With a TypeSerializer, Jackson's polymorphic type prefix and suffix replace the plain
      // braces, so type metadata wraps the same field list.
      if (typeSer != null) {
        typeSer.writeTypePrefixForObject(value, jgen, SpeakersFeature.SimpleSpeakersFeature.class);
      } else {
        jgen.writeStartObject();
      }
      // fieldName is updated before each write so the wrapped exception reports the field being
      // written when the failure happened.
      String fieldName = null;
      try {
        fieldName = "type";
        jgen.writeFieldName("type");
        jgen.writeString(value.type());
        fieldName = "id";
        jgen.writeFieldName("id");
        jgen.writeString(value.id());
        fieldName = "name";
        jgen.writeFieldName("name");
        jgen.writeString(value.name());
        fieldName = "icon";
        jgen.writeFieldName("icon");
        jgen.writeString(value.icon());
        fieldName = "sorting";
        jgen.writeFieldName("sorting");
        jgen.writeString(value.sorting());
        fieldName = "priority";
        jgen.writeFieldName("priority");
        // The map and the two lists go through writeObject, which hands them to the generator's
        // codec to serialize their entries and elements.
        jgen.writeObject(value.priority());
        fieldName = "speakers";
        jgen.writeFieldName("speakers");
        jgen.writeObject(value.speakers());
        fieldName = "groups";
        jgen.writeFieldName("groups");
        jgen.writeObject(value.groups());
      } catch (Exception e) {
        throw JsonMappingException.wrapWithPath(e, value, fieldName);
      }
      if (typeSer != null) {
        typeSer.writeTypeSuffixForObject(value, jgen);
      } else {
        jgen.writeEndObject();
      }
    }

    @Override
    public void serialize(
        SpeakersFeature.SimpleSpeakersFeature value,
        JsonGenerator jgen,
        SerializerProvider provider) throws IOException {
      // Plain serialization reuses the typed path with a null TypeSerializer, which selects the
      // writeStartObject and writeEndObject branches.
      serializeWithType(value, jgen, provider, null);
    }
  }
}
