/*
 * Maps NewsFeature to and from JSON with Jackson. A SimpleModule registers a hand-written
 * serializer and a deserializer lookup that builds a new deserializer for NewsFeature and its
 * subtypes, copying the module's current default values into it. Deserializing starts every field
 * at its default, walks the object's fields, and overwrites each recognised field using delegate
 * deserializers found in resolve. It then builds an AutoValue_NewsFeature. Serializing writes all
 * seven fields in a fixed order, with optional type wrapping. Defaults set on the module after a
 * deserializer is built do not reach that deserializer.
 */
package com.brivivel.android.app.model.features.guide.page;

import com.brivivel.android.app.model.features.items.Feed;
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
 * Adds the Jackson module, deserializer and serializer on top of the superclass, which receives
 * all seven constructor values unchanged.
 */
abstract class $AutoValue_NewsFeature extends $$AutoValue_NewsFeature {

  $AutoValue_NewsFeature(
      String type,
      String id,
      String name,
      String icon,
      String sorting,
      Map<String, Double> priority,
      List<Feed> feeds) {
    super(type, id, name, icon, sorting, priority, feeds);
  }

  static final class JacksonModule extends SimpleModule {

    JacksonModule() {
      // The module name given to Jackson; the serializer and the deserializer lookup are
      // registered in this constructor.
      super("NewsFeature");
      addSerializer(NewsFeature.class, new JacksonSerializer());
      setDeserializers(
          new SimpleDeserializers() {
            @Override
            public JsonDeserializer findBeanDeserializer(JavaType type, DeserializationConfig config, BeanDescription beanDesc) throws JsonMappingException {
              // isAssignableFrom matches NewsFeature itself and any subtype such as
              // AutoValue_NewsFeature; any other type falls through to the normal
              // SimpleDeserializers lookup.
              if (NewsFeature.class.isAssignableFrom(type.getRawClass())) {
                // Each lookup builds a new deserializer and copies the module's defaults into it
                // as they stand at that moment.
                return new JacksonDeserializer()
                  .setDefaultType(defaultType)
                  .setDefaultId(defaultId)
                  .setDefaultName(defaultName)
                  .setDefaultIcon(defaultIcon)
                  .setDefaultSorting(defaultSorting)
                  .setDefaultPriority(defaultPriority)
                  .setDefaultFeeds(defaultFeeds);
              } else {
                return super.findBeanDeserializer(type, config, beanDesc);
              }
            }
          }
      );
    }

    /**
     * Each default stays null unless its setter is called, so a field missing from the JSON then
     * comes out as null.
     */
    private String defaultType;

    JacksonModule setDefaultType(String defaultType) {
      this.defaultType = defaultType;
      return this;
    }

    private String defaultId;

    JacksonModule setDefaultId(String defaultId) {
      this.defaultId = defaultId;
      return this;
    }

    private String defaultName;

    JacksonModule setDefaultName(String defaultName) {
      this.defaultName = defaultName;
      return this;
    }

    private String defaultIcon;

    JacksonModule setDefaultIcon(String defaultIcon) {
      this.defaultIcon = defaultIcon;
      return this;
    }

    private String defaultSorting;

    JacksonModule setDefaultSorting(String defaultSorting) {
      this.defaultSorting = defaultSorting;
      return this;
    }

    private Map<String, Double> defaultPriority;

    JacksonModule setDefaultPriority(Map<String, Double> defaultPriority) {
      this.defaultPriority = defaultPriority;
      return this;
    }

    private List<Feed> defaultFeeds;

    JacksonModule setDefaultFeeds(List<Feed> defaultFeeds) {
      this.defaultFeeds = defaultFeeds;
      return this;
    }

  }

  /**
   * Reads one JSON object into a NewsFeature, keeping its own copy of the defaults and one
   * delegate deserializer per field.
   */
  static final class JacksonDeserializer extends StdDeserializer<NewsFeature> implements ResolvableDeserializer {

    /**
     * The delegates are filled only by resolve, and deserialize calls them without checking, so
     * resolve must run first.
     */
    private JsonDeserializer typeDeserializer;
    private JsonDeserializer idDeserializer;
    private JsonDeserializer nameDeserializer;
    private JsonDeserializer iconDeserializer;
    private JsonDeserializer sortingDeserializer;
    private JsonDeserializer priorityDeserializer;
    private JsonDeserializer feedsDeserializer;

