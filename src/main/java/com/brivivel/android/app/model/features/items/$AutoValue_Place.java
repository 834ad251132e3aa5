/*
 * Converts Place values to and from JSON objects with Jackson, using twelve fields from lat to
 * placeGroup. The abstract class itself only forwards its constructor arguments to
 * $$AutoValue_Place. JacksonModule registers JacksonSerializer and holds per-field defaults.
 * Whenever Jackson asks for a deserializer for Place or a subtype, the module copies those
 * defaults into a new JacksonDeserializer. The serializer writes every field in a fixed order,
 * while the deserializer starts from the defaults, overwrites only the fields present in the
 * input, and builds an AutoValue_Place. Both wrap failures with the name of the field being
 * handled and let checked exceptions escape undeclared.
 */
package com.brivivel.android.app.model.features.items;

import java.util.List;
import java.util.Map;

 abstract class $AutoValue_Place extends $$AutoValue_Place {

  /**
   * All twelve arguments are passed by position, so their order must match the $$AutoValue_Place
   * constructor. Swapping the two doubles, or any two Strings, would still compile but would mix
   * up the values.
   */
  $AutoValue_Place(
      final double lat, 
      final double lng, 
      final String address, 
      final String description, 
      final String name, 
      final String type, 
      final String id, 
      final Map<String, Double> priority, 
      final String featureId, 
      final String placeholderIcon, 
      final List<String> group, 
      final Group placeGroup) {
    super(
        lat, 
        lng, 
        address, 
        description, 
        name, 
        type, 
        id, 
        priority, 
        featureId, 
        placeholderIcon, 
        group, 
        placeGroup);
  }

  /**
   * Jackson module named "Place" that binds Place to the serializer and deserializer below; any
   * setDefault calls are made on this module before Jackson first asks for a Place deserializer.
   */
  static final class JacksonModule extends com.fasterxml.jackson.databind.module.SimpleModule {
    
    JacksonModule() {
      super("Place");
      // One serializer instance serves every Place value; it keeps no state between calls.
      addSerializer(Place.class, new JacksonSerializer());
      setDeserializers(new com.fasterxml.jackson.databind.module.SimpleDeserializers() {
        @Override
        public com.fasterxml.jackson.databind.JsonDeserializer findBeanDeserializer(com.fasterxml.jackson.databind.JavaType type, com.fasterxml.jackson.databind.DeserializationConfig config, com.fasterxml.jackson.databind.BeanDescription description) throws com.fasterxml.jackson.databind.JsonMappingException {
          // isAssignableFrom matches Place itself and any subtype such as AutoValue_Place, so a
          // lookup for the concrete class also lands here; every other type falls through to the
          // superclass lookup.
          if (Place.class.isAssignableFrom(type.getRawClass())) {
            // A fresh deserializer is built for each lookup, and the defaults are read from the
            // module fields at this moment rather than when the module was constructed. A
            // setDefault call made after registration therefore still counts if it comes before
            // this lookup runs.
            JacksonDeserializer deserializer = new JacksonDeserializer();
            deserializer.setDefaultLat(defaultLat);
            deserializer.setDefaultLng(defaultLng);
            deserializer.setDefaultAddress(defaultAddress);
            deserializer.setDefaultDescription(defaultDescription);
            deserializer.setDefaultName(defaultName);
            deserializer.setDefaultType(defaultType);
            deserializer.setDefaultId(defaultId);
            deserializer.setDefaultPriority(defaultPriority);
            deserializer.setDefaultFeatureId(defaultFeatureId);
            deserializer.setDefaultPlaceholderIcon(defaultPlaceholderIcon);
            deserializer.setDefaultGroup(defaultGroup);
            deserializer.setDefaultPlaceGroup(defaultPlaceGroup);
            return deserializer;
          }
          return super.findBeanDeserializer(type, config, description);
        }
      });
    }
  
    /**
     * Fallback values for fields missing from the JSON; if never set, lat and lng are 0.0 and the
     * rest are null.
     */
    private double defaultLat;
    private double defaultLng;
    private String defaultAddress;
    private String defaultDescription;
    private String defaultName;
    private String defaultType;
    private String defaultId;
    private Map<String, Double> defaultPriority;
    private String defaultFeatureId;
    private String defaultPlaceholderIcon;
    private List<String> defaultGroup;
    private Group defaultPlaceGroup;
    
    /**
     * Each setter returns the module so calls chain, e.g. new
     * JacksonModule().setDefaultLat(0).setDefaultName("n").
     */
    JacksonModule setDefaultLat(double _default) {
      this.defaultLat = _default;
      return this;
    }
    
    JacksonModule setDefaultLng(double _default) {
      this.defaultLng = _default;
      return this;
    }
    
    JacksonModule setDefaultAddress(String _default) {
      this.defaultAddress = _default;
      return this;
    }
    
    JacksonModule setDefaultDescription(String _default) {
      this.defaultDescription = _default;
      return this;
    }
    
    JacksonModule setDefaultName(String _default) {
      this.defaultName = _default;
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
    
    JacksonModule setDefaultFeatureId(String _default) {
      this.defaultFeatureId = _default;
      return this;
    }
    
    JacksonModule setDefaultPlaceholderIcon(String _default) {
      this.defaultPlaceholderIcon = _default;
      return this;
    }
    
    JacksonModule setDefaultGroup(List<String> _default) {
      this.defaultGroup = _default;
      return this;
    }
    
    JacksonModule setDefaultPlaceGroup(Group _default) {
      this.defaultPlaceGroup = _default;
      return this;
    }
  }
  
  /**
   * Writes a Place as one JSON object whose twelve fields always appear in the same order, lat
   * first and placeGroup last.
   */
  static final class JacksonSerializer extends com.fasterxml.jackson.databind.JsonSerializer<Place> {
    
    @Override
    public void serialize(Place value, com.fasterxml.jackson.core.JsonGenerator jgen, com.fasterxml.jackson.databind.SerializerProvider provider) {
      // Plain serialization reuses the typed path with a null TypeSerializer, which selects
      // writeStartObject and writeEndObject instead of a type prefix and suffix.
      serializeWithType(value, jgen, provider, null);
    }
  
    @Override
    public void serializeWithType(Place value, com.fasterxml.jackson.core.JsonGenerator jgen, com.fasterxml.jackson.databind.SerializerProvider provider, com.fasterxml.jackson.databind.jsontype.TypeSerializer typeSer) {
      try {
        if (typeSer != null) {
          // With polymorphic typing the TypeSerializer opens the object and adds type information,
          // and writeTypeSuffixForObject closes it later; each opening branch must stay paired
          // with its closing branch below.
          typeSer.writeTypePrefixForObject(value, jgen, Place.class);
        } else {
          jgen.writeStartObject();
        }
  
        // Holds the name of the field currently being written, so a failure can be reported
        // against that field.
        String fieldName = null;
  
        try {
          fieldName = "lat";
          jgen.writeFieldName("lat");
          // lat and lng are primitives, so writeObject receives a boxed Double and writes it as a
          // number.
          jgen.writeObject(value.lat());
      
          fieldName = "lng";
          jgen.writeFieldName("lng");
          jgen.writeObject(value.lng());
      
          fieldName = "address";
          jgen.writeFieldName("address");
          jgen.writeString(value.address());
      
          fieldName = "description";
          jgen.writeFieldName("description");
          jgen.writeString(value.description());
      
          fieldName = "name";
          jgen.writeFieldName("name");
          jgen.writeString(value.name());
      
          fieldName = "type";
          jgen.writeFieldName("type");
          jgen.writeString(value.type());
      
          fieldName = "id";
          jgen.writeFieldName("id");
          jgen.writeString(value.id());
      
          fieldName = "priority";
          jgen.writeFieldName("priority");
          // The map, the list and the Group value go through writeObject, which hands them to the
          // generator's codec to find a serializer.
          jgen.writeObject(value.priority());
      
          fieldName = "featureId";
          jgen.writeFieldName("featureId");
          jgen.writeString(value.featureId());
      
          fieldName = "placeholderIcon";
          jgen.writeFieldName("placeholderIcon");
          jgen.writeString(value.placeholderIcon());
      
          fieldName = "group";
          jgen.writeFieldName("group");
          jgen.writeObject(value.group());
      
          fieldName = "placeGroup";
          jgen.writeFieldName("placeGroup");
          jgen.writeObject(value.placeGroup());
        } catch (Exception e) {
          // wrapWithPath attaches the Place instance and the failing field name to the exception,
          // so the error shows, for example, that priority could not be written.
          throw com.fasterxml.jackson.databind.JsonMappingException.wrapWithPath(e, value, fieldName);
        }
  
        if (typeSer != null) {
          typeSer.writeTypeSuffixForObject(value, jgen);
        } else {
          jgen.writeEndObject();
        }
      } catch (Throwable thrown) {
        // Anything thrown, including an IOException from the generator, propagates unchanged;
        // rethrow$ only removes the need to declare it.
        throw rethrow$(thrown);
      }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      // The cast to T is unchecked and erased, and T is inferred as RuntimeException at the call
      // site, so the original throwable escapes as it is; the RuntimeException return type only
      // lets callers write throw.
      throw (T) thrown;
    }
  }
  
  /**
   * Reads one JSON object into an AutoValue_Place by hand. resolve must run before deserialize,
   * because only lat and lng are parsed without a looked-up deserializer.
   */
  static final class JacksonDeserializer extends com.fasterxml.jackson.databind.deser.std.StdDeserializer<Place> implements com.fasterxml.jackson.databind.deser.ResolvableDeserializer {
    
    JacksonDeserializer() {
      super(Place.class);
    }
  
    /**
     * Per-instance copies of the module defaults, filled right after construction in
     * findBeanDeserializer.
     */
    private double defaultLat;
    private double defaultLng;
    private String defaultAddress;
    private String defaultDescription;
    private String defaultName;
    private String defaultType;
    private String defaultId;
    private Map<String, Double> defaultPriority;
    private String defaultFeatureId;
    private String defaultPlaceholderIcon;
    private List<String> defaultGroup;
    private Group defaultPlaceGroup;
    
    JacksonDeserializer setDefaultLat(double _default) {
      this.defaultLat = _default;
      return this;
    }
    
    JacksonDeserializer setDefaultLng(double _default) {
      this.defaultLng = _default;
      return this;
    }
    
    JacksonDeserializer setDefaultAddress(String _default) {
      this.defaultAddress = _default;
      return this;
    }
    
    JacksonDeserializer setDefaultDescription(String _default) {
      this.defaultDescription = _default;
      return this;
    }
    
    JacksonDeserializer setDefaultName(String _default) {
      this.defaultName = _default;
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
    
    JacksonDeserializer setDefaultFeatureId(String _default) {
      this.defaultFeatureId = _default;
      return this;
    }
    
    JacksonDeserializer setDefaultPlaceholderIcon(String _default) {
      this.defaultPlaceholderIcon = _default;
      return this;
    }
    
    JacksonDeserializer setDefaultGroup(List<String> _default) {
      this.defaultGroup = _default;
      return this;
    }
    
    JacksonDeserializer setDefaultPlaceGroup(Group _default) {
      this.defaultPlaceGroup = _default;
      return this;
    }
    
    /**
     * Value deserializers for the ten non-primitive fields; they stay null until resolve fills
     * them.
     */
    private com.fasterxml.jackson.databind.JsonDeserializer addressDeserializer;
    private com.fasterxml.jackson.databind.JsonDeserializer descriptionDeserializer;
    private com.fasterxml.jackson.databind.JsonDeserializer nameDeserializer;
    private com.fasterxml.jackson.databind.JsonDeserializer typeDeserializer;
    private com.fasterxml.jackson.databind.JsonDeserializer idDeserializer;
    private com.fasterxml.jackson.databind.JsonDeserializer priorityDeserializer;
    private com.fasterxml.jackson.databind.JsonDeserializer featureIdDeserializer;
    private com.fasterxml.jackson.databind.JsonDeserializer placeholderIconDeserializer;
    private com.fasterxml.jackson.databind.JsonDeserializer groupDeserializer;
    private com.fasterxml.jackson.databind.JsonDeserializer placeGroupDeserializer;
    @Override
    public void resolve(com.fasterxml.jackson.databind.DeserializationContext ctxt) throws com.fasterxml.jackson.databind.JsonMappingException {
      // Each field's full generic type is looked up, so priority is read as Map<String, Double>
      // with Double values and group as List<String>, not as raw collections.
      com.fasterxml.jackson.databind.type.TypeFactory typeFactory = ctxt.getTypeFactory();
      addressDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
      descriptionDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
      nameDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
      typeDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
      idDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
      priorityDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructParametricType(Map.class, typeFactory.constructType(String.class), typeFactory.constructType(Double.class)));
      featureIdDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
      placeholderIconDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
      groupDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructParametricType(List.class, typeFactory.constructType(String.class)));
      placeGroupDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructType(Group.class));
    }
    
    @Override
    public Place deserialize(com.fasterxml.jackson.core.JsonParser jp, com.fasterxml.jackson.databind.DeserializationContext ctxt) {
      try {
        // Handles both entry states. On START_OBJECT the parser moves to the first FIELD_NAME, or
        // to END_OBJECT for {}. If it already sits on a FIELD_NAME, that position is used as it
        // is.
        if (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
          jp.nextToken();
        }
  
        // Each local starts from its default, so a field absent from the input keeps that default;
        // {} yields all twelve defaults.
        double lat        = defaultLat;
        double lng        = defaultLng;
        String address        = defaultAddress;
        String description        = defaultDescription;
        String name        = defaultName;
        String type        = defaultType;
        String id        = defaultId;
        Map<String, Double> priority        = defaultPriority;
        String featureId        = defaultFeatureId;
        String placeholderIcon        = defaultPlaceholderIcon;
        List<String> group        = defaultGroup;
        Group placeGroup        = defaultPlaceGroup;
  
        // At every loop test the parser rests on a FIELD_NAME or on this object's END_OBJECT.
        while (jp.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
          String fieldName = jp.getCurrentName();
      
          try {
            // Moves from the field name to its value token, which each branch below then reads.
            jp.nextToken();
        
            if (fieldName.equals("lat")) {
              // Primitive doubles are parsed straight from the token; with {"lat":1.5}, lat
              // becomes 1.5 and lng keeps defaultLng.
              lat        = _parseDoublePrimitive(jp, ctxt);
            } else
            if (fieldName.equals("lng")) {
              lng        = _parseDoublePrimitive(jp, ctxt);
            } else
            if (fieldName.equals("address")) {
              // An explicit JSON null goes through getNullValue instead of deserialize. So
              // {"address":null} replaces defaultAddress with the deserializer's null value rather
              // than keeping the default.
              address        = jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL ? (String) addressDeserializer.getNullValue(ctxt) : (String) addressDeserializer.deserialize(jp, ctxt);
            } else
            if (fieldName.equals("description")) {
              description        = jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL ? (String) descriptionDeserializer.getNullValue(ctxt) : (String) descriptionDeserializer.deserialize(jp, ctxt);
            } else
            if (fieldName.equals("name")) {
              name        = jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL ? (String) nameDeserializer.getNullValue(ctxt) : (String) nameDeserializer.deserialize(jp, ctxt);
            } else
            if (fieldName.equals("type")) {
              type        = jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL ? (String) typeDeserializer.getNullValue(ctxt) : (String) typeDeserializer.deserialize(jp, ctxt);
            } else
            if (fieldName.equals("id")) {
              id        = jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL ? (String) idDeserializer.getNullValue(ctxt) : (String) idDeserializer.deserialize(jp, ctxt);
            } else
            if (fieldName.equals("priority")) {
              priority        = jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL ? (Map<String, Double>) priorityDeserializer.getNullValue(ctxt) : (Map<String, Double>) priorityDeserializer.deserialize(jp, ctxt);
            } else
            if (fieldName.equals("featureId")) {
              featureId        = jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL ? (String) featureIdDeserializer.getNullValue(ctxt) : (String) featureIdDeserializer.deserialize(jp, ctxt);
            } else
            if (fieldName.equals("placeholderIcon")) {
              placeholderIcon        = jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL ? (String) placeholderIconDeserializer.getNullValue(ctxt) : (String) placeholderIconDeserializer.deserialize(jp, ctxt);
            } else
            if (fieldName.equals("group")) {
              group        = jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL ? (List<String>) groupDeserializer.getNullValue(ctxt) : (List<String>) groupDeserializer.deserialize(jp, ctxt);
            } else
            if (fieldName.equals("placeGroup")) {
              placeGroup        = jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL ? (Group) placeGroupDeserializer.getNullValue(ctxt) : (Group) placeGroupDeserializer.deserialize(jp, ctxt);
            } else
            {
              // Unknown fields are ignored. skipChildren jumps to the matching end token of an
              // object or array value and does nothing for a scalar, so the parser ends on the
              // value's last token either way.
              jp.skipChildren();
            }
          } catch (Exception e) {
            // Wraps the failure with Place and the field name, so an input such as {"lat":"x"} is
            // reported under lat.
            throw com.fasterxml.jackson.databind.JsonMappingException.wrapWithPath(e, Place.class, fieldName);
          }
          // Steps past the value's last token to the next FIELD_NAME or END_OBJECT. A field that
          // appears twice is read both times, so the last occurrence wins.
          jp.nextToken();
        }
        // The parser is left on the object's END_OBJECT when the new value is returned.
        return new AutoValue_Place(
            lat, 
            lng, 
            address, 
            description, 
            name, 
            type, 
            id, 
            priority, 
            featureId, 
            placeholderIcon, 
            group, 
            placeGroup);
      } catch (Throwable thrown) {
        throw rethrow$(thrown);
      }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      throw (T) thrown;
    }
    
  }
  
}
