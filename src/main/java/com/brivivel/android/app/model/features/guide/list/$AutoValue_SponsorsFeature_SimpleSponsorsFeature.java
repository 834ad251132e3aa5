/*
 * Maps the sponsors-list feature to and from JSON with Jackson, for the eight fields type, id,
 * name, icon, sorting, priority, sponsors and levels. JacksonModule registers JacksonSerializer
 * and hands out a fresh JacksonDeserializer for any type assignable to SimpleSponsorsFeature,
 * copying its own default values into each one. The deserializer resolves one delegate per field
 * in resolve, then walks the object's tokens and builds the value through the concrete
 * AutoValue_SponsorsFeature_SimpleSponsorsFeature constructor. The serializer writes the same
 * eight fields in a fixed order, with optional polymorphic type wrapping.
 */
package com.brivivel.android.app.model.features.guide.list;

import com.brivivel.android.app.model.features.items.Group;
import com.brivivel.android.app.model.features.items.Sponsor;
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

abstract class $AutoValue_SponsorsFeature_SimpleSponsorsFeature extends $$AutoValue_SponsorsFeature_SimpleSponsorsFeature {
  /**
   * Passes all eight values through to the parent constructor unchanged, in the same order the
   * deserializer supplies them.
   */
  $AutoValue_SponsorsFeature_SimpleSponsorsFeature(
      final String type, final String id, final String name, final String icon, final String sorting, final Map<String,Double> priority, final List<Sponsor> sponsors, final List<Group> levels) {
    super(type, id, name, icon, sorting, priority, sponsors, levels);
  }

  /**
   * The defaults held here seed every field the JSON leaves out; a field that is absent takes the
   * default, while a field given as explicit null does not.
   */
  static final class JacksonModule extends SimpleModule {
    private String defaultType;

    private String defaultId;

    private String defaultName;

    private String defaultIcon;

    private String defaultSorting;

    private Map<String,Double> defaultPriority;

    private List<Sponsor> defaultSponsors;

    private List<Group> defaultLevels;

    JacksonModule() {
      super("SimpleSponsorsFeature");
      addSerializer(SponsorsFeature.SimpleSponsorsFeature.class, new JacksonSerializer());
      // Replaces the module's deserializer lookup so the defaults configured on this module reach
      // the deserializer it returns.
      setDeserializers(new SimpleDeserializers() {
        @Override
        public JsonDeserializer<?> findBeanDeserializer(
            JavaType type, DeserializationConfig config, BeanDescription beanDesc) throws JsonMappingException {
          // The check also matches subtypes of SimpleSponsorsFeature, yet the deserializer always
          // builds the AutoValue_ class, not the requested subtype.
          if (SponsorsFeature.SimpleSponsorsFeature.class.isAssignableFrom(type.getRawClass())) {
            // A new deserializer is built on each lookup, and the defaults are read at that
            // moment, so setDefault calls must come before the mapper asks for this type.
            final $AutoValue_SponsorsFeature_SimpleSponsorsFeature.JacksonDeserializer deserializer = new JacksonDeserializer();
            deserializer.setDefaultType(defaultType);
            deserializer.setDefaultId(defaultId);
            deserializer.setDefaultName(defaultName);
            deserializer.setDefaultIcon(defaultIcon);
            deserializer.setDefaultSorting(defaultSorting);
            deserializer.setDefaultPriority(defaultPriority);
            deserializer.setDefaultSponsors(defaultSponsors);
            deserializer.setDefaultLevels(defaultLevels);
            return deserializer;
          }
          // Any other type falls back to the ordinary SimpleDeserializers lookup.
          return super.findBeanDeserializer(type, config, beanDesc);
        }
      });
    }

    /**
     * Each setter returns this so several defaults can be chained when the module is set up.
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

    JacksonModule setDefaultPriority(Map<String,Double> defaultPriority) {
      this.defaultPriority = defaultPriority;
      return this;
    }

    JacksonModule setDefaultSponsors(List<Sponsor> defaultSponsors) {
      this.defaultSponsors = defaultSponsors;
      return this;
    }

    JacksonModule setDefaultLevels(List<Group> defaultLevels) {
      this.defaultLevels = defaultLevels;
      return this;
    }
  }

  /**
   * Field delegates start out null and are filled by resolve; Jackson calls resolve on a
   * ResolvableDeserializer before use, and deserialize depends on it having run.
   */
  static final class JacksonDeserializer extends StdDeserializer<SponsorsFeature.SimpleSponsorsFeature> implements ResolvableDeserializer {
    private JsonDeserializer typeDeserializer;

