/*
 * Converts Speaker.SimpleSpeaker values to and from JSON objects with the Jackson library, and
 * each of the twenty properties maps to a JSON field of the same name. JacksonModule is what gets
 * registered: it adds JacksonSerializer for writing and, through a lookup hook, gives out a fresh
 * JacksonDeserializer for reading, carrying over any per-field defaults set on the module. Jackson
 * must call resolve on each deserializer before deserialize, because resolve fills in the
 * per-field deserializers that deserialize uses to read each value. Reading starts every property
 * from its default, overwrites only the fields present in the input, and then builds the result
 * through the AutoValue_Speaker_SimpleSpeaker constructor.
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

import java.util.List;
import java.util.Map;

/**
 * An abstract layer under $$AutoValue_Speaker_SimpleSpeaker that adds no fields or methods besides
 * its constructor; the rest of its body is the three nested Jackson types.
 */
abstract class $AutoValue_Speaker_SimpleSpeaker extends $$AutoValue_Speaker_SimpleSpeaker {

    /**
     * Takes the twenty property values in one fixed order and forwards them unchanged to the
     * superclass. Fifteen of the parameters are String, so a reordering that still compiles could
     * silently swap values such as firstName and lastName.
     */
    $AutoValue_Speaker_SimpleSpeaker(
            final Map<String, Double> priority,
            final String position,
            final String phone,
            final String type,
            final String id,
            final String firstName,
            final String lastName,
            final String email,
            final String description,
            final String company,
            final String twitter,
            final String facebook,
            final String linkedin,
            final Image photo,
            final List<String> scheduleSessions,
            final List<FileItem> files,
            final String featureId,
            final String featureName,
            final String groupName,
            final List<String> group) {
        super(priority, position, phone, type, id, firstName, lastName, email, description, company, twitter, facebook, linkedin, photo, scheduleSessions, files, featureId, featureName, groupName, group);
    }

    /**
     * A Jackson module named "SimpleSpeaker" that supplies both directions of conversion once it
     * is registered. Its default fields stay null unless a setter is called, and they are read
     * only when Jackson asks for a deserializer, not when the module is built.
     */
    static final class JacksonModule extends SimpleModule {

        /**
         * Fallback values, one per property, which are copied into every deserializer this module
         * creates; a null here means a missing JSON field leaves that property null.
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

        JacksonModule() {
            super("SimpleSpeaker");
            // Registers the serializer under Speaker.SimpleSpeaker.class, so writing such a value
            // goes through JacksonSerializer.
            addSerializer(Speaker.SimpleSpeaker.class, new JacksonSerializer());
            // Replaces the module's deserializer lookup with an anonymous SimpleDeserializers
            // whose only addition is the override below; no class-to-deserializer entries are
            // added to it.
            setDeserializers(new SimpleDeserializers() {
                @Override
                public JsonDeserializer findBeanDeserializer(JavaType type, DeserializationConfig config, BeanDescription beanDesc) throws JsonMappingException {
                    Class<?> raw = type.getRawClass();
                    // isAssignableFrom matches Speaker.SimpleSpeaker itself and any subtype, so a
                    // request for a concrete class such as AutoValue_Speaker_SimpleSpeaker also
                    // gets this deserializer.
                    if (Speaker.SimpleSpeaker.class.isAssignableFrom(raw)) {
                        // Each lookup builds a new deserializer that receives the module's
                        // defaults as they are at this moment. Replacing a default on the module
                        // later does not reach a deserializer already returned, so set the
                        // defaults before this type is first read.
                        JacksonDeserializer jacksonDeserializer = new JacksonDeserializer();
                        jacksonDeserializer.setDefaultPriority(defaultPriority);
                        jacksonDeserializer.setDefaultPosition(defaultPosition);
                        jacksonDeserializer.setDefaultPhone(defaultPhone);
                        jacksonDeserializer.setDefaultType(defaultType);
                        jacksonDeserializer.setDefaultId(defaultId);
                        jacksonDeserializer.setDefaultFirstName(defaultFirstName);
                        jacksonDeserializer.setDefaultLastName(defaultLastName);
                        jacksonDeserializer.setDefaultEmail(defaultEmail);
                        jacksonDeserializer.setDefaultDescription(defaultDescription);
                        jacksonDeserializer.setDefaultCompany(defaultCompany);
                        jacksonDeserializer.setDefaultTwitter(defaultTwitter);
                        jacksonDeserializer.setDefaultFacebook(defaultFacebook);
                        jacksonDeserializer.setDefaultLinkedin(defaultLinkedin);
                        jacksonDeserializer.setDefaultPhoto(defaultPhoto);
                        jacksonDeserializer.setDefaultScheduleSessions(defaultScheduleSessions);
                        jacksonDeserializer.setDefaultFiles(defaultFiles);
                        jacksonDeserializer.setDefaultFeatureId(defaultFeatureId);
                        jacksonDeserializer.setDefaultFeatureName(defaultFeatureName);
                        jacksonDeserializer.setDefaultGroupName(defaultGroupName);
                        jacksonDeserializer.setDefaultGroup(defaultGroup);
                        return jacksonDeserializer;
                    }
                    // Other types go to the base lookup, which finds nothing because no entries
                    // were registered on this instance; Jackson then chooses a deserializer in its
                    // usual way.
                    return super.findBeanDeserializer(type, config, beanDesc);
                }
            });
        }

        /**
         * Each setter stores one default and returns this module so calls can be chained, as in
         * setDefaultPhone(a).setDefaultEmail(b); passing null clears that default again.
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

        /**
         * The Image default is kept as a reference and handed on as that same reference to each
         * deserializer created afterwards.
         */
        JacksonModule setDefaultPhoto(Image defaultPhoto) {
            this.defaultPhoto = defaultPhoto;
            return this;
        }

