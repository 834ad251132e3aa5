/*
 * Maps Sponsor.SimpleSponsor values to and from JSON objects with eighteen named keys, and bundles
 * both directions in a Jackson module. JacksonModule registers JacksonSerializer and, through its
 * own deserializer lookup, hands out a new JacksonDeserializer seeded with the per-field defaults
 * set on the module. Serialization writes every field in one fixed order. Deserialization first
 * resolves one child deserializer per field in resolve, then walks the keys in any order, keeping
 * defaults for absent keys and skipping unknown ones. Both directions wrap failures with the name
 * of the field being processed.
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
 * Adds no fields of its own; its nested classes hold the JSON mapping. The deserializer builds
 * AutoValue_Sponsor_SimpleSponsor from the same eighteen values in the same order.
 */
abstract class $AutoValue_Sponsor_SimpleSponsor extends $$AutoValue_Sponsor_SimpleSponsor {
    /**
     * Passes all eighteen values to the superclass constructor in declaration order. Callers must
     * keep exactly this order, because many neighbouring parameters share the type String, so a
     * swap would still compile and silently put values in the wrong fields.
     */
    $AutoValue_Sponsor_SimpleSponsor(
            String id,
            String type,
            Map<String, Double> priority,
            String company,
            String website,
            String email,
            String phone,
            String address,
            String profile,
            String twitter,
            String facebook,
            String linkedin,
            Image logo,
            List<FileItem> files,
            String featureId,
            String featureName,
            List<String> level,
            String processedLevel) {
        super(
                id,
                type,
                priority,
                company,
                website,
                email,
                phone,
                address,
                profile,
                twitter,
                facebook,
                linkedin,
                logo,
                files,
                featureId,
                featureName,
                level,
                processedLevel);
    }
    /**
     * A module named "SimpleSponsor" that pairs the serializer with a deserializer lookup. The
     * default fields are read only when a deserializer is requested, so a setter must run before
     * that request to affect the deserializer it returns.
     */
    static final class JacksonModule extends SimpleModule {
        /**
         * Per-field fallback values copied into each new deserializer. Each is null until its
         * setter is called, so a key missing from the input yields null unless a default was
         * configured.
         */
        private String defaultId;
        private String defaultType;
        private Map<String, Double> defaultPriority;
        private String defaultCompany;
        private String defaultWebsite;
        private String defaultEmail;
        private String defaultPhone;
        private String defaultAddress;
        private String defaultProfile;
        private String defaultTwitter;
        private String defaultFacebook;
        private String defaultLinkedin;
        private Image defaultLogo;
        private List<FileItem> defaultFiles;
        private String defaultFeatureId;
        private String defaultFeatureName;
        private List<String> defaultLevel;
        private String defaultProcessedLevel;
        /**
         * The serializer is registered once, up front. The deserializer side reads the default
         * fields lazily, each time Jackson asks for a deserializer.
         */
        JacksonModule() {
            super("SimpleSponsor");
            // Any value serialized as Sponsor.SimpleSponsor goes through this one
            // JacksonSerializer instance, which holds no state and so can be shared across calls.
            addSerializer(Sponsor.SimpleSponsor.class, new JacksonSerializer());
            // A fresh deserializer carrying the module's current defaults is built per lookup.
            SimpleDeserializers deserializers = new SimpleDeserializers() {
                // Answers Jackson's bean-deserializer lookup. All eighteen setters are called on
                // the new instance, so it sees the module's values as they stand at lookup time. A
                // later change on the module does not reach a deserializer already handed out.
                @Override 
                public JsonDeserializer findBeanDeserializer(
                        JavaType type,
                        DeserializationConfig config,
                        BeanDescription description) throws JsonMappingException {
                    // isAssignableFrom accepts Sponsor.SimpleSponsor itself and any subtype of it.
                    // A request for a concrete implementing class therefore also gets this
                    // deserializer.
                    if (Sponsor.SimpleSponsor.class.isAssignableFrom(type.getRawClass())) {
                        JacksonDeserializer deserializer = new JacksonDeserializer();
                        deserializer.setDefaultId(defaultId);
                        deserializer.setDefaultType(defaultType);
                        deserializer.setDefaultPriority(defaultPriority);
                        deserializer.setDefaultCompany(defaultCompany);
                        deserializer.setDefaultWebsite(defaultWebsite);
                        deserializer.setDefaultEmail(defaultEmail);
                        deserializer.setDefaultPhone(defaultPhone);
                        deserializer.setDefaultAddress(defaultAddress);
                        deserializer.setDefaultProfile(defaultProfile);
                        deserializer.setDefaultTwitter(defaultTwitter);
                        deserializer.setDefaultFacebook(defaultFacebook);
                        deserializer.setDefaultLinkedin(defaultLinkedin);
                        deserializer.setDefaultLogo(defaultLogo);
                        deserializer.setDefaultFiles(defaultFiles);
                        deserializer.setDefaultFeatureId(defaultFeatureId);
                        deserializer.setDefaultFeatureName(defaultFeatureName);
                        deserializer.setDefaultLevel(defaultLevel);
                        deserializer.setDefaultProcessedLevel(defaultProcessedLevel);
                        return deserializer;
                    }
                    // Any other type falls through to the base lookup. This anonymous instance
                    // registers no classes of its own, so it supplies nothing for other types.
                    return super.findBeanDeserializer(type, config, description);
                }
            };
            // Installs the lookup above as the module's whole deserializer set. Jackson consults
            // it once the module is registered with a mapper.
            setDeserializers(deserializers);
        }
        /**
         * Setters return the module so calls can be chained, e.g. new
         * JacksonModule().setDefaultType("x").setDefaultLevel(list). Each setter stores only the
         * reference, and that reference is passed on unchanged to every deserializer. From there
         * it goes to the constructor of each result whose input lacks that key.
         */
        JacksonModule setDefaultId(String defaultId) {
            this.defaultId = defaultId;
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
        JacksonModule setDefaultCompany(String defaultCompany) {
            this.defaultCompany = defaultCompany;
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
        JacksonModule setDefaultProfile(String defaultProfile) {
            this.defaultProfile = defaultProfile;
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
        JacksonModule setDefaultLevel(List<String> defaultLevel) {
            this.defaultLevel = defaultLevel;
            return this;
        }
        JacksonModule setDefaultProcessedLevel(String defaultProcessedLevel) {
            this.defaultProcessedLevel = defaultProcessedLevel;
            return this;
        }
    }
    /**
     * Writes a SimpleSponsor as one JSON object. Its keys come in a fixed order and use the same
     * names the deserializer recognises, so output from here reads back field for field.
     */
    static final class JacksonSerializer extends JsonSerializer<Sponsor.SimpleSponsor> {
        @Override 
        public void serialize(Sponsor.SimpleSponsor value, JsonGenerator jgen, SerializerProvider provider)
                throws IOException {
            // The plain path calls serializeWithType with no type serializer, so both entry points
            // share one field-writing sequence.
            serializeWithType(value, jgen, provider, null);
        }
        @Override 
        public void serializeWithType(
                Sponsor.SimpleSponsor value,
                JsonGenerator jgen,
                SerializerProvider provider,
                TypeSerializer typeSer)
                throws IOException {
            // When polymorphic typing is active, the type serializer writes the opening of the
            // object together with its type id instead of a bare start object. The matching suffix
            // below closes it, so the two branches must stay paired.
            if (typeSer != null) {
                typeSer.writeTypePrefixForObject(value, jgen, Sponsor.SimpleSponsor.class);
            } else {
                jgen.writeStartObject();
            }
            // Holds the key being written, so a failure can be reported against that key.
            String currentField = null;
            try {
                // Each field sets currentField before its accessor runs and before it is written.
                // If value.id() or the write throws, the wrapped exception names "id". Moving a
                // write ahead of its currentField assignment would blame the previous key.
                currentField = "id";
                jgen.writeFieldName("id");
                jgen.writeString(value.id());
                currentField = "type";
                jgen.writeFieldName("type");
                jgen.writeString(value.type());
                currentField = "priority";
                jgen.writeFieldName("priority");
                // The priority map, the logo, the file list and the level list go through
                // writeObject, which passes them to the generator's codec for nested
                // serialization. The remaining fields are written directly as strings.
                jgen.writeObject(value.priority());
                currentField = "company";
                jgen.writeFieldName("company");
                jgen.writeString(value.company());
                currentField = "website";
                jgen.writeFieldName("website");
                jgen.writeString(value.website());
                currentField = "email";
                jgen.writeFieldName("email");
                jgen.writeString(value.email());
                currentField = "phone";
                jgen.writeFieldName("phone");
                jgen.writeString(value.phone());
                currentField = "address";
                jgen.writeFieldName("address");
                jgen.writeString(value.address());
                currentField = "profile";
                jgen.writeFieldName("profile");
                jgen.writeString(value.profile());
                currentField = "twitter";
                jgen.writeFieldName("twitter");
                jgen.writeString(value.twitter());
                currentField = "facebook";
                jgen.writeFieldName("facebook");
                jgen.writeString(value.facebook());
                currentField = "linkedin";
                jgen.writeFieldName("linkedin");
                jgen.writeString(value.linkedin());
                currentField = "logo";
                jgen.writeFieldName("logo");
                jgen.writeObject(value.logo());
                currentField = "files";
                jgen.writeFieldName("files");
                jgen.writeObject(value.files());
                currentField = "featureId";
                jgen.writeFieldName("featureId");
                jgen.writeString(value.featureId());
                currentField = "featureName";
                jgen.writeFieldName("featureName");
                jgen.writeString(value.featureName());
                currentField = "level";
                jgen.writeFieldName("level");
                jgen.writeObject(value.level());
                currentField = "processedLevel";
                jgen.writeFieldName("processedLevel");
                jgen.writeString(value.processedLevel());
            } catch (Exception e) {
                // Any exception, checked or unchecked, is rethrown as a JsonMappingException with
                // a path entry for the value and the current key. For example, a failure while
                // writing the logo surfaces with path element "logo".
                throw JsonMappingException.wrapWithPath(e, value, currentField);
            }
            // The closing step sits outside the try block, so a failure here is not wrapped with a
            // field name.
            if (typeSer != null) {
                typeSer.writeTypeSuffixForObject(value, jgen);
            } else {
                jgen.writeEndObject();
            }
        }
    }
    /**
     * Builds a SimpleSponsor from a JSON object. An instance is constructed, given its defaults by
     * the module, resolved by Jackson to fill the per-field deserializers, and then used for
     * deserialize calls. deserialize uses those deserializers without checking them, so an
     * instance whose resolve has not run throws NullPointerException as soon as a known key is
     * read.
     */
    static final class JacksonDeserializer extends StdDeserializer<Sponsor.SimpleSponsor>
            implements ResolvableDeserializer {
        /**
         * For each JSON key there is a pair of fields: a child deserializer filled in by resolve,
         * and the fallback value used when the key is absent.
         */
        private JsonDeserializer<String> idDeserializer;
        private String defaultId;
        private JsonDeserializer<String> typeDeserializer;
        private String defaultType;
        private JsonDeserializer<Map<String, Double>> priorityDeserializer;
        private Map<String, Double> defaultPriority;
        private JsonDeserializer<String> companyDeserializer;
        private String defaultCompany;
        private JsonDeserializer<String> websiteDeserializer;
        private String defaultWebsite;
        private JsonDeserializer<String> emailDeserializer;
        private String defaultEmail;
        private JsonDeserializer<String> phoneDeserializer;
        private String defaultPhone;
        private JsonDeserializer<String> addressDeserializer;
        private String defaultAddress;
        private JsonDeserializer<String> profileDeserializer;
        private String defaultProfile;
        private JsonDeserializer<String> twitterDeserializer;
        private String defaultTwitter;
        private JsonDeserializer<String> facebookDeserializer;
        private String defaultFacebook;
        private JsonDeserializer<String> linkedinDeserializer;
        private String defaultLinkedin;
        private JsonDeserializer<Image> logoDeserializer;
        private Image defaultLogo;
        private JsonDeserializer<List<FileItem>> filesDeserializer;
        private List<FileItem> defaultFiles;
        private JsonDeserializer<String> featureIdDeserializer;
        private String defaultFeatureId;
        private JsonDeserializer<String> featureNameDeserializer;
        private String defaultFeatureName;
        private JsonDeserializer<List<String>> levelDeserializer;
        private List<String> defaultLevel;
        private JsonDeserializer<String> processedLevelDeserializer;
        private String defaultProcessedLevel;
        /**
         * Declares the handled type to StdDeserializer. All other state arrives later through the
         * setters and resolve.
         */
        JacksonDeserializer() {
            super(Sponsor.SimpleSponsor.class);
        }
        /**
         * Asks the context for a root-value deserializer matching each field's declared type, so
         * deserializers registered on the mapper for String, Image, FileItem and the rest are
         * used. The raw JsonDeserializer casts are unchecked, and the annotation suppresses that
         * warning.
         */
        @Override
        @SuppressWarnings("unchecked")
        public void resolve(DeserializationContext ctxt) throws JsonMappingException {
            TypeFactory typeFactory = ctxt.getTypeFactory();
            idDeserializer = (JsonDeserializer) ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
            typeDeserializer = (JsonDeserializer) ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
            // constructParametricType keeps the generic arguments, so map values are read as
            // Double. For example, {"a":1} yields 1.0 under key "a".
            priorityDeserializer =
                    (JsonDeserializer) ctxt.findRootValueDeserializer(
                            typeFactory
                                    .constructParametricType(
                                            Map.class,
                                            typeFactory.constructType(String.class),
                                            typeFactory.constructType(Double.class)));
            companyDeserializer = (JsonDeserializer) ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
            websiteDeserializer = (JsonDeserializer) ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
            emailDeserializer = (JsonDeserializer) ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
            phoneDeserializer = (JsonDeserializer) ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
            addressDeserializer = (JsonDeserializer) ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
            profileDeserializer = (JsonDeserializer) ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
            twitterDeserializer = (JsonDeserializer) ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
            facebookDeserializer = (JsonDeserializer) ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
            linkedinDeserializer = (JsonDeserializer) ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
            logoDeserializer = (JsonDeserializer) ctxt.findRootValueDeserializer(typeFactory.constructType(Image.class));
            // The element type FileItem is carried into the list deserializer, so each array
            // element is read through the FileItem deserializer.
            filesDeserializer =
                    (JsonDeserializer) ctxt.findRootValueDeserializer(
                            typeFactory
                                    .constructParametricType(
                                            List.class, typeFactory.constructType(FileItem.class)));
            featureIdDeserializer = (JsonDeserializer) ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
            featureNameDeserializer =
                    (JsonDeserializer) ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
            // Same approach for the level list: elements are read with the String deserializer.
            levelDeserializer =
                    (JsonDeserializer) ctxt.findRootValueDeserializer(
                            typeFactory
                                    .constructParametricType(
                                            List.class, typeFactory.constructType(String.class)));
            processedLevelDeserializer =
                    (JsonDeserializer) ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
        }
        /**
         * The same chaining setters as on the module. The module calls all eighteen on each
         * instance before returning it from the lookup.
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
        JacksonDeserializer setDefaultCompany(String defaultCompany) {
            this.defaultCompany = defaultCompany;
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
        JacksonDeserializer setDefaultProfile(String defaultProfile) {
            this.defaultProfile = defaultProfile;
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
        JacksonDeserializer setDefaultLevel(List<String> defaultLevel) {
            this.defaultLevel = defaultLevel;
            return this;
        }
        JacksonDeserializer setDefaultProcessedLevel(String defaultProcessedLevel) {
            this.defaultProcessedLevel = defaultProcessedLevel;
            return this;
        }
        /**
         * Reads one object's keys in whatever order they arrive. When a key repeats, the last
         * occurrence wins, because each branch simply reassigns its local.
         */
        @Override 
        public Sponsor.SimpleSponsor deserialize(JsonParser p, DeserializationContext ctxt)
                throws IOException {
            // When called at the opening brace, this steps onto the first key; if the parser is
            // already on a field name, reading starts there. For an empty object {} the step lands
            // on END_OBJECT, the loop never runs, and every field keeps its default.
            if (p.getCurrentToken() == JsonToken.START_OBJECT) {
                p.nextToken();
            }
            // Locals start from the configured defaults. An absent key keeps its default, while an
            // explicit JSON null replaces it with whatever the child deserializer's getNullValue
            // returns.
            String id = this.defaultId;
            String type = this.defaultType;
            Map<String, Double> priority = this.defaultPriority;
            String company = this.defaultCompany;
            String website = this.defaultWebsite;
            String email = this.defaultEmail;
            String phone = this.defaultPhone;
            String address = this.defaultAddress;
            String profile = this.defaultProfile;
            String twitter = this.defaultTwitter;
            String facebook = this.defaultFacebook;
            String linkedin = this.defaultLinkedin;
            Image logo = this.defaultLogo;
            List<FileItem> files = this.defaultFiles;
            String featureId = this.defaultFeatureId;
            String featureName = this.defaultFeatureName;
            List<String> level = this.defaultLevel;
            String processedLevel = this.defaultProcessedLevel;
            // At the top of each pass the current token is a field name or the closing END_OBJECT.
            // The loop ends only at that END_OBJECT.
            while (p.getCurrentToken() != JsonToken.END_OBJECT) {
                // The key is captured before advancing, because after nextToken the parser sits on
                // the value.
                String name = p.getCurrentName();
                try {
                    p.nextToken();
                    // Keys are matched by exact, case-sensitive comparison. For example, "ID" or
                    // "Company" falls through to the skip branch and leaves that field at its
                    // default.
                    if (name.equals("id")) {
                        id =
                                p.getCurrentToken() == JsonToken.VALUE_NULL
                                        ? idDeserializer.getNullValue(ctxt)
                                        : idDeserializer.deserialize(p, ctxt);
                    } else if (name.equals("type")) {
                        type =
                                p.getCurrentToken() == JsonToken.VALUE_NULL
                                        ? typeDeserializer.getNullValue(ctxt)
                                        : typeDeserializer.deserialize(p, ctxt);
                    } else if (name.equals("priority")) {
                        priority =
                                p.getCurrentToken() == JsonToken.VALUE_NULL
                                        ? priorityDeserializer.getNullValue(ctxt)
                                        : priorityDeserializer.deserialize(p, ctxt);
                    } else if (name.equals("company")) {
                        company =
                                p.getCurrentToken() == JsonToken.VALUE_NULL
                                        ? companyDeserializer.getNullValue(ctxt)
                                        : companyDeserializer.deserialize(p, ctxt);
                    } else if (name.equals("website")) {
                        website =
                                p.getCurrentToken() == JsonToken.VALUE_NULL
                                        ? websiteDeserializer.getNullValue(ctxt)
                                        : websiteDeserializer.deserialize(p, ctxt);
                    } else if (name.equals("email")) {
                        email =
                                p.getCurrentToken() == JsonToken.VALUE_NULL
                                        ? emailDeserializer.getNullValue(ctxt)
                                        : emailDeserializer.deserialize(p, ctxt);
                    } else if (name.equals("phone")) {
                        phone =
                                p.getCurrentToken() == JsonToken.VALUE_NULL
                                        ? phoneDeserializer.getNullValue(ctxt)
                                        : phoneDeserializer.deserialize(p, ctxt);
                    } else if (name.equals("address")) {
                        address =
                                p.getCurrentToken() == JsonToken.VALUE_NULL
                                        ? addressDeserializer.getNullValue(ctxt)
                                        : addressDeserializer.deserialize(p, ctxt);
                    } else if (name.equals("profile")) {
                        profile =
                                p.getCurrentToken() == JsonToken.VALUE_NULL
                                        ? profileDeserializer.getNullValue(ctxt)
                                        : profileDeserializer.deserialize(p, ctxt);
                    } else if (name.equals("twitter")) {
                        twitter =
                                p.getCurrentToken() == JsonToken.VALUE_NULL
                                        ? twitterDeserializer.getNullValue(ctxt)
                                        : twitterDeserializer.deserialize(p, ctxt);
                    } else if (name.equals("facebook")) {
                        facebook =
                                p.getCurrentToken() == JsonToken.VALUE_NULL
                                        ? facebookDeserializer.getNullValue(ctxt)
                                        : facebookDeserializer.deserialize(p, ctxt);
                    } else if (name.equals("linkedin")) {
                        linkedin =
                                p.getCurrentToken() == JsonToken.VALUE_NULL
                                        ? linkedinDeserializer.getNullValue(ctxt)
                                        : linkedinDeserializer.deserialize(p, ctxt);
                    } else if (name.equals("logo")) {
                        logo =
                                p.getCurrentToken() == JsonToken.VALUE_NULL
                                        ? logoDeserializer.getNullValue(ctxt)
                                        : logoDeserializer.deserialize(p, ctxt);
                    } else if (name.equals("files")) {
                        files =
                                p.getCurrentToken() == JsonToken.VALUE_NULL
                                        ? filesDeserializer.getNullValue(ctxt)
                                        : filesDeserializer.deserialize(p, ctxt);
                    } else if (name.equals("featureId")) {
                        featureId =
                                p.getCurrentToken() == JsonToken.VALUE_NULL
                                        ? featureIdDeserializer.getNullValue(ctxt)
                                        : featureIdDeserializer.deserialize(p, ctxt);
                    } else if (name.equals("featureName")) {
                        featureName =
                                p.getCurrentToken() == JsonToken.VALUE_NULL
                                        ? featureNameDeserializer.getNullValue(ctxt)
                                        : featureNameDeserializer.deserialize(p, ctxt);
                    } else if (name.equals("level")) {
                        level =
                                p.getCurrentToken() == JsonToken.VALUE_NULL
                                        ? levelDeserializer.getNullValue(ctxt)
                                        : levelDeserializer.deserialize(p, ctxt);
                    } else if (name.equals("processedLevel")) {
                        processedLevel =
                                p.getCurrentToken() == JsonToken.VALUE_NULL
                                        ? processedLevelDeserializer.getNullValue(ctxt)
                                        : processedLevelDeserializer.deserialize(p, ctxt);
                    } else {
                        // Unknown keys are ignored. For an object or array value, skipChildren
                        // moves to its matching closing token; for a scalar it leaves the parser
                        // where it is. Either way, the nextToken below lands on the next key.
                        p.skipChildren();
                    }
                } catch (Exception e) {
                    // A failure inside one key, including one thrown by a child deserializer, is
                    // rethrown with a path made of the SimpleSponsor type and that key.
                    throw JsonMappingException.wrapWithPath(e, Sponsor.SimpleSponsor.class, name);
                }
                // Moves past the value just consumed. Trace for
                // {"id":"s1","extra":{"a":1},"company":null}: id becomes "s1". At extra,
                // skipChildren stops on the inner END_OBJECT and this call reaches company, which
                // takes the null value. This call then reaches the outer END_OBJECT, the loop
                // ends, and all other fields hold their defaults.
                p.nextToken();
            }
            // All eighteen values, whether read, nulled or defaulted, go to the constructor in the
            // order the serializer writes them, with no checks here. The parser is left on the
            // object's END_OBJECT.
            return new AutoValue_Sponsor_SimpleSponsor(
                    id,
                    type,
                    priority,
                    company,
                    website,
                    email,
                    phone,
                    address,
                    profile,
                    twitter,
                    facebook,
                    linkedin,
                    logo,
                    files,
                    featureId,
                    featureName,
                    level,
                    processedLevel);
        }
    }
}
