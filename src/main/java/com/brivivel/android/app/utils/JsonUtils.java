/*
 * Configures Jackson for the app: buildObjectMapper maps fields directly, ignores unknown
 * properties, omits nulls and registers modules for Twitter statuses, ThreeTen types and lenient
 * LocalDate parsing. The nested classes are custom (de)serializers that accept several wire shapes
 * for one Java type: colors as numbers or strings, profile sessions as a wrapper object or a bare
 * array, LocalDate as an array, string or epoch number, and Date in two text formats. Several of
 * them return null or 0 on input they cannot read instead of failing the whole parse. Bookmarkable
 * values are wrapped in an object with a "type" marker and an "object" field, and unwrapped from
 * the same shape when read.
 */
package com.brivivel.android.app.utils;

import com.brivivel.android.app.data.Bookmarkable;
import com.brivivel.android.app.model.profile.ProfileSession;
import com.brivivel.android.app.model.profile.ProfileSessionListResponse;
import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.TreeNode;
import com.fasterxml.jackson.core.Version;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;
import com.fasterxml.jackson.databind.jsontype.TypeDeserializer;
import com.fasterxml.jackson.databind.jsontype.TypeSerializer;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;
import com.fasterxml.jackson.databind.type.CollectionType;
import com.fasterxml.jackson.databind.type.TypeFactory;
import com.fasterxml.jackson.databind.util.StdDateFormat;
import com.fasterxml.jackson.datatype.threetenbp.ThreeTenModule;
import com.fasterxml.jackson.datatype.threetenbp.deser.LocalDateDeserializer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.chrono.IsoChronology;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.ResolverStyle;

import twitter4j.Status;
import twitter4j.TwitterException;
import twitter4j.TwitterObjectFactory;

public class JsonUtils {

    /**
     * Accepts a color either as a JSON integer or as a string parsed by ColorUtils; any other
     * token, or a string that fails to parse, yields 0.
     */
    public static class ColorIntDeserializer extends JsonDeserializer<Integer> {
    @Override
    public Integer deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
      JsonToken token = p.getCurrentToken();

      if (token == JsonToken.VALUE_NUMBER_INT) {
        return p.getIntValue();
      } else if (token == JsonToken.VALUE_STRING){
        String colorStr = p.getText();

        // colors may also come as strings
        try {
          return ColorUtils.parseColor(colorStr);
        } catch (Exception ignored) {
        }
      }

