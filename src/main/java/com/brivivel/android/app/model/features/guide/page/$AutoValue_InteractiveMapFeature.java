/*
 * Adds Jackson JSON reading and writing for InteractiveMapFeature on top of
 * $$AutoValue_InteractiveMapFeature, whose constructor this class only forwards to. JacksonModule
 * registers JacksonSerializer for writing. For reading, it hands out a new JacksonDeserializer for
 * any InteractiveMapFeature type, seeded with the module's per-field defaults. The deserializer
 * resolves one value deserializer per field in resolve, then walks an object field by field,
 * starting from the defaults and overwriting each field the JSON contains. The serializer writes
 * all seven fields in a fixed order, and both sides attach the current field name to any error
 * raised while handling a field.
 */
package com.brivivel.android.app.model.features.guide.page;

import com.brivivel.android.app.model.features.items.InteractiveMap;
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

abstract class $AutoValue_InteractiveMapFeature extends $$AutoValue_InteractiveMapFeature {

  /**
   * Passes every argument unchanged to the null-checking superclass constructor.
   */
  $AutoValue_InteractiveMapFeature(
      String type,
      String id,
      String name,
      String icon,
      String sorting,
      Map<String, Double> priority,
      List<InteractiveMap> maps) {
    super(type, id, name, icon, sorting, priority, maps);
  }

  /**
   * Holds optional per-field defaults set through chained setters. They start null and are read
   * each time findBeanDeserializer builds a deserializer, so setters called before that lookup
   * take effect.
   */
  static final class JacksonModule extends SimpleModule {

    private String defaultType;
    private String defaultId;
    private String defaultName;
    private String defaultIcon;
    private String defaultSorting;
    private Map<String, Double> defaultPriority;
    private List<InteractiveMap> defaultMaps;

    JacksonModule() {
      // Registers the serializer and replaces the module's deserializer lookup with an anonymous
      // SimpleDeserializers that matches by subtype.
      super("InteractiveMapFeature");
      addSerializer(InteractiveMapFeature.class, new JacksonSerializer());
      setDeserializers(new SimpleDeserializers() {
        @Override
        public JsonDeserializer<?> findBeanDeserializer(
            JavaType type,
            DeserializationConfig config,
            BeanDescription beanDesc) throws JsonMappingException {
          Class<?> raw = type.getRawClass();
          // isAssignableFrom matches InteractiveMapFeature and all its subtypes, and every other
          // type goes to the inherited lookup.
          if (InteractiveMapFeature.class.isAssignableFrom(raw)) {
            // A fresh deserializer is built per lookup and given the current default references.
            // Changing a module default later does not alter deserializers already handed out.
            return new JacksonDeserializer()
                .setDefaultType(defaultType)
                .setDefaultId(defaultId)
                .setDefaultName(defaultName)
                .setDefaultIcon(defaultIcon)
                .setDefaultSorting(defaultSorting)
                .setDefaultPriority(defaultPriority)
                .setDefaultMaps(defaultMaps);
          }
          return super.findBeanDeserializer(type, config, beanDesc);
        }
      });
    }

    /**
     * A null default means the field stays null unless the JSON supplies it.
     */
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

    JacksonModule setDefaultMaps(List<InteractiveMap> defaultMaps) {
      this.defaultMaps = defaultMaps;
      return this;
    }

  }