    private JsonDeserializer idDeserializer;

    private JsonDeserializer nameDeserializer;

    private JsonDeserializer iconDeserializer;

    private JsonDeserializer sortingDeserializer;

    private JsonDeserializer priorityDeserializer;

    private JsonDeserializer sponsorsDeserializer;

    private JsonDeserializer levelsDeserializer;

    /**
     * Per-instance defaults, copied in by JacksonModule; they become the starting value of each
     * field for every object this instance parses.
     */
    private String defaultType;

    private String defaultId;

    private String defaultName;

    private String defaultIcon;

    private String defaultSorting;

    private Map<String,Double> defaultPriority;

    private List<Sponsor> defaultSponsors;

    private List<Group> defaultLevels;

    JacksonDeserializer() {
      super(SponsorsFeature.SimpleSponsorsFeature.class);
    }

    @Override
    public void resolve(DeserializationContext ctxt) throws JsonMappingException {
      TypeFactory typeFactory = ctxt.getTypeFactory();
      // Each delegate is looked up by its declared field type, so element types such as Sponsor
      // and Group use whatever deserializers the context has for them.
      typeDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
      idDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
      nameDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
      iconDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
      sortingDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
      // The parametric type makes the map's values come back as Double and the lists' elements as
      // Sponsor or Group, not as untyped maps.
      priorityDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructParametricType(Map.class, typeFactory.constructType(String.class), typeFactory.constructType(Double.class)));
      sponsorsDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructParametricType(List.class, typeFactory.constructType(Sponsor.class)));
      levelsDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructParametricType(List.class, typeFactory.constructType(Group.class)));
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

    JacksonDeserializer setDefaultPriority(Map<String,Double> defaultPriority) {
      this.defaultPriority = defaultPriority;
      return this;
    }

    JacksonDeserializer setDefaultSponsors(List<Sponsor> defaultSponsors) {
      this.defaultSponsors = defaultSponsors;
      return this;
    }

    JacksonDeserializer setDefaultLevels(List<Group> defaultLevels) {
      this.defaultLevels = defaultLevels;
      return this;
    }

    @Override
    public SponsorsFeature.SimpleSponsorsFeature deserialize(JsonParser p, DeserializationContext c) {
      try {
        // Works whether the parser sits on the opening brace or already on the first field name;
        // in the first case it steps forward once so the loop always starts on a field name.
        if (p.getCurrentToken() == JsonToken.START_OBJECT) {
          p.nextToken();
        }
        // Locals start from the defaults. For example, {"id":"a","extra":{"x":1},"sponsors":null}
        // gives type the default type, id "a", skips extra with its nested object, and sets
        // sponsors to the delegate's null value rather than the default sponsors.
        String type = this.defaultType;
        String id = this.defaultId;
        String name = this.defaultName;
        String icon = this.defaultIcon;
        String sorting = this.defaultSorting;
        Map<String,Double> priority = this.defaultPriority;
        List<Sponsor> sponsors = this.defaultSponsors;
        List<Group> levels = this.defaultLevels;
        // Each pass reads a field name, steps onto its value, consumes that value, then steps onto
        // the next name; the loop ends on the closing brace.
        while (p.getCurrentToken() != JsonToken.END_OBJECT) {
          String _name = p.getCurrentName();
          try {
            // Moves from the field name onto its value, so each branch below sees the value token.
            p.nextToken();
            if (_name.equals("type")) {
              // An explicit JSON null goes through getNullValue rather than deserialize, so the
              // delegate decides what null becomes.
              type = p.getCurrentToken() == JsonToken.VALUE_NULL ? (String) typeDeserializer.getNullValue(c) : (String) typeDeserializer.deserialize(p, c);
            } else if (_name.equals("id")) {
              id = p.getCurrentToken() == JsonToken.VALUE_NULL ? (String) idDeserializer.getNullValue(c) : (String) idDeserializer.deserialize(p, c);
            } else if (_name.equals("name")) {
              name = p.getCurrentToken() == JsonToken.VALUE_NULL ? (String) nameDeserializer.getNullValue(c) : (String) nameDeserializer.deserialize(p, c);
            } else if (_name.equals("icon")) {
              icon = p.getCurrentToken() == JsonToken.VALUE_NULL ? (String) iconDeserializer.getNullValue(c) : (String) iconDeserializer.deserialize(p, c);
            } else if (_name.equals("sorting")) {
              sorting = p.getCurrentToken() == JsonToken.VALUE_NULL ? (String) sortingDeserializer.getNullValue(c) : (String) sortingDeserializer.deserialize(p, c);
            } else if (_name.equals("priority")) {
              priority = p.getCurrentToken() == JsonToken.VALUE_NULL ? (Map<String,Double>) priorityDeserializer.getNullValue(c) : (Map<String,Double>) priorityDeserializer.deserialize(p, c);
            } else if (_name.equals("sponsors")) {
              sponsors = p.getCurrentToken() == JsonToken.VALUE_NULL ? (List<Sponsor>) sponsorsDeserializer.getNullValue(c) : (List<Sponsor>) sponsorsDeserializer.deserialize(p, c);
            } else if (_name.equals("levels")) {
              levels = p.getCurrentToken() == JsonToken.VALUE_NULL ? (List<Group>) levelsDeserializer.getNullValue(c) : (List<Group>) levelsDeserializer.deserialize(p, c);
            } else {
              // Unknown fields are ignored; skipChildren jumps over a whole nested object or array
              // so the next nextToken lands on the following field name.
              p.skipChildren();
            }
          } catch (Exception e) {
            // Wraps any failure with the class and the current field name so the error path points
            // at the field that failed.
            throw JsonMappingException.wrapWithPath(e, SponsorsFeature.SimpleSponsorsFeature.class, _name);
          }
          // Advances past the value just read; without it the loop would read the same token
          // again.
          p.nextToken();
        }
        // Fields never seen keep their defaults, which are passed to the constructor as they are.
        return new AutoValue_SponsorsFeature_SimpleSponsorsFeature(type, id, name, icon, sorting, priority, sponsors, levels);
      } catch (Throwable _ex) {
        // Rethrows whatever was caught, checked exceptions included, without declaring them, since
        // deserialize declares no throws clause.
        throw sneakyThrow(_ex);
      }
    }

