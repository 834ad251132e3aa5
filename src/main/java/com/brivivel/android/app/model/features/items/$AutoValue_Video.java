/*
 * Converts Video values to and from JSON with Jackson, using names that differ from the accessors:
 * previewUrl is stored as "thumbnail", previewUrlHighRes as "thumbnailHiRes" and description as
 * "caption". JacksonModule registers JacksonSerializer for Video. It also supplies a new
 * JacksonDeserializer for Video or any subtype, copying the module's eight defaults into it. When
 * reading, every field starts at its default and is replaced only when present. The long duration
 * is handled apart from the rest: it is written as a boxed object and read with StdDeserializer's
 * primitive long parser, so it has no delegate deserializer. Jackson calls resolve before
 * deserialize so that the seven delegate fields are filled.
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
 * Adds the Jackson support classes for Video; the constructor only passes all eight values on to
 * the superclass.
 */
abstract class $AutoValue_Video extends $$AutoValue_Video {
  
  $AutoValue_Video(String id, String url, String previewUrl, String previewUrlHighRes, String description, long duration, String type, Map<String, Double> priority) {
    super(id, url, previewUrl, previewUrlHighRes, description, duration, type, priority);
  }
  
  
  /**
   * Writes a Video as one JSON object with eight fields in a fixed order, using the JSON names
   * that deserialize also expects.
   */
  static final class JacksonSerializer extends JsonSerializer<Video> {    
    @Override 
    @SneakyThrows
    public void serializeWithType(Video value, JsonGenerator generator, SerializerProvider provider, TypeSerializer typeSer)    {
      // Without a type serializer a plain object is written
      if (typeSer != null) {
        typeSer.writeTypePrefixForObject(value, generator, Video.class); 
      } else {
        generator.writeStartObject();
      }
      // Holds the JSON name, not the accessor name, of the field being written. For example, a
      // failure while writing description is reported with the path "caption".
      String field = null; 
      try {        
        field = "id"; 
        generator.writeFieldName("id");
        generator.writeString(value.id()); 
        field = "url"; 
        generator.writeFieldName("url");
        generator.writeString(value.url()); 
        // The JSON name differs from the accessor; the read side matches "thumbnail" back to
        // previewUrl, so the two names must change together.
        field = "thumbnail"; 
        generator.writeFieldName("thumbnail");
        generator.writeString(value.previewUrl()); 
        field = "thumbnailHiRes"; 
        generator.writeFieldName("thumbnailHiRes");
        generator.writeString(value.previewUrlHighRes()); 
        field = "caption"; 
        generator.writeFieldName("caption");
        generator.writeString(value.description()); 
        field = "duration"; 
        generator.writeFieldName("duration");
        // The long is boxed to a Long, and writeObject lets Jackson pick its serializer.
        generator.writeObject(value.duration()); 
        field = "type"; 
        generator.writeFieldName("type");
        generator.writeString(value.type()); 
        field = "priority"; 
        generator.writeFieldName("priority");
        // The map goes through writeObject, so Jackson's serializers write its entries.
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
      public void serialize(Video value, JsonGenerator generator, SerializerProvider provider) {
        // Plain serialization is the typed path with no type serializer, so the output is a bare
        // object.
        serializeWithType(value, generator, provider, null);
      }
    }
  
  /**
   * Reads a Video from a JSON object field by field. It holds delegates for the seven object-typed
   * fields only, because duration is parsed directly.
   */
  static final class JacksonDeserializer extends StdDeserializer<Video> implements ResolvableDeserializer {
    private JsonDeserializer idDeserializer;
    private JsonDeserializer urlDeserializer;
    private JsonDeserializer previewUrlDeserializer;
    private JsonDeserializer previewUrlHighResDeserializer;
    private JsonDeserializer descriptionDeserializer;
    private JsonDeserializer typeDeserializer;
    private JsonDeserializer priorityDeserializer;
    
    private String defaultId;
    private String defaultUrl;
    private String defaultPreviewUrl;
    private String defaultPreviewUrlHighRes;
    private String defaultDescription;
    /**
     * A primitive, so it is 0 unless the module sets another value; a JSON object without
     * "duration" then gives a Video with duration 0.
     */
    private long defaultDuration;
    private String defaultType;
    private Map<String, Double> defaultPriority;
    
    @SuppressWarnings("unchecked") 
    JacksonDeserializer() {
      super(Video.class);
    }
    
    @Override
    public void resolve(DeserializationContext ctx) throws JsonMappingException {
      // Looks up Jackson's deserializers once per instance: six for String, and one for
      // Map<String, Double> that converts the map's values to Double.
      TypeFactory t = ctx.getTypeFactory();
      idDeserializer = ctx.findRootValueDeserializer(t.constructType(String.class));
      urlDeserializer = ctx.findRootValueDeserializer(t.constructType(String.class));
      previewUrlDeserializer = ctx.findRootValueDeserializer(t.constructType(String.class));
      previewUrlHighResDeserializer = ctx.findRootValueDeserializer(t.constructType(String.class));
      descriptionDeserializer = ctx.findRootValueDeserializer(t.constructType(String.class));
      typeDeserializer = ctx.findRootValueDeserializer(t.constructType(String.class));
      priorityDeserializer = ctx.findRootValueDeserializer(t.constructParametricType(Map.class, new com.fasterxml.jackson.databind.JavaType[] {t.constructType(String.class), t.constructType(Double.class)}));
    }
    
    
    /**
     * Chainable setters that each return this; JacksonModule calls all eight right after
     * construction.
     */
    JacksonDeserializer setDefaultId(String defaultId) {
      this.defaultId = defaultId;
      return this;
    }
    
    JacksonDeserializer setDefaultUrl(String defaultUrl) {
      this.defaultUrl = defaultUrl;
      return this;
    }
    
    JacksonDeserializer setDefaultPreviewUrl(String defaultPreviewUrl) {
      this.defaultPreviewUrl = defaultPreviewUrl;
      return this;
    }
    
    JacksonDeserializer setDefaultPreviewUrlHighRes(String defaultPreviewUrlHighRes) {
      this.defaultPreviewUrlHighRes = defaultPreviewUrlHighRes;
      return this;
    }
    
    JacksonDeserializer setDefaultDescription(String defaultDescription) {
      this.defaultDescription = defaultDescription;
      return this;
    }
    
    JacksonDeserializer setDefaultDuration(long defaultDuration) {
      this.defaultDuration = defaultDuration;
      return this;
    }
    
    JacksonDeserializer setDefaultType(String defaultType) {
      this.defaultType = defaultType;
      return this;
    }
    
    JacksonDeserializer setDefaultPriority(Map<String, Double> defaultPriority) {
      this.defaultPriority = defaultPriority;
      return this;
    }
    
    @Override 
    @SneakyThrows
    @SuppressWarnings("unchecked")
    public Video deserialize(JsonParser p, DeserializationContext ctx) {
      // Moves off START_OBJECT to the first field name; a parser already on a field name is left
      // where it is. For {} the loop never runs, and every default, including duration, is
      // returned.
      if (p.getCurrentToken() == JsonToken.START_OBJECT) { 
        p.nextToken(); 
      }
      
      String id = defaultId;
      String url = defaultUrl;
      String previewUrl = defaultPreviewUrl;
      String previewUrlHighRes = defaultPreviewUrlHighRes;
      String description = defaultDescription;
      long duration = defaultDuration;
      String type = defaultType;
      Map<String, Double> priority = defaultPriority;
  
      // Each pass reads one name/value pair and leaves the parser on the next field name or on the
      // closing END_OBJECT.
      while (p.getCurrentToken() != JsonToken.END_OBJECT) { 
        String field = p.getCurrentName(); 
        try {          
          p.nextToken();
          if (field.equals("id")) {
            // A JSON null goes to the delegate's getNullValue instead of deserialize. If a field
            // appears twice, the last value wins.
            id = (String) (p.getCurrentToken() == JsonToken.VALUE_NULL ? idDeserializer.getNullValue(ctx) : idDeserializer.deserialize(p, ctx));
          } else if (field.equals("url")) {
            url = (String) (p.getCurrentToken() == JsonToken.VALUE_NULL ? urlDeserializer.getNullValue(ctx) : urlDeserializer.deserialize(p, ctx));
          } else if (field.equals("thumbnail")) {
            // "thumbnail" fills previewUrl, "thumbnailHiRes" fills previewUrlHighRes and "caption"
            // fills description, matching the names the serializer writes. A JSON key such as
            // "previewUrl" is treated as unknown and skipped.
            previewUrl = (String) (p.getCurrentToken() == JsonToken.VALUE_NULL ? previewUrlDeserializer.getNullValue(ctx) : previewUrlDeserializer.deserialize(p, ctx));
          } else if (field.equals("thumbnailHiRes")) {
            previewUrlHighRes = (String) (p.getCurrentToken() == JsonToken.VALUE_NULL ? previewUrlHighResDeserializer.getNullValue(ctx) : previewUrlHighResDeserializer.deserialize(p, ctx));
          } else if (field.equals("caption")) {
            description = (String) (p.getCurrentToken() == JsonToken.VALUE_NULL ? descriptionDeserializer.getNullValue(ctx) : descriptionDeserializer.deserialize(p, ctx));
          } else if (field.equals("duration")) { 
            // Parsed by StdDeserializer's long helper, which skips the null check used for the
            // other fields and reads the current value token directly. For {"duration":90}, this
            // gives 90L.
            duration = _parseLongPrimitive(p, ctx); 
          } else if (field.equals("type")) {
            type = (String) (p.getCurrentToken() == JsonToken.VALUE_NULL ? typeDeserializer.getNullValue(ctx) : typeDeserializer.deserialize(p, ctx));
          } else if (field.equals("priority")) {
            priority = (Map<String, Double>) (p.getCurrentToken() == JsonToken.VALUE_NULL ? priorityDeserializer.getNullValue(ctx) : priorityDeserializer.deserialize(p, ctx));
          } else {
            // Unknown fields are ignored, and skipChildren skips a whole nested object or array.
            // For {"extra":{"a":1},"url":"u"}, the parser goes to the inner END_OBJECT, and the
            // step below lands on "url".
            p.skipChildren();
          }
        } 
        catch (Exception e) {
          // Errors are rethrown with the JSON field name added to the path, and Video.class is
          // used as the reference because no instance exists yet.
          throw JsonMappingException.wrapWithPath(e, Video.class, field); 
        } 
        // Steps past the last token of the value just consumed, so the loop test sees the next
        // field name or the end.
        p.nextToken(); 
      }  
      // Builds the result from the parsed or default values, in constructor order.
      return new AutoValue_Video(id, url, previewUrl, previewUrlHighRes, description, duration, type, priority);
    }
  }
  
  /**
   * Stores the defaults for missing fields and registers Video reading and writing under the
   * module name "Video".
   */
  static final class JacksonModule extends SimpleModule {
    private String defaultId;
    private String defaultUrl;
    private String defaultPreviewUrl;
    private String defaultPreviewUrlHighRes;
    private String defaultDescription;
    private long defaultDuration;
    private String defaultType;
    private Map<String, Double> defaultPriority;
    
    JacksonModule() {
      super("Video");
      addSerializer(Video.class, new JacksonSerializer());
      setDeserializers(new SimpleDeserializers() {
          @Override 
          public JsonDeserializer findBeanDeserializer(JavaType type, DeserializationConfig config, BeanDescription beanDesc) throws JsonMappingException {
            // Matches Video and any subtype. Each match gets a new deserializer holding the
            // module's defaults as they are at lookup time, so defaults set later do not reach
            // deserializers already handed out.
            if (Video.class.isAssignableFrom(type.getRawClass())) {
              JacksonDeserializer deser = new JacksonDeserializer();
              deser.setDefaultId(defaultId);
              deser.setDefaultUrl(defaultUrl);
              deser.setDefaultPreviewUrl(defaultPreviewUrl);
              deser.setDefaultPreviewUrlHighRes(defaultPreviewUrlHighRes);
              deser.setDefaultDescription(defaultDescription);
              deser.setDefaultDuration(defaultDuration);
              deser.setDefaultType(defaultType);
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
    JacksonModule setDefaultId(String defaultId) {
      this.defaultId = defaultId;
      return this;
    }
    
    JacksonModule setDefaultUrl(String defaultUrl) {
      this.defaultUrl = defaultUrl;
      return this;
    }
    
    JacksonModule setDefaultPreviewUrl(String defaultPreviewUrl) {
      this.defaultPreviewUrl = defaultPreviewUrl;
      return this;
    }
    
    JacksonModule setDefaultPreviewUrlHighRes(String defaultPreviewUrlHighRes) {
      this.defaultPreviewUrlHighRes = defaultPreviewUrlHighRes;
      return this;
    }
    
    JacksonModule setDefaultDescription(String defaultDescription) {
      this.defaultDescription = defaultDescription;
      return this;
    }
    
    /**
     * Replaces the implicit default of 0 for a missing "duration".
     */
    JacksonModule setDefaultDuration(long defaultDuration) {
      this.defaultDuration = defaultDuration;
      return this;
    }
    
    JacksonModule setDefaultType(String defaultType) {
      this.defaultType = defaultType;
      return this;
    }
    
    JacksonModule setDefaultPriority(Map<String, Double> defaultPriority) {
      this.defaultPriority = defaultPriority;
      return this;
    }
  }
}