  /**
   * Reads one JSON object into an InteractiveMapFeature. Because it implements
   * ResolvableDeserializer, Jackson calls resolve before deserialize. The seven per-field
   * deserializer fields are null until that call.
   */
  static final class JacksonDeserializer extends StdDeserializer<InteractiveMapFeature>
      implements ResolvableDeserializer {

    private String defaultType;
    private String defaultId;
    private String defaultName;
    private String defaultIcon;
    private String defaultSorting;
    private Map<String, Double> defaultPriority;
    private List<InteractiveMap> defaultMaps;

    private JsonDeserializer<Object> typeDeserializer;
    private JsonDeserializer<Object> idDeserializer;
    private JsonDeserializer<Object> nameDeserializer;
    private JsonDeserializer<Object> iconDeserializer;
    private JsonDeserializer<Object> sortingDeserializer;
    private JsonDeserializer<Object> priorityDeserializer;
    private JsonDeserializer<Object> mapsDeserializer;

    JacksonDeserializer() {
      super(InteractiveMapFeature.class);
    }

    @Override
    public void resolve(DeserializationContext ctx) throws JsonMappingException {
      TypeFactory fac = ctx.getTypeFactory();
      // Each of the five String fields gets its own lookup. priority and maps are built as
      // parametric types, so map values are read as Double and list elements as InteractiveMap.
      typeDeserializer = ctx.findRootValueDeserializer(fac.constructType(String.class));
      idDeserializer = ctx.findRootValueDeserializer(fac.constructType(String.class));
      nameDeserializer = ctx.findRootValueDeserializer(fac.constructType(String.class));
      iconDeserializer = ctx.findRootValueDeserializer(fac.constructType(String.class));
      sortingDeserializer = ctx.findRootValueDeserializer(fac.constructType(String.class));
      priorityDeserializer = ctx.findRootValueDeserializer(
          fac.constructParametricType(Map.class, fac.constructType(String.class), fac.constructType(Double.class)));
      mapsDeserializer = ctx.findRootValueDeserializer(
          fac.constructParametricType(List.class, fac.constructType(InteractiveMap.class)));
    }

    /**
     * JacksonModule calls these right after construction to copy in its defaults.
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

    JacksonDeserializer setDefaultMaps(List<InteractiveMap> defaultMaps) {
      this.defaultMaps = defaultMaps;
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public InteractiveMapFeature deserialize(JsonParser parser, DeserializationContext ctx) {
      try {
        // Works whether the parser sits on START_OBJECT or already past it. Afterwards the current
        // token is the first FIELD_NAME, or END_OBJECT for {}.
        if (parser.getCurrentToken() == JsonToken.START_OBJECT) {
          parser.nextToken();
        }

        // Each field starts from its default, so a field missing from the JSON keeps the default,
        // or null if none was set.
        String type = this.defaultType;
        String id = this.defaultId;
        String name = this.defaultName;
        String icon = this.defaultIcon;
        String sorting = this.defaultSorting;
        Map<String, Double> priority = this.defaultPriority;
        List<InteractiveMap> maps = this.defaultMaps;

        // Each pass reads a field name, steps onto its value, consumes it, and then steps on.
        // Example: {"id":"a","extra":[1,2],"maps":null} sets id to "a" and skips extra whole. It
        // sets maps to the list deserializer's null value and leaves the other five fields at
        // their defaults.
        while (parser.getCurrentToken() != JsonToken.END_OBJECT) {
          String name_ = parser.getCurrentName();
          try {
            // Moves from the FIELD_NAME onto the value token, which the matching branch then
            // consumes.
            parser.nextToken();

            if (name_.equals("type")) {
              // An explicit JSON null goes to getNullValue instead of deserialize, and its result
              // replaces any default.
              type = (String) ((parser.getCurrentToken() == JsonToken.VALUE_NULL)
                  ? typeDeserializer.getNullValue(ctx)
                  : typeDeserializer.deserialize(parser, ctx));
            } else if (name_.equals("id")) {
              id = (String) ((parser.getCurrentToken() == JsonToken.VALUE_NULL)
                  ? idDeserializer.getNullValue(ctx)
                  : idDeserializer.deserialize(parser, ctx));
            } else if (name_.equals("name")) {
              name = (String) ((parser.getCurrentToken() == JsonToken.VALUE_NULL)
                  ? nameDeserializer.getNullValue(ctx)
                  : nameDeserializer.deserialize(parser, ctx));
            } else if (name_.equals("icon")) {
              icon = (String) ((parser.getCurrentToken() == JsonToken.VALUE_NULL)
                  ? iconDeserializer.getNullValue(ctx)
                  : iconDeserializer.deserialize(parser, ctx));
            } else if (name_.equals("sorting")) {
              sorting = (String) ((parser.getCurrentToken() == JsonToken.VALUE_NULL)
                  ? sortingDeserializer.getNullValue(ctx)
                  : sortingDeserializer.deserialize(parser, ctx));
            } else if (name_.equals("priority")) {
              priority = (Map<String, Double>) ((parser.getCurrentToken() == JsonToken.VALUE_NULL)
                  ? priorityDeserializer.getNullValue(ctx)
                  : priorityDeserializer.deserialize(parser, ctx));
            } else if (name_.equals("maps")) {
              maps = (List<InteractiveMap>) ((parser.getCurrentToken() == JsonToken.VALUE_NULL)
                  ? mapsDeserializer.getNullValue(ctx)
                  : mapsDeserializer.deserialize(parser, ctx));
            } else {
              // unknown field
              parser.skipChildren();
            }
          } catch (Exception e) {
            // Records this class and the current field name in the exception's path, so the error
            // points at the offending key.
            throw JsonMappingException.wrapWithPath(e, InteractiveMapFeature.class, name_);
          }
          // After a value is consumed, the parser sits on its last token: a scalar, or the closing
          // bracket of a container, including unknown ones passed by skipChildren. This step
          // therefore lands on the next FIELD_NAME or on END_OBJECT.
          parser.nextToken();
        }

        // The loop stops on END_OBJECT without consuming it. Values still null here, from absent
        // fields without a default or from JSON nulls, reach the constructor unchanged.
        return new AutoValue_InteractiveMapFeature(
            type, id, name, icon, sorting, priority, maps);
      } catch (Throwable undeclared) {
        // Anything thrown, checked or not, leaves unwrapped through rethrow, since deserialize
        // declares no checked exceptions.
        throw rethrow(undeclared);
      }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast to T is erased at runtime and never fails. T is inferred as RuntimeException at
      // the call site, so a checked IOException passes through untouched. The RuntimeException
      // return type only lets callers write throw rethrow(...).
      throw (T) thrown;
    }
  }

  /**
   * Writes an InteractiveMapFeature as a JSON object with seven keys, optionally wrapped in
   * polymorphic type information.
   */
  static final class JacksonSerializer extends JsonSerializer<InteractiveMapFeature> {

    @Override
    public void serialize(
        InteractiveMapFeature value, JsonGenerator jgen, SerializerProvider provider) {
      // Plain serialization is the typed path with no TypeSerializer, so both share one
      // field-writing body.
      serializeWithType(value, jgen, provider, null);
    }

    @Override
    public void serializeWithType(
        InteractiveMapFeature value,
        JsonGenerator jgen,
        SerializerProvider provider,
        TypeSerializer typeSer) {
      try {
        // With a TypeSerializer, the type prefix and suffix take the place of the bare braces. The
        // prefix branch here must stay paired with the suffix branch below.
        if (typeSer != null) {
          typeSer.writeTypePrefixForObject(value, jgen, InteractiveMapFeature.class);
        } else {
          jgen.writeStartObject();
        }

        String name = null; // keeps track of the currently serialized part if an exception occurs.
        try {
          // All seven keys are written on every call, in this order. The five strings go through
          // writeString, and the map and list go through writeObject, which hands them to the
          // generator's codec.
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
          jgen.writeObject(value.priority());

          name = "maps";
          jgen.writeFieldName("maps");
          jgen.writeObject(value.maps());
        } catch (Exception e) {
          // Attaches value and the key being written to the exception's path.
          throw JsonMappingException.wrapWithPath(e, value, name);
        }

        if (typeSer != null) {
          typeSer.writeTypeSuffixForObject(value, jgen);
        } else {
          jgen.writeEndObject();
        }
      } catch (Throwable undeclared) {
        // As in the deserializer, checked IOExceptions from the generator leave unwrapped.
        throw rethrow(undeclared);
      }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
    }

  }

}
