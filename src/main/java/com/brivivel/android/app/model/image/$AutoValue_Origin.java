/*
 * Converts Origin values to and from JSON with Jackson. JacksonModule is registered on an
 * ObjectMapper. It installs JacksonSerializer for Origin, and each time Jackson asks for a
 * deserializer of Origin or a subtype, it builds a new JacksonDeserializer seeded with the
 * module's default field values. Jackson calls resolve on that deserializer before use, which
 * looks up the String and CropResizeUrls deserializers that deserialize then applies key by key.
 * Deserializing starts from the defaults, overwrites each known key found in the object, skips
 * unknown keys and builds an AutoValue_Origin; serializing writes all eight fields in one fixed
 * order.
 */
package com.brivivel.android.app.model.image;

/**
 * Abstract layer that passes all eight component values unchanged to its parent; AutoValue_Origin
 * adds Parcelable support on top of it.
 */
abstract class $AutoValue_Origin extends $$AutoValue_Origin {

  $AutoValue_Origin(
      String originFileName,
      String originId,
      String originUrl,
      double cropPosX,
      double cropPosY,
      int cropZoom,
      String cropUrl,
      CropResizeUrls cropResizeUrls) {
    super(originFileName, originId, originUrl, cropPosX, cropPosY, cropZoom, cropUrl, cropResizeUrls);
  }

  /**
   * Defaults stay unset until the setters run, so the strings and the crop object default to null
   * and the numbers to zero.
   */
  static final class JacksonModule extends com.fasterxml.jackson.databind.module.SimpleModule {
    private String defaultOriginFileName;
    private String defaultOriginId;
    private String defaultOriginUrl;
    private double defaultCropPosX;
    private double defaultCropPosY;
    private int defaultCropZoom;
    private String defaultCropUrl;
    private CropResizeUrls defaultCropResizeUrls;

    JacksonModule() {
      super("Origin");
      addSerializer(Origin.class, new JacksonSerializer());
      setDeserializers(new com.fasterxml.jackson.databind.module.SimpleDeserializers() {
        @Override
        public com.fasterxml.jackson.databind.JsonDeserializer<?> findBeanDeserializer(
            final com.fasterxml.jackson.databind.JavaType type, 
            com.fasterxml.jackson.databind.DeserializationConfig config,
            com.fasterxml.jackson.databind.BeanDescription beanDesc)
            throws com.fasterxml.jackson.databind.JsonMappingException {
          // isAssignableFrom matches Origin itself and subclasses such as AutoValue_Origin, so a
          // request for either type gets this deserializer.
          if (Origin.class.isAssignableFrom(type.getRawClass())) {
            JacksonDeserializer deserializer = new JacksonDeserializer();
            // Defaults are copied when this lookup runs, not when the module is built, so setter
            // calls made earlier on the module reach every deserializer created here.
            deserializer.setDefaultOriginFileName(defaultOriginFileName);
            deserializer.setDefaultOriginId(defaultOriginId);
            deserializer.setDefaultOriginUrl(defaultOriginUrl);
            deserializer.setDefaultCropPosX(defaultCropPosX);
            deserializer.setDefaultCropPosY(defaultCropPosY);
            deserializer.setDefaultCropZoom(defaultCropZoom);
            deserializer.setDefaultCropUrl(defaultCropUrl);
            deserializer.setDefaultCropResizeUrls(defaultCropResizeUrls);
            return deserializer;
          } else {
            // Other types defer to the base lookup, which holds no entries added by this module.
            return super.findBeanDeserializer(type, config, beanDesc);
          }
        }
      });
    }

    /**
     * Each setter returns this so calls chain, for example new
     * JacksonModule().setDefaultCropZoom(1).setDefaultCropPosX(0.5).
     */
    JacksonModule setDefaultOriginFileName(String defaultOriginFileName) {
      this.defaultOriginFileName = defaultOriginFileName;
      return this;
    }

    JacksonModule setDefaultOriginId(String defaultOriginId) {
      this.defaultOriginId = defaultOriginId;
      return this;
    }

    JacksonModule setDefaultOriginUrl(String defaultOriginUrl) {
      this.defaultOriginUrl = defaultOriginUrl;
      return this;
    }

    JacksonModule setDefaultCropPosX(double defaultCropPosX) {
      this.defaultCropPosX = defaultCropPosX;
      return this;
    }

    JacksonModule setDefaultCropPosY(double defaultCropPosY) {
      this.defaultCropPosY = defaultCropPosY;
      return this;
    }

    JacksonModule setDefaultCropZoom(int defaultCropZoom) {
      this.defaultCropZoom = defaultCropZoom;
      return this;
    }

    JacksonModule setDefaultCropUrl(String defaultCropUrl) {
      this.defaultCropUrl = defaultCropUrl;
      return this;
    }

    JacksonModule setDefaultCropResizeUrls(CropResizeUrls defaultCropResizeUrls) {
      this.defaultCropResizeUrls = defaultCropResizeUrls;
      return this;
    }
  }

