/*
 * Converts Company values to and from JSON with Jackson. JacksonModule registers a serializer and
 * a deserializer lookup, and hands each new JacksonDeserializer its own copy of the module's
 * default field values. That deserializer must have resolve called before deserialize, because
 * resolve fills the per-field deserializers that deserialize uses. It then walks one JSON object
 * key by key, starting every field from its default. JacksonSerializer writes all eighteen keys in
 * a fixed order. Three JSON keys differ from the accessor names: "name" maps to company,
 * "description" to profile and "category" to level.
 */
package com.brivivel.android.app.model.features.items;

import com.brivivel.android.app.model.image.Image;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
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
import java.util.Map;

/**
 * Adds only a constructor and the three nested Jackson types to its superclass; the field values
 * themselves are held by the superclass.
 */
abstract class $AutoValue_Company extends $$AutoValue_Company {
  
  /**
   * Passes all eighteen arguments to the superclass in the same order. Most of them are Strings,
   * so swapping two would still compile but would store values in the wrong fields.
   */
  $AutoValue_Company(
      String id,
      String type,
      Map<String, Double> priority,
      String website,
      String email,
      String phone,
      String address,
      String twitter,
      String facebook,
      String linkedin,
      Image logo,
      List<FileItem> files,
      String featureId,
      String featureName,
      String processedLevel,
      String company,
      String profile,
      List<String> level) {
    super(
        id,
        type,
        priority,
        website,
        email,
        phone,
        address,
        twitter,
        facebook,
        linkedin,
        logo,
        files,
        featureId,
        featureName,
        processedLevel,
        company,
        profile,
        level);
  }
  
  /**
   * Jackson module named "Company" that ties the custom serializer and deserializer to Company.
   * Its default fields are read each time a deserializer is looked up, not when the module is
   * built.
   */
  static final class JacksonModule extends SimpleModule {
    /**
     * Each default stays null unless its setter is called. A default fills in a field whose key is
     * absent from the JSON.
     */
    private String defaultId;
    private String defaultType;
    private Map<String, Double> defaultPriority;
    private String defaultWebsite;
    private String defaultEmail;
    private String defaultPhone;
    private String defaultAddress;
    private String defaultTwitter;
    private String defaultFacebook;
    private String defaultLinkedin;
    private Image defaultLogo;
    private List<FileItem> defaultFiles;
    private String defaultFeatureId;
    private String defaultFeatureName;
    private String defaultProcessedLevel;
    private String defaultCompany;
    private String defaultProfile;
    private List<String> defaultLevel;
    
    JacksonModule() {
      super("Company");
      // Serialization of Company values goes through JacksonSerializer, which writes every field
      // explicitly.
      addSerializer(Company.class, new JacksonSerializer());
      setDeserializers(new SimpleDeserializers() {
        @SuppressWarnings("unchecked")
        @Override
        public JsonDeserializer<?> findBeanDeserializer(
            JavaType type,
            DeserializationConfig config,
            BeanDescription description) throws JsonMappingException {
          Class<?> rawType = type.getRawClass();
          // isAssignableFrom also matches subtypes of Company, so requests for any subclass get
          // this same deserializer, which always returns an AutoValue_Company.
          if (Company.class.isAssignableFrom(rawType)) {
            return new JacksonDeserializer()
                .setDefaultId(defaultId)
                .setDefaultType(defaultType)
                .setDefaultPriority(defaultPriority)
                .setDefaultWebsite(defaultWebsite)
                .setDefaultEmail(defaultEmail)
                .setDefaultPhone(defaultPhone)
                .setDefaultAddress(defaultAddress)
                .setDefaultTwitter(defaultTwitter)
                .setDefaultFacebook(defaultFacebook)
                .setDefaultLinkedin(defaultLinkedin)
                .setDefaultLogo(defaultLogo)
                .setDefaultFiles(defaultFiles)
                .setDefaultFeatureId(defaultFeatureId)
                .setDefaultFeatureName(defaultFeatureName)
                .setDefaultProcessedLevel(defaultProcessedLevel)
                .setDefaultCompany(defaultCompany)
                .setDefaultProfile(defaultProfile)
                .setDefaultLevel(defaultLevel);
          } else {
            // Requests for any type that is not Company go to the standard lookup, which the
            // module leaves unchanged.
            return super.findBeanDeserializer(type, config, description);
          }
        }
      });
    }
    
