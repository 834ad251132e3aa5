/*
 * Maps ScheduleFeature.Settings, a time zone string plus two flags, to and from JSON with Jackson.
 * The serializer writes timeZone, multiTrack and isPersonalized as one object. The deserializer
 * reads them back into an AutoValue_ScheduleFeature_Settings, starting from defaults that the
 * module copies into it. The module registers both under the name "Settings".
 */
package com.brivivel.android.app.model.features.guide;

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

abstract class $AutoValue_ScheduleFeature_Settings extends $$AutoValue_ScheduleFeature_Settings {

  $AutoValue_ScheduleFeature_Settings(
      String timeZone, boolean multiTrack, boolean isPersonalized) {
    super(
        timeZone, multiTrack, isPersonalized);
  }

  static final class JacksonSerializer extends JsonSerializer<ScheduleFeature.Settings> {
    public void serialize(ScheduleFeature.Settings value, JsonGenerator jsonGen, SerializerProvider serializers) {
      serializeWithType(value, jsonGen, serializers, null);
    }

    /**
     * Uses the same framing as the feature serializer: a type prefix and suffix or plain braces
     * around the fields, with the property name tracked for error paths.
     */
    public void serializeWithType(ScheduleFeature.Settings value, JsonGenerator jsonGen, SerializerProvider serializers, TypeSerializer typeSer) {
      try {
        if (typeSer != null) {
          typeSer.writeTypePrefixForObject(value, jsonGen, ScheduleFeature.Settings.class);
        } else {
          jsonGen.writeStartObject();
        }
        String property = null;
        
        try {
          property = "timeZone";
          jsonGen.writeFieldName("timeZone");
          jsonGen.writeString(value.timeZone());
          property = "multiTrack";
          jsonGen.writeFieldName("multiTrack");
          // The flags are primitive booleans, so they are always written as true or false.
          jsonGen.writeBoolean(value.multiTrack());
          property = "isPersonalized";
          jsonGen.writeFieldName("isPersonalized");
          jsonGen.writeBoolean(value.isPersonalized());
        } catch (Exception e) {
          throw JsonMappingException.wrapWithPath((Throwable) e, value, property);
        }
        if (typeSer != null) {
          typeSer.writeTypeSuffixForObject(value, jsonGen);
        } else {
          jsonGen.writeEndObject();
        }
      } catch (Throwable t) {
        // Rethrows checked exceptions unchanged, because serializeWithType declares none.
        throw sneakyThrow(t);
      }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
      throw (T) t;
    }
  }

  static final class JacksonDeserializer extends StdDeserializer<ScheduleFeature.Settings> implements ResolvableDeserializer {
    /**
     * Only timeZone gets a looked-up deserializer. The two flags are parsed directly in
     * deserialize.
     */
    private JsonDeserializer timeZoneDeserializer;
    
    private String defaultTimeZone;
    
    /**
     * Boolean defaults stay false unless the module sets them, so an absent flag reads as false.
     */
    private boolean defaultMultiTrack;
    
    private boolean defaultIsPersonalized;

    JacksonDeserializer() {
      super(ScheduleFeature.Settings.class);
    }

    public void resolve(DeserializationContext ctxt) throws JsonMappingException {
      TypeFactory typeFactory = ctxt.getTypeFactory();
      // Must run before deserialize, which uses timeZoneDeserializer without a null check.
      this.timeZoneDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
    }

    JacksonDeserializer setDefaultTimeZone(String it) {
      this.defaultTimeZone = it;
      return this;
    }

    JacksonDeserializer setDefaultMultiTrack(boolean it) {
      this.defaultMultiTrack = it;
      return this;
    }

    JacksonDeserializer setDefaultIsPersonalized(boolean it) {
      this.defaultIsPersonalized = it;
      return this;
    }

    public ScheduleFeature.Settings deserialize(JsonParser jp, DeserializationContext ctxt) {
      try {
        String __timeZone = defaultTimeZone;
        boolean __multiTrack = defaultMultiTrack;
        boolean __isPersonalized = defaultIsPersonalized;
        // Runs the same loop as the feature deserializer: start at the first field name, handle
        // one property per pass, and stop at END_OBJECT.
        if (jp.getCurrentToken() == JsonToken.START_OBJECT) jp.nextToken();
        for (; jp.getCurrentToken() != JsonToken.END_OBJECT; jp.nextToken()) {
          String property = jp.getCurrentName();
          try {
            jp.nextToken();
            if (property.equals("timeZone")) {
              __timeZone = (String) ((jp.getCurrentToken() == JsonToken.VALUE_NULL) ?
                      timeZoneDeserializer.getNullValue(ctxt) : timeZoneDeserializer.deserialize(jp, ctxt));
            } else {
              if (property.equals("multiTrack")) {
                // Parsed by the helper inherited from StdDeserializer into a primitive boolean.
                // For example, {"multiTrack":true} sets this to true while isPersonalized keeps
                // its default.
                __multiTrack = _parseBooleanPrimitive(jp, ctxt);
              } else {
                if (property.equals("isPersonalized")) {
                  __isPersonalized = _parseBooleanPrimitive(jp, ctxt);
                } else {
                  // Unknown properties are skipped whole, including nested objects or arrays.
                  jp.skipChildren();
                }
              }
            }
          } catch (Exception e) {
            // Reports the failing property against the Settings class, because no instance exists
            // yet.
            throw JsonMappingException.wrapWithPath((Throwable) e, ScheduleFeature.Settings.class, property);
          }
        }

        return new AutoValue_ScheduleFeature_Settings(
            __timeZone, __multiTrack, __isPersonalized);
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
   * Registers the Settings serializer and a deserializer lookup, holding the defaults to hand to
   * each new deserializer.
   */
  static final class JacksonModule extends SimpleModule {
    private String defaultTimeZone;

    private boolean defaultMultiTrack;

    private boolean defaultIsPersonalized;

    JacksonModule() {
      super("Settings");
      addSerializer(ScheduleFeature.Settings.class, new JacksonSerializer());
      setDeserializers(new SimpleDeserializers() {
        public JsonDeserializer findBeanDeserializer(JavaType type, DeserializationConfig config, BeanDescription beanDesc) throws JsonMappingException {
          // Matches Settings and any subclass, and builds a new deserializer that copies the
          // current defaults. Later setter calls do not reach deserializers already built.
          if (ScheduleFeature.Settings.class.isAssignableFrom(type.getRawClass())) {
            JacksonDeserializer d = new JacksonDeserializer();
            d.setDefaultTimeZone(defaultTimeZone);
            d.setDefaultMultiTrack(defaultMultiTrack);
            d.setDefaultIsPersonalized(defaultIsPersonalized);
            return d;
          }
          // Any other type falls back to the mappings registered on SimpleDeserializers itself.
          return super.findBeanDeserializer(type, config, beanDesc);
        }
      });
    }

    /**
     * Setters return this for chaining, and they affect only deserializers looked up after the
     * call.
     */
    JacksonModule setDefaultTimeZone(String it) {
      this.defaultTimeZone = it;
      return this;
    }

    JacksonModule setDefaultMultiTrack(boolean it) {
      this.defaultMultiTrack = it;
      return this;
    }

    JacksonModule setDefaultIsPersonalized(boolean it) {
      this.defaultIsPersonalized = it;
      return this;
    }
  }
}
