/*
 * Supplies the concrete Appearance class and its JSON support. JacksonModule registers a
 * serializer for Appearance and a deserializer lookup that, for any Appearance type, builds a
 * JacksonDeserializer loaded with the module's per-field defaults. Jackson then calls resolve on
 * that deserializer to fetch one value deserializer per non-boolean field. After that, deserialize
 * walks the object's fields, starting from the defaults and overwriting each named property, and
 * finally passes everything to the checked constructor. JacksonSerializer writes all thirteen
 * properties in a fixed order, optionally wrapped in type information.
 */
package com.brivivel.android.app.model.config;

import com.brivivel.android.app.model.image.Image;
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

/**
 * Adds nothing beyond its constructor; it is the class the deserializer instantiates.
 */
final class AutoValue_Appearance extends $AutoValue_Appearance {
  /**
   * Passes every argument through in the same order; the null checks for color, homeType and
   * header happen in the parent constructor.
   */
  AutoValue_Appearance(
      String color,
      String customFG,
      String customBG,
      String label,
      String dates,
      String headline,
      String subtitle,
      String location,
      Image icon,
      Image banner,
      HomeType homeType,
      HeaderType header,
      boolean framed) {
    super(
        color,
        customFG,
        customBG,
        label,
        dates,
        headline,
        subtitle,
        location,
        icon,
        banner,
        homeType,
        header,
        framed);
  }

  /**
   * Holds one default per property and hands copies of them to each deserializer it creates. All
   * defaults start as null, or false for framed, until a setter changes them.
   */
  static final class JacksonModule extends SimpleModule {
    private String defaultColor;

    private String defaultCustomFG;

    private String defaultCustomBG;

    private String defaultLabel;

    private String defaultDates;

    private String defaultHeadline;

    private String defaultSubtitle;

    private String defaultLocation;

    private Image defaultIcon;

    private Image defaultBanner;

    private HomeType defaultHomeType;

    private HeaderType defaultHeader;

    private boolean defaultFramed;

    /**
     * The serializer is registered for Appearance itself, while deserialization goes through a
     * custom lookup so that each new deserializer picks up the defaults set on this module.
     */
    JacksonModule() {
      super("Appearance");
      addSerializer(Appearance.class, new JacksonSerializer());
      setDeserializers(new SimpleDeserializers() {
        @Override
        public JsonDeserializer<?> findBeanDeserializer(JavaType type, DeserializationConfig config,
            BeanDescription beanDesc) throws JsonMappingException {
          // isAssignableFrom also matches subclasses, so a request for AutoValue_Appearance gets
          // the same kind of deserializer as one for Appearance.
          if (Appearance.class.isAssignableFrom(type.getRawClass())) {
            // A fresh deserializer is built on each lookup and given the module's defaults as they
            // stand at that moment.
            JacksonDeserializer deserializer = new JacksonDeserializer();
            deserializer.setDefaultColor(defaultColor);
            deserializer.setDefaultCustomFG(defaultCustomFG);
            deserializer.setDefaultCustomBG(defaultCustomBG);
            deserializer.setDefaultLabel(defaultLabel);
            deserializer.setDefaultDates(defaultDates);
            deserializer.setDefaultHeadline(defaultHeadline);
            deserializer.setDefaultSubtitle(defaultSubtitle);
            deserializer.setDefaultLocation(defaultLocation);
            deserializer.setDefaultIcon(defaultIcon);
            deserializer.setDefaultBanner(defaultBanner);
            deserializer.setDefaultHomeType(defaultHomeType);
            deserializer.setDefaultHeader(defaultHeader);
            deserializer.setDefaultFramed(defaultFramed);
            return deserializer;
          }
          // Any other type falls through to the base lookup.
          return super.findBeanDeserializer(type, config, beanDesc);
        }
      });
    }

    /**
     * Each setter returns the module so calls can be chained; a change doesn't reach deserializers
     * already created, since they hold their own copies.
     */
    JacksonModule setDefaultColor(String defaultColor) {
      this.defaultColor = defaultColor;
      return this;
    }