    /**
     * Each setter returns the module so calls can be chained. The value is kept by reference.
     */
    JacksonModule setDefaultId(String defaultId) {
      this.defaultId = defaultId;
      return this;
    }
    
    JacksonModule setDefaultType(String defaultType) {
      this.defaultType = defaultType;
      return this;
    }
    
    /**
     * The map is stored as given, and deserialize passes this same instance to every Company built
     * without a "priority" key.
     */
    JacksonModule setDefaultPriority(Map<String, Double> defaultPriority) {
      this.defaultPriority = defaultPriority;
      return this;
    }
    
    JacksonModule setDefaultWebsite(String defaultWebsite) {
      this.defaultWebsite = defaultWebsite;
      return this;
    }
    
    JacksonModule setDefaultEmail(String defaultEmail) {
      this.defaultEmail = defaultEmail;
      return this;
    }
    
    JacksonModule setDefaultPhone(String defaultPhone) {
      this.defaultPhone = defaultPhone;
      return this;
    }
    
    JacksonModule setDefaultAddress(String defaultAddress) {
      this.defaultAddress = defaultAddress;
      return this;
    }
    
    JacksonModule setDefaultTwitter(String defaultTwitter) {
      this.defaultTwitter = defaultTwitter;
      return this;
    }
    
    JacksonModule setDefaultFacebook(String defaultFacebook) {
      this.defaultFacebook = defaultFacebook;
      return this;
    }
    
    JacksonModule setDefaultLinkedin(String defaultLinkedin) {
      this.defaultLinkedin = defaultLinkedin;
      return this;
    }
    
    JacksonModule setDefaultLogo(Image defaultLogo) {
      this.defaultLogo = defaultLogo;
      return this;
    }
    
    /**
     * The list is stored by reference and reused for every result that lacks a "files" key. The
     * same holds for the level default below.
     */
    JacksonModule setDefaultFiles(List<FileItem> defaultFiles) {
      this.defaultFiles = defaultFiles;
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
    
    JacksonModule setDefaultProcessedLevel(String defaultProcessedLevel) {
      this.defaultProcessedLevel = defaultProcessedLevel;
      return this;
    }
    
    JacksonModule setDefaultCompany(String defaultCompany) {
      this.defaultCompany = defaultCompany;
      return this;
    }
    
    JacksonModule setDefaultProfile(String defaultProfile) {
      this.defaultProfile = defaultProfile;
      return this;
    }
    
    JacksonModule setDefaultLevel(List<String> defaultLevel) {
      this.defaultLevel = defaultLevel;
      return this;
    }
  }
  
  /**
   * Reads one JSON object into a Company. Fields start from the defaults copied in by the module,
   * and JSON keys overwrite them one at a time.
   */
  static final class JacksonDeserializer extends StdDeserializer<Company> implements ResolvableDeserializer {
    /**
     * Copies of the module's defaults, set through the chained setters before Jackson uses this
     * instance.
     */
    private String defaultId;
    private String defaultType;
    private Map<String, Double> defaultPriority;
    private String defaultWebsite;
    private String defaultEmail;
    private String defaultPhone;
    private String defaultAddress;
    private String defaultTwitter;
    private String defaultFacebook;
    private String defaultLinkedin;
    private Image defaultLogo;
    private List<FileItem> defaultFiles;
    private String defaultFeatureId;
    private String defaultFeatureName;
    private String defaultProcessedLevel;
    private String defaultCompany;
    private String defaultProfile;
    private List<String> defaultLevel;
    
    /**
     * Per-field value deserializers. They are null until resolve runs, and deserialize
     * dereferences them without checking.
     */
    private JsonDeserializer idDeserializer;
    private JsonDeserializer typeDeserializer;
    private JsonDeserializer priorityDeserializer;
    private JsonDeserializer websiteDeserializer;
    private JsonDeserializer emailDeserializer;
    private JsonDeserializer phoneDeserializer;
    private JsonDeserializer addressDeserializer;
    private JsonDeserializer twitterDeserializer;
    private JsonDeserializer facebookDeserializer;
    private JsonDeserializer linkedinDeserializer;
    private JsonDeserializer logoDeserializer;
    private JsonDeserializer filesDeserializer;
    private JsonDeserializer featureIdDeserializer;
    private JsonDeserializer featureNameDeserializer;
    private JsonDeserializer processedLevelDeserializer;
    private JsonDeserializer companyDeserializer;
    private JsonDeserializer profileDeserializer;
    private JsonDeserializer levelDeserializer;
    
