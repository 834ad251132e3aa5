/*
 * Converts Exhibitor values to and from JSON with Jackson, inside an abstract subclass of
 * $$AutoValue_Exhibitor that adds three nested classes. JacksonModule registers JacksonSerializer
 * for Exhibitor and a lookup that builds a new JacksonDeserializer for any requested type
 * assignable to Exhibitor, copying the module's nineteen default values into it. Jackson calls
 * resolve on that deserializer to find one value deserializer per property before deserialize
 * runs. deserialize starts every property from its default, overwrites those whose JSON field
 * appears, and builds an AutoValue_Exhibitor, while JacksonSerializer writes all nineteen
 * properties in a fixed order. The group property travels under the JSON name "category" in both
 * directions.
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

abstract class $AutoValue_Exhibitor extends $$AutoValue_Exhibitor {
    /**
     * Passes all nineteen values to the parent unchanged and in the same order; most are String,
     * so swapping two arguments here would still compile but would store values under the wrong
     * properties.
     */
    $AutoValue_Exhibitor(String id,
            String type,
            String profile,
            String phone,
            String address,
            String booth,
            String website,
            String email,
            String company,
            String twitter,
            String facebook,
            String linkedin,
            Image logo,
            List<FileItem> files,
            Map<String, Double> priority,
            String featureId,
            String featureName,
            List<String> group,
            String groupName) {
        super(id, type, profile, phone, address, booth, website, email, company, twitter, facebook, linkedin, logo, files, priority, featureId, featureName, group, groupName);
    }

    /**
     * A Jackson module named "Exhibitor" that holds default property values and hands them to each
     * deserializer it creates. Register it on the mapper after calling the setters, because the
     * defaults are copied when a deserializer is looked up, not when one runs.
     */
    static final class JacksonModule extends SimpleModule {
        /**
         * Each default field stays null until its setter is called, so a property whose field is
         * missing from the JSON ends up null unless a default was given.
         */
        private String defaultId;

        private String defaultType;

        private String defaultProfile;

        private String defaultPhone;

        private String defaultAddress;

        private String defaultBooth;

        private String defaultWebsite;

        private String defaultEmail;

        private String defaultCompany;

        private String defaultTwitter;

        private String defaultFacebook;

        private String defaultLinkedin;

        private Image defaultLogo;

        private List<FileItem> defaultFiles;

        private Map<String, Double> defaultPriority;

        private String defaultFeatureId;

        private String defaultFeatureName;

        private List<String> defaultGroup;

        private String defaultGroupName;

        JacksonModule() {
            super("Exhibitor");
            this.addSerializer(Exhibitor.class, new JacksonSerializer());
            // Replaces the module's deserializer lookup with an anonymous SimpleDeserializers, so
            // no addDeserializer call is needed for Exhibitor.
            this.setDeserializers(new SimpleDeserializers() {
                @Override
                @SuppressWarnings("unchecked")
                public JsonDeserializer<?> findBeanDeserializer(JavaType type, DeserializationConfig config, BeanDescription beanDesc) throws JsonMappingException {
                    // isAssignableFrom accepts Exhibitor and any of its subtypes, such as
                    // AutoValue_Exhibitor, so all of them resolve to this deserializer, which
                    // always builds an AutoValue_Exhibitor.
                    if (Exhibitor.class.isAssignableFrom(type.getRawClass())) {
                        // A fresh instance per lookup takes a snapshot of the defaults as they are
                        // now; later changes to the module's fields reach only deserializers
                        // looked up after the change.
                        JacksonDeserializer deserializer = new JacksonDeserializer();
                        deserializer.setDefaultId(defaultId);
                        deserializer.setDefaultType(defaultType);
                        deserializer.setDefaultProfile(defaultProfile);
                        deserializer.setDefaultPhone(defaultPhone);
                        deserializer.setDefaultAddress(defaultAddress);
                        deserializer.setDefaultBooth(defaultBooth);
                        deserializer.setDefaultWebsite(defaultWebsite);
                        deserializer.setDefaultEmail(defaultEmail);
                        deserializer.setDefaultCompany(defaultCompany);
                        deserializer.setDefaultTwitter(defaultTwitter);
                        deserializer.setDefaultFacebook(defaultFacebook);
                        deserializer.setDefaultLinkedin(defaultLinkedin);
                        deserializer.setDefaultLogo(defaultLogo);
                        deserializer.setDefaultFiles(defaultFiles);
                        deserializer.setDefaultPriority(defaultPriority);
                        deserializer.setDefaultFeatureId(defaultFeatureId);
                        deserializer.setDefaultFeatureName(defaultFeatureName);
                        deserializer.setDefaultGroup(defaultGroup);
                        deserializer.setDefaultGroupName(defaultGroupName);
                        return deserializer;
                    }
                    // Every other type falls through to the parent lookup, so this module does not
                    // change how unrelated classes are read.
                    return super.findBeanDeserializer(type, config, beanDesc);
                }
            });
        }

        /**
         * Each setter stores one default and returns the module itself, so calls can be chained,
         * for example new JacksonModule().setDefaultType(t).setDefaultGroup(g).
         */
        JacksonModule setDefaultId(String v) {
            this.defaultId = v;
            return this;
        }

        JacksonModule setDefaultType(String v) {
            this.defaultType = v;
            return this;
        }

        JacksonModule setDefaultProfile(String v) {
            this.defaultProfile = v;
            return this;
        }

        JacksonModule setDefaultPhone(String v) {
            this.defaultPhone = v;
            return this;
        }

        JacksonModule setDefaultAddress(String v) {
            this.defaultAddress = v;
            return this;
        }

        JacksonModule setDefaultBooth(String v) {
            this.defaultBooth = v;
            return this;
        }

        JacksonModule setDefaultWebsite(String v) {
            this.defaultWebsite = v;
            return this;
        }

        JacksonModule setDefaultEmail(String v) {
            this.defaultEmail = v;
            return this;
        }

        JacksonModule setDefaultCompany(String v) {
            this.defaultCompany = v;
            return this;
        }

        JacksonModule setDefaultTwitter(String v) {
            this.defaultTwitter = v;
            return this;
        }

        JacksonModule setDefaultFacebook(String v) {
            this.defaultFacebook = v;
            return this;
        }

        JacksonModule setDefaultLinkedin(String v) {
            this.defaultLinkedin = v;
            return this;
        }

        JacksonModule setDefaultLogo(Image v) {
            this.defaultLogo = v;
            return this;
        }

        JacksonModule setDefaultFiles(List<FileItem> v) {
            this.defaultFiles = v;
            return this;
        }

        JacksonModule setDefaultPriority(Map<String, Double> v) {
            this.defaultPriority = v;
            return this;
        }

        JacksonModule setDefaultFeatureId(String v) {
            this.defaultFeatureId = v;
            return this;
        }

        JacksonModule setDefaultFeatureName(String v) {
            this.defaultFeatureName = v;
            return this;
        }

        JacksonModule setDefaultGroup(List<String> v) {
            this.defaultGroup = v;
            return this;
        }

        JacksonModule setDefaultGroupName(String v) {
            this.defaultGroupName = v;
            return this;
        }
    }

    /**
     * Reads one JSON object into an Exhibitor by hand instead of through bean introspection. Its
     * per-property deserializers are filled by resolve, and its defaults by the setters, before
     * deserialize is used.
     */
    static final class JacksonDeserializer extends StdDeserializer<Exhibitor> implements ResolvableDeserializer {
        /**
         * Defaults copied in from the module; deserialize uses them as the starting value of each
         * property.
         */
        private String defaultId;

        private String defaultType;

        private String defaultProfile;

        private String defaultPhone;

        private String defaultAddress;

        private String defaultBooth;

        private String defaultWebsite;

        private String defaultEmail;

        private String defaultCompany;

        private String defaultTwitter;

        private String defaultFacebook;

        private String defaultLinkedin;

        private Image defaultLogo;

        private List<FileItem> defaultFiles;

        private Map<String, Double> defaultPriority;

        private String defaultFeatureId;

        private String defaultFeatureName;

        private List<String> defaultGroup;

        private String defaultGroupName;

        /**
         * All nineteen value deserializers are null until resolve runs, so calling deserialize on
         * an unresolved instance fails with a NullPointerException at the first recognised field.
         */
        private JsonDeserializer idDeserializer;

        private JsonDeserializer typeDeserializer;

        private JsonDeserializer profileDeserializer;

        private JsonDeserializer phoneDeserializer;

        private JsonDeserializer addressDeserializer;

        private JsonDeserializer boothDeserializer;

        private JsonDeserializer websiteDeserializer;

        private JsonDeserializer emailDeserializer;

        private JsonDeserializer companyDeserializer;

        private JsonDeserializer twitterDeserializer;

        private JsonDeserializer facebookDeserializer;

        private JsonDeserializer linkedinDeserializer;

        private JsonDeserializer logoDeserializer;

        private JsonDeserializer filesDeserializer;

        private JsonDeserializer priorityDeserializer;

        private JsonDeserializer featureIdDeserializer;

        private JsonDeserializer featureNameDeserializer;

        private JsonDeserializer groupDeserializer;

        private JsonDeserializer groupNameDeserializer;

        JacksonDeserializer() {
            super(Exhibitor.class);
        }

        @Override
        public void resolve(DeserializationContext ctxt) throws JsonMappingException {
            // resolve is the ResolvableDeserializer hook, which Jackson calls once after the
            // deserializer is created and before it is used. Every property type is built from
            // this single context's type factory, so it follows the mapper's type configuration.
            TypeFactory typeFactory = ctxt.getTypeFactory();
            // Each String property gets its own lookup even though the types are identical; the
            // context returns the deserializer configured for String.
            this.idDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
            this.typeDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
            this.profileDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
            this.phoneDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
            this.addressDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
            this.boothDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
            this.websiteDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
            this.emailDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
            this.companyDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
            this.twitterDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
            this.facebookDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
            this.linkedinDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
            // Image is looked up through the context, so any deserializer registered for Image on
            // the mapper is used for the logo.
            this.logoDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructType(Image.class));
            // The element type is given as a parametric type so the list holds FileItem objects;
            // with a raw List the elements would come back as generic maps.
            this.filesDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructParametricType(List.class, typeFactory.constructType(FileItem.class)));
            // Both key and value types are given, so numbers in the priority object become Double
            // values keyed by String.
            this.priorityDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructParametricType(Map.class, typeFactory.constructType(String.class), typeFactory.constructType(Double.class)));
            this.featureIdDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
            this.featureNameDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
            // group is a list of strings and is read from the JSON field "category" further below.
            this.groupDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructParametricType(List.class, typeFactory.constructType(String.class)));
            this.groupNameDeserializer = ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
        }

        /**
         * Same chaining setters as the module's; the module calls all nineteen right after
         * building the instance.
         */
        JacksonDeserializer setDefaultId(String v) {
            this.defaultId = v;
            return this;
        }

        JacksonDeserializer setDefaultType(String v) {
            this.defaultType = v;
            return this;
        }

        JacksonDeserializer setDefaultProfile(String v) {
            this.defaultProfile = v;
            return this;
        }

        JacksonDeserializer setDefaultPhone(String v) {
            this.defaultPhone = v;
            return this;
        }

        JacksonDeserializer setDefaultAddress(String v) {
            this.defaultAddress = v;
            return this;
        }

        JacksonDeserializer setDefaultBooth(String v) {
            this.defaultBooth = v;
            return this;
        }

        JacksonDeserializer setDefaultWebsite(String v) {
            this.defaultWebsite = v;
            return this;
        }

        JacksonDeserializer setDefaultEmail(String v) {
            this.defaultEmail = v;
            return this;
        }

        JacksonDeserializer setDefaultCompany(String v) {
            this.defaultCompany = v;
            return this;
        }

        JacksonDeserializer setDefaultTwitter(String v) {
            this.defaultTwitter = v;
            return this;
        }

        JacksonDeserializer setDefaultFacebook(String v) {
            this.defaultFacebook = v;
            return this;
        }

        JacksonDeserializer setDefaultLinkedin(String v) {
            this.defaultLinkedin = v;
            return this;
        }

        JacksonDeserializer setDefaultLogo(Image v) {
            this.defaultLogo = v;
            return this;
        }

        JacksonDeserializer setDefaultFiles(List<FileItem> v) {
            this.defaultFiles = v;
            return this;
        }

        JacksonDeserializer setDefaultPriority(Map<String, Double> v) {
            this.defaultPriority = v;
            return this;
        }

        JacksonDeserializer setDefaultFeatureId(String v) {
            this.defaultFeatureId = v;
            return this;
        }

        JacksonDeserializer setDefaultFeatureName(String v) {
            this.defaultFeatureName = v;
            return this;
        }

        JacksonDeserializer setDefaultGroup(List<String> v) {
            this.defaultGroup = v;
            return this;
        }

        JacksonDeserializer setDefaultGroupName(String v) {
            this.defaultGroupName = v;
            return this;
        }

        @Override
        public Exhibitor deserialize(JsonParser jp, DeserializationContext ctxt) {
            try {
                // Jackson may call this while positioned at START_OBJECT or already on the first
                // FIELD_NAME; stepping over START_OBJECT only when present lets both cases enter
                // the loop on a field name.
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    jp.nextToken();
                }
                // Every property starts from its default, so a field absent from the JSON keeps
                // the module's value rather than null.
                String id = this.defaultId;
                String type = this.defaultType;
                String profile = this.defaultProfile;
                String phone = this.defaultPhone;
                String address = this.defaultAddress;
                String booth = this.defaultBooth;
                String website = this.defaultWebsite;
                String email = this.defaultEmail;
                String company = this.defaultCompany;
                String twitter = this.defaultTwitter;
                String facebook = this.defaultFacebook;
                String linkedin = this.defaultLinkedin;
                Image logo = this.defaultLogo;
                List<FileItem> files = this.defaultFiles;
                Map<String, Double> priority = this.defaultPriority;
                String featureId = this.defaultFeatureId;
                String featureName = this.defaultFeatureName;
                List<String> group = this.defaultGroup;
                String groupName = this.defaultGroupName;

                // Each pass consumes one name/value pair. For an empty object {} the first token
                // after START_OBJECT is already END_OBJECT, so the loop is skipped and the result
                // holds only defaults.
                while (jp.getCurrentToken() != JsonToken.END_OBJECT) {
                    // The name is read while the parser sits on FIELD_NAME, before nextToken moves
                    // to the value.
                    String fieldName = jp.getCurrentName();
                    try {
                        // Moves onto the value token, which the matching branch below reads or
                        // skips.
                        jp.nextToken();
                        if (fieldName.equals("id")) {
                            // An explicit JSON null takes the deserializer's null value instead of
                            // the default, so {"id":null} overrides a non-null default id. If a
                            // field appears twice, the later assignment wins.
                            id = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? (String) idDeserializer.getNullValue(ctxt) : (String) idDeserializer.deserialize(jp, ctxt);
                        } else if (fieldName.equals("type")) {
                            type = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? (String) typeDeserializer.getNullValue(ctxt) : (String) typeDeserializer.deserialize(jp, ctxt);
                        } else if (fieldName.equals("profile")) {
                            profile = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? (String) profileDeserializer.getNullValue(ctxt) : (String) profileDeserializer.deserialize(jp, ctxt);
                        } else if (fieldName.equals("phone")) {
                            phone = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? (String) phoneDeserializer.getNullValue(ctxt) : (String) phoneDeserializer.deserialize(jp, ctxt);
                        } else if (fieldName.equals("address")) {
                            address = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? (String) addressDeserializer.getNullValue(ctxt) : (String) addressDeserializer.deserialize(jp, ctxt);
                        } else if (fieldName.equals("booth")) {
                            booth = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? (String) boothDeserializer.getNullValue(ctxt) : (String) boothDeserializer.deserialize(jp, ctxt);
                        } else if (fieldName.equals("website")) {
                            website = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? (String) websiteDeserializer.getNullValue(ctxt) : (String) websiteDeserializer.deserialize(jp, ctxt);
                        } else if (fieldName.equals("email")) {
                            email = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? (String) emailDeserializer.getNullValue(ctxt) : (String) emailDeserializer.deserialize(jp, ctxt);
                        } else if (fieldName.equals("company")) {
                            company = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? (String) companyDeserializer.getNullValue(ctxt) : (String) companyDeserializer.deserialize(jp, ctxt);
                        } else if (fieldName.equals("twitter")) {
                            twitter = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? (String) twitterDeserializer.getNullValue(ctxt) : (String) twitterDeserializer.deserialize(jp, ctxt);
                        } else if (fieldName.equals("facebook")) {
                            facebook = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? (String) facebookDeserializer.getNullValue(ctxt) : (String) facebookDeserializer.deserialize(jp, ctxt);
                        } else if (fieldName.equals("linkedin")) {
                            linkedin = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? (String) linkedinDeserializer.getNullValue(ctxt) : (String) linkedinDeserializer.deserialize(jp, ctxt);
                        } else if (fieldName.equals("logo")) {
                            // The logo object is handed whole to the Image deserializer, which
                            // reads up to its closing token.
                            logo = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? (Image) logoDeserializer.getNullValue(ctxt) : (Image) logoDeserializer.deserialize(jp, ctxt);
                        } else if (fieldName.equals("files")) {
                            // The unchecked cast is needed because the deserializer field is raw;
                            // the list's element type comes from the parametric type built in
                            // resolve.
                            files = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? (List<FileItem>) filesDeserializer.getNullValue(ctxt) : (List<FileItem>) filesDeserializer.deserialize(jp, ctxt);
                        } else if (fieldName.equals("priority")) {
                            priority = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? (Map<String, Double>) priorityDeserializer.getNullValue(ctxt) : (Map<String, Double>) priorityDeserializer.deserialize(jp, ctxt);
                        } else if (fieldName.equals("featureId")) {
                            featureId = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? (String) featureIdDeserializer.getNullValue(ctxt) : (String) featureIdDeserializer.deserialize(jp, ctxt);
                        } else if (fieldName.equals("featureName")) {
                            featureName = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? (String) featureNameDeserializer.getNullValue(ctxt) : (String) featureNameDeserializer.deserialize(jp, ctxt);
                        } else if (fieldName.equals("category")) {
                            // The JSON name "category" maps to the group property; a field named
                            // "group" in the input falls to the skip branch below and is ignored.
                            group = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? (List<String>) groupDeserializer.getNullValue(ctxt) : (List<String>) groupDeserializer.deserialize(jp, ctxt);
                        } else if (fieldName.equals("groupName")) {
                            groupName = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? (String) groupNameDeserializer.getNullValue(ctxt) : (String) groupNameDeserializer.deserialize(jp, ctxt);
                        } else {
                            // Unknown fields are skipped: for an object or array value
                            // skipChildren moves to its matching end token, and for a scalar it
                            // leaves the parser where it is.
                            jp.skipChildren();
                        }
                    } catch (Exception e) {
                        // Wrapping with the field name adds Exhibitor and that field to the error
                        // path, so a failure reports which property could not be read.
                        throw JsonMappingException.wrapWithPath(e, Exhibitor.class, fieldName);
                    }
                    // Every branch leaves the parser on the value's last token; this step moves to
                    // the next FIELD_NAME or to END_OBJECT, which ends the loop.
                    jp.nextToken();
                }
                // The built value is an AutoValue_Exhibitor, whose constructor takes the nineteen
                // values in the same order as the parent constructor above.
                return new AutoValue_Exhibitor(id, type, profile, phone, address, booth, website, email, company, twitter, facebook, linkedin, logo, files, priority, featureId, featureName, group, groupName);
            } catch (Throwable undeclared) {
                // deserialize declares no checked exceptions, so any Throwable, including an
                // IOException from the parser, leaves through rethrow unchanged instead of being
                // wrapped.
                throw rethrow(undeclared);
            }
        }

        // Rethrows checked exceptions without declaring them.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // T is inferred as RuntimeException at the call site, so the compiler accepts the
            // throw while the original exception object is thrown as is. The method never returns;
            // its RuntimeException return type only lets callers write throw rethrow(e).
            throw (T) thrown;
        }
    }

    /**
     * Writes an Exhibitor as a JSON object with all nineteen properties in a fixed order, using
     * the same field names that JacksonDeserializer reads, including "category" for group.
     */
    static final class JacksonSerializer extends JsonSerializer<Exhibitor> {
        @Override
        public void serializeWithType(Exhibitor value, JsonGenerator jgen, SerializerProvider provider, TypeSerializer typeSer) {
            try {
                if (typeSer != null) {
                    // With type information, the TypeSerializer opens the object and writes the
                    // type id in whatever inclusion style it is configured for.
                    typeSer.writeTypePrefixForObject(value, jgen, Exhibitor.class);
                } else {
                    jgen.writeStartObject();
                }
                // fieldName is updated before each write so that, if a write throws, the wrapped
                // error names the property being written.
                String fieldName = null;
                try {
                    fieldName = "id";
                    jgen.writeFieldName("id");
                    // Each String property is written with writeString directly; none is left out
                    // when null, so the output always carries all nineteen names.
                    jgen.writeString(value.id());
                    fieldName = "type";
                    jgen.writeFieldName("type");
                    jgen.writeString(value.type());
                    fieldName = "profile";
                    jgen.writeFieldName("profile");
                    jgen.writeString(value.profile());
                    fieldName = "phone";
                    jgen.writeFieldName("phone");
                    jgen.writeString(value.phone());
                    fieldName = "address";
                    jgen.writeFieldName("address");
                    jgen.writeString(value.address());
                    fieldName = "booth";
                    jgen.writeFieldName("booth");
                    jgen.writeString(value.booth());
                    fieldName = "website";
                    jgen.writeFieldName("website");
                    jgen.writeString(value.website());
                    fieldName = "email";
                    jgen.writeFieldName("email");
                    jgen.writeString(value.email());
                    fieldName = "company";
                    jgen.writeFieldName("company");
                    jgen.writeString(value.company());
                    fieldName = "twitter";
                    jgen.writeFieldName("twitter");
                    jgen.writeString(value.twitter());
                    fieldName = "facebook";
                    jgen.writeFieldName("facebook");
                    jgen.writeString(value.facebook());
                    fieldName = "linkedin";
                    jgen.writeFieldName("linkedin");
                    jgen.writeString(value.linkedin());
                    fieldName = "logo";
                    jgen.writeFieldName("logo");
                    // Non-String values go through writeObject, which hands them to the
                    // generator's codec, so the generator must have one set, as generators created
                    // by an ObjectMapper do.
                    jgen.writeObject(value.logo());
                    fieldName = "files";
                    jgen.writeFieldName("files");
                    jgen.writeObject(value.files());
                    fieldName = "priority";
                    jgen.writeFieldName("priority");
                    jgen.writeObject(value.priority());
                    fieldName = "featureId";
                    jgen.writeFieldName("featureId");
                    jgen.writeString(value.featureId());
                    fieldName = "featureName";
                    jgen.writeFieldName("featureName");
                    jgen.writeString(value.featureName());
                    // group is written under "category", matching the name the deserializer reads,
                    // so a value written here reads back into the same property.
                    fieldName = "category";
                    jgen.writeFieldName("category");
                    jgen.writeObject(value.group());
                    fieldName = "groupName";
                    jgen.writeFieldName("groupName");
                    jgen.writeString(value.groupName());
                } catch (Exception e) {
                    // Wraps the failure with the Exhibitor value and the current field name,
                    // giving a path such as Exhibitor["logo"] in the message.
                    throw JsonMappingException.wrapWithPath(e, value, fieldName);
                }
                // The closing step mirrors the opening one: the suffix closes what the type prefix
                // opened, otherwise a plain end-object closes the plain start.
                if (typeSer != null) {
                    typeSer.writeTypeSuffixForObject(value, jgen);
                } else {
                    jgen.writeEndObject();
                }
            } catch (Throwable undeclared) {
                // Same undeclared rethrow as in the deserializer, since serializeWithType is
                // declared here without checked exceptions.
                throw rethrow(undeclared);
            }
        }

        @Override
        public void serialize(Exhibitor value, JsonGenerator jgen, SerializerProvider provider) {
            // Passing a null TypeSerializer makes serializeWithType write plain braces with no
            // type id.
            serializeWithType(value, jgen, provider, (TypeSerializer) null);
        }

        // Rethrows checked exceptions without declaring them.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // As in the deserializer, the cast lets a checked exception escape a method that
            // declares none, and the return type exists only so the call site can use throw.
            throw (T) thrown;
        }
    }
}
