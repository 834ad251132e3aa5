/*
 * Converts TeamFeature values to and from JSON with Jackson. JacksonModule registers
 * JacksonSerializer for TeamFeature. Whenever Jackson asks for a deserializer of TeamFeature or a
 * subtype, the module builds a new JacksonDeserializer seeded with its current default values.
 * That deserializer resolves one delegate per property, walks the object's fields, replaces a
 * default only when its key appears, and builds an AutoValue_TeamFeature. The speakers property
 * travels under the JSON key "members" in both directions, while the other seven keys match their
 * property names.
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

abstract class $AutoValue_TeamFeature extends $$AutoValue_TeamFeature {
  /**
   * Holds the values deserialization falls back on for keys absent from the JSON; each stays null
   * until its setter is called. The lookup below reads these fields every time it runs, so a
   * setter called after the module is built still affects deserializers created later.
   */
  static final class JacksonModule extends SimpleModule {
    private String defaultType;
    private String defaultId;
    private String defaultName;
    private String defaultIcon;
    private String defaultSorting;
    private Map<String, Double> defaultPriority;
    private List<Group> defaultGroups;
    private List<Speaker> defaultSpeakers;

    JacksonModule() {
      super("TeamFeature");
      addSerializer(TeamFeature.class, new JacksonSerializer());
      setDeserializers(new SimpleDeserializers() {
        @Override
        @SuppressWarnings("unchecked")
        public JsonDeserializer findBeanDeserializer(JavaType type, DeserializationConfig config,
            BeanDescription desc) throws JsonMappingException {
          // Matches TeamFeature and any subtype, and each match gets a fresh deserializer. The
          // default references are copied into it at lookup time, so the same list and map objects
          // are handed to every instance. Other types fall through to the SimpleDeserializers
          // lookup.
          if (TeamFeature.class.isAssignableFrom(type.getRawClass())) {
            JacksonDeserializer deserializer = new JacksonDeserializer();
            deserializer.setDefaultType(defaultType);
            deserializer.setDefaultId(defaultId);
            deserializer.setDefaultName(defaultName);
            deserializer.setDefaultIcon(defaultIcon);
            deserializer.setDefaultSorting(defaultSorting);
            deserializer.setDefaultPriority(defaultPriority);
            deserializer.setDefaultGroups(defaultGroups);
            deserializer.setDefaultSpeakers(defaultSpeakers);
            return deserializer;
          }
          return super.findBeanDeserializer(type, config, desc);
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
    JacksonModule setDefaultGroups(List<Group> defaultGroups) {
      this.defaultGroups = defaultGroups;
      return this;
    }
    JacksonModule setDefaultSpeakers(List<Speaker> defaultSpeakers) {
      this.defaultSpeakers = defaultSpeakers;
      return this;
    }
  }

  /**
   * Reads one TeamFeature object field by field. Jackson calls resolve once after creating a
   * ResolvableDeserializer, and the eight delegate fields stay null until then, so deserialize
   * depends on that call having happened.
   */
  static final class JacksonDeserializer extends StdDeserializer<TeamFeature> implements ResolvableDeserializer {
    private String defaultType;
    private String defaultId;
    private String defaultName;
    private String defaultIcon;
    private String defaultSorting;
    private Map<String, Double> defaultPriority;
    private List<Group> defaultGroups;
    private List<Speaker> defaultSpeakers;
    private JsonDeserializer typeDeserializer;
    private JsonDeserializer idDeserializer;
    private JsonDeserializer nameDeserializer;
    private JsonDeserializer iconDeserializer;
    private JsonDeserializer sortingDeserializer;
    private JsonDeserializer priorityDeserializer;
    private JsonDeserializer groupsDeserializer;
    private JsonDeserializer speakersDeserializer;

    JacksonDeserializer() {
      super(TeamFeature.class);
    }

    @Override
    public void resolve(DeserializationContext context) throws JsonMappingException {
      // Looks up the context's deserializer for each property's full generic type: five String
      // delegates, one for Map<String, Double>, and list delegates whose elements are Group and
      // Speaker.
      TypeFactory typeFactory = context.getTypeFactory();
      typeDeserializer = context.findRootValueDeserializer(typeFactory.constructType(String.class));
      idDeserializer = context.findRootValueDeserializer(typeFactory.constructType(String.class));
      nameDeserializer = context.findRootValueDeserializer(typeFactory.constructType(String.class));
      iconDeserializer = context.findRootValueDeserializer(typeFactory.constructType(String.class));
      sortingDeserializer = context.findRootValueDeserializer(typeFactory.constructType(String.class
          ));
      priorityDeserializer = context.findRootValueDeserializer(typeFactory.constructParametricType(Map.class,
          typeFactory.constructType(String.class), typeFactory.constructType(Double.class)));
      groupsDeserializer = context.findRootValueDeserializer(typeFactory.constructParametricType(List.class,
          typeFactory.constructType(Group.class)));
      speakersDeserializer = context.findRootValueDeserializer(typeFactory.constructParametricType(List.class,
          typeFactory.constructType(Speaker.class)));
    }
    /**
     * JacksonModule calls these right after construction; each returns this so the calls can be
     * chained.
     */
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
    JacksonDeserializer setDefaultGroups(List<Group> defaultGroups) {
      this.defaultGroups = defaultGroups;
      return this;
    }
    JacksonDeserializer setDefaultSpeakers(List<Speaker> defaultSpeakers) {
      this.defaultSpeakers = defaultSpeakers;
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public TeamFeature deserialize(JsonParser parser, DeserializationContext context) throws
        IOException {
      // The parser may arrive on START_OBJECT or already on the first FIELD_NAME; stepping past
      // the brace makes both cases start at a field name.
      if (parser.getCurrentToken() == JsonToken.START_OBJECT) {
        parser.nextToken();
      }
      // Each property starts at its default, so a key missing from the JSON leaves the default in
      // place. If a key appears twice, the later value wins.
      String type = defaultType;
      String id = defaultId;
      String name = defaultName;
      String icon = defaultIcon;
      String sorting = defaultSorting;
      Map<String, Double> priority = defaultPriority;
      List<Group> groups = defaultGroups;
      List<Speaker> speakers = defaultSpeakers;
      // Each pass starts on a FIELD_NAME and leaves the parser on the last token of that value.
      // The loop's nextToken then moves to the next name or to END_OBJECT.
      for (; parser.getCurrentToken() != JsonToken.END_OBJECT; parser.nextToken()) {
        String fieldName = parser.getCurrentName();
        try {
          // Moves from the key to its value token, which the checks below inspect.
          parser.nextToken();
          if (fieldName.equals("type")) {
            // An explicit JSON null goes to the delegate's getNullValue instead of deserialize.
            // For example, {"type": null} replaces a non-null default with whatever getNullValue
            // yields.
            type = (parser.getCurrentToken() == JsonToken.VALUE_NULL ?
                (String) typeDeserializer.getNullValue(context) : (String) typeDeserializer.deserialize(parser, context));
            continue;
          }
          if (fieldName.equals("id")) {
            id = (parser.getCurrentToken() == JsonToken.VALUE_NULL ?
                (String) idDeserializer.getNullValue(context) : (String) idDeserializer.deserialize(parser, context));
            continue;
          }
          if (fieldName.equals("name")) {
            name = (parser.getCurrentToken() == JsonToken.VALUE_NULL ?
                (String) nameDeserializer.getNullValue(context) : (String) nameDeserializer.deserialize(parser, context));
            continue;
          }
          if (fieldName.equals("icon")) {
            icon = (parser.getCurrentToken() == JsonToken.VALUE_NULL ?
                (String) iconDeserializer.getNullValue(context) : (String) iconDeserializer.deserialize(parser, context));
            continue;
          }
          if (fieldName.equals("sorting")) {
            sorting = (parser.getCurrentToken() == JsonToken.VALUE_NULL ?
                (String) sortingDeserializer.getNullValue(context) : (String) sortingDeserializer.deserialize(parser, context));
            continue;
          }
          if (fieldName.equals("priority")) {
            priority = (parser.getCurrentToken() == JsonToken.VALUE_NULL ?
                (Map<String, Double>) priorityDeserializer.getNullValue(context) : (Map<String, Double>) priorityDeserializer.deserialize(parser, context));
            continue;
          }
          if (fieldName.equals("groups")) {
            groups = (parser.getCurrentToken() == JsonToken.VALUE_NULL ?
                (List<Group>) groupsDeserializer.getNullValue(context) : (List<Group>) groupsDeserializer.deserialize(parser, context));
            continue;
          }
          // The JSON key "members" fills the speakers property, matching the key the serializer
          // writes.
          if (fieldName.equals("members")) {
            speakers = (parser.getCurrentToken() == JsonToken.VALUE_NULL ?
                (List<Speaker>) speakersDeserializer.getNullValue(context) : (List<Speaker>) speakersDeserializer.deserialize(parser, context));
            continue;
          }
          // Unknown keys are skipped. skipChildren jumps to the matching end token of an object or
          // array and does nothing for a scalar, so the loop's nextToken still lands on the next
          // field.
          parser.skipChildren();
        } catch (Exception e) {
          // Any failure, including one thrown by a delegate, is rethrown as a JsonMappingException
          // whose path names TeamFeature and the field being read.
          throw JsonMappingException.wrapWithPath(e, TeamFeature.class, fieldName);
        }
      }
      // Argument order must match the AutoValue_TeamFeature constructor: type, id, name, icon,
      // sorting, priority, groups, speakers.
      return new AutoValue_TeamFeature(type, id, name, icon, sorting, priority, groups, speakers);
    }
  }

  /**
   * Writes all eight properties in a fixed order, whatever their values.
   */
  static final class JacksonSerializer extends JsonSerializer<TeamFeature> {
    @Override
    public void serialize(TeamFeature value, JsonGenerator generator,
        SerializerProvider provider) throws IOException {
      // Plain serialization is the typed path with no type information, so both entry points share
      // one body.
      serializeWithType(value, generator, provider, null);
    }

    @Override
    public void serializeWithType(TeamFeature value, JsonGenerator generator,
        SerializerProvider provider, TypeSerializer typeSerializer) throws IOException {
      // With polymorphic type handling, the TypeSerializer writes the opening, including any type
      // id, in place of a bare '{'. The matching suffix below closes it.
      if (typeSerializer != null) {
        typeSerializer.writeTypePrefixForObject(value, generator, TeamFeature.class);
      } else {
        generator.writeStartObject();
      }
      // fieldName tracks the property being written so a failure is reported with that key in its
      // path; for example, an error while writing the groups list names "groups".
      String fieldName = null;
      try {
        fieldName = "type";
        generator.writeFieldName("type");
        generator.writeString(value.type());
        fieldName = "id";
        generator.writeFieldName("id");
        generator.writeString(value.id());
        fieldName = "name";
        generator.writeFieldName("name");
        generator.writeString(value.name());
        fieldName = "icon";
        generator.writeFieldName("icon");
        generator.writeString(value.icon());
        fieldName = "sorting";
        generator.writeFieldName("sorting");
        generator.writeString(value.sorting());
        fieldName = "priority";
        generator.writeFieldName("priority");
        // The map and the two lists go through writeObject rather than a string write, so their
        // nested contents are written as JSON structures.
        generator.writeObject(value.priority());
        fieldName = "groups";
        generator.writeFieldName("groups");
        generator.writeObject(value.groups());
        // The speakers property is written under "members", the key the deserializer reads back.
        fieldName = "members";
        generator.writeFieldName("members");
        generator.writeObject(value.speakers());
      } catch (Exception e) {
        throw JsonMappingException.wrapWithPath(e, value, fieldName);
      }
      if (typeSerializer != null) {
        typeSerializer.writeTypeSuffixForObject(value, generator);
      } else {
        generator.writeEndObject();
      }
    }
  }

  /**
   * Passes all eight properties to the superclass in declaration order, the same order the
   * deserializer uses for the subclass constructor.
   */
  $AutoValue_TeamFeature(
      String type,
      String id,
      String name,
      String icon,
      String sorting,
      Map<String, Double> priority,
      List<Group> groups,
      List<Speaker> speakers) {
    super(type, id, name, icon, sorting, priority, groups, speakers);
  }
}