    /**
     * The cast to the type parameter T is erased at runtime, so the original throwable is thrown
     * unchanged and unwrapped; the RuntimeException return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
  }

  /**
   * Writes fields directly instead of through bean introspection, so output order and names are
   * fixed: type, id, name, icon, sorting, priority, sponsors, levels.
   */
  static final class JacksonSerializer extends JsonSerializer<SponsorsFeature.SimpleSponsorsFeature> {
    @Override
    public void serializeWithType(SponsorsFeature.SimpleSponsorsFeature _obj, JsonGenerator _json,
        SerializerProvider _provider, TypeSerializer _typeSer) {
      try {
        // With a TypeSerializer, the type id is written around the object in its configured form;
        // without one, plain braces are used.
        if (_typeSer != null) {
          _typeSer.writeTypePrefixForObject(_obj, _json, SponsorsFeature.SimpleSponsorsFeature.class);
        } else {
          _json.writeStartObject();
        }
        // Tracks the field being written so the wrap below can name it; it stays null only if the
        // failure happens before the first field.
        String _name = null;
        try {
          _name = "type";
          _json.writeFieldName("type");
          _json.writeString(_obj.type());
          _name = "id";
          _json.writeFieldName("id");
          _json.writeString(_obj.id());
          _name = "name";
          _json.writeFieldName("name");
          _json.writeString(_obj.name());
          _name = "icon";
          _json.writeFieldName("icon");
          _json.writeString(_obj.icon());
          _name = "sorting";
          _json.writeFieldName("sorting");
          _json.writeString(_obj.sorting());
          _name = "priority";
          _json.writeFieldName("priority");
          // Map and list fields go through writeObject, which hands the value to the generator's
          // codec rather than to the serializer provider passed in.
          _json.writeObject(_obj.priority());
          _name = "sponsors";
          _json.writeFieldName("sponsors");
          _json.writeObject(_obj.sponsors());
          _name = "levels";
          _json.writeFieldName("levels");
          _json.writeObject(_obj.levels());
        } catch (Exception e) {
          throw JsonMappingException.wrapWithPath(e, _obj, _name);
        }
        // Closes with the matching suffix or brace so the output stays balanced with the opening
        // chosen above.
        if (_typeSer != null) {
          _typeSer.writeTypeSuffixForObject(_obj, _json);
        } else {
          _json.writeEndObject();
        }
      } catch (Throwable _ex) {
        throw sneakyThrow(_ex);
      }
    }

    @Override
    public void serialize(SponsorsFeature.SimpleSponsorsFeature _obj, JsonGenerator _json,
        SerializerProvider _provider) {
      // Plain serialization is the typed path with no type serializer, so both entry points share
      // one field-writing sequence.
      serializeWithType(_obj, _json, _provider, null);
    }

    /**
     * Same unchecked rethrow as in the deserializer, letting checked generator errors leave a
     * method that declares no throws.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
  }
}
