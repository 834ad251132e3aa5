/*
 * Maps ScheduleFeature to and from JSON with Jackson: a serializer writes its nine properties as
 * one JSON object, a deserializer reads them back into an AutoValue_ScheduleFeature, and a module
 * registers both. The module holds a default for each property and copies them into every
 * deserializer it builds. Each read starts from those defaults, so a property absent from the
 * input keeps its default. Jackson must call resolve before deserialize so the per-property
 * deserializers exist. Nested Track, Day and Settings values are handed to whatever deserializers
 * and serializers the Jackson context finds for them.
 */
package com.brivivel.android.app.model.features.guide;

import com.brivivel.android.app.model.features.items.Day;
import com.brivivel.android.app.model.features.items.Track;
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

abstract class $AutoValue_ScheduleFeature extends $$AutoValue_ScheduleFeature {

  /**
   * Passes all nine values unchanged to the superclass constructor, in the same order the JSON
   * properties are written and read.
   */
  $AutoValue_ScheduleFeature(
      String type, String id, String name, String icon, String sorting, Map<String, Double> priority, List<Track> tracks, List<Day> days, ScheduleFeature.Settings settings) {
    super(
        type, id, name, icon, sorting, priority, tracks, days, settings);
  }

  /**
   * Writes the fields by hand in a fixed order rather than through bean introspection.
   */
  static final class JacksonSerializer extends JsonSerializer<ScheduleFeature> {
    public void serialize(ScheduleFeature value, JsonGenerator jsonGen, SerializerProvider serializers) {
      // Plain serialization is the typed path with no type serializer, so the object is framed
      // with bare start and end markers.
      serializeWithType(value, jsonGen, serializers, null);
    }

    /**
     * When polymorphic typing is active, typeSer frames the object with its type id prefix and
     * suffix instead of plain braces. The fields written in between are the same in both cases.
     */
    public void serializeWithType(ScheduleFeature value, JsonGenerator jsonGen, SerializerProvider serializers, TypeSerializer typeSer) {
      try {
        if (typeSer != null) {
          typeSer.writeTypePrefixForObject(value, jsonGen, ScheduleFeature.class);
        } else {
          jsonGen.writeStartObject();
        }
        // Holds the name of the property being written so a failure can be reported with it. For
        // example, an error while writing an element of tracks yields a path ending in "tracks".
        String property = null;
        
        try {
          property = "type";
          jsonGen.writeFieldName("type");
          jsonGen.writeString(value.type());
          property = "id";
          jsonGen.writeFieldName("id");
          jsonGen.writeString(value.id());
          property = "name";
          jsonGen.writeFieldName("name");
          jsonGen.writeString(value.name());
          property = "icon";
          jsonGen.writeFieldName("icon");
          jsonGen.writeString(value.icon());
          property = "sorting";
          jsonGen.writeFieldName("sorting");
          jsonGen.writeString(value.sorting());
          property = "priority";
          jsonGen.writeFieldName("priority");
          // The map and lists go through writeObject, which delegates to the generator's codec, so
          // Double, Track, Day and Settings values use whatever serializers are registered for
          // them.
          jsonGen.writeObject(value.priority());
          property = "tracks";
          jsonGen.writeFieldName("tracks");
          jsonGen.writeObject(value.tracks());
          property = "days";
          jsonGen.writeFieldName("days");
          jsonGen.writeObject(value.days());
          property = "settings";
          jsonGen.writeFieldName("settings");
          jsonGen.writeObject(value.settings());
        } catch (Exception e) {
          // Wraps the failure with the value and the current property name, adding that step to
          // the JSON path in the error.
          throw JsonMappingException.wrapWithPath((Throwable) e, value, property);
        }
        if (typeSer != null) {
          typeSer.writeTypeSuffixForObject(value, jsonGen);
        } else {
          jsonGen.writeEndObject();
        }
      } catch (Throwable t) {
        // Rethrows IOException and other checked exceptions unchanged, because serialize declares
        // none.
        throw sneakyThrow(t);
      }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
      throw (T) t;
    }
  }

  /**
   * Reads a ScheduleFeature token by token. The module builds a new instance for each deserializer
   * lookup.
   */
  static final class JacksonDeserializer extends StdDeserializer<ScheduleFeature> implements ResolvableDeserializer {
    /**
     * Per-property deserializers are set only by resolve. deserialize calls them without null
     * checks, so resolve must run first.
     */
    private JsonDeserializer typeDeserializer;
    
    private JsonDeserializer idDeserializer;
    
    private JsonDeserializer nameDeserializer;
    
    private JsonDeserializer iconDeserializer;
    
    private JsonDeserializer sortingDeserializer;
    
    private JsonDeserializer priorityDeserializer;
    
    private JsonDeserializer tracksDeserializer;
    
    private JsonDeserializer daysDeserializer;
    
    private JsonDeserializer settingsDeserializer;
    
    /**
     * Fallback values copied in by the module. A property missing from the JSON keeps its value
     * here, which is null unless a default was set.
     */
    private String defaultType;
    