      return 0;
    }
}

  /**
   * Accepts either a wrapper object, whose items list is returned, or a bare array of sessions;
   * any other token yields null.
   */
  public static class ProfileSessionsDeserializer extends JsonDeserializer<List<ProfileSession>> {

    @Override
    public List<ProfileSession> deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
      JsonToken token = p.getCurrentToken();
      if (token == JsonToken.START_OBJECT) {
        // deal with Results format
        ProfileSessionListResponse response = ctxt.readValue(p, ProfileSessionListResponse.class);
        return response.items;
      } else if (token == JsonToken.START_ARRAY) {
        // deal with array of sessions
        TypeFactory typeFactory = ctxt.getTypeFactory();
        CollectionType type = typeFactory.constructCollectionType(ArrayList.class, ProfileSession.class);
        List<ProfileSession> list = ctxt.readValue(p, type);
        return list;
      }

      // if we get here something's wrong
      return null;
    }
  }

  /**
   * Reads the whole value as a tree first, so the parser is past it even if conversion fails; a
   * value that is not a string array, such as an object, yields null instead of an exception.
   */
  public static class SafeStringArrayDeserializer extends JsonDeserializer<String[]> {
    @Override
    public String[] deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
      try {
        TreeNode node = p.readValueAsTree();
        String[] array = p.getCodec().treeToValue(node, String[].class);
        return array;
      } catch (Exception e) {
        return null;
      }
    }
  }

  /**
   * Writes a Bookmarkable wrapped as {"type":"object-tag","object":{...}}, with the inner value
   * written by the serializer Jackson finds for its runtime class.
   */
  public static class NoteAttrsTagsContentSerializer extends StdSerializer<Bookmarkable> {

    protected NoteAttrsTagsContentSerializer() {
      super(Bookmarkable.class);
    }

    @Override
    public void serializeWithType(Bookmarkable value, JsonGenerator jgen, SerializerProvider provider, TypeSerializer typeSer) throws IOException {
      jgen.writeStartObject();
      jgen.writeStringField("type", "object-tag");

      jgen.writeFieldName("object");
      JsonSerializer<Object> s = provider.findValueSerializer(value.getClass()); //TODO really need performance check
      // When Jackson supplies type information, it is passed on to the inner serializer so
      // polymorphic type ids are written inside "object".
      if(typeSer != null) {
        s.serializeWithType(value, jgen, provider, typeSer);
      } else {
        s.serialize(value, jgen, provider);
      }

      jgen.writeEndObject();
    }

    @Override
    public void serialize(Bookmarkable value, JsonGenerator jgen, SerializerProvider provider) throws IOException {
      serializeWithType(value, jgen, provider, null);
    }
  }

  /**
   * Reads the wrapper shape written by the serializer above and returns only the "object" value;
   * other fields such as "type" are skipped, and a wrapper without "object" yields null.
   */
  public static class NoteAttrsTagsContentDeserializer extends StdDeserializer<Bookmarkable> {

    protected NoteAttrsTagsContentDeserializer() {
      super(Bookmarkable.class);
    }

    @Override
    public Bookmarkable deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException {
      return deserializeWithType(jp, ctxt, null);
    }

    @Override
    public Bookmarkable deserializeWithType(JsonParser jp, DeserializationContext ctxt, TypeDeserializer typeDeserializer) throws IOException {
      // The parser may arrive on START_OBJECT or already on the first field name; stepping past
      // START_OBJECT makes both cases start at a field name.
      if(jp.getCurrentToken() == JsonToken.START_OBJECT) {
        jp.nextToken();
      }

      Bookmarkable bookmarkable = null;
      while(jp.getCurrentToken() != JsonToken.END_OBJECT) {
        String fieldName = jp.getCurrentName();
        // Moves from the field name to its value; after the value is read or skipped, the
        // nextToken at the bottom moves to the next field name or END_OBJECT.
        jp.nextToken();

        // If "object" appears more than once, the last one read is returned.
        if(fieldName.equals("object")) {
            bookmarkable = jp.readValueAs(Bookmarkable.class);
        } else {
          jp.skipChildren();
        }

        jp.nextToken();
      }

      return bookmarkable;
    }
  }

  /**
   * LocalDate deserializer that accepts three shapes: an array of year, month and day, an ISO date
   * or date-time string, or an integer timestamp.
   */
  public static class LocalDateFallbackDeserializer extends LocalDateDeserializer {

    /**
     * Builds the formatter used by the base deserializer for string values.
     */
    private static DateTimeFormatter localDateFormatter() {
      return new org.threeten.bp.format.DateTimeFormatterBuilder().parseCaseInsensitive().
              append(DateTimeFormatter.ISO_LOCAL_DATE).
              optionalStart().
              appendLiteral('T').
              append(DateTimeFormatter.ISO_LOCAL_TIME).
              optionalEnd().
              toFormatter().withResolverStyle(ResolverStyle.SMART).
              withChronology(IsoChronology.INSTANCE);
    }

    /**
     * Hands the date-with-optional-time formatter to the ThreeTen base deserializer.
     */
    protected LocalDateFallbackDeserializer() {
      super(localDateFormatter());
    }

    @Override
    public LocalDate deserialize(JsonParser parser, DeserializationContext context) throws IOException {
        switch (parser.getCurrentToken()) {
          case START_ARRAY:
            // An empty array yields null; otherwise the first three elements are read as year,
            // month and day.
            if (parser.nextToken() == JsonToken.END_ARRAY)
              return null;

            int year = parser.getIntValue();
            parser.nextToken();
            int month = parser.getIntValue();
            parser.nextToken();
            int day = parser.getIntValue();

            // skip any remaining array elements
            while (parser.nextToken() != JsonToken.END_ARRAY) {
            }

            // return year, month, day.
            return LocalDate.of(year, month, day);

          case VALUE_STRING:
            String str = parser.getText().trim();

            // A string that is empty after trimming yields null.
            if (str.length() == 0)
              return null;

            try {
              // A plain date string parses directly; a date-time string fails here and is parsed
              // as LocalDateTime, keeping only the date part.
              return LocalDate.parse(str);
            } catch (Exception e) {
              return LocalDateTime.parse(str).toLocalDate();
            }

          case VALUE_NUMBER_INT:
            // Integer values are treated as timestamps and converted by TimeUtils.
            return TimeUtils.getDateFromTimestamp(parser.getLongValue());
        }


        // Tokens of any other kind, such as objects or booleans, fail with a wrong-token error.
        throw context.wrongTokenException(parser, JsonToken.START_ARRAY, "Expected array or string.");
    }
  }

  public static ObjectMapper buildObjectMapper(){
    ObjectMapper mapper = new ObjectMapper();

    // Properties are found from fields of any visibility, while getters and setters are ignored,
    // so JSON mirrors the fields exactly.
    mapper.setVisibility(
            mapper.getVisibilityChecker()
                    .withFieldVisibility(JsonAutoDetect.Visibility.ANY)
                    .withGetterVisibility(JsonAutoDetect.Visibility.NONE)
                    .withSetterVisibility(JsonAutoDetect.Visibility.NONE)
    );

    mapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
    mapper.enable(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT);

    // Null fields are left out of serialized output.
    mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);

    mapper.registerModule(createTwitterModule());

    mapper.registerModule(new ThreeTenModule());

    mapper.registerModules(new DefaultModuleProvider().getJacksonModules());

    // Registered after ThreeTenModule because Jackson gives later-registered modules precedence,
    // so this LocalDate deserializer replaces the ThreeTen one.
    SimpleModule module = new SimpleModule("MyDates", new Version(1,0,0, null));

    module.addDeserializer(LocalDate.class, new LocalDateFallbackDeserializer());

    mapper.registerModule(module);

    return mapper;
  }

  private static com.fasterxml.jackson.databind.Module createTwitterModule() {
    SimpleModule module = new SimpleModule("twitter");

    module.addDeserializer(Status.class, new JsonDeserializer<Status>() {
      @Override
      public Status deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
        // The status subtree is turned back into a JSON string because twitter4j builds a Status
        // from raw JSON text; its TwitterException is rethrown as an IOException.
        TreeNode node = p.readValueAsTree();
        String json = node.toString();

        try {
          return TwitterObjectFactory.createStatus(json);
        } catch (TwitterException e) {
          throw new IOException(e);
        }
      }
    });

    return module;
  }

  public static class FullDateDeserializer extends JsonDeserializer<Date> {
    private static final StdDateFormat stdDateFormat = new StdDateFormat();
    private static final DateTimeFormatter mSimpleDateFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ");

    @Override
    public Date deserialize(JsonParser parser, DeserializationContext context) throws IOException {
      String str = parser.getText();

      try {
        // DateFormat instances are not thread-safe, so the shared StdDateFormat is cloned for each
        // parse.
        return stdDateFormat.clone().parse(str);
      } catch (Exception ignored){
      }

      // Fallback for text with six fractional-second digits and a numeric zone offset, matching
      // what FullDateSerializer writes; if this also fails, the parse exception propagates.
      return org.threeten.bp.DateTimeUtils.toDate(Instant.from(mSimpleDateFormat.parse((CharSequence) str)));
    }
  }

  public static class FullDateSerializer extends JsonSerializer<Date> {
    private static final DateTimeFormatter mSimpleDateFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ");
    /**
     * The system default zone is read once when the class loads and is used for every serialized
     * date.
     */
    private static final ZoneId myZone = ZoneId.systemDefault();

    @Override
    public void serialize(Date value, JsonGenerator gen, SerializerProvider serializers) throws IOException {
      // Writes the instant in that zone with six fractional digits and an offset such as "+0000".
      String str = mSimpleDateFormat.format(org.threeten.bp.DateTimeUtils.toInstant(value).atZone(myZone));

      gen.writeString(str);
    }
  }
}