    JacksonDeserializer() {
      super(Company.class);
    }
    
    /**
     * Jackson calls resolve on a ResolvableDeserializer after constructing it and before it
     * deserializes anything, so these lookups happen once per instance rather than once per
     * object.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void resolve(DeserializationContext ctx) throws JsonMappingException {
      // Looks up one deserializer for each field's declared type. Every String field looks up the
      // same String type, and only the container fields need built generic types.
      TypeFactory typeFactory = ctx.getTypeFactory();
      idDeserializer = ctx.findRootValueDeserializer(typeFactory.constructType(String.class));
      typeDeserializer = ctx.findRootValueDeserializer(typeFactory.constructType(String.class));
      // Builds Map<String, Double> so that priority values are read as Doubles rather than as
      // untyped numbers.
      priorityDeserializer = ctx.findRootValueDeserializer(typeFactory.constructParametricType(Map.class, typeFactory.constructType(String.class), typeFactory.constructType(Double.class)));
      websiteDeserializer = ctx.findRootValueDeserializer(typeFactory.constructType(String.class));
      emailDeserializer = ctx.findRootValueDeserializer(typeFactory.constructType(String.class));
      phoneDeserializer = ctx.findRootValueDeserializer(typeFactory.constructType(String.class));
      addressDeserializer = ctx.findRootValueDeserializer(typeFactory.constructType(String.class));
      twitterDeserializer = ctx.findRootValueDeserializer(typeFactory.constructType(String.class));
      facebookDeserializer = ctx.findRootValueDeserializer(typeFactory.constructType(String.class));
      linkedinDeserializer = ctx.findRootValueDeserializer(typeFactory.constructType(String.class));
      // The Image deserializer comes from the context, so whatever handling the mapper has for
      // Image applies to "logo".
      logoDeserializer = ctx.findRootValueDeserializer(typeFactory.constructType(Image.class));
      // Builds List<FileItem> so that each element of the "files" array is read as a FileItem.
      filesDeserializer = ctx.findRootValueDeserializer(typeFactory.constructParametricType(List.class, typeFactory.constructType(FileItem.class)));
      featureIdDeserializer = ctx.findRootValueDeserializer(typeFactory.constructType(String.class));
      featureNameDeserializer = ctx.findRootValueDeserializer(typeFactory.constructType(String.class));
      processedLevelDeserializer = ctx.findRootValueDeserializer(typeFactory.constructType(String.class));
      companyDeserializer = ctx.findRootValueDeserializer(typeFactory.constructType(String.class));
      profileDeserializer = ctx.findRootValueDeserializer(typeFactory.constructType(String.class));
      // Builds List<String> for the "category" array, which is stored in the level field.
      levelDeserializer = ctx.findRootValueDeserializer(typeFactory.constructParametricType(List.class, typeFactory.constructType(String.class)));
    }
    
    /**
     * Each setter returns this so the module can chain all eighteen calls in one expression.
     */
    JacksonDeserializer setDefaultId(String defaultId) {
      this.defaultId = defaultId;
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
    
    JacksonDeserializer setDefaultWebsite(String defaultWebsite) {
      this.defaultWebsite = defaultWebsite;
      return this;
    }
    
    JacksonDeserializer setDefaultEmail(String defaultEmail) {
      this.defaultEmail = defaultEmail;
      return this;
    }
    
    JacksonDeserializer setDefaultPhone(String defaultPhone) {
      this.defaultPhone = defaultPhone;
      return this;
    }
    
    JacksonDeserializer setDefaultAddress(String defaultAddress) {
      this.defaultAddress = defaultAddress;
      return this;
    }
    
    JacksonDeserializer setDefaultTwitter(String defaultTwitter) {
      this.defaultTwitter = defaultTwitter;
      return this;
    }
    
    JacksonDeserializer setDefaultFacebook(String defaultFacebook) {
      this.defaultFacebook = defaultFacebook;
      return this;
    }
    
    JacksonDeserializer setDefaultLinkedin(String defaultLinkedin) {
      this.defaultLinkedin = defaultLinkedin;
      return this;
    }
    
    JacksonDeserializer setDefaultLogo(Image defaultLogo) {
      this.defaultLogo = defaultLogo;
      return this;
    }
    
    JacksonDeserializer setDefaultFiles(List<FileItem> defaultFiles) {
      this.defaultFiles = defaultFiles;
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
    
    JacksonDeserializer setDefaultProcessedLevel(String defaultProcessedLevel) {
      this.defaultProcessedLevel = defaultProcessedLevel;
      return this;
    }
    
    JacksonDeserializer setDefaultCompany(String defaultCompany) {
      this.defaultCompany = defaultCompany;
      return this;
    }
    
    JacksonDeserializer setDefaultProfile(String defaultProfile) {
      this.defaultProfile = defaultProfile;
      return this;
    }
    
    JacksonDeserializer setDefaultLevel(List<String> defaultLevel) {
      this.defaultLevel = defaultLevel;
      return this;
    }
    
    /**
     * Expects to be on START_OBJECT, or already on the first field name, and leaves the parser on
     * the matching END_OBJECT. Keys may arrive in any order.
     */
    @Override
    public Company deserialize(JsonParser parser, DeserializationContext ctx) throws JsonProcessingException, IOException {
      // Stepping past START_OBJECT lands the parser on the first FIELD_NAME, or on END_OBJECT for
      // {}. An empty object therefore returns a Company built only from defaults.
      if (parser.getCurrentToken() == JsonToken.START_OBJECT) {
        parser.nextToken();
      }
      // Starts every field at its default, so a missing key keeps the default. A key whose value
      // is explicitly null instead gets the field deserializer's null value and does not fall back
      // to the default.
      String id = defaultId;
      String type = defaultType;
      Map<String, Double> priority = defaultPriority;
      String website = defaultWebsite;
      String email = defaultEmail;
      String phone = defaultPhone;
      String address = defaultAddress;
      String twitter = defaultTwitter;
      String facebook = defaultFacebook;
      String linkedin = defaultLinkedin;
      Image logo = defaultLogo;
      List<FileItem> files = defaultFiles;
      String featureId = defaultFeatureId;
      String featureName = defaultFeatureName;
      String processedLevel = defaultProcessedLevel;
      String company = defaultCompany;
      String profile = defaultProfile;
      List<String> level = defaultLevel;
      // Each pass handles one key. Tracing {"id":"a"}: START_OBJECT is skipped, so the parser is
      // on FIELD_NAME "id". nextToken moves to VALUE_STRING "a", which is read into id. The
      // nextToken at the end of the pass moves to END_OBJECT, and the loop stops.
      while (parser.getCurrentToken() != JsonToken.END_OBJECT) {
        // Read before advancing, because the current name is the key only while the parser sits on
        // its FIELD_NAME token.
        String fieldName = parser.getCurrentName();
        try {
          // Moves onto the value, so the null check and the field deserializers below see the
          // value's first token.
          parser.nextToken();
          // If a key appears twice, the later value wins, because each branch simply reassigns its
          // local variable.
          if (fieldName.equals("id")) {
            // For a VALUE_NULL token the deserializer is not run; its getNullValue result is
            // stored instead.
            id = parser.getCurrentToken() == JsonToken.VALUE_NULL ? (String) idDeserializer.getNullValue(ctx) : (String) idDeserializer.deserialize(parser, ctx);
          } else if (fieldName.equals("type")) {
            type = parser.getCurrentToken() == JsonToken.VALUE_NULL ? (String) typeDeserializer.getNullValue(ctx) : (String) typeDeserializer.deserialize(parser, ctx);
          } else if (fieldName.equals("priority")) {
            priority = parser.getCurrentToken() == JsonToken.VALUE_NULL ? (Map<String, Double>) priorityDeserializer.getNullValue(ctx) : (Map<String, Double>) priorityDeserializer.deserialize(parser, ctx);
          } else if (fieldName.equals("website")) {
            website = parser.getCurrentToken() == JsonToken.VALUE_NULL ? (String) websiteDeserializer.getNullValue(ctx) : (String) websiteDeserializer.deserialize(parser, ctx);
          } else if (fieldName.equals("email")) {
            email = parser.getCurrentToken() == JsonToken.VALUE_NULL ? (String) emailDeserializer.getNullValue(ctx) : (String) emailDeserializer.deserialize(parser, ctx);
          } else if (fieldName.equals("phone")) {
            phone = parser.getCurrentToken() == JsonToken.VALUE_NULL ? (String) phoneDeserializer.getNullValue(ctx) : (String) phoneDeserializer.deserialize(parser, ctx);
          } else if (fieldName.equals("address")) {
            address = parser.getCurrentToken() == JsonToken.VALUE_NULL ? (String) addressDeserializer.getNullValue(ctx) : (String) addressDeserializer.deserialize(parser, ctx);
          } else if (fieldName.equals("twitter")) {
            twitter = parser.getCurrentToken() == JsonToken.VALUE_NULL ? (String) twitterDeserializer.getNullValue(ctx) : (String) twitterDeserializer.deserialize(parser, ctx);
          } else if (fieldName.equals("facebook")) {
            facebook = parser.getCurrentToken() == JsonToken.VALUE_NULL ? (String) facebookDeserializer.getNullValue(ctx) : (String) facebookDeserializer.deserialize(parser, ctx);
          } else if (fieldName.equals("linkedin")) {
            linkedin = parser.getCurrentToken() == JsonToken.VALUE_NULL ? (String) linkedinDeserializer.getNullValue(ctx) : (String) linkedinDeserializer.deserialize(parser, ctx);
          } else if (fieldName.equals("logo")) {
            logo = parser.getCurrentToken() == JsonToken.VALUE_NULL ? (Image) logoDeserializer.getNullValue(ctx) : (Image) logoDeserializer.deserialize(parser, ctx);
          } else if (fieldName.equals("files")) {
            files = parser.getCurrentToken() == JsonToken.VALUE_NULL ? (List<FileItem>) filesDeserializer.getNullValue(ctx) : (List<FileItem>) filesDeserializer.deserialize(parser, ctx);
          } else if (fieldName.equals("featureId")) {
            featureId = parser.getCurrentToken() == JsonToken.VALUE_NULL ? (String) featureIdDeserializer.getNullValue(ctx) : (String) featureIdDeserializer.deserialize(parser, ctx);
          } else if (fieldName.equals("featureName")) {
            featureName = parser.getCurrentToken() == JsonToken.VALUE_NULL ? (String) featureNameDeserializer.getNullValue(ctx) : (String) featureNameDeserializer.deserialize(parser, ctx);
          } else if (fieldName.equals("processedLevel")) {
            processedLevel = parser.getCurrentToken() == JsonToken.VALUE_NULL ? (String) processedLevelDeserializer.getNullValue(ctx) : (String) processedLevelDeserializer.deserialize(parser, ctx);
          } else if (fieldName.equals("name")) {
            company = parser.getCurrentToken() == JsonToken.VALUE_NULL ? (String) companyDeserializer.getNullValue(ctx) : (String) companyDeserializer.deserialize(parser, ctx);
          } else if (fieldName.equals("description")) {
            profile = parser.getCurrentToken() == JsonToken.VALUE_NULL ? (String) profileDeserializer.getNullValue(ctx) : (String) profileDeserializer.deserialize(parser, ctx);
          } else if (fieldName.equals("category")) {
            level = parser.getCurrentToken() == JsonToken.VALUE_NULL ? (List<String>) levelDeserializer.getNullValue(ctx) : (List<String>) levelDeserializer.deserialize(parser, ctx);
          } else {
            // Unknown keys are ignored rather than rejected. skipChildren jumps to the matching
            // end token of an object or array value and does nothing for a scalar. Either way, the
            // parser sits on the value's last token for the nextToken below.
            parser.skipChildren();
          }
        } catch (Exception exception) {
          // Adds Company and the current key to the exception's reference path, so the error names
          // the key, for example "website".
          throw JsonMappingException.wrapWithPath(exception, Company.class, fieldName);
        }
        // Moves from the value's last token to the next FIELD_NAME or to END_OBJECT. Without this
        // step the loop would read the same key again.
        parser.nextToken();
      }
      // Every field goes to the constructor, including those still holding their null defaults.
      return new AutoValue_Company(id, type, priority, website, email, phone, address, twitter, facebook, linkedin, logo, files, featureId, featureName, processedLevel, company, profile, level);
    }
  }
  
  /**
   * Writes every Company field under a fixed key, always in the same order, and writes a key even
   * when its value is null.
   */
  static final class JacksonSerializer extends JsonSerializer<Company> {
    @Override
    public void serialize(Company company, JsonGenerator jsonGen, SerializerProvider serializerProvider) throws IOException {
      // Passing a null TypeSerializer makes serializeWithType write a plain JSON object with no
      // type information.
      serializeWithType(company, jsonGen, serializerProvider, null);
    }
    
    @Override
    public void serializeWithType(Company company, JsonGenerator jsonGen, SerializerProvider serializerProvider, TypeSerializer typeSer) throws IOException {
      // When polymorphic typing is active, the TypeSerializer writes the opening of the object
      // together with its type id, in place of a bare start-object.
      if (typeSer != null) {
        typeSer.writeTypePrefixForObject(company, jsonGen, Company.class);
      } else {
        jsonGen.writeStartObject();
      }
      // Records the key being written, so that a failure can be reported with that key in its
      // path.
      String fieldName = null;
      try {
        fieldName = "id";
        jsonGen.writeFieldName("id");
        jsonGen.writeString(company.id());
        fieldName = "type";
        jsonGen.writeFieldName("type");
        jsonGen.writeString(company.type());
        fieldName = "priority";
        jsonGen.writeFieldName("priority");
        // writeObject hands the map to the generator's codec, unlike the String fields, which go
        // straight to writeString.
        jsonGen.writeObject(company.priority());
        fieldName = "website";
        jsonGen.writeFieldName("website");
        jsonGen.writeString(company.website());
        fieldName = "email";
        jsonGen.writeFieldName("email");
        jsonGen.writeString(company.email());
        fieldName = "phone";
        jsonGen.writeFieldName("phone");
        jsonGen.writeString(company.phone());
        fieldName = "address";
        jsonGen.writeFieldName("address");
        jsonGen.writeString(company.address());
        fieldName = "twitter";
        jsonGen.writeFieldName("twitter");
        jsonGen.writeString(company.twitter());
        fieldName = "facebook";
        jsonGen.writeFieldName("facebook");
        jsonGen.writeString(company.facebook());
        fieldName = "linkedin";
        jsonGen.writeFieldName("linkedin");
        jsonGen.writeString(company.linkedin());
        fieldName = "logo";
        jsonGen.writeFieldName("logo");
        // The logo, files and category values are complex objects, so they are also written
        // through writeObject.
        jsonGen.writeObject(company.logo());
        fieldName = "files";
        jsonGen.writeFieldName("files");
        jsonGen.writeObject(company.files());
        fieldName = "featureId";
        jsonGen.writeFieldName("featureId");
        jsonGen.writeString(company.featureId());
        fieldName = "featureName";
        jsonGen.writeFieldName("featureName");
        jsonGen.writeString(company.featureName());
        fieldName = "processedLevel";
        jsonGen.writeFieldName("processedLevel");
        jsonGen.writeString(company.processedLevel());
        // The key written here is "name" and the value comes from company(), so the output keys
        // match the keys the deserializer reads.
        fieldName = "name";
        jsonGen.writeFieldName("name");
        jsonGen.writeString(company.company());
        fieldName = "description";
        jsonGen.writeFieldName("description");
        jsonGen.writeString(company.profile());
        fieldName = "category";
        jsonGen.writeFieldName("category");
        jsonGen.writeObject(company.level());
      } catch (Exception exception) {
        // Wraps the failure with the Company instance and the key being written when it happened.
        throw JsonMappingException.wrapWithPath(exception, company, fieldName);
      }
      // Closes the object the same way it was opened: a type suffix if a prefix was written,
      // otherwise a plain end-object.
      if (typeSer != null) {
        typeSer.writeTypeSuffixForObject(company, jsonGen);
      } else {
        jsonGen.writeEndObject();
      }
    }
  }
}