    JacksonModule setDefaultCustomFG(String defaultCustomFG) {
      this.defaultCustomFG = defaultCustomFG;
      return this;
    }

    JacksonModule setDefaultCustomBG(String defaultCustomBG) {
      this.defaultCustomBG = defaultCustomBG;
      return this;
    }

    JacksonModule setDefaultLabel(String defaultLabel) {
      this.defaultLabel = defaultLabel;
      return this;
    }

    JacksonModule setDefaultDates(String defaultDates) {
      this.defaultDates = defaultDates;
      return this;
    }

    JacksonModule setDefaultHeadline(String defaultHeadline) {
      this.defaultHeadline = defaultHeadline;
      return this;
    }

    JacksonModule setDefaultSubtitle(String defaultSubtitle) {
      this.defaultSubtitle = defaultSubtitle;
      return this;
    }

    JacksonModule setDefaultLocation(String defaultLocation) {
      this.defaultLocation = defaultLocation;
      return this;
    }

    JacksonModule setDefaultIcon(Image defaultIcon) {
      this.defaultIcon = defaultIcon;
      return this;
    }

    JacksonModule setDefaultBanner(Image defaultBanner) {
      this.defaultBanner = defaultBanner;
      return this;
    }

    JacksonModule setDefaultHomeType(HomeType defaultHomeType) {
      this.defaultHomeType = defaultHomeType;
      return this;
    }

    JacksonModule setDefaultHeader(HeaderType defaultHeader) {
      this.defaultHeader = defaultHeader;
      return this;
    }

    JacksonModule setDefaultFramed(boolean defaultFramed) {
      this.defaultFramed = defaultFramed;
      return this;
    }
  }