        /**
         * List defaults are held by reference, not copied here, so every deserializer made from
         * this module gets the same list instance.
         */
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
     * Writes a SimpleSpeaker as a JSON object with all twenty properties in a fixed order. A null
     * property is still written, as a JSON null, so a completed write never leaves out a key.
     */
    static final class JacksonSerializer extends JsonSerializer<Speaker.SimpleSpeaker> {
        @Override
        public void serializeWithType(Speaker.SimpleSpeaker value, JsonGenerator jgen, SerializerProvider provider, TypeSerializer typeSer) {
            try {
                if (typeSer != null) {
                    typeSer.writeTypePrefixForObject(value, jgen, Speaker.SimpleSpeaker.class);
                } else {
                    jgen.writeStartObject();
                }
                // Holds the name of the field being written so a failure can be reported with its
                // location. For example, if writing value.photo() throws, the wrapped exception's
                // path ends at "photo" on this value.
                String currentFieldName = null;
                try {
                    currentFieldName = "priority";
                    jgen.writeFieldName("priority");
                    // The map, Image and list properties go through writeObject, which lets
                    // Jackson find serializers for their contents. The plain strings use
                    // writeString directly.
                    jgen.writeObject(value.priority());

                    currentFieldName = "position";
                    jgen.writeFieldName("position");
                    jgen.writeString(value.position());

                    currentFieldName = "phone";
                    jgen.writeFieldName("phone");
                    jgen.writeString(value.phone());

                    currentFieldName = "type";
                    jgen.writeFieldName("type");
                    jgen.writeString(value.type());

                    currentFieldName = "id";
                    jgen.writeFieldName("id");
                    jgen.writeString(value.id());

                    currentFieldName = "firstName";
                    jgen.writeFieldName("firstName");
                    jgen.writeString(value.firstName());

                    currentFieldName = "lastName";
                    jgen.writeFieldName("lastName");
                    jgen.writeString(value.lastName());

                    currentFieldName = "email";
                    jgen.writeFieldName("email");
                    jgen.writeString(value.email());

                    currentFieldName = "description";
                    jgen.writeFieldName("description");
                    jgen.writeString(value.description());

                    currentFieldName = "company";
                    jgen.writeFieldName("company");
                    jgen.writeString(value.company());

                    currentFieldName = "twitter";
                    jgen.writeFieldName("twitter");
                    jgen.writeString(value.twitter());

                    currentFieldName = "facebook";
                    jgen.writeFieldName("facebook");
                    jgen.writeString(value.facebook());

                    currentFieldName = "linkedin";
                    jgen.writeFieldName("linkedin");
                    jgen.writeString(value.linkedin());

                    currentFieldName = "photo";
                    jgen.writeFieldName("photo");
                    jgen.writeObject(value.photo());

                    currentFieldName = "scheduleSessions";
                    jgen.writeFieldName("scheduleSessions");
                    jgen.writeObject(value.scheduleSessions());

                    currentFieldName = "files";
                    jgen.writeFieldName("files");
                    jgen.writeObject(value.files());

                    currentFieldName = "featureId";
                    jgen.writeFieldName("featureId");
                    jgen.writeString(value.featureId());

                    currentFieldName = "featureName";
                    jgen.writeFieldName("featureName");
                    jgen.writeString(value.featureName());

                    currentFieldName = "groupName";
                    jgen.writeFieldName("groupName");
                    jgen.writeString(value.groupName());

                    currentFieldName = "group";
                    jgen.writeFieldName("group");
                    jgen.writeObject(value.group());

                } catch (Exception e) {
                    // wrapWithPath attaches this value and the failing field name to the error, so
                    // a failure deep inside a nested value still reports which speaker property it
                    // came from.
                    throw JsonMappingException.wrapWithPath(e, value, currentFieldName);
                }
                if (typeSer != null) {
                    typeSer.writeTypeSuffixForObject(value, jgen);
                } else {
                    jgen.writeEndObject();
                }
            } catch (Throwable undeclared$) {
                // Any Throwable, including an IOException from the generator, leaves through
                // rethrow$ unchanged; this lets the method keep a signature with no throws clause.
                throw rethrow$(undeclared$);
            }
        }