  static final class JacksonDeserializer extends com.fasterxml.jackson.databind.deser.std.StdDeserializer<Origin>
      implements com.fasterxml.jackson.databind.deser.ResolvableDeserializer {
    /**
     * These stay null until resolve runs; deserialize dereferences them for the four string keys
     * and cropResizeUrls, so an instance used without resolve fails on the first such key.
     */
    private com.fasterxml.jackson.databind.JsonDeserializer originFileNameDeserializer;
    private com.fasterxml.jackson.databind.JsonDeserializer originIdDeserializer;
    private com.fasterxml.jackson.databind.JsonDeserializer originUrlDeserializer;
    private com.fasterxml.jackson.databind.JsonDeserializer cropUrlDeserializer;
    private com.fasterxml.jackson.databind.JsonDeserializer cropResizeUrlsDeserializer;
    private String defaultOriginFileName;
    private String defaultOriginId;
    private String defaultOriginUrl;
    private double defaultCropPosX;
    private double defaultCropPosY;
    private int defaultCropZoom;
    private String defaultCropUrl;
    private CropResizeUrls defaultCropResizeUrls;

    JacksonDeserializer() {
      super(Origin.class);
    }

    /**
     * Jackson calls this on a ResolvableDeserializer after building it; the four String lookups
     * are stored separately, one per field.
     */
    @Override
    public void resolve(com.fasterxml.jackson.databind.DeserializationContext ctx) 
	  throws com.fasterxml.jackson.databind.JsonMappingException {
      com.fasterxml.jackson.databind.type.TypeFactory typeFactory = ctx.getTypeFactory();
	  originFileNameDeserializer = ctx.findRootValueDeserializer(typeFactory.constructType(String.class));
	  originIdDeserializer = ctx.findRootValueDeserializer(typeFactory.constructType(String.class));
	  originUrlDeserializer = ctx.findRootValueDeserializer(typeFactory.constructType(String.class));
	  cropUrlDeserializer = ctx.findRootValueDeserializer(typeFactory.constructType(String.class));
	  cropResizeUrlsDeserializer = ctx.findRootValueDeserializer(typeFactory.constructType(CropResizeUrls.class));
	}

    JacksonDeserializer setDefaultOriginFileName(String defaultOriginFileName) {
      this.defaultOriginFileName = defaultOriginFileName;
      return this;
    }

    JacksonDeserializer setDefaultOriginId(String defaultOriginId) {
      this.defaultOriginId = defaultOriginId;
      return this;
    }

    JacksonDeserializer setDefaultOriginUrl(String defaultOriginUrl) {
      this.defaultOriginUrl = defaultOriginUrl;
      return this;
    }

    JacksonDeserializer setDefaultCropPosX(double defaultCropPosX) {
      this.defaultCropPosX = defaultCropPosX;
      return this;
    }

    JacksonDeserializer setDefaultCropPosY(double defaultCropPosY) {
      this.defaultCropPosY = defaultCropPosY;
      return this;
    }

    JacksonDeserializer setDefaultCropZoom(int defaultCropZoom) {
      this.defaultCropZoom = defaultCropZoom;
      return this;
    }

    JacksonDeserializer setDefaultCropUrl(String defaultCropUrl) {
      this.defaultCropUrl = defaultCropUrl;
      return this;
    }

    JacksonDeserializer setDefaultCropResizeUrls(CropResizeUrls defaultCropResizeUrls) {
      this.defaultCropResizeUrls = defaultCropResizeUrls;
      return this;
    }

    @Override
    @SuppressWarnings(value = "unchecked")
    public Origin deserialize(
        com.fasterxml.jackson.core.JsonParser parser,
        com.fasterxml.jackson.databind.DeserializationContext ctx
    ) {
      try {
        // When called on the object's opening brace, step onto the first field name; for {} this
        // lands on END_OBJECT and the loop below never runs.
        if (parser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
          parser.nextToken();
        }
        // Every field starts at its default, so a key absent from the JSON keeps the value given
        // by the setters.
        String originFileName = defaultOriginFileName;
        String originId = defaultOriginId;
        String originUrl = defaultOriginUrl;
        double cropPosX = defaultCropPosX;
        double cropPosY = defaultCropPosY;
        int cropZoom = defaultCropZoom;
        String cropUrl = defaultCropUrl;
        CropResizeUrls cropResizeUrls = defaultCropResizeUrls;
        while (parser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
          String key = parser.getCurrentName();
          try {
            // Moves from the field name to its value token, which each branch below consumes.
            parser.nextToken();
            if (key.equals("originFileName")) {
              // A JSON null skips parsing and takes the string deserializer's null value instead.
              originFileName = 
                  parser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL ?
                      (String) originFileNameDeserializer.getNullValue(ctx) :
                      (String) originFileNameDeserializer.deserialize(parser, ctx);
            } else if (key.equals("originId")) {
              originId = 
                  parser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL ?
                      (String) originIdDeserializer.getNullValue(ctx) :
                      (String) originIdDeserializer.deserialize(parser, ctx);
            } else if (key.equals("originUrl")) {
              originUrl = 
                  parser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL ?
                      (String) originUrlDeserializer.getNullValue(ctx) :
                      (String) originUrlDeserializer.deserialize(parser, ctx);
            } else if (key.equals("cropPosX")) {
                // Primitive fields use StdDeserializer's own helpers to read the current token as
                // a double or int, with no resolved deserializer.
                cropPosX = _parseDoublePrimitive(parser, ctx);
            } else if (key.equals("cropPosY")) {
                cropPosY = _parseDoublePrimitive(parser, ctx);
            } else if (key.equals("cropZoom")) {
                cropZoom = _parseIntPrimitive(parser, ctx);
            } else if (key.equals("cropUrl")) {
              cropUrl = 
                  parser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL ?
                      (String) cropUrlDeserializer.getNullValue(ctx) :
                      (String) cropUrlDeserializer.deserialize(parser, ctx);
            } else if (key.equals("cropResizeUrls")) {
              cropResizeUrls = 
                  parser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL ?
                      (CropResizeUrls) cropResizeUrlsDeserializer.getNullValue(ctx) :
                      (CropResizeUrls) cropResizeUrlsDeserializer.deserialize(parser, ctx);
            } else {
              // Unknown keys are ignored: skipChildren passes over a nested object or array whole,
              // e.g. "extra":{"a":1}, and leaves a scalar value as is.
              parser.skipChildren();
            }
          } catch (Exception e) {
            // Wraps the failure with Origin and the current key, so the error names the field that
            // failed.
            throw com.fasterxml.jackson.databind.JsonMappingException.wrapWithPath(e, Origin.class, key);
          }
          // Steps past the value just read onto the next field name, or onto END_OBJECT, which
          // ends the loop.
          parser.nextToken();
        }
        // Trace: {"cropZoom":3,"cropUrl":"u"} yields cropZoom 3 and cropUrl "u", with the other
        // six fields taken from the defaults.
        return new AutoValue_Origin(
            originFileName,
            originId,
            originUrl,
            cropPosX,
            cropPosY,
            cropZoom,
            cropUrl,
            cropResizeUrls);
      } catch (Throwable t) {
        // Lets checked IOExceptions from the parser leave unwrapped even though deserialize
        // declares none.
        throw sneakyThrow(t);
      }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // T is inferred as RuntimeException at the call site and the cast is unchecked, so the
      // original throwable propagates unchanged; the return type only lets callers write throw.
      throw (T) thrown;
    }
  }