  /**
   * Reads one JSON object into an Appearance. Its value deserializers are empty until resolve
   * runs, and JacksonModule copies its defaults in.
   */
  static final class JacksonDeserializer extends StdDeserializer<Appearance>
      implements ResolvableDeserializer {
    /**
     * Filled by resolve; framed has no entry because it is read with the primitive boolean helper.
     */
    private JsonDeserializer colorDeserializer;

    private JsonDeserializer customFGDeserializer;

    private JsonDeserializer customBGDeserializer;

    private JsonDeserializer labelDeserializer;

    private JsonDeserializer datesDeserializer;

    private JsonDeserializer headlineDeserializer;

    private JsonDeserializer subtitleDeserializer;

    private JsonDeserializer locationDeserializer;

    private JsonDeserializer iconDeserializer;

    private JsonDeserializer bannerDeserializer;

    private JsonDeserializer homeTypeDeserializer;

    private JsonDeserializer headerDeserializer;

    /**
     * Each serves as the starting value of its property, so a property missing from the JSON keeps
     * its default.
     */
    private String defaultColor;

    private String defaultCustomFG;

    private String defaultCustomBG;

    private String defaultLabel;

    private String defaultDates;

    private String defaultHeadline;

    private String defaultSubtitle;

    private String defaultLocation;

    private Image defaultIcon;

    private Image defaultBanner;

    private HomeType defaultHomeType;

    private HeaderType defaultHeader;

    private boolean defaultFramed;

    JacksonDeserializer() {
      super(Appearance.class);
    }

    /**
     * Jackson calls resolve on a ResolvableDeserializer before using it, which fills every value
     * deserializer; without it, the first present field other than framed would meet a null
     * deserializer and fail with a NullPointerException wrapped with that property's path.
     */
    @Override
    public void resolve(DeserializationContext context) throws JsonMappingException {
      TypeFactory factory = context.getTypeFactory();
      // The eight String fields each look up the String deserializer, icon and banner use the
      // Image type, and homeType and header use their enum types.
      colorDeserializer = context.findRootValueDeserializer(factory.constructType(String.class));
      customFGDeserializer = context.findRootValueDeserializer(factory.constructType(String.class));
      customBGDeserializer = context.findRootValueDeserializer(factory.constructType(String.class));
      labelDeserializer = context.findRootValueDeserializer(factory.constructType(String.class));
      datesDeserializer = context.findRootValueDeserializer(factory.constructType(String.class));
      headlineDeserializer = context.findRootValueDeserializer(factory.constructType(String.class));
      subtitleDeserializer = context.findRootValueDeserializer(factory.constructType(String.class));
      locationDeserializer = context.findRootValueDeserializer(factory.constructType(String.class));
      iconDeserializer = context.findRootValueDeserializer(factory.constructType(Image.class));
      bannerDeserializer = context.findRootValueDeserializer(factory.constructType(Image.class));
      homeTypeDeserializer = context.findRootValueDeserializer(factory.constructType(HomeType.class));
      headerDeserializer = context.findRootValueDeserializer(factory.constructType(HeaderType.class));
    }

    /**
     * Chained setters through which JacksonModule copies its defaults in.
     */
    JacksonDeserializer setDefaultColor(String defaultColor) {
      this.defaultColor = defaultColor;
      return this;
    }

    JacksonDeserializer setDefaultCustomFG(String defaultCustomFG) {
      this.defaultCustomFG = defaultCustomFG;
      return this;
    }

    JacksonDeserializer setDefaultCustomBG(String defaultCustomBG) {
      this.defaultCustomBG = defaultCustomBG;
      return this;
    }

    JacksonDeserializer setDefaultLabel(String defaultLabel) {
      this.defaultLabel = defaultLabel;
      return this;
    }

    JacksonDeserializer setDefaultDates(String defaultDates) {
      this.defaultDates = defaultDates;
      return this;
    }

    JacksonDeserializer setDefaultHeadline(String defaultHeadline) {
      this.defaultHeadline = defaultHeadline;
      return this;
    }

    JacksonDeserializer setDefaultSubtitle(String defaultSubtitle) {
      this.defaultSubtitle = defaultSubtitle;
      return this;
    }

    JacksonDeserializer setDefaultLocation(String defaultLocation) {
      this.defaultLocation = defaultLocation;
      return this;
    }

    JacksonDeserializer setDefaultIcon(Image defaultIcon) {
      this.defaultIcon = defaultIcon;
      return this;
    }

    JacksonDeserializer setDefaultBanner(Image defaultBanner) {
      this.defaultBanner = defaultBanner;
      return this;
    }

    JacksonDeserializer setDefaultHomeType(HomeType defaultHomeType) {
      this.defaultHomeType = defaultHomeType;
      return this;
    }

    JacksonDeserializer setDefaultHeader(HeaderType defaultHeader) {
      this.defaultHeader = defaultHeader;
      return this;
    }

    JacksonDeserializer setDefaultFramed(boolean defaultFramed) {
      this.defaultFramed = defaultFramed;
      return this;
    }

    /**
     * Expects the parser at the object's start or at its first field name; a leading START_OBJECT
     * is stepped over so the loop always begins on a field name or the closing brace. For an empty
     * object the loop never runs and the result is built entirely from defaults.
     */
    @Override
    public Appearance deserialize(JsonParser parser, DeserializationContext context) {
      try {
        if (parser.getCurrentToken() == JsonToken.START_OBJECT) {
          parser.nextToken();
        }
        // Locals begin at the defaults so absent properties keep them; a repeated property
        // overwrites the earlier value, so the last one wins.
        String currentColor = this.defaultColor;
        String currentCustomFG = this.defaultCustomFG;
        String currentCustomBG = this.defaultCustomBG;
        String currentLabel = this.defaultLabel;
        String currentDates = this.defaultDates;
        String currentHeadline = this.defaultHeadline;
        String currentSubtitle = this.defaultSubtitle;
        String currentLocation = this.defaultLocation;
        Image currentIcon = this.defaultIcon;
        Image currentBanner = this.defaultBanner;
        HomeType currentHomeType = this.defaultHomeType;
        HeaderType currentHeader = this.defaultHeader;
        boolean currentFramed = this.defaultFramed;
        // Each pass reads the field name, moves onto its value, consumes it, then steps to the
        // next field name or to END_OBJECT.
        while (parser.getCurrentToken() != JsonToken.END_OBJECT) {
          String property = parser.getCurrentName();
          try {
            // Advances from the field name to its value token, which the branches below read.
            parser.nextToken();
            if (property.equals("color")) {
              // An explicit JSON null takes the deserializer's null value instead of being parsed;
              // any other token is handed to the String deserializer.
              currentColor = (String)(parser.getCurrentToken() == JsonToken.VALUE_NULL ? colorDeserializer.getNullValue(context) : colorDeserializer.deserialize(parser, context));
            }
            else if (property.equals("customFG")) {
              currentCustomFG = (String)(parser.getCurrentToken() == JsonToken.VALUE_NULL ? customFGDeserializer.getNullValue(context) : customFGDeserializer.deserialize(parser, context));
            }
            else if (property.equals("customBG")) {
              currentCustomBG = (String)(parser.getCurrentToken() == JsonToken.VALUE_NULL ? customBGDeserializer.getNullValue(context) : customBGDeserializer.deserialize(parser, context));
            }
            else if (property.equals("label")) {
              currentLabel = (String)(parser.getCurrentToken() == JsonToken.VALUE_NULL ? labelDeserializer.getNullValue(context) : labelDeserializer.deserialize(parser, context));
            }
            else if (property.equals("dates")) {
              currentDates = (String)(parser.getCurrentToken() == JsonToken.VALUE_NULL ? datesDeserializer.getNullValue(context) : datesDeserializer.deserialize(parser, context));
            }
            else if (property.equals("headline")) {
              currentHeadline = (String)(parser.getCurrentToken() == JsonToken.VALUE_NULL ? headlineDeserializer.getNullValue(context) : headlineDeserializer.deserialize(parser, context));
            }
            else if (property.equals("subtitle")) {
              currentSubtitle = (String)(parser.getCurrentToken() == JsonToken.VALUE_NULL ? subtitleDeserializer.getNullValue(context) : subtitleDeserializer.deserialize(parser, context));
            }
            else if (property.equals("location")) {
              currentLocation = (String)(parser.getCurrentToken() == JsonToken.VALUE_NULL ? locationDeserializer.getNullValue(context) : locationDeserializer.deserialize(parser, context));
            }
            else if (property.equals("icon")) {
              currentIcon = (Image)(parser.getCurrentToken() == JsonToken.VALUE_NULL ? iconDeserializer.getNullValue(context) : iconDeserializer.deserialize(parser, context));
            }
            else if (property.equals("banner")) {
              currentBanner = (Image)(parser.getCurrentToken() == JsonToken.VALUE_NULL ? bannerDeserializer.getNullValue(context) : bannerDeserializer.deserialize(parser, context));
            }
            else if (property.equals("homeType")) {
              currentHomeType = (HomeType)(parser.getCurrentToken() == JsonToken.VALUE_NULL ? homeTypeDeserializer.getNullValue(context) : homeTypeDeserializer.deserialize(parser, context));
            }
            else if (property.equals("header")) {
              currentHeader = (HeaderType)(parser.getCurrentToken() == JsonToken.VALUE_NULL ? headerDeserializer.getNullValue(context) : headerDeserializer.deserialize(parser, context));
            }
            else if (property.equals("framed")) {
              // Uses StdDeserializer's primitive boolean parsing, so framed is never null; without
              // the key it keeps defaultFramed.
              currentFramed = _parseBooleanPrimitive(parser, context);
            }
            else {
              // Unknown keys are ignored: skipChildren passes over a nested object or array to its
              // closing token and leaves a scalar in place, so the following nextToken lands on
              // the next field.
              parser.skipChildren();
            }
          }
          catch (Exception e) {
            // Any failure while reading a value is rethrown as a JsonMappingException whose path
            // names Appearance and the property, for example icon.
            throw JsonMappingException.wrapWithPath(e, Appearance.class, property);
          }
          // Moves past the value just read, onto the next field name or END_OBJECT.
          parser.nextToken();
        }
        // Built outside the per-property try, so a missing required value surfaces as the
        // constructor's NullPointerException. Example: {"color":"red","framed":true,"extra":[1,2]}
        // sets color and framed, skips extra and leaves homeType at its default; with no default
        // set that is null and construction fails with Null homeType.
        return new AutoValue_Appearance(
          currentColor,
          currentCustomFG,
          currentCustomBG,
          currentLabel,
          currentDates,
          currentHeadline,
          currentSubtitle,
          currentLocation,
          currentIcon,
          currentBanner,
          currentHomeType,
          currentHeader,
          currentFramed
        );
      }
      catch (Throwable undeclared$) {
        // This override declares no exceptions, so IOException and any other throwable leave
        // through rethrow$ unchanged rather than being wrapped.
        throw rethrow$(undeclared$);
      }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      // The cast to T is unchecked and erased, so the throwable propagates as itself; the
      // RuntimeException return type exists only so callers can write throw rethrow$(...).
      throw (T) thrown;
    }
  }

