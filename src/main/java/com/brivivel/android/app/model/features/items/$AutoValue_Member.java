/*
 * Converts Member values to and from JSON objects with Jackson, through one module, one
 * deserializer and one serializer. The module keeps optional per-field defaults. Whenever Jackson
 * asks it for a deserializer of Member or a subtype, it builds a new JacksonDeserializer carrying
 * the defaults the module holds at that moment. That deserializer resolves one child deserializer
 * per field in resolve, then walks the object's fields by name and builds an AutoValue_Member from
 * the results. The serializer writes all twenty fields in one fixed order, with or without a
 * type-id wrapper.
 */
package com.brivivel.android.app.model.features.items;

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

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * Abstract step in the Member value chain that adds the Jackson classes and otherwise passes its
 * twenty constructor arguments straight to the superclass.
 */
abstract class $AutoValue_Member extends $$AutoValue_Member {

  /**
   * Arguments go to super in the same order they arrive. The deserializer's AutoValue_Member call
   * relies on this order, so any reordering must change both places together.
   */
  $AutoValue_Member(
      Map<String, Double> priority,
      String position,
      String phone,
      String type,
      String id,
      String firstName,
      String lastName,
      String email,
      String description,
      String company,
      String twitter,
      String facebook,
      String linkedin,
      Image photo,
      List<String> scheduleSessions,
      List<FileItem> files,
      String featureId,
      String featureName,
      String groupName,
      List<String> group) {
    super(
        priority,
        position,
        phone,
        type,
        id,
        firstName,
        lastName,
        email,
        description,
        company,
        twitter,
        facebook,
        linkedin,
        photo,
        scheduleSessions,
        files,
        featureId,
        featureName,
        groupName,
        group);
  }

  /**
   * Module registered under the name "Member". Its default fields stay null unless a setter is
   * called. The anonymous deserializer lookup reads them when Jackson asks for a deserializer, not
   * when the module is built, so a setter call affects only deserializers created after it.
   */
  static final class JacksonModule extends SimpleModule {
    private Map<String, Double> defaultPriority;

    private String defaultPosition;

    private String defaultPhone;

    private String defaultType;

    private String defaultId;

    private String defaultFirstName;

    private String defaultLastName;

    private String defaultEmail;

    private String defaultDescription;

    private String defaultCompany;

    private String defaultTwitter;

    private String defaultFacebook;

    private String defaultLinkedin;

    private Image defaultPhoto;

    private List<String> defaultScheduleSessions;

    private List<FileItem> defaultFiles;

    private String defaultFeatureId;

    private String defaultFeatureName;

    private String defaultGroupName;

    private List<String> defaultGroup;

    /**
     * Serialization is bound to Member.class exactly. Deserialization goes through an overridden
     * lookup, so both directions are active as soon as the module is registered with a mapper.
     */
    JacksonModule() {
      super("Member");
      addSerializer(Member.class, new JacksonSerializer());
      setDeserializers(new SimpleDeserializers() {
        @Override public JsonDeserializer<?> findBeanDeserializer(final JavaType type,
            DeserializationConfig config, BeanDescription beanDesc) throws JsonMappingException {
          // isAssignableFrom lets Member and any subtype, such as AutoValue_Member, use this
          // deserializer. Each matching lookup builds a fresh instance and copies each default
          // reference into it. A mutable default list or map is therefore the same object in every
          // Member decoded without that field.
          if (Member.class.isAssignableFrom(type.getRawClass())) {
            JacksonDeserializer result = new JacksonDeserializer();
            result.setDefaultPriority(defaultPriority);
            result.setDefaultPosition(defaultPosition);
            result.setDefaultPhone(defaultPhone);
            result.setDefaultType(defaultType);
            result.setDefaultId(defaultId);
            result.setDefaultFirstName(defaultFirstName);
            result.setDefaultLastName(defaultLastName);
            result.setDefaultEmail(defaultEmail);
            result.setDefaultDescription(defaultDescription);
            result.setDefaultCompany(defaultCompany);
            result.setDefaultTwitter(defaultTwitter);
            result.setDefaultFacebook(defaultFacebook);
            result.setDefaultLinkedin(defaultLinkedin);
            result.setDefaultPhoto(defaultPhoto);
            result.setDefaultScheduleSessions(defaultScheduleSessions);
            result.setDefaultFiles(defaultFiles);
            result.setDefaultFeatureId(defaultFeatureId);
            result.setDefaultFeatureName(defaultFeatureName);
            result.setDefaultGroupName(defaultGroupName);
            result.setDefaultGroup(defaultGroup);
            return result;
          }
          // Types that are not Member go to the normal SimpleDeserializers lookup, which keeps the
          // module from claiming unrelated types.
          return super.findBeanDeserializer(type, config, beanDesc);
        }
      });
    }