        @Override
        public void serialize(Speaker.SimpleSpeaker value, JsonGenerator jgen, SerializerProvider provider) {
            // Plain serialization is the typed path with no TypeSerializer, so the fields end up
            // inside ordinary start-object and end-object markers.
            serializeWithType(value, jgen, provider, null);
        }

        // Rethrows checked exceptions without declaring them
        private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
            // The cast to T is erased at runtime, so the original throwable is thrown as it is.
            // The RuntimeException return type only lets callers write throw rethrow$(e); no value
            // is ever returned.
            throw (T) thrown;
        }
    }

    /**
     * Reads a JSON object into a SimpleSpeaker field by field. It uses one deserializer per
     * property, found in resolve, and one default per property, supplied by the module.
     * Implementing ResolvableDeserializer makes Jackson call resolve after construction, and that
     * must happen before deserialize because the per-field deserializer fields start out null.
     */
    static final class JacksonDeserializer extends StdDeserializer<Speaker.SimpleSpeaker> implements ResolvableDeserializer {
        /**
         * Per-property fallback values copied from the module. Each one is the starting value of
         * its local in deserialize and remains when the input has no such field.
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
         * Per-property deserializers that stay null until resolve runs. deserialize calls them to
         * read each value and to get the replacement value for an explicit JSON null.
         */
        private JsonDeserializer priorityDeserializer;
        private JsonDeserializer positionDeserializer;
        private JsonDeserializer phoneDeserializer;
        private JsonDeserializer typeDeserializer;
        private JsonDeserializer idDeserializer;
        private JsonDeserializer firstNameDeserializer;
        private JsonDeserializer lastNameDeserializer;
        private JsonDeserializer emailDeserializer;
        private JsonDeserializer descriptionDeserializer;
        private JsonDeserializer companyDeserializer;
        private JsonDeserializer twitterDeserializer;
        private JsonDeserializer facebookDeserializer;
        private JsonDeserializer linkedinDeserializer;
        private JsonDeserializer photoDeserializer;
        private JsonDeserializer scheduleSessionsDeserializer;
        private JsonDeserializer filesDeserializer;
        private JsonDeserializer featureIdDeserializer;
        private JsonDeserializer featureNameDeserializer;
        private JsonDeserializer groupNameDeserializer;
        private JsonDeserializer groupDeserializer;

        JacksonDeserializer() {
            // Passes the handled type to StdDeserializer, which uses it as this deserializer's
            // value class, for example in error messages.
            super(Speaker.SimpleSpeaker.class);
        }