  /**
   * Writes an Appearance as a JSON object whose fields appear in a fixed order, each property
   * present even when its value is null.
   */
  static final class JacksonSerializer extends JsonSerializer<Appearance> {
    /**
     * Plain serialization is the typed path with no type serializer.
     */
    @Override
    public void serialize(Appearance value, JsonGenerator jgen, SerializerProvider provider) {
      serializeWithType(value, jgen, provider, null);
    }

    @Override
    public void serializeWithType(Appearance value, JsonGenerator jgen, SerializerProvider provider,
        TypeSerializer typeSer) {
      try {
        // With a type serializer, type information opens the object in place of a plain start
        // brace; the matching suffix is written after the fields.
        if (typeSer != null) {
          typeSer.writeTypePrefixForObject(value, jgen, Appearance.class);
        }
        else {
          jgen.writeStartObject();
        }
        // Tracks the field being written so a failure reports which property it came from.
        String property = null;
        try {
          property = "color";
          jgen.writeFieldName("color");
          jgen.writeString(value.color());
          property = "customFG";
          jgen.writeFieldName("customFG");
          // customFG and the other nullable strings are passed to writeString unchanged, null
          // included.
          jgen.writeString(value.customFG());
          property = "customBG";
          jgen.writeFieldName("customBG");
          jgen.writeString(value.customBG());
          property = "label";
          jgen.writeFieldName("label");
          jgen.writeString(value.label());
          property = "dates";
          jgen.writeFieldName("dates");
          jgen.writeString(value.dates());
          property = "headline";
          jgen.writeFieldName("headline");
          jgen.writeString(value.headline());
          property = "subtitle";
          jgen.writeFieldName("subtitle");
          jgen.writeString(value.subtitle());
          property = "location";
          jgen.writeFieldName("location");
          jgen.writeString(value.location());
          property = "icon";
          jgen.writeFieldName("icon");
          // Images and enums are written with writeObject, which hands them to the generator's
          // codec rather than to this serializer.
          jgen.writeObject(value.icon());
          property = "banner";
          jgen.writeFieldName("banner");
          jgen.writeObject(value.banner());
          property = "homeType";
          jgen.writeFieldName("homeType");
          jgen.writeObject(value.homeType());
          property = "header";
          jgen.writeFieldName("header");
          jgen.writeObject(value.header());
          property = "framed";
          jgen.writeFieldName("framed");
          jgen.writeBoolean(value.framed());
        }
        catch (Exception e) {
          // Wraps the failure with the Appearance instance and the property name in the path.
          throw JsonMappingException.wrapWithPath(e, value, property);
        }
        // Closes with the type suffix or a plain end brace, matching how the object was opened.
        if (typeSer != null) {
          typeSer.writeTypeSuffixForObject(value, jgen);
        }
        else {
          jgen.writeEndObject();
        }
      }
      catch (Throwable undeclared$) {
        // serializeWithType is declared here without checked exceptions, so IO failures from the
        // generator leave through rethrow$ unchanged.
        throw rethrow$(undeclared$);
      }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      // Same unchecked, erased cast as in the deserializer: the throwable itself propagates, and
      // the return type only serves the throw at the call site.
      throw (T) thrown;
    }
  }
}
