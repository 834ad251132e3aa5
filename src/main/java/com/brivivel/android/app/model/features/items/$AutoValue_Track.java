/*
 * Converts Track values to and from JSON objects with Jackson, using the field names color, title,
 * type, id and priority. JacksonModule registers JacksonSerializer for Track. Through a
 * SimpleDeserializers override, it also builds a new JacksonDeserializer for Track or any subtype
 * and passes the module's defaults to it. When reading, each field starts at its default and is
 * replaced only when the JSON names it, so absent fields keep their defaults. Jackson calls
 * resolve on the deserializer before deserialize, which fills the per-field delegate deserializers
 * that deserialize depends on.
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

import java.util.Map;

import lombok.SneakyThrows;

/**
 * Adds the Jackson support classes for Track; the constructor only passes all five values on to
 * the superclass.
 */
abstract class $AutoValue_Track extends $$AutoValue_Track {
  
  $AutoValue_Track(String color, String title, String type, String id, Map<String, Double> priority) {
    super(color, title, type, id, priority);
  }
  
  
  /**
   * Writes a Track as one JSON object with its five fields, always in the order color, title,
   * type, id, priority.
   */
  static final class JacksonSerializer extends JsonSerializer<Track> {    
    @Override 
    @SneakyThrows
    public void serializeWithType(Track value, JsonGenerator generator, SerializerProvider provider, TypeSerializer typeSer)    {
      // Without a type serializer a plain object is written
      if (typeSer != null) {
        typeSer.writeTypePrefixForObject(value, generator, Track.class); 
      } else {
        generator.writeStartObject();
      }
      // Holds the name of the field being written so a failure can be reported with it. For
      // example, an error inside writeObject for priority is rethrown as a JsonMappingException
      // whose path ends at "priority".
      String field = null; 
      try {        
        field = "color"; 
        generator.writeFieldName("color");
        generator.writeString(value.color()); 
        field = "title"; 
        generator.writeFieldName("title");
        generator.writeString(value.title()); 
        field = "type"; 
        generator.writeFieldName("type");
        generator.writeString(value.type()); 
        field = "id"; 
        generator.writeFieldName("id");
        generator.writeString(value.id()); 
        field = "priority"; 
        generator.writeFieldName("priority");
        // The map goes through writeObject, so the generator hands it to Jackson's serializers
        // instead of writing a plain string.
        generator.writeObject(value.priority());} 
      catch (Exception e) { 
        throw JsonMappingException.wrapWithPath(e, value, field); 
      } 
      // The closing token must match the opening token chosen at the start, so the same typeSer
      // check is made again.
      if (typeSer != null) {
        typeSer.writeTypeSuffixForObject(value, generator); 
      } else {
        generator.writeEndObject();
      }
    }
      @Override 
      public void serialize(Track value, JsonGenerator generator, SerializerProvider provider) {
        // Plain serialization is the typed path with no type serializer, so the output is a bare
        // object.
        serializeWithType(value, generator, provider, null);
      }
    }
  
  /**
   * Reads a Track from a JSON object field by field. The delegate fields stay null until resolve
   * runs, and the default fields are filled by JacksonModule.
   */
  static final class JacksonDeserializer extends StdDeserializer<Track> implements ResolvableDeserializer {
    private JsonDeserializer colorDeserializer;
    private JsonDeserializer titleDeserializer;
    private JsonDeserializer typeDeserializer;
    private JsonDeserializer idDeserializer;
    private JsonDeserializer priorityDeserializer;
    
    private String defaultColor;
    private String defaultTitle;
    private String defaultType;
    private String defaultId;
    private Map<String, Double> defaultPriority;
    
    @SuppressWarnings("unchecked") 
    JacksonDeserializer() {
      super(Track.class);
    }
    
    @Override
    public void resolve(DeserializationContext ctx) throws JsonMappingException {
      // Looks up Jackson's own deserializers once per instance: four for String, and one for
      // Map<String, Double> that also converts the map's values to Double.
      TypeFactory t = ctx.getTypeFactory();
      colorDeserializer = ctx.findRootValueDeserializer(t.constructType(String.class));
      titleDeserializer = ctx.findRootValueDeserializer(t.constructType(String.class));
      typeDeserializer = ctx.findRootValueDeserializer(t.constructType(String.class));
      idDeserializer = ctx.findRootValueDeserializer(t.constructType(String.class));
      priorityDeserializer = ctx.findRootValueDeserializer(t.constructParametricType(Map.class, new com.fasterxml.jackson.databind.JavaType[] {t.constructType(String.class), t.constructType(Double.class)}));
    }
    
    
    /**
     * Chainable setters that each return this; JacksonModule calls all five right after
     * construction.
     */
    JacksonDeserializer setDefaultColor(String defaultColor) {
      this.defaultColor = defaultColor;
      return this;
    }
    
    JacksonDeserializer setDefaultTitle(String defaultTitle) {
      this.defaultTitle = defaultTitle;
      return this;
    }
    
    JacksonDeserializer setDefaultType(String defaultType) {
      this.defaultType = defaultType;
      return this;
    }
    
