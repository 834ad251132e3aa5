/*
 * Maps the six-property Session.Settings value to and from JSON with Jackson. JacksonModule keeps
 * a default for each property and registers the serializer. Whenever Jackson looks up a
 * deserializer for Session.Settings or a subtype, the module creates a new JacksonDeserializer
 * seeded with those defaults. Jackson calls that deserializer's resolve step to fetch delegate
 * deserializers for zoneId, the two strings and the track list; deserialize then starts from the
 * defaults and overwrites only the properties present in the input. The serializer writes all six
 * properties in a fixed order, either as a plain object or inside a type wrapper.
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

import java.io.IOException;
import java.util.List;

import org.threeten.bp.ZoneId;

abstract class $AutoValue_Session_Settings extends $$AutoValue_Session_Settings {
  $AutoValue_Session_Settings(
      ZoneId zoneId,
      String featureId,
      String featureName,
      List<Track> trackList,
      boolean multiTracks,
      boolean personalized) {
    super(zoneId, featureId, featureName, trackList, multiTracks, personalized);
  }

  static final class JacksonModule extends SimpleModule {
    /**
     * Defaults handed to each deserializer this module creates; they fill properties missing from
     * the input and stay null or false until a setter is called.
     */
    private ZoneId defaultZoneId;

    private String defaultFeatureId;

    private String defaultFeatureName;

    private List<Track> defaultTrackList;

    private boolean defaultMultiTracks;

    private boolean defaultPersonalized;

    JacksonModule() {
      super("Settings");
      addSerializer(Session.Settings.class, new JacksonSerializer());
      // The default fields are read when the lookup runs, not when the module is built, so setter
      // calls made before that lookup take effect.
      setDeserializers(new SimpleDeserializers() {
        @Override
        public JsonDeserializer findBeanDeserializer(JavaType type, DeserializationConfig config,
            BeanDescription beanDesc) throws JsonMappingException {
          Class<?> raw = type.getRawClass();
          // isAssignableFrom also matches subclasses such as the concrete
          // AutoValue_Session_Settings; every other type falls through to the standard lookup.
          if (Session.Settings.class.isAssignableFrom(raw)) {
            JacksonDeserializer deserializer = new JacksonDeserializer();
            deserializer.setDefaultZoneId(defaultZoneId);
            deserializer.setDefaultFeatureId(defaultFeatureId);
            deserializer.setDefaultFeatureName(defaultFeatureName);
            deserializer.setDefaultTrackList(defaultTrackList);
            deserializer.setDefaultMultiTracks(defaultMultiTracks);
            deserializer.setDefaultPersonalized(defaultPersonalized);
            return deserializer;
          }
          return super.findBeanDeserializer(type, config, beanDesc);
        }
      });
    }

    /**
     * Each setter returns this so calls can chain, e.g. new
     * JacksonModule().setDefaultMultiTracks(true).setDefaultFeatureName("x").
     */
    JacksonModule setDefaultZoneId(ZoneId defaultZoneId) {
      this.defaultZoneId = defaultZoneId;
      return this;
    }

    JacksonModule setDefaultFeatureId(String defaultFeatureId) {
      this.defaultFeatureId = defaultFeatureId;
      return this;
    }

    JacksonModule setDefaultFeatureName(String defaultFeatureName) {
      this.defaultFeatureName = defaultFeatureName;
      return this;
    }

    JacksonModule setDefaultTrackList(List<Track> defaultTrackList) {
      this.defaultTrackList = defaultTrackList;
      return this;
    }

    JacksonModule setDefaultMultiTracks(boolean defaultMultiTracks) {
      this.defaultMultiTracks = defaultMultiTracks;
      return this;
    }

    JacksonModule setDefaultPersonalized(boolean defaultPersonalized) {
      this.defaultPersonalized = defaultPersonalized;
      return this;
    }
  }

  static final class JacksonDeserializer extends StdDeserializer<Session.Settings>
      implements ResolvableDeserializer {
    /**
     * Delegate deserializers are null until resolve runs, so deserialize depends on Jackson
     * calling resolve first.
     */
    private JsonDeserializer zoneIdDeserializer;

    private JsonDeserializer featureIdDeserializer;

    private JsonDeserializer featureNameDeserializer;

    private JsonDeserializer trackListDeserializer;

    private ZoneId defaultZoneId;

    private String defaultFeatureId;

    private String defaultFeatureName;

    private List<Track> defaultTrackList;

    private boolean defaultMultiTracks;

    private boolean defaultPersonalized;

    JacksonDeserializer() {
      super(Session.Settings.class);
    }

    @Override
    public void resolve(DeserializationContext ctx) throws JsonMappingException {
      TypeFactory factory = ctx.getTypeFactory();
      // featureId and featureName each get their own lookup even though both are String.
      zoneIdDeserializer = ctx.findRootValueDeserializer(factory.constructType(ZoneId.class));
      featureIdDeserializer = ctx.findRootValueDeserializer(factory.constructType(String.class));
      featureNameDeserializer = ctx.findRootValueDeserializer(factory.constructType(String.class));
      // A parametric List<Track> type makes the delegate build Track elements instead of generic
      // maps.
      JavaType trackListType = factory.constructParametricType(List.class, Track.class);
      trackListDeserializer = ctx.findRootValueDeserializer(trackListType);
    }

    JacksonDeserializer setDefaultZoneId(ZoneId defaultZoneId) {
      this.defaultZoneId = defaultZoneId;
      return this;
    }

    JacksonDeserializer setDefaultFeatureId(String defaultFeatureId) {
      this.defaultFeatureId = defaultFeatureId;
      return this;
    }

    JacksonDeserializer setDefaultFeatureName(String defaultFeatureName) {
      this.defaultFeatureName = defaultFeatureName;
      return this;
    }

    JacksonDeserializer setDefaultTrackList(List<Track> defaultTrackList) {
      this.defaultTrackList = defaultTrackList;
      return this;
    }

    JacksonDeserializer setDefaultMultiTracks(boolean defaultMultiTracks) {
      this.defaultMultiTracks = defaultMultiTracks;
      return this;
    }

    JacksonDeserializer setDefaultPersonalized(boolean defaultPersonalized) {
      this.defaultPersonalized = defaultPersonalized;
      return this;
    }

    @Override
    public Session.Settings deserialize(JsonParser parser, DeserializationContext ctx) throws IOException {
      // The parser may arrive on START_OBJECT or already on the first field name; either way the
      // loop below starts on a FIELD_NAME or END_OBJECT token.
      if (parser.getCurrentToken() == JsonToken.START_OBJECT) {
        parser.nextToken();
      }
      // Locals start from the defaults, so input {"featureId":"a"} yields featureId "a" and every
      // other property from the module defaults; an empty object {} skips the loop and returns all
      // defaults.
      ZoneId zoneId = this.defaultZoneId;
      String featureId = this.defaultFeatureId;
      String featureName = this.defaultFeatureName;
      List<Track> trackList = this.defaultTrackList;
      boolean multiTracks = this.defaultMultiTracks;
      boolean personalized = this.defaultPersonalized;
      while (parser.getCurrentToken() != JsonToken.END_OBJECT) {
        String propertyName = parser.getCurrentName();
        try {
          // Moves from the field name to its value, which each case then reads.
          parser.nextToken();
          switch (propertyName) {
            case "zoneId": {
              // An explicit JSON null takes the delegate's null value instead of keeping the
              // default, so "zoneId":null overrides a configured default zone.
              zoneId = parser.getCurrentToken() == JsonToken.VALUE_NULL
                  ? (ZoneId) zoneIdDeserializer.getNullValue(ctx)
                  : (ZoneId) zoneIdDeserializer.deserialize(parser, ctx);
              break;
            }
            case "featureId": {
              featureId = parser.getCurrentToken() == JsonToken.VALUE_NULL
                  ? (String) featureIdDeserializer.getNullValue(ctx)
                  : (String) featureIdDeserializer.deserialize(parser, ctx);
              break;
            }
            case "featureName": {
              featureName = parser.getCurrentToken() == JsonToken.VALUE_NULL
                  ? (String) featureNameDeserializer.getNullValue(ctx)
                  : (String) featureNameDeserializer.deserialize(parser, ctx);
              break;
            }
            case "trackList": {
              trackList = parser.getCurrentToken() == JsonToken.VALUE_NULL
                  ? (List<Track>) trackListDeserializer.getNullValue(ctx)
                  : (List<Track>) trackListDeserializer.deserialize(parser, ctx);
              break;
            }
            case "multiTracks": {
              // Primitive booleans go through StdDeserializer's helper because there is no
              // delegate for them.
              multiTracks = _parseBooleanPrimitive(parser, ctx);
              break;
            }
            case "personalized": {
              personalized = _parseBooleanPrimitive(parser, ctx);
              break;
            }
            default: {
              // Unknown properties are skipped; skipChildren jumps over a nested object or array
              // to its closing token, and a scalar value needs no skipping.
              parser.skipChildren();
            }
          }
        } catch (Exception e) {
          // Wrapping adds the property name to the exception path, so the error shows which field
          // failed.
          throw JsonMappingException.wrapWithPath(e, Session.Settings.class, propertyName);
        }
        // Steps past the value's last token to the next field name or END_OBJECT, which keeps the
        // loop condition valid.
        parser.nextToken();
      }
      // The parser is left on END_OBJECT, the position Jackson expects when an object deserializer
      // returns.
      return new AutoValue_Session_Settings(zoneId, featureId, featureName, trackList, multiTracks, personalized);
    }
  }

  static final class JacksonSerializer extends JsonSerializer<Session.Settings> {
    @Override
    public void serialize(Session.Settings object, JsonGenerator generator, SerializerProvider ctx)
        throws IOException {
      // Plain serialization reuses the typed path with no type serializer, which writes an
      // ordinary object.
      serializeWithType(object, generator, ctx, null);
    }

    @Override
    public void serializeWithType(Session.Settings object, JsonGenerator generator, SerializerProvider ctx,
        TypeSerializer typeSer) throws IOException {
      // With type information, the type serializer's prefix opens the object in place of
      // writeStartObject.
      if (typeSer != null) {
        typeSer.writeTypePrefixForObject(object, generator, Session.Settings.class);
      } else {
        generator.writeStartObject();
      }
      // Holds the name of the property being written, so a failure is reported against that field.
      String propertyName = null;
      try {
        propertyName = "zoneId";
        generator.writeFieldName("zoneId");
        // zoneId and trackList go through writeObject, which hands them to the generator's codec;
        // the strings and booleans are written directly.
        generator.writeObject(object.zoneId());
        propertyName = "featureId";
        generator.writeFieldName("featureId");
        generator.writeString(object.featureId());
        propertyName = "featureName";
        generator.writeFieldName("featureName");
        generator.writeString(object.featureName());
        propertyName = "trackList";
        generator.writeFieldName("trackList");
        generator.writeObject(object.trackList());
        propertyName = "multiTracks";
        generator.writeFieldName("multiTracks");
        generator.writeBoolean(object.multiTracks());
        propertyName = "personalized";
        generator.writeFieldName("personalized");
        generator.writeBoolean(object.personalized());
      } catch (Exception e) {
        throw JsonMappingException.wrapWithPath(e, object, propertyName);
      }
      // The closing step mirrors the opening: the type suffix for typed output, otherwise a plain
      // end-object.
      if (typeSer != null) {
        typeSer.writeTypeSuffixForObject(object, generator);
      } else {
        generator.writeEndObject();
      }
    }
  }
}