        @Override
        public void resolve(DeserializationContext ctxt) throws JsonMappingException {
            // Looks up one deserializer per property from the context, using the full generic
            // types so that contents are converted as well. For example, priority gets a
            // deserializer for Map<String, Double>, so a JSON entry such as "a": 2 becomes the
            // Double 2.0 under key "a".
            TypeFactory typeFactory = ctxt.getTypeFactory();
            priorityDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructParametricType(Map.class, typeFactory.constructType(String.class), typeFactory.constructType(Double.class))); // Map<String, Double>
            positionDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructType(String.class)); // String
            phoneDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructType(String.class)); // String
            typeDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructType(String.class)); // String
            idDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructType(String.class)); // String
            firstNameDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructType(String.class)); // String
            lastNameDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructType(String.class)); // String
            emailDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructType(String.class)); // String
            descriptionDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructType(String.class)); // String
            companyDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructType(String.class)); // String
            twitterDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructType(String.class)); // String
            facebookDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructType(String.class)); // String
            linkedinDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructType(String.class)); // String
            photoDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructType(Image.class)); // Image
            scheduleSessionsDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructParametricType(List.class, typeFactory.constructType(String.class))); // List<String>
            // files is looked up as List<FileItem>, not a raw List, so each element is read as a
            // FileItem rather than as a generic map.
            filesDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructParametricType(List.class, typeFactory.constructType(FileItem.class))); // List<FileItem>
            featureIdDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructType(String.class)); // String
            featureNameDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructType(String.class)); // String
            groupNameDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructType(String.class)); // String
            groupDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructParametricType(List.class, typeFactory.constructType(String.class))); // List<String>
        }

        /**
         * These setters mirror the module's: each stores one default and returns this deserializer
         * for chaining. The module calls all twenty right after construction and before it returns
         * the deserializer to Jackson for resolving.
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

        @Override
        public Speaker.SimpleSpeaker deserialize(JsonParser p, DeserializationContext ctxt) {
            try {
                // Entry can be on the opening brace or already on the first field name. Advancing
                // only in the first case brings both to the same state: the current token is a
                // field name or, for {}, the closing brace.
                if (p.getCurrentToken() == JsonToken.START_OBJECT) {
                    p.nextToken();
                }

                // The locals start from the defaults, so a field absent from the input keeps its
                // default. For input {} the loop never runs and the result holds only defaults.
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

                // At the top of each pass the current token is a field name; the END_OBJECT check
                // stops the loop at this object's closing brace.
                while (p.getCurrentToken() != JsonToken.END_OBJECT) {
                    // The name is captured while the parser is still on the field-name token. It
                    // is used both to choose the branch below and to label any error.
                    String currentName = p.getCurrentName();
                    try {
                        p.nextToken();
                        // Matching is exact and case-sensitive. If a key appears twice, the later
                        // value overwrites the earlier one.
                        if (currentName.equals("priority")) {
                            // An explicit JSON null takes the deserializer's null value, not the
                            // default. With defaultPriority set, {"priority": null} replaces the
                            // default while {} keeps it.
                            priority = (Map<String, Double>) (p.getCurrentToken() == JsonToken.VALUE_NULL ? priorityDeserializer.getNullValue(ctxt) : priorityDeserializer.deserialize(p, ctxt));
                        } else if (currentName.equals("position")) {
                            position = (String) (p.getCurrentToken() == JsonToken.VALUE_NULL ? positionDeserializer.getNullValue(ctxt) : positionDeserializer.deserialize(p, ctxt));
                        } else if (currentName.equals("phone")) {
                            phone = (String) (p.getCurrentToken() == JsonToken.VALUE_NULL ? phoneDeserializer.getNullValue(ctxt) : phoneDeserializer.deserialize(p, ctxt));
                        } else if (currentName.equals("type")) {
                            type = (String) (p.getCurrentToken() == JsonToken.VALUE_NULL ? typeDeserializer.getNullValue(ctxt) : typeDeserializer.deserialize(p, ctxt));
                        } else if (currentName.equals("id")) {
                            id = (String) (p.getCurrentToken() == JsonToken.VALUE_NULL ? idDeserializer.getNullValue(ctxt) : idDeserializer.deserialize(p, ctxt));
                        } else if (currentName.equals("firstName")) {
                            firstName = (String) (p.getCurrentToken() == JsonToken.VALUE_NULL ? firstNameDeserializer.getNullValue(ctxt) : firstNameDeserializer.deserialize(p, ctxt));
                        } else if (currentName.equals("lastName")) {
                            lastName = (String) (p.getCurrentToken() == JsonToken.VALUE_NULL ? lastNameDeserializer.getNullValue(ctxt) : lastNameDeserializer.deserialize(p, ctxt));
                        } else if (currentName.equals("email")) {
                            email = (String) (p.getCurrentToken() == JsonToken.VALUE_NULL ? emailDeserializer.getNullValue(ctxt) : emailDeserializer.deserialize(p, ctxt));
                        } else if (currentName.equals("description")) {
                            description = (String) (p.getCurrentToken() == JsonToken.VALUE_NULL ? descriptionDeserializer.getNullValue(ctxt) : descriptionDeserializer.deserialize(p, ctxt));
                        } else if (currentName.equals("company")) {
                            company = (String) (p.getCurrentToken() == JsonToken.VALUE_NULL ? companyDeserializer.getNullValue(ctxt) : companyDeserializer.deserialize(p, ctxt));
                        } else if (currentName.equals("twitter")) {
                            twitter = (String) (p.getCurrentToken() == JsonToken.VALUE_NULL ? twitterDeserializer.getNullValue(ctxt) : twitterDeserializer.deserialize(p, ctxt));
                        } else if (currentName.equals("facebook")) {
                            facebook = (String) (p.getCurrentToken() == JsonToken.VALUE_NULL ? facebookDeserializer.getNullValue(ctxt) : facebookDeserializer.deserialize(p, ctxt));
                        } else if (currentName.equals("linkedin")) {
                            linkedin = (String) (p.getCurrentToken() == JsonToken.VALUE_NULL ? linkedinDeserializer.getNullValue(ctxt) : linkedinDeserializer.deserialize(p, ctxt));
                        } else if (currentName.equals("photo")) {
                            photo = (Image) (p.getCurrentToken() == JsonToken.VALUE_NULL ? photoDeserializer.getNullValue(ctxt) : photoDeserializer.deserialize(p, ctxt));
                        } else if (currentName.equals("scheduleSessions")) {
                            scheduleSessions = (List<String>) (p.getCurrentToken() == JsonToken.VALUE_NULL ? scheduleSessionsDeserializer.getNullValue(ctxt) : scheduleSessionsDeserializer.deserialize(p, ctxt));
                        } else if (currentName.equals("files")) {
                            files = (List<FileItem>) (p.getCurrentToken() == JsonToken.VALUE_NULL ? filesDeserializer.getNullValue(ctxt) : filesDeserializer.deserialize(p, ctxt));
                        } else if (currentName.equals("featureId")) {
                            featureId = (String) (p.getCurrentToken() == JsonToken.VALUE_NULL ? featureIdDeserializer.getNullValue(ctxt) : featureIdDeserializer.deserialize(p, ctxt));
                        } else if (currentName.equals("featureName")) {
                            featureName = (String) (p.getCurrentToken() == JsonToken.VALUE_NULL ? featureNameDeserializer.getNullValue(ctxt) : featureNameDeserializer.deserialize(p, ctxt));
                        } else if (currentName.equals("groupName")) {
                            groupName = (String) (p.getCurrentToken() == JsonToken.VALUE_NULL ? groupNameDeserializer.getNullValue(ctxt) : groupNameDeserializer.deserialize(p, ctxt));
                        } else if (currentName.equals("group")) {
                            group = (List<String>) (p.getCurrentToken() == JsonToken.VALUE_NULL ? groupDeserializer.getNullValue(ctxt) : groupDeserializer.deserialize(p, ctxt));
                        } else {
                            // Unknown keys are ignored. skipChildren jumps past a nested object or
                            // array and does nothing on a scalar, so in both cases the parser ends
                            // on the value's last token.
                            p.skipChildren();
                        }
                    } catch (Exception e) {
                        // An error from any field is wrapped with the SimpleSpeaker class and the
                        // field name, so the message points at the property that failed to read.
                        throw JsonMappingException.wrapWithPath(e, Speaker.SimpleSpeaker.class, currentName);
                    }
                    // Moves from the value just read to the next field name or to END_OBJECT.
                    // Every branch above leaves the parser on the last token of its value, which
                    // is why one step here is enough.
                    p.nextToken();
                }
                // All twenty locals go to the AutoValue_Speaker_SimpleSpeaker constructor in
                // declaration order; properties whose fields never appeared in the input keep
                // their defaults, which may be null.
                return new AutoValue_Speaker_SimpleSpeaker(priority, position, phone, type, id, firstName, lastName, email, description, company, twitter, facebook, linkedin, photo, scheduleSessions, files, featureId, featureName, groupName, group);
            } catch (Throwable undeclared$) {
                // Exceptions from the parser or the field deserializers, including checked ones,
                // escape through rethrow$ unchanged, even though this method has no throws clause.
                throw rethrow$(undeclared$);
            }
        }

        // Rethrows checked exceptions without declaring them
        private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
            // Works the same way as the serializer's copy: at the call site T is inferred as
            // RuntimeException, so no throws clause is needed, and the erased cast lets the
            // original throwable pass out untouched.
            throw (T) thrown;
        }
    }
}