    JacksonDeserializer setDefaultId(String defaultId) {
      this.defaultId = defaultId;
      return this;
    }
    
    JacksonDeserializer setDefaultPriority(Map<String, Double> defaultPriority) {
      this.defaultPriority = defaultPriority;
      return this;
    }
    
    @Override 
    @SneakyThrows
    @SuppressWarnings("unchecked")
    public Track deserialize(JsonParser p, DeserializationContext ctx) {
      // Moves off START_OBJECT to the first field name; a parser already on a field name is left
      // where it is. For {} this lands on END_OBJECT, the loop never runs, and all five defaults
      // are returned.
      if (p.getCurrentToken() == JsonToken.START_OBJECT) { 
        p.nextToken(); 
      }
      
      String color = defaultColor;
      String title = defaultTitle;
      String type = defaultType;
      String id = defaultId;
      Map<String, Double> priority = defaultPriority;
  
      // Each pass reads one name/value pair and leaves the parser on the next field name or on the
      // closing END_OBJECT.
      while (p.getCurrentToken() != JsonToken.END_OBJECT) { 
        String field = p.getCurrentName(); 
        try {          
          p.nextToken();
          if (field.equals("color")) {
            // A JSON null goes to the delegate's getNullValue instead of deserialize. If a field
            // appears twice, the last value wins.
            color = (String) (p.getCurrentToken() == JsonToken.VALUE_NULL ? colorDeserializer.getNullValue(ctx) : colorDeserializer.deserialize(p, ctx));
          } else if (field.equals("title")) {
            title = (String) (p.getCurrentToken() == JsonToken.VALUE_NULL ? titleDeserializer.getNullValue(ctx) : titleDeserializer.deserialize(p, ctx));
          } else if (field.equals("type")) {
            type = (String) (p.getCurrentToken() == JsonToken.VALUE_NULL ? typeDeserializer.getNullValue(ctx) : typeDeserializer.deserialize(p, ctx));
          } else if (field.equals("id")) {
            id = (String) (p.getCurrentToken() == JsonToken.VALUE_NULL ? idDeserializer.getNullValue(ctx) : idDeserializer.deserialize(p, ctx));
          } else if (field.equals("priority")) {
            priority = (Map<String, Double>) (p.getCurrentToken() == JsonToken.VALUE_NULL ? priorityDeserializer.getNullValue(ctx) : priorityDeserializer.deserialize(p, ctx));
          } else {
            // Unknown fields are ignored, and skipChildren skips a whole nested value. For
            // {"x":[1,2],"id":"a"}, the parser goes from START_ARRAY to END_ARRAY, and the step
            // below lands on "id".
            p.skipChildren();
          }
        } 
        catch (Exception e) {
          // Errors are rethrown with the field name added to the path, and Track.class is used as
          // the reference because no instance exists yet.
          throw JsonMappingException.wrapWithPath(e, Track.class, field); 
        } 
        // Steps past the last token of the value just consumed.
        p.nextToken(); 
      }  
      return new AutoValue_Track(color, title, type, id, priority);
    }
  }
  
  /**
   * Stores the defaults for missing fields and registers Track reading and writing under the
   * module name "Track".
   */
  static final class JacksonModule extends SimpleModule {
    private String defaultColor;
    private String defaultTitle;
    private String defaultType;
    private String defaultId;
    private Map<String, Double> defaultPriority;
    
    JacksonModule() {
      super("Track");
      addSerializer(Track.class, new JacksonSerializer());
      setDeserializers(new SimpleDeserializers() {
          @Override 
          public JsonDeserializer findBeanDeserializer(JavaType type, DeserializationConfig config, BeanDescription beanDesc) throws JsonMappingException {
            // Matches Track and any subtype. Each match gets a new deserializer holding the
            // module's defaults as they are at lookup time, so defaults set later do not reach
            // deserializers already handed out.
            if (Track.class.isAssignableFrom(type.getRawClass())) {
              JacksonDeserializer deser = new JacksonDeserializer();
              deser.setDefaultColor(defaultColor);
              deser.setDefaultTitle(defaultTitle);
              deser.setDefaultType(defaultType);
              deser.setDefaultId(defaultId);
              deser.setDefaultPriority(defaultPriority);
              return deser;
            }
            // Other types fall through to the normal lookup.
            return super.findBeanDeserializer(type, config, beanDesc);
          }
        }
      );
    }
    
    /**
     * Defaults should be set before the deserializer is looked up; each setter returns this for
     * chaining.
     */
    JacksonModule setDefaultColor(String defaultColor) {
      this.defaultColor = defaultColor;
      return this;
    }
    
    JacksonModule setDefaultTitle(String defaultTitle) {
      this.defaultTitle = defaultTitle;
      return this;
    }
    
    JacksonModule setDefaultType(String defaultType) {
      this.defaultType = defaultType;
      return this;
    }
    
    JacksonModule setDefaultId(String defaultId) {
      this.defaultId = defaultId;
      return this;
    }
    
    JacksonModule setDefaultPriority(Map<String, Double> defaultPriority) {
      this.defaultPriority = defaultPriority;
      return this;
    }
  }
}
