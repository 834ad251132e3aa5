/*
 * Maps TwitterFeature to and from JSON with Jackson. A SimpleModule registers a serializer and a
 * deserializer lookup that builds a new deserializer for TwitterFeature or its subtypes, seeding
 * it with the module's defaults at that moment. Deserializing begins with those defaults and walks
 * the object's fields, replacing each recognised one through a delegate deserializer resolved per
 * field type. It then builds an AutoValue_TwitterFeature. Serializing writes the seven fields in a
 * fixed order, optionally wrapped with type information.
 */
package com.brivivel.android.app.model.features.guide.page;

import com.brivivel.android.app.model.features.items.Query;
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
 * Extends the superclass, which receives the seven values unchanged, and groups the Jackson types
 * for TwitterFeature.
 */
abstract class $AutoValue_TwitterFeature extends $$AutoValue_TwitterFeature {

  $AutoValue_TwitterFeature(
      String type,
      String id,
      String name,
      String icon,
      String sorting,
      Map<String, Double> priority,
      List<Query> queries) {
    super(type, id, name, icon, sorting, priority, queries);
  }

  static final class JacksonModule extends SimpleModule {

    JacksonModule() {
      // Registers the serializer for TwitterFeature and replaces the module's deserializer lookup
      // with the one below.
      super("TwitterFeature");
      addSerializer(TwitterFeature.class, new JacksonSerializer());
      setDeserializers(
          new SimpleDeserializers() {
            @Override
            public JsonDeserializer findBeanDeserializer(JavaType type, DeserializationConfig config, BeanDescription beanDesc) throws JsonMappingException {
              // Matches TwitterFeature and any subtype, including AutoValue_TwitterFeature; every
              // other type uses the inherited lookup.
              if (TwitterFeature.class.isAssignableFrom(type.getRawClass())) {
                // The defaults are copied when the deserializer is built, so later setter calls on
                // the module do not change it.
                return new JacksonDeserializer()
                  .setDefaultType(defaultType)
                  .setDefaultId(defaultId)
                  .setDefaultName(defaultName)
                  .setDefaultIcon(defaultIcon)
                  .setDefaultSorting(defaultSorting)
                  .setDefaultPriority(defaultPriority)
                  .setDefaultQueries(defaultQueries);
              } else {
                return super.findBeanDeserializer(type, config, beanDesc);
              }
            }
          }
      );
    }

    /**
     * Null unless set, which makes a field absent from the JSON come out as null.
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

    /**
     * The default queries list is handed over as is, so each object built from it without a
     * "queries" field holds that same list.
     */
    private List<Query> defaultQueries;

    JacksonModule setDefaultQueries(List<Query> defaultQueries) {
      this.defaultQueries = defaultQueries;
      return this;
    }

  }

  /**
   * Builds TwitterFeature from a JSON object, using one delegate per field and its own copy of the
   * defaults.
   */
  static final class JacksonDeserializer extends StdDeserializer<TwitterFeature> implements ResolvableDeserializer {

    /**
     * All seven delegates are set in resolve, and deserialize uses them unchecked, so resolve has
     * to run before deserialize.
     */
    private JsonDeserializer typeDeserializer;
    private JsonDeserializer idDeserializer;
    private JsonDeserializer nameDeserializer;
    private JsonDeserializer iconDeserializer;
    private JsonDeserializer sortingDeserializer;
    private JsonDeserializer priorityDeserializer;
    private JsonDeserializer queriesDeserializer;

    JacksonDeserializer() {
      super(TwitterFeature.class);
    }

    @Override
    public void resolve(DeserializationContext ctxt) throws JsonMappingException {
      // Looks up a deserializer for each field's full type, with generic parameters, through the
      // context's TypeFactory.
      TypeFactory typeFactory = ctxt.getTypeFactory();
      typeDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
      idDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
      nameDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
      iconDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
      sortingDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
      priorityDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructParametricType(Map.class, typeFactory.constructType(String.class), typeFactory.constructType(Double.class)));
      // The queries are read as a List of Query, so each element goes through Jackson's
      // deserializer for Query.
      queriesDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructParametricType(List.class, typeFactory.constructType(Query.class)));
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

    private List<Query> defaultQueries;

    JacksonDeserializer setDefaultQueries(List<Query> defaultQueries) {
      this.defaultQueries = defaultQueries;
      return this;
    }