    JacksonDeserializer() {
      super(NewsFeature.class);
    }

    @Override
    public void resolve(DeserializationContext ctxt) throws JsonMappingException {
      // Builds the Jackson type for each field, including the generic ones, and asks the context
      // for the deserializer of each type.
      TypeFactory typeFactory = ctxt.getTypeFactory();
      typeDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
      idDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
      nameDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
      iconDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
      sortingDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
      // The priority values are read as a Map with String keys and Double values, and the feeds as
      // a List of Feed.
      priorityDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructParametricType(Map.class, typeFactory.constructType(String.class), typeFactory.constructType(Double.class)));
      feedsDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructParametricType(List.class, typeFactory.constructType(Feed.class)));
    }

    private String defaultType;

    JacksonDeserializer setDefaultType(String defaultType) {
      this.defaultType = defaultType;
      return this;
    }

    private String defaultId;

    JacksonDeserializer setDefaultId(String defaultId) {
      this.defaultId = defaultId;
      return this;
    }

    private String defaultName;

    JacksonDeserializer setDefaultName(String defaultName) {
      this.defaultName = defaultName;
      return this;
    }

    private String defaultIcon;

    JacksonDeserializer setDefaultIcon(String defaultIcon) {
      this.defaultIcon = defaultIcon;
      return this;
    }

    private String defaultSorting;

    JacksonDeserializer setDefaultSorting(String defaultSorting) {
      this.defaultSorting = defaultSorting;
      return this;
    }

    private Map<String, Double> defaultPriority;

    JacksonDeserializer setDefaultPriority(Map<String, Double> defaultPriority) {
      this.defaultPriority = defaultPriority;
      return this;
    }

    private List<Feed> defaultFeeds;

    JacksonDeserializer setDefaultFeeds(List<Feed> defaultFeeds) {
      this.defaultFeeds = defaultFeeds;
      return this;
    }

    @Override
    public NewsFeature deserialize(JsonParser p, DeserializationContext ctxt) {
      try {
        // Jackson may hand over the parser on START_OBJECT or already on the first field name.
        // Stepping past the brace makes both cases start at a field name. For {} the parser lands
        // on END_OBJECT, so the loop never runs and all defaults are kept.
        if (p.getCurrentToken() == JsonToken.START_OBJECT) {
          p.nextToken();
        }
        String type = defaultType;
        String id = defaultId;
        String name = defaultName;
        String icon = defaultIcon;
        String sorting = defaultSorting;
        Map<String, Double> priority = defaultPriority;
        List<Feed> feeds = defaultFeeds;
        // Each pass starts on a FIELD_NAME token and ends on the next FIELD_NAME or the closing
        // END_OBJECT.
        while (p.getCurrentToken() != JsonToken.END_OBJECT) {
          String _in_p_fieldName = p.getCurrentName();
          try {
            // Moves from the field name to its value, so the delegate below starts on the value
            // token.
            p.nextToken();
            if (_in_p_fieldName.equals("type")) {
              // An explicit JSON null takes the delegate's null value and does not keep the
              // default. For example, {"type":null} overrides defaultType with that null value.
              type = (String) (p.getCurrentToken() == JsonToken.VALUE_NULL ? typeDeserializer.getNullValue(ctxt) : typeDeserializer.deserialize(p, ctxt));
            } else if (_in_p_fieldName.equals("id")) {
              id = (String) (p.getCurrentToken() == JsonToken.VALUE_NULL ? idDeserializer.getNullValue(ctxt) : idDeserializer.deserialize(p, ctxt));
            } else if (_in_p_fieldName.equals("name")) {
              name = (String) (p.getCurrentToken() == JsonToken.VALUE_NULL ? nameDeserializer.getNullValue(ctxt) : nameDeserializer.deserialize(p, ctxt));
            } else if (_in_p_fieldName.equals("icon")) {
              icon = (String) (p.getCurrentToken() == JsonToken.VALUE_NULL ? iconDeserializer.getNullValue(ctxt) : iconDeserializer.deserialize(p, ctxt));
            } else if (_in_p_fieldName.equals("sorting")) {
              sorting = (String) (p.getCurrentToken() == JsonToken.VALUE_NULL ? sortingDeserializer.getNullValue(ctxt) : sortingDeserializer.deserialize(p, ctxt));
            } else if (_in_p_fieldName.equals("priority")) {
              // The cast is unchecked; the runtime type comes from the Map<String, Double>
              // delegate chosen in resolve.
              priority = (Map<String, Double>) (p.getCurrentToken() == JsonToken.VALUE_NULL ? priorityDeserializer.getNullValue(ctxt) : priorityDeserializer.deserialize(p, ctxt));
            } else if (_in_p_fieldName.equals("feeds")) {
              feeds = (List<Feed>) (p.getCurrentToken() == JsonToken.VALUE_NULL ? feedsDeserializer.getNullValue(ctxt) : feedsDeserializer.deserialize(p, ctxt));
            } else {
              // Unknown fields are ignored. skipChildren moves to the matching end token of an
              // object or array value and does nothing on a scalar. For example, in
              // {"extra":{"a":1},"id":"x"} the next step lands on "id".
              p.skipChildren();
            }
          } catch (Exception _in_p_e) {
            // Adds NewsFeature and the field name to the error path, so a failure inside a value
            // reports which field it was in.
            JsonMappingException _in_p_wrapped = JsonMappingException.wrapWithPath(_in_p_e, NewsFeature.class, _in_p_fieldName);
            throw _in_p_wrapped;
          }
          // Steps past the value just read, or past the end token that skipChildren left, onto the
          // next field name or END_OBJECT.
          p.nextToken();
        }
        // If a field appears twice, the later value wins, because each match simply overwrites the
        // local variable.
        return new AutoValue_NewsFeature(type, id, name, icon, sorting, priority, feeds);
      } catch (Throwable undeclared$) {
        // Any checked exception, including the wrapped mapping error, is rethrown as is, without
        // being declared.
        throw rethrow$(undeclared$);
      }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      // The cast to T is erased at runtime, so the original exception is thrown unchanged. The
      // RuntimeException return type only lets callers write throw rethrow$(...).
      throw (T) thrown;
    }
  }

  /**
   * Writes every NewsFeature field each time, in the same order the deserializer recognises them.
   */
  static final class JacksonSerializer extends JsonSerializer<NewsFeature> {

    @Override
    public void serializeWithType(NewsFeature source, JsonGenerator g, SerializerProvider serializers, TypeSerializer typeSer) {
      try {
        // A non-null TypeSerializer means polymorphic type information is wanted, so it writes the
        // opening along with the type id. Otherwise a plain brace is written.
        if (typeSer != null) {
          typeSer.writeTypePrefixForObject(source, g, NewsFeature.class);
        } else {
          g.writeStartObject();
        }
        // Holds the field being written, for the error path. It stays null if the failure comes
        // before the first field name.
        String _in_g_fieldName = null;
        try {
          _in_g_fieldName = "type";
          g.writeFieldName(_in_g_fieldName);
          g.writeString(source.type());
          _in_g_fieldName = "id";
          g.writeFieldName(_in_g_fieldName);
          g.writeString(source.id());
          _in_g_fieldName = "name";
          g.writeFieldName(_in_g_fieldName);
          g.writeString(source.name());
          _in_g_fieldName = "icon";
          g.writeFieldName(_in_g_fieldName);
          g.writeString(source.icon());
          _in_g_fieldName = "sorting";
          g.writeFieldName(_in_g_fieldName);
          g.writeString(source.sorting());
          _in_g_fieldName = "priority";
          g.writeFieldName(_in_g_fieldName);
          // The map and the list go through writeObject, the generator's general object writing,
          // whereas the five string fields use writeString directly.
          g.writeObject(source.priority());
          _in_g_fieldName = "feeds";
          g.writeFieldName(_in_g_fieldName);
          g.writeObject(source.feeds());
        } catch (Exception e) {
          JsonMappingException _in_g_wrapped = JsonMappingException.wrapWithPath(e, source, _in_g_fieldName);
          throw _in_g_wrapped;
        }
        // Closes the object with the suffix that matches whichever prefix was written above.
        if (typeSer != null) {
          typeSer.writeTypeSuffixForObject(source, g);
        } else {
          g.writeEndObject();
        }
      } catch (Throwable undeclared$) {
        throw rethrow$(undeclared$);
      }
    }

    @Override
    public void serialize(NewsFeature source, JsonGenerator g, SerializerProvider serializers) {
      // Plain serialization is the typed path with no TypeSerializer, so only the object braces
      // surround the fields.
      serializeWithType(source, g, serializers, null);
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      throw (T) thrown;
    }
  }
}