    /**
     * Each setter stores the value and returns this, so defaults can be chained, as in new
     * JacksonModule().setDefaultType(t).setDefaultGroup(g). None of the setters checks or copies
     * what it is given.
     */
    JacksonModule setDefaultPriority(Map<String, Double> defaultPriority) {
      this.defaultPriority = defaultPriority;
      return this;
    }

    JacksonModule setDefaultPosition(String defaultPosition) {
      this.defaultPosition = defaultPosition;
      return this;
    }

    JacksonModule setDefaultPhone(String defaultPhone) {
      this.defaultPhone = defaultPhone;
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

    JacksonModule setDefaultFirstName(String defaultFirstName) {
      this.defaultFirstName = defaultFirstName;
      return this;
    }

    JacksonModule setDefaultLastName(String defaultLastName) {
      this.defaultLastName = defaultLastName;
      return this;
    }

    JacksonModule setDefaultEmail(String defaultEmail) {
      this.defaultEmail = defaultEmail;
      return this;
    }

    JacksonModule setDefaultDescription(String defaultDescription) {
      this.defaultDescription = defaultDescription;
      return this;
    }

    JacksonModule setDefaultCompany(String defaultCompany) {
      this.defaultCompany = defaultCompany;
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

    JacksonModule setDefaultPhoto(Image defaultPhoto) {
      this.defaultPhoto = defaultPhoto;
      return this;
    }

    JacksonModule setDefaultScheduleSessions(List<String> defaultScheduleSessions) {
      this.defaultScheduleSessions = defaultScheduleSessions;
      return this;
    }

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

    JacksonModule setDefaultGroupName(String defaultGroupName) {
      this.defaultGroupName = defaultGroupName;
      return this;
    }

    JacksonModule setDefaultGroup(List<String> defaultGroup) {
      this.defaultGroup = defaultGroup;
      return this;
    }
  }

  /**
   * Reads one Member from a JSON object. Because it implements ResolvableDeserializer, Jackson
   * calls resolve after building it and before using it. This is where the per-field child
   * deserializers get filled in.
   */
  static final class JacksonDeserializer extends StdDeserializer<Member> implements ResolvableDeserializer {
    /**
     * The twenty child deserializers below stay null until resolve runs. deserialize dereferences
     * whichever one matches a field name, so resolve must run first.
     */
    private JsonDeserializer<Map<String, Double>> priorityDeserializer;

    private JsonDeserializer<String> positionDeserializer;

    private JsonDeserializer<String> phoneDeserializer;

    private JsonDeserializer<String> typeDeserializer;

    private JsonDeserializer<String> idDeserializer;

    private JsonDeserializer<String> firstNameDeserializer;

    private JsonDeserializer<String> lastNameDeserializer;

    private JsonDeserializer<String> emailDeserializer;

    private JsonDeserializer<String> descriptionDeserializer;

    private JsonDeserializer<String> companyDeserializer;

    private JsonDeserializer<String> twitterDeserializer;

    private JsonDeserializer<String> facebookDeserializer;

    private JsonDeserializer<String> linkedinDeserializer;

    private JsonDeserializer<Image> photoDeserializer;

    private JsonDeserializer<List<String>> scheduleSessionsDeserializer;

    private JsonDeserializer<List<FileItem>> filesDeserializer;

    private JsonDeserializer<String> featureIdDeserializer;

    private JsonDeserializer<String> featureNameDeserializer;

    private JsonDeserializer<String> groupNameDeserializer;

    private JsonDeserializer<List<String>> groupDeserializer;

    /**
     * Starting value of each field for one decode; a field missing from the JSON keeps it. The
     * module's lookup fills these in, and all are null otherwise.
     */
    private Map<String, Double> defaultPriority;

    private String defaultPosition;

    private String defaultPhone;

    private String defaultType;

    private String defaultId;

    private String defaultFirstName;

    private String defaultLastName;

    private String defaultEmail;

    private String defaultDescription;

    private String defaultCompany;

    private String defaultTwitter;

    private String defaultFacebook;

    private String defaultLinkedin;

    private Image defaultPhoto;

    private List<String> defaultScheduleSessions;

    private List<FileItem> defaultFiles;

    private String defaultFeatureId;

    private String defaultFeatureName;

    private String defaultGroupName;

    private List<String> defaultGroup;

    /**
     * Passing Member.class tells StdDeserializer which type this instance handles, which Jackson
     * uses in its error messages and type checks.
     */
    JacksonDeserializer() {
      super(Member.class);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public void resolve(DeserializationContext ctxt) throws JsonMappingException {
      // Each child deserializer is looked up from the full field type. priority is built as Map of
      // String to Double, so its values arrive as Double. files is built as List of FileItem, so
      // its elements become FileItem objects rather than the generic maps a bare List would
      // produce. The raw casts bridge the wildcard type that findRootValueDeserializer returns.
      TypeFactory typeFactory = ctxt.getTypeFactory();
      priorityDeserializer = (JsonDeserializer) ctxt.findRootValueDeserializer(typeFactory.constructParametricType(Map.class, typeFactory.constructType(String.class), typeFactory.constructType(Double.class)));
      positionDeserializer = (JsonDeserializer) ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
      phoneDeserializer = (JsonDeserializer) ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
      typeDeserializer = (JsonDeserializer) ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
      idDeserializer = (JsonDeserializer) ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
      firstNameDeserializer = (JsonDeserializer) ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
      lastNameDeserializer = (JsonDeserializer) ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
      emailDeserializer = (JsonDeserializer) ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
      descriptionDeserializer = (JsonDeserializer) ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
      companyDeserializer = (JsonDeserializer) ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
      twitterDeserializer = (JsonDeserializer) ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
      facebookDeserializer = (JsonDeserializer) ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
      linkedinDeserializer = (JsonDeserializer) ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
      photoDeserializer = (JsonDeserializer) ctxt.findRootValueDeserializer(typeFactory.constructType(Image.class));
      scheduleSessionsDeserializer = (JsonDeserializer) ctxt.findRootValueDeserializer(typeFactory.constructParametricType(List.class, typeFactory.constructType(String.class)));
      filesDeserializer = (JsonDeserializer) ctxt.findRootValueDeserializer(typeFactory.constructParametricType(List.class, typeFactory.constructType(FileItem.class)));
      featureIdDeserializer = (JsonDeserializer) ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
      featureNameDeserializer = (JsonDeserializer) ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
      groupNameDeserializer = (JsonDeserializer) ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
      groupDeserializer = (JsonDeserializer) ctxt.findRootValueDeserializer(typeFactory.constructParametricType(List.class, typeFactory.constructType(String.class)));
    }

    /**
     * Chainable setters filled in by JacksonModule's lookup. Each one only replaces the start
     * value for fields absent from the input.
     */
    JacksonDeserializer setDefaultPriority(Map<String, Double> defaultPriority) {
      this.defaultPriority = defaultPriority;
      return this;
    }

    JacksonDeserializer setDefaultPosition(String defaultPosition) {
      this.defaultPosition = defaultPosition;
      return this;
    }

    JacksonDeserializer setDefaultPhone(String defaultPhone) {
      this.defaultPhone = defaultPhone;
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

    JacksonDeserializer setDefaultFirstName(String defaultFirstName) {
      this.defaultFirstName = defaultFirstName;
      return this;
    }

    JacksonDeserializer setDefaultLastName(String defaultLastName) {
      this.defaultLastName = defaultLastName;
      return this;
    }

    JacksonDeserializer setDefaultEmail(String defaultEmail) {
      this.defaultEmail = defaultEmail;
      return this;
    }

    JacksonDeserializer setDefaultDescription(String defaultDescription) {
      this.defaultDescription = defaultDescription;
      return this;
    }

    JacksonDeserializer setDefaultCompany(String defaultCompany) {
      this.defaultCompany = defaultCompany;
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

    JacksonDeserializer setDefaultPhoto(Image defaultPhoto) {
      this.defaultPhoto = defaultPhoto;
      return this;
    }

    JacksonDeserializer setDefaultScheduleSessions(List<String> defaultScheduleSessions) {
      this.defaultScheduleSessions = defaultScheduleSessions;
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

    JacksonDeserializer setDefaultGroupName(String defaultGroupName) {
      this.defaultGroupName = defaultGroupName;
      return this;
    }

    JacksonDeserializer setDefaultGroup(List<String> defaultGroup) {
      this.defaultGroup = defaultGroup;
      return this;
    }

    /**
     * Single pass over the object's fields, matched by name, so the JSON keys can come in any
     * order. On a duplicate key the later value wins, because each match overwrites the local.
     */
    @Override
    public Member deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException {
      // Jackson can call this with the parser either on START_OBJECT or already on the first
      // FIELD_NAME. Stepping past START_OBJECT makes both cases start on a field name. For an
      // empty object {}, this step lands on END_OBJECT, the loop never runs, and every field keeps
      // its default.
      if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
        jp.nextToken();
      }
      // Locals start from the defaults, so a field absent from the JSON keeps its configured
      // default, or null when none was set.
      Map<String, Double> priority = defaultPriority;
      String position = defaultPosition;
      String phone = defaultPhone;
      String type = defaultType;
      String id = defaultId;
      String firstName = defaultFirstName;
      String lastName = defaultLastName;
      String email = defaultEmail;
      String description = defaultDescription;
      String company = defaultCompany;
      String twitter = defaultTwitter;
      String facebook = defaultFacebook;
      String linkedin = defaultLinkedin;
      Image photo = defaultPhoto;
      List<String> scheduleSessions = defaultScheduleSessions;
      List<FileItem> files = defaultFiles;
      String featureId = defaultFeatureId;
      String featureName = defaultFeatureName;
      String groupName = defaultGroupName;
      List<String> group = defaultGroup;
      // At the top of each pass the parser sits on a FIELD_NAME. The loop ends on the object's own
      // END_OBJECT, because nested objects and arrays are consumed inside the switch.
      while (jp.getCurrentToken() != JsonToken.END_OBJECT) {
        String fieldName = jp.getCurrentName();
        try {
          // Moves from the field name onto its value, which is where the child deserializers and
          // skipChildren expect to start.
          jp.nextToken();
          switch (fieldName) {
            case "priority":
              // An explicit JSON null takes the child deserializer's getNullValue, not the
              // configured default. So "priority": null replaces a default map, while leaving the
              // key out keeps it.
              if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                priority = priorityDeserializer.getNullValue(ctxt);
              } else {
                priority = priorityDeserializer.deserialize(jp, ctxt);
              }
              break;
            case "position":
              if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                position = positionDeserializer.getNullValue(ctxt);
              } else {
                position = positionDeserializer.deserialize(jp, ctxt);
              }
              break;
            case "phone":
              if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                phone = phoneDeserializer.getNullValue(ctxt);
              } else {
                phone = phoneDeserializer.deserialize(jp, ctxt);
              }
              break;
            case "type":
              if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                type = typeDeserializer.getNullValue(ctxt);
              } else {
                type = typeDeserializer.deserialize(jp, ctxt);
              }
              break;
            case "id":
              if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                id = idDeserializer.getNullValue(ctxt);
              } else {
                id = idDeserializer.deserialize(jp, ctxt);
              }
              break;
            case "firstName":
              if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                firstName = firstNameDeserializer.getNullValue(ctxt);
              } else {
                firstName = firstNameDeserializer.deserialize(jp, ctxt);
              }
              break;
            case "lastName":
              if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                lastName = lastNameDeserializer.getNullValue(ctxt);
              } else {
                lastName = lastNameDeserializer.deserialize(jp, ctxt);
              }
              break;
            case "email":
              if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                email = emailDeserializer.getNullValue(ctxt);
              } else {
                email = emailDeserializer.deserialize(jp, ctxt);
              }
              break;
            case "description":
              if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                description = descriptionDeserializer.getNullValue(ctxt);
              } else {
                description = descriptionDeserializer.deserialize(jp, ctxt);
              }
              break;
            case "company":
              if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                company = companyDeserializer.getNullValue(ctxt);
              } else {
                company = companyDeserializer.deserialize(jp, ctxt);
              }
              break;
            case "twitter":
              if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                twitter = twitterDeserializer.getNullValue(ctxt);
              } else {
                twitter = twitterDeserializer.deserialize(jp, ctxt);
              }
              break;
            case "facebook":
              if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                facebook = facebookDeserializer.getNullValue(ctxt);
              } else {
                facebook = facebookDeserializer.deserialize(jp, ctxt);
              }
              break;
            case "linkedin":
              if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                linkedin = linkedinDeserializer.getNullValue(ctxt);
              } else {
                linkedin = linkedinDeserializer.deserialize(jp, ctxt);
              }
              break;
            case "photo":
              if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                photo = photoDeserializer.getNullValue(ctxt);
              } else {
                photo = photoDeserializer.deserialize(jp, ctxt);
              }
              break;
            case "scheduleSessions":
              if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                scheduleSessions = scheduleSessionsDeserializer.getNullValue(ctxt);
              } else {
                scheduleSessions = scheduleSessionsDeserializer.deserialize(jp, ctxt);
              }
              break;
            case "files":
              if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                files = filesDeserializer.getNullValue(ctxt);
              } else {
                files = filesDeserializer.deserialize(jp, ctxt);
              }
              break;
            case "featureId":
              if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                featureId = featureIdDeserializer.getNullValue(ctxt);
              } else {
                featureId = featureIdDeserializer.deserialize(jp, ctxt);
              }
              break;
            case "featureName":
              if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                featureName = featureNameDeserializer.getNullValue(ctxt);
              } else {
                featureName = featureNameDeserializer.deserialize(jp, ctxt);
              }
              break;
            case "groupName":
              if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                groupName = groupNameDeserializer.getNullValue(ctxt);
              } else {
                groupName = groupNameDeserializer.deserialize(jp, ctxt);
              }
              break;
            case "group":
              if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                group = groupDeserializer.getNullValue(ctxt);
              } else {
                group = groupDeserializer.deserialize(jp, ctxt);
              }
              break;
            // Unknown keys are ignored. skipChildren consumes a whole nested object or array and
            // leaves a scalar alone, so in both cases the parser ends on the value's last token.
            default:
              jp.skipChildren();
          }
        } catch (Exception e) {
          // Any failure while reading a value is rethrown with Member and the field name added to
          // the path. A bad element inside files, for example, is reported under the "files"
          // field.
          throw JsonMappingException.wrapWithPath(e, Member.class, fieldName);
        }
        // After each value the parser sits on that value's last token, such as END_ARRAY,
        // END_OBJECT or the scalar itself. This step moves it to the next FIELD_NAME or to the
        // closing END_OBJECT that ends the loop.
        jp.nextToken();
      }
      // The argument order here must match the constructor chain, because every parameter except
      // priority, photo, files and the two string lists is a String. A swap would compile and
      // silently mix up fields.
      return new AutoValue_Member(
          priority,
          position,
          phone,
          type,
          id,
          firstName,
          lastName,
          email,
          description,
          company,
          twitter,
          facebook,
          linkedin,
          photo,
          scheduleSessions,
          files,
          featureId,
          featureName,
          groupName,
          group);
    }
  }

  /**
   * Writes a Member as one JSON object with every field present, nulls included. Fields are always
   * written in the fixed order shown, and the deserializer accepts them in any order, so output
   * from here reads back field for field.
   */
  static final class JacksonSerializer extends JsonSerializer<Member> {
    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public void serializeWithType(Member value, JsonGenerator gen,
        SerializerProvider serializers, TypeSerializer typeSer) throws IOException {
      // When polymorphic typing is in use, the type serializer opens the object and adds the type
      // id in place of a plain START_OBJECT. The matching suffix call below then closes it, so
      // prefix and suffix must stay paired.
      if (typeSer != null) {
        typeSer.writeTypePrefixForObject(value, gen, Member.class);
      } else {
        gen.writeStartObject();
      }
      // fieldName always holds the name of the field being written, so a failure partway through,
      // for example in photo, is reported with that field's name in the path.
      String fieldName = null;
      try {
        // Map, Image and List values go through writeObject, which hands them to the generator's
        // codec, so their format follows the mapper's serializers. String fields use writeString,
        // which writes JSON null for a null value.
        fieldName = "priority"; gen.writeFieldName(fieldName);
        gen.writeObject(value.priority());
        fieldName = "position"; gen.writeFieldName(fieldName);
        gen.writeString(value.position());
        fieldName = "phone"; gen.writeFieldName(fieldName);
        gen.writeString(value.phone());
        fieldName = "type"; gen.writeFieldName(fieldName);
        gen.writeString(value.type());
        fieldName = "id"; gen.writeFieldName(fieldName);
        gen.writeString(value.id());
        fieldName = "firstName"; gen.writeFieldName(fieldName);
        gen.writeString(value.firstName());
        fieldName = "lastName"; gen.writeFieldName(fieldName);
        gen.writeString(value.lastName());
        fieldName = "email"; gen.writeFieldName(fieldName);
        gen.writeString(value.email());
        fieldName = "description"; gen.writeFieldName(fieldName);
        gen.writeString(value.description());
        fieldName = "company"; gen.writeFieldName(fieldName);
        gen.writeString(value.company());
        fieldName = "twitter"; gen.writeFieldName(fieldName);
        gen.writeString(value.twitter());
        fieldName = "facebook"; gen.writeFieldName(fieldName);
        gen.writeString(value.facebook());
        fieldName = "linkedin"; gen.writeFieldName(fieldName);
        gen.writeString(value.linkedin());
        fieldName = "photo"; gen.writeFieldName(fieldName);
        gen.writeObject(value.photo());
        fieldName = "scheduleSessions"; gen.writeFieldName(fieldName);
        gen.writeObject(value.scheduleSessions());
        fieldName = "files"; gen.writeFieldName(fieldName);
        gen.writeObject(value.files());
        fieldName = "featureId"; gen.writeFieldName(fieldName);
        gen.writeString(value.featureId());
        fieldName = "featureName"; gen.writeFieldName(fieldName);
        gen.writeString(value.featureName());
        fieldName = "groupName"; gen.writeFieldName(fieldName);
        gen.writeString(value.groupName());
        fieldName = "group"; gen.writeFieldName(fieldName);
        gen.writeObject(value.group());
      } catch (Exception e) {
        // Wrapping with the Member instance and the current field name gives the error a path to
        // the failing property, as the deserializer does on the way in.
        throw JsonMappingException.wrapWithPath(e, value, fieldName);
      }
      // Closes with the type serializer's suffix when a prefix was written, and with a plain
      // END_OBJECT otherwise, so the braces always balance.
      if (typeSer != null) {
        typeSer.writeTypeSuffixForObject(value, gen);
      } else {
        gen.writeEndObject();
      }
    }

    /**
     * Plain serialization is the typed path with no type serializer, which writes an ordinary
     * object between START_OBJECT and END_OBJECT.
     */
    @Override
    public void serialize(Member value, JsonGenerator gen, SerializerProvider serializers)
        throws IOException {
      serializeWithType(value, gen, serializers, null);
    }
  }
}
