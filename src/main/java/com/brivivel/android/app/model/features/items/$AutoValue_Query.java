/*
 * Maps Query values to and from JSON objects with Jackson, using four fields: query, type, id and
 * priority. JacksonModule registers JacksonSerializer and, on each lookup of Query or a subtype,
 * returns a new JacksonDeserializer seeded with the module's current defaults. The serializer
 * writes the four fields in a fixed order. The deserializer starts from the defaults, overwrites
 * only the fields present, skips unknown ones and builds an AutoValue_Query.
 */
package com.brivivel.android.app.model.features.items;

import java.util.Map;

 abstract class $AutoValue_Query extends $$AutoValue_Query {

  /**
   * The four arguments go to $$AutoValue_Query by position; type and id are both Strings, so
   * swapping them would compile silently.
   */
  $AutoValue_Query(
      final String query, 
      final String type, 
      final String id, 
      final Map<String, Double> priority) {
    super(
        query, 
        type, 
        id, 
        priority);
  }

  static final class JacksonModule extends com.fasterxml.jackson.databind.module.SimpleModule {
    
    JacksonModule() {
      super("Query");
      addSerializer(Query.class, new JacksonSerializer());
      setDeserializers(new com.fasterxml.jackson.databind.module.SimpleDeserializers() {
        @Override
        public com.fasterxml.jackson.databind.JsonDeserializer findBeanDeserializer(com.fasterxml.jackson.databind.JavaType type, com.fasterxml.jackson.databind.DeserializationConfig config, com.fasterxml.jackson.databind.BeanDescription description) throws com.fasterxml.jackson.databind.JsonMappingException {
          // Matches Query and its subtypes only; other types fall back to the SimpleDeserializers
          // lookup.
          if (Query.class.isAssignableFrom(type.getRawClass())) {
            JacksonDeserializer deserializer = new JacksonDeserializer();
            // The defaults are copied when Jackson asks for the deserializer, so the module's
            // values at that moment are the ones used.
            deserializer.setDefaultQuery(defaultQuery);
            deserializer.setDefaultType(defaultType);
            deserializer.setDefaultId(defaultId);
            deserializer.setDefaultPriority(defaultPriority);
            return deserializer;
          }
          return super.findBeanDeserializer(type, config, description);
        }
      });
    }
  
    /**
     * Used when a field is missing from the input; all four are null unless a setter ran.
     */
    private String defaultQuery;
    private String defaultType;
    private String defaultId;
    private Map<String, Double> defaultPriority;
    
    JacksonModule setDefaultQuery(String _default) {
      this.defaultQuery = _default;
      return this;
    }
    
    JacksonModule setDefaultType(String _default) {
      this.defaultType = _default;
      return this;
    }
    
    JacksonModule setDefaultId(String _default) {
      this.defaultId = _default;
      return this;
    }
    
    JacksonModule setDefaultPriority(Map<String, Double> _default) {
      this.defaultPriority = _default;
      return this;
    }
  }
  
  static final class JacksonSerializer extends com.fasterxml.jackson.databind.JsonSerializer<Query> {
    
    @Override
    public void serialize(Query value, com.fasterxml.jackson.core.JsonGenerator jgen, com.fasterxml.jackson.databind.SerializerProvider provider) {
      // With no TypeSerializer, the shared method writes a bare JSON object.
      serializeWithType(value, jgen, provider, null);
    }
  
    @Override
    public void serializeWithType(Query value, com.fasterxml.jackson.core.JsonGenerator jgen, com.fasterxml.jackson.databind.SerializerProvider provider, com.fasterxml.jackson.databind.jsontype.TypeSerializer typeSer) {
      try {
        if (typeSer != null) {
          typeSer.writeTypePrefixForObject(value, jgen, Query.class);
        } else {
          jgen.writeStartObject();
        }
  
        String fieldName = null;
  
        try {
          // fieldName is updated before each write so that a failure names the field being
          // written.
          fieldName = "query";
          jgen.writeFieldName("query");
          jgen.writeString(value.query());
      
          fieldName = "type";
          jgen.writeFieldName("type");
          jgen.writeString(value.type());
      
          fieldName = "id";
          jgen.writeFieldName("id");
          jgen.writeString(value.id());
      
          fieldName = "priority";
          jgen.writeFieldName("priority");
          // priority is a Map, so it is passed to writeObject and serialized through the
          // generator's codec; the three Strings use writeString.
          jgen.writeObject(value.priority());
        } catch (Exception e) {
          // The Query instance and the failing field name travel with the wrapped exception.
          throw com.fasterxml.jackson.databind.JsonMappingException.wrapWithPath(e, value, fieldName);
        }
  
        if (typeSer != null) {
          typeSer.writeTypeSuffixForObject(value, jgen);
        } else {
          jgen.writeEndObject();
        }
      } catch (Throwable thrown) {
        throw rethrow$(thrown);
      }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      throw (T) thrown;
    }
  }
  
  /**
   * Builds an AutoValue_Query from one JSON object; every field needs its deserializer from
   * resolve, so deserialize fails if resolve has not run.
   */
  static final class JacksonDeserializer extends com.fasterxml.jackson.databind.deser.std.StdDeserializer<Query> implements com.fasterxml.jackson.databind.deser.ResolvableDeserializer {
    
    JacksonDeserializer() {
      super(Query.class);
    }
  
    private String defaultQuery;
    private String defaultType;
    private String defaultId;
    private Map<String, Double> defaultPriority;
    
    JacksonDeserializer setDefaultQuery(String _default) {
      this.defaultQuery = _default;
      return this;
    }
    
    JacksonDeserializer setDefaultType(String _default) {
      this.defaultType = _default;
      return this;
    }
    
    JacksonDeserializer setDefaultId(String _default) {
      this.defaultId = _default;
      return this;
    }
    
    JacksonDeserializer setDefaultPriority(Map<String, Double> _default) {
      this.defaultPriority = _default;
      return this;
    }
    
    /**
     * Looked-up value deserializers, null until resolve assigns them.
     */
    private com.fasterxml.jackson.databind.JsonDeserializer queryDeserializer;
    private com.fasterxml.jackson.databind.JsonDeserializer typeDeserializer;
    private com.fasterxml.jackson.databind.JsonDeserializer idDeserializer;
    private com.fasterxml.jackson.databind.JsonDeserializer priorityDeserializer;
    @Override
    public void resolve(com.fasterxml.jackson.databind.DeserializationContext ctxt) throws com.fasterxml.jackson.databind.JsonMappingException {
      com.fasterxml.jackson.databind.type.TypeFactory typeFactory = ctxt.getTypeFactory();
      queryDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
      typeDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
      idDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
      // Requests Map<String, Double> so that priority values come back as Double.
      priorityDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructParametricType(Map.class, typeFactory.constructType(String.class), typeFactory.constructType(Double.class)));
    }
    
    @Override
    public Query deserialize(com.fasterxml.jackson.core.JsonParser jp, com.fasterxml.jackson.databind.DeserializationContext ctxt) {
      try {
        // Advances past START_OBJECT when present; a parser already on a FIELD_NAME is read from
        // there.
        if (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
          jp.nextToken();
        }
  
        // Defaults come first, so {"query":"q"} keeps defaultType, defaultId and defaultPriority.
        String query        = defaultQuery;
        String type        = defaultType;
        String id        = defaultId;
        Map<String, Double> priority        = defaultPriority;
  
        // Each pass handles one name/value pair and ends on the next FIELD_NAME or END_OBJECT.
        while (jp.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
          String fieldName = jp.getCurrentName();
      
          try {
            jp.nextToken();
        
            if (fieldName.equals("query")) {
              query        = jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL ? (String) queryDeserializer.getNullValue(ctxt) : (String) queryDeserializer.deserialize(jp, ctxt);
            } else
            if (fieldName.equals("type")) {
              type        = jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL ? (String) typeDeserializer.getNullValue(ctxt) : (String) typeDeserializer.deserialize(jp, ctxt);
            } else
            if (fieldName.equals("id")) {
              id        = jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL ? (String) idDeserializer.getNullValue(ctxt) : (String) idDeserializer.deserialize(jp, ctxt);
            } else
            if (fieldName.equals("priority")) {
              // An explicit null priority takes the deserializer's null value instead of the
              // default.
              priority        = jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL ? (Map<String, Double>) priorityDeserializer.getNullValue(ctxt) : (Map<String, Double>) priorityDeserializer.deserialize(jp, ctxt);
            } else
            {
              // Skips the value of any other field, including nested objects and arrays, so extra
              // keys are ignored.
              jp.skipChildren();
            }
          } catch (Exception e) {
            // Wraps the failure with Query and the field name, e.g. a non-numeric priority value
            // is reported under priority.
            throw com.fasterxml.jackson.databind.JsonMappingException.wrapWithPath(e, Query.class, fieldName);
          }
          // Moves off the value's last token; a repeated key overwrites the earlier value.
          jp.nextToken();
        }
        // Returns with the parser on the object's END_OBJECT.
        return new AutoValue_Query(
            query, 
            type, 
            id, 
            priority);
      } catch (Throwable thrown) {
        throw rethrow$(thrown);
      }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      // The unchecked, erased cast lets checked exceptions from the parser escape while the
      // signature names only RuntimeException.
      throw (T) thrown;
    }
    
  }
  
}