    @Override
    public TwitterFeature deserialize(JsonParser p, DeserializationContext ctxt) {
      try {
        // Handles both starting positions, on the opening brace or already on a field name. For an
        // empty object, the next token is END_OBJECT and every value stays at its default.
        if (p.getCurrentToken() == JsonToken.START_OBJECT) {
          p.nextToken();
        }
        String type = defaultType;
        String id = defaultId;
        String name = defaultName;
        String icon = defaultIcon;
        String sorting = defaultSorting;
        Map<String, Double> priority = defaultPriority;
        List<Query> queries = defaultQueries;
        // Each pass begins on a field name; the loop stops when the closing END_OBJECT is current.
        while (p.getCurrentToken() != JsonToken.END_OBJECT) {
          String _in_p_fieldName = p.getCurrentName();
          try {
            // Advances from the name to the value token that the delegate or skipChildren expects.
            p.nextToken();
            if (_in_p_fieldName.equals("type")) {
              // A JSON null goes through getNullValue rather than deserialize and replaces the
              // default. For example, {"id":null} sets id to the delegate's null value.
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
              priority = (Map<String, Double>) (p.getCurrentToken() == JsonToken.VALUE_NULL ? priorityDeserializer.getNullValue(ctxt) : priorityDeserializer.deserialize(p, ctxt));
            } else if (_in_p_fieldName.equals("queries")) {
              // The cast is unchecked; the list's element type comes from the List<Query> delegate
              // set up in resolve.
              queries = (List<Query>) (p.getCurrentToken() == JsonToken.VALUE_NULL ? queriesDeserializer.getNullValue(ctxt) : queriesDeserializer.deserialize(p, ctxt));
            } else {
              // An unrecognised field is passed over. For an object or array value, skipChildren
              // leaves the parser on its closing token. For a scalar it leaves the parser where it
              // is.
              p.skipChildren();
            }
          } catch (Exception _in_p_e) {
            // Records TwitterFeature and the field name in the exception path before rethrowing,
            // so the error names the failing field.
            JsonMappingException _in_p_wrapped = JsonMappingException.wrapWithPath(_in_p_e, TwitterFeature.class, _in_p_fieldName);
            throw _in_p_wrapped;
          }
          // Moves on to the next field name or to END_OBJECT, which ends the loop.
          p.nextToken();
        }
        // With duplicate fields, the last one read decides the value, since each match overwrites
        // the local.
        return new AutoValue_TwitterFeature(type, id, name, icon, sorting, priority, queries);
      } catch (Throwable undeclared$) {
        // Passes any Throwable on without wrapping it, even though the method declares no checked
        // exceptions.
        throw rethrow$(undeclared$);
      }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      // Because of erasure, the cast to T performs no check, so the exception is thrown as is. The
      // return type exists only so callers can write throw.
      throw (T) thrown;
    }
  }

  /**
   * Writes all seven TwitterFeature fields, with no skipping of nulls, in the order the
   * deserializer reads them.
   */
  static final class JacksonSerializer extends JsonSerializer<TwitterFeature> {

    @Override
    public void serializeWithType(TwitterFeature source, JsonGenerator g, SerializerProvider serializers, TypeSerializer typeSer) {
      try {
        if (typeSer != null) {
          // With a TypeSerializer, the opening carries type information. Without one, a bare
          // START_OBJECT is written.
          typeSer.writeTypePrefixForObject(source, g, TwitterFeature.class);
        } else {
          g.writeStartObject();
        }
        // Tracks the current field name, so a failure is wrapped with the right path entry; it is
        // null before the first name.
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
          // Map and list values go through writeObject, unlike the five strings above, which use
          // writeString.
          g.writeObject(source.priority());
          _in_g_fieldName = "queries";
          g.writeFieldName(_in_g_fieldName);
          g.writeObject(source.queries());
        } catch (Exception e) {
          JsonMappingException _in_g_wrapped = JsonMappingException.wrapWithPath(e, source, _in_g_fieldName);
          throw _in_g_wrapped;
        }
        // Must pair with the prefix written above: a type suffix when a TypeSerializer was used,
        // otherwise a plain end brace.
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
    public void serialize(TwitterFeature source, JsonGenerator g, SerializerProvider serializers) {
      // Delegates with a null TypeSerializer, so the output is a bare JSON object.
      serializeWithType(source, g, serializers, null);
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      throw (T) thrown;
    }
  }
}