  static final class JacksonSerializer extends com.fasterxml.jackson.databind.JsonSerializer<Origin> {
    @Override
    public void serialize(Origin object, com.fasterxml.jackson.core.JsonGenerator json, com.fasterxml.jackson.databind.SerializerProvider ctx) {
      // A null type serializer selects plain object braces in serializeWithType.
      serializeWithType(object, json, ctx, null);
    }

    @Override
    public void serializeWithType(Origin object, com.fasterxml.jackson.core.JsonGenerator json, 
        com.fasterxml.jackson.databind.SerializerProvider ctx, com.fasterxml.jackson.databind.jsontype.TypeSerializer typeSerial) {
      try {
        // With a TypeSerializer, type information wraps the fields in place of plain braces.
        if (typeSerial != null) {
          typeSerial.writeTypePrefixForObject(object, json, Origin.class);
        } else {
          json.writeStartObject();
        }
        // Tracks the field being written so a failure is reported with that field's path.
        String key = null;
        try {
          // All eight fields are written on every call in this order, under the same keys
          // deserialize looks for.
          key = "originFileName";
          json.writeFieldName("originFileName");
          json.writeString(object.originFileName());
          key = "originId";
          json.writeFieldName("originId");
          json.writeString(object.originId());
          key = "originUrl";
          json.writeFieldName("originUrl");
          json.writeString(object.originUrl());
          key = "cropPosX";
          json.writeFieldName("cropPosX");
          // The two crop offsets go through writeObject, while cropZoom below uses writeNumber.
          json.writeObject(object.cropPosX());
          key = "cropPosY";
          json.writeFieldName("cropPosY");
          json.writeObject(object.cropPosY());
          key = "cropZoom";
          json.writeFieldName("cropZoom");
          json.writeNumber(object.cropZoom());
          key = "cropUrl";
          json.writeFieldName("cropUrl");
          json.writeString(object.cropUrl());
          key = "cropResizeUrls";
          json.writeFieldName("cropResizeUrls");
          json.writeObject(object.cropResizeUrls());
        } catch (Exception e) {
          throw com.fasterxml.jackson.databind.JsonMappingException.wrapWithPath(e, object, key);
        }
        if (typeSerial != null) {
          typeSerial.writeTypeSuffixForObject(object, json);
        } else {
          json.writeEndObject();
        }
      } catch (Throwable t) {
        // Rethrows the same way as the deserializer.
        throw sneakyThrow(t);
      }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
    }
  }
}