    private String defaultId;
    
    private String defaultName;
    
    private String defaultIcon;
    
    private String defaultSorting;
    
    private Map<String, Double> defaultPriority;
    
    private List<Track> defaultTracks;
    
    private List<Day> defaultDays;
    
    private ScheduleFeature.Settings defaultSettings;

    JacksonDeserializer() {
      super(ScheduleFeature.class);
    }

    /**
     * Looks up one deserializer per property from its full generic type, for example Map<String,
     * Double> for priority and List<Track> for tracks, so element types are known when values are
     * read.
     */
    public void resolve(DeserializationContext ctxt) throws JsonMappingException {
      TypeFactory typeFactory = ctxt.getTypeFactory();
      this.typeDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
      this.idDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
      this.nameDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
      this.iconDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
      this.sortingDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
      this.priorityDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructParametricType(Map.class, new JavaType[] { typeFactory.constructType(String.class), typeFactory.constructType(Double.class) }));
      this.tracksDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructParametricType(List.class, new JavaType[] { typeFactory.constructType(Track.class) }));
      this.daysDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructParametricType(List.class, new JavaType[] { typeFactory.constructType(Day.class) }));
      this.settingsDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructType(ScheduleFeature.Settings.class));
    }

    /**
     * Each setter returns this so the module can chain the calls.
     */
    JacksonDeserializer setDefaultType(String it) {
      this.defaultType = it;
      return this;
    }

    JacksonDeserializer setDefaultId(String it) {
      this.defaultId = it;
      return this;
    }

    JacksonDeserializer setDefaultName(String it) {
      this.defaultName = it;
      return this;
    }

    JacksonDeserializer setDefaultIcon(String it) {
      this.defaultIcon = it;
      return this;
    }

    JacksonDeserializer setDefaultSorting(String it) {
      this.defaultSorting = it;
      return this;
    }

    JacksonDeserializer setDefaultPriority(Map<String, Double> it) {
      this.defaultPriority = it;
      return this;
    }

    JacksonDeserializer setDefaultTracks(List<Track> it) {
      this.defaultTracks = it;
      return this;
    }

    JacksonDeserializer setDefaultDays(List<Day> it) {
      this.defaultDays = it;
      return this;
    }

    JacksonDeserializer setDefaultSettings(ScheduleFeature.Settings it) {
      this.defaultSettings = it;
      return this;
    }

    public ScheduleFeature deserialize(JsonParser jp, DeserializationContext ctxt) {
      try {
        // The locals start at the defaults, and the object is built only after the whole JSON
        // object has been read.
        String __type = defaultType;
        String __id = defaultId;
        String __name = defaultName;
        String __icon = defaultIcon;
        String __sorting = defaultSorting;
        Map<String, Double> __priority = defaultPriority;
        List<Track> __tracks = defaultTracks;
        List<Day> __days = defaultDays;
        ScheduleFeature.Settings __settings = defaultSettings;
        // Accepts a parser positioned either on START_OBJECT or already on the first field name.
        if (jp.getCurrentToken() == JsonToken.START_OBJECT) jp.nextToken();
        // Each pass starts on a FIELD_NAME, and the loop's nextToken moves from the end of one
        // value to the next name or to END_OBJECT. For example, {"id":"a","x":[1,2],"name":null}
        // sets id to "a", skips x, and sets name to the String deserializer's null value.
        for (; jp.getCurrentToken() != JsonToken.END_OBJECT; jp.nextToken()) {
          String property = jp.getCurrentName();
          try {
            // Moves onto the value so the chosen deserializer starts at its first token.
            jp.nextToken();
            // An explicit JSON null goes to getNullValue instead of deserialize. A repeated
            // property overwrites the earlier value, so the last occurrence wins.
            if (property.equals("type")) {
              __type = (String) ((jp.getCurrentToken() == JsonToken.VALUE_NULL) ?
                      typeDeserializer.getNullValue(ctxt) : typeDeserializer.deserialize(jp, ctxt));
            } else {
              if (property.equals("id")) {
                __id = (String) ((jp.getCurrentToken() == JsonToken.VALUE_NULL) ?
                        idDeserializer.getNullValue(ctxt) : idDeserializer.deserialize(jp, ctxt));
              } else {
                if (property.equals("name")) {
                  __name = (String) ((jp.getCurrentToken() == JsonToken.VALUE_NULL) ?
                          nameDeserializer.getNullValue(ctxt) : nameDeserializer.deserialize(jp, ctxt));
                } else {
                  if (property.equals("icon")) {
                    __icon = (String) ((jp.getCurrentToken() == JsonToken.VALUE_NULL) ?
                            iconDeserializer.getNullValue(ctxt) : iconDeserializer.deserialize(jp, ctxt));
                  } else {
                    if (property.equals("sorting")) {
                      __sorting = (String) ((jp.getCurrentToken() == JsonToken.VALUE_NULL) ?
                              sortingDeserializer.getNullValue(ctxt) : sortingDeserializer.deserialize(jp, ctxt));
                    } else {
                      if (property.equals("priority")) {
                        __priority = (Map<String, Double>) ((jp.getCurrentToken() == JsonToken.VALUE_NULL) ?
                                priorityDeserializer.getNullValue(ctxt) : priorityDeserializer.deserialize(jp, ctxt));
                      } else {
                        if (property.equals("tracks")) {
                          __tracks = (List<Track>) ((jp.getCurrentToken() == JsonToken.VALUE_NULL) ?
                                  tracksDeserializer.getNullValue(ctxt) : tracksDeserializer.deserialize(jp, ctxt));
                        } else {
                          if (property.equals("days")) {
                            __days = (List<Day>) ((jp.getCurrentToken() == JsonToken.VALUE_NULL) ?
                                    daysDeserializer.getNullValue(ctxt) : daysDeserializer.deserialize(jp, ctxt));
                          } else {
                            if (property.equals("settings")) {
                              __settings = (ScheduleFeature.Settings) ((jp.getCurrentToken() == JsonToken.VALUE_NULL) ?
                                      settingsDeserializer.getNullValue(ctxt) : settingsDeserializer.deserialize(jp, ctxt));
                            } else {
                              // Unknown properties are ignored. skipChildren steps over a whole
                              // nested object or array and does nothing for a scalar, which leaves
                              // the loop on the value's last token.
                              jp.skipChildren();
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          } catch (Exception e) {
            // Reports the failing property against ScheduleFeature.class, because no instance
            // exists yet.
            throw JsonMappingException.wrapWithPath((Throwable) e, ScheduleFeature.class, property);
          }
        }

        // Defaults that were never overridden are passed here by reference, not copied.
        return new AutoValue_ScheduleFeature(
            __type, __id, __name, __icon, __sorting, __priority, __tracks, __days, __settings);
      } catch (Throwable t) {
        throw sneakyThrow(t);
      }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
      throw (T) t;
    }
  }

  /**
   * Registers the serializer and a deserializer lookup for ScheduleFeature under the module name
   * "ScheduleFeature". Its default fields mirror those of the deserializer.
   */
  static final class JacksonModule extends SimpleModule {
    private String defaultType;

    private String defaultId;

    private String defaultName;

    private String defaultIcon;

    private String defaultSorting;

    private Map<String, Double> defaultPriority;

    private List<Track> defaultTracks;

    private List<Day> defaultDays;

    private ScheduleFeature.Settings defaultSettings;

    JacksonModule() {
      super("ScheduleFeature");
      addSerializer(ScheduleFeature.class, new JacksonSerializer());
      setDeserializers(new SimpleDeserializers() {
        public JsonDeserializer findBeanDeserializer(JavaType type, DeserializationConfig config, BeanDescription beanDesc) throws JsonMappingException {
          // isAssignableFrom also matches any subclass of ScheduleFeature, so a request for a
          // concrete subtype gets this deserializer too.
          if (ScheduleFeature.class.isAssignableFrom(type.getRawClass())) {
            // A new deserializer copies the module's defaults as they are at lookup time.
            // setDefault calls made after the lookup do not reach it.
            JacksonDeserializer d = new JacksonDeserializer();
            d.setDefaultType(defaultType);
            d.setDefaultId(defaultId);
            d.setDefaultName(defaultName);
            d.setDefaultIcon(defaultIcon);
            d.setDefaultSorting(defaultSorting);
            d.setDefaultPriority(defaultPriority);
            d.setDefaultTracks(defaultTracks);
            d.setDefaultDays(defaultDays);
            d.setDefaultSettings(defaultSettings);
            return d;
          }
          // Any other type falls back to the mappings registered on SimpleDeserializers itself.
          return super.findBeanDeserializer(type, config, beanDesc);
        }
      });
    }

    /**
     * Setters return this for chaining, and they take effect only for deserializers looked up
     * after the call.
     */
    JacksonModule setDefaultType(String it) {
      this.defaultType = it;
      return this;
    }

    JacksonModule setDefaultId(String it) {
      this.defaultId = it;
      return this;
    }

    JacksonModule setDefaultName(String it) {
      this.defaultName = it;
      return this;
    }

    JacksonModule setDefaultIcon(String it) {
      this.defaultIcon = it;
      return this;
    }

    JacksonModule setDefaultSorting(String it) {
      this.defaultSorting = it;
      return this;
    }

    JacksonModule setDefaultPriority(Map<String, Double> it) {
      this.defaultPriority = it;
      return this;
    }

    JacksonModule setDefaultTracks(List<Track> it) {
      this.defaultTracks = it;
      return this;
    }

    JacksonModule setDefaultDays(List<Day> it) {
      this.defaultDays = it;
      return this;
    }

    JacksonModule setDefaultSettings(ScheduleFeature.Settings it) {
      this.defaultSettings = it;
      return this;
    }
  }
}
