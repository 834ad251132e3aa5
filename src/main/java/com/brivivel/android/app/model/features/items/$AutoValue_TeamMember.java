/*
 * Converts TeamMember values to and from JSON objects with twenty named properties, using Jackson.
 * JacksonModule registers JacksonSerializer for TeamMember. It also answers deserializer lookups
 * for TeamMember or any subtype with a new JacksonDeserializer that is given the module's
 * per-property defaults. Jackson calls resolve on that deserializer to fill in one delegate per
 * property. Then deserialize walks the object's fields: each property starts from its default, is
 * replaced by any value present, and all twenty go to the AutoValue_TeamMember constructor.
 * JacksonSerializer writes every property in a fixed order, inside either bare braces or type
 * information.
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
 * Holds no state of its own: it forwards its constructor arguments and nests the Jackson module,
 * deserializer and serializer for TeamMember.
 */
abstract class $AutoValue_TeamMember extends $$AutoValue_TeamMember {

    /**
     * Arguments go to the superclass constructor in exactly the order received, so this parameter
     * list and the super call must keep the same order. No argument is checked or changed here.
     */
    $AutoValue_TeamMember(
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
                group
        );
    }

    /**
     * Once registered with an ObjectMapper, this module routes TeamMember through the nested
     * serializer and deserializer. Its default fields start as null and are read only when Jackson
     * asks for a deserializer. Setters must therefore run before the first TeamMember is
     * deserialized. A deserializer that was already handed out keeps the values it was given, so
     * later setter calls do not reach it.
     */
    static final class JacksonModule extends SimpleModule {

        /**
         * Per-property fallbacks passed to each new deserializer. A property missing from the JSON
         * object keeps its fallback, which stays null unless its setter was called.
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
            super("TeamMember");

            // All TeamMember serialization goes through JacksonSerializer, which writes every
            // property on each call.
            addSerializer(TeamMember.class, new $AutoValue_TeamMember.JacksonSerializer());

            // Overriding findBeanDeserializer lets the lookup match TeamMember subtypes and read
            // the module's current defaults each time it runs.
            setDeserializers(new SimpleDeserializers() {
                @Override
                public JsonDeserializer findBeanDeserializer(final JavaType type,
                        DeserializationConfig config, BeanDescription beanDesc)
                        throws JsonMappingException {
                    Class<?> rawClass = type.getRawClass();
                    // isAssignableFrom accepts TeamMember and any subtype. A request for a
                    // subclass therefore also lands here and gets a deserializer that builds the
                    // same concrete type.
                    if (TeamMember.class.isAssignableFrom(rawClass)) {
                        // A fresh deserializer is built per lookup and given the module's twenty
                        // current defaults. Only references are passed, so a mutable default such
                        // as a list or map is shared by the module and every deserializer built
                        // from it.
                        return new $AutoValue_TeamMember.JacksonDeserializer()
                                .setDefaultPriority(defaultPriority)
                                .setDefaultPosition(defaultPosition)
                                .setDefaultPhone(defaultPhone)
                                .setDefaultType(defaultType)
                                .setDefaultId(defaultId)
                                .setDefaultFirstName(defaultFirstName)
                                .setDefaultLastName(defaultLastName)
                                .setDefaultEmail(defaultEmail)
                                .setDefaultDescription(defaultDescription)
                                .setDefaultCompany(defaultCompany)
                                .setDefaultTwitter(defaultTwitter)
                                .setDefaultFacebook(defaultFacebook)
                                .setDefaultLinkedin(defaultLinkedin)
                                .setDefaultPhoto(defaultPhoto)
                                .setDefaultScheduleSessions(defaultScheduleSessions)
                                .setDefaultFiles(defaultFiles)
                                .setDefaultFeatureId(defaultFeatureId)
                                .setDefaultFeatureName(defaultFeatureName)
                                .setDefaultGroupName(defaultGroupName)
                                .setDefaultGroup(defaultGroup)
                                ;
                    }
                    // Every other type goes to the base implementation, so this override only
                    // changes TeamMember lookups.
                    return super.findBeanDeserializer(type, config, beanDesc);
                }
            });
        }

        /**
         * Each setter stores one fallback and returns this so calls chain. For example,
         * setDefaultType(x).setDefaultGroup(list) leaves the other eighteen defaults null.
         */
        JacksonModule setDefaultPriority(Map<String, Double> v) {
            this.defaultPriority = v;
            return this;
        }

        JacksonModule setDefaultPosition(String v) {
            this.defaultPosition = v;
            return this;
        }

        JacksonModule setDefaultPhone(String v) {
            this.defaultPhone = v;
            return this;
        }

        JacksonModule setDefaultType(String v) {
            this.defaultType = v;
            return this;
        }

        JacksonModule setDefaultId(String v) {
            this.defaultId = v;
            return this;
        }

        JacksonModule setDefaultFirstName(String v) {
            this.defaultFirstName = v;
            return this;
        }

        JacksonModule setDefaultLastName(String v) {
            this.defaultLastName = v;
            return this;
        }

        JacksonModule setDefaultEmail(String v) {
            this.defaultEmail = v;
            return this;
        }

        JacksonModule setDefaultDescription(String v) {
            this.defaultDescription = v;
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

        JacksonModule setDefaultPhoto(Image v) {
            this.defaultPhoto = v;
            return this;
        }

        JacksonModule setDefaultScheduleSessions(List<String> v) {
            this.defaultScheduleSessions = v;
            return this;
        }

        JacksonModule setDefaultFiles(List<FileItem> v) {
            this.defaultFiles = v;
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

        JacksonModule setDefaultGroupName(String v) {
            this.defaultGroupName = v;
            return this;
        }

        /**
         * Like every setter here, it accepts null, which simply means the property has no
         * fallback.
         */
        JacksonModule setDefaultGroup(List<String> v) {
            this.defaultGroup = v;
            return this;
        }
    }

    /**
     * Implements ResolvableDeserializer so that Jackson calls resolve after construction and
     * before deserialize. deserialize reads the delegate fields that resolve fills in, so an
     * instance must be resolved before it is used.
     */
    static final class JacksonDeserializer extends StdDeserializer<TeamMember> implements
            ResolvableDeserializer {

        /**
         * One delegate per property, looked up by resolve from the property's full generic type.
         * Each delegate both reads values and supplies the value used for an explicit JSON null.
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

        /**
         * Fallbacks copied in from the module through the chained setters. deserialize starts
         * every property from these, so a key absent from the JSON yields its fallback.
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

        JacksonDeserializer() {
            // Passes TeamMember to StdDeserializer, which reports it as the handled type.
            super(TeamMember.class);
        }

        @Override
        public void resolve(DeserializationContext ctxt) throws JsonMappingException {
            // Delegates are looked up once per property, not once per distinct type. The fifteen
            // String properties each hold their own lookup result.
            TypeFactory factory = ctxt.getTypeFactory();
            // Building Map<String, Double> as a parametric type makes the delegate convert each
            // map value to Double instead of leaving untyped numbers.
            this.priorityDeserializer = ctxt.findRootValueDeserializer(factory.constructParametricType(Map.class, factory.constructType(String.class), factory.constructType(Double.class)));
            this.positionDeserializer = ctxt.findRootValueDeserializer(factory.constructType(String.class));
            this.phoneDeserializer = ctxt.findRootValueDeserializer(factory.constructType(String.class));
            this.typeDeserializer = ctxt.findRootValueDeserializer(factory.constructType(String.class));
            this.idDeserializer = ctxt.findRootValueDeserializer(factory.constructType(String.class));
            this.firstNameDeserializer = ctxt.findRootValueDeserializer(factory.constructType(String.class));
            this.lastNameDeserializer = ctxt.findRootValueDeserializer(factory.constructType(String.class));
            this.emailDeserializer = ctxt.findRootValueDeserializer(factory.constructType(String.class));
            this.descriptionDeserializer = ctxt.findRootValueDeserializer(factory.constructType(String.class));
            this.companyDeserializer = ctxt.findRootValueDeserializer(factory.constructType(String.class));
            this.twitterDeserializer = ctxt.findRootValueDeserializer(factory.constructType(String.class));
            this.facebookDeserializer = ctxt.findRootValueDeserializer(factory.constructType(String.class));
            this.linkedinDeserializer = ctxt.findRootValueDeserializer(factory.constructType(String.class));
            // Image is resolved through the same context, so whatever deserializer the mapper has
            // for Image is used for photo.
            this.photoDeserializer = ctxt.findRootValueDeserializer(factory.constructType(Image.class));
            // Element types are kept, so scheduleSessions and group read JSON arrays into lists of
            // String.
            this.scheduleSessionsDeserializer = ctxt.findRootValueDeserializer(factory.constructParametricType(List.class, factory.constructType(String.class)));
            // List<FileItem> resolves a collection deserializer whose elements go through the
            // deserializer the context has for FileItem.
            this.filesDeserializer = ctxt.findRootValueDeserializer(factory.constructParametricType(List.class, factory.constructType(FileItem.class)));
            this.featureIdDeserializer = ctxt.findRootValueDeserializer(factory.constructType(String.class));
            this.featureNameDeserializer = ctxt.findRootValueDeserializer(factory.constructType(String.class));
            this.groupNameDeserializer = ctxt.findRootValueDeserializer(factory.constructType(String.class));
            this.groupDeserializer = ctxt.findRootValueDeserializer(factory.constructParametricType(List.class, factory.constructType(String.class)));
        }

        /**
         * Chained like the module's setters. The module calls all twenty in one expression right
         * after construction.
         */
        JacksonDeserializer setDefaultPriority(Map<String, Double> v) {
            this.defaultPriority = v;
            return this;
        }

        JacksonDeserializer setDefaultPosition(String v) {
            this.defaultPosition = v;
            return this;
        }

        JacksonDeserializer setDefaultPhone(String v) {
            this.defaultPhone = v;
            return this;
        }

        JacksonDeserializer setDefaultType(String v) {
            this.defaultType = v;
            return this;
        }

        JacksonDeserializer setDefaultId(String v) {
            this.defaultId = v;
            return this;
        }

        JacksonDeserializer setDefaultFirstName(String v) {
            this.defaultFirstName = v;
            return this;
        }

        JacksonDeserializer setDefaultLastName(String v) {
            this.defaultLastName = v;
            return this;
        }

        JacksonDeserializer setDefaultEmail(String v) {
            this.defaultEmail = v;
            return this;
        }

        JacksonDeserializer setDefaultDescription(String v) {
            this.defaultDescription = v;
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

        JacksonDeserializer setDefaultPhoto(Image v) {
            this.defaultPhoto = v;
            return this;
        }

        JacksonDeserializer setDefaultScheduleSessions(List<String> v) {
            this.defaultScheduleSessions = v;
            return this;
        }

        JacksonDeserializer setDefaultFiles(List<FileItem> v) {
            this.defaultFiles = v;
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

        JacksonDeserializer setDefaultGroupName(String v) {
            this.defaultGroupName = v;
            return this;
        }

        JacksonDeserializer setDefaultGroup(List<String> v) {
            this.defaultGroup = v;
            return this;
        }

        /**
         * The unchecked casts are needed because the delegate fields are raw JsonDeserializer.
         * Each cast matches the type that resolve looked up for that field.
         */
        @SuppressWarnings("unchecked")
        @Override
        public TeamMember deserialize(JsonParser p, DeserializationContext ctxt) {
            // This override declares no checked exceptions, so the outer try sends every failure,
            // checked or not, through rethrow.
            try {
                // Entry is either on START_OBJECT or already on the first FIELD_NAME. Advancing
                // once in the first case leaves both on a field name, or on END_OBJECT for {}, in
                // which case the loop is skipped.
                if (p.getCurrentToken() == JsonToken.START_OBJECT) {
                    p.nextToken();
                }

                // Each local starts from its fallback, and a key that never appears keeps it. For
                // example, with a default type set and JSON {"id":"7"}, type keeps the default and
                // id becomes "7".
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

                // At the top of each pass the parser sits on a FIELD_NAME or on the END_OBJECT
                // that closes this object.
                while (p.getCurrentToken() != JsonToken.END_OBJECT) {
                    // The name must be read before advancing, because after nextToken the current
                    // token is the value.
                    String t = p.getCurrentName();
                    try {
                        // Moves onto the value. A scalar is consumed in place; an object or array
                        // is consumed up to its closing token by its delegate or by skipChildren.
                        p.nextToken();
                        // A key seen twice is assigned twice, so the later value wins. For
                        // example, {"id":"a","id":"b"} yields id "b".
                        if (t.equals("priority")) {
                            // An explicit JSON null is never passed to deserialize; the delegate's
                            // getNullValue supplies the result instead. That result replaces the
                            // fallback, so {"priority":null} does not keep defaultPriority.
                            priority = p.getCurrentToken() == JsonToken.VALUE_NULL ?
                            (Map<String, Double>) priorityDeserializer.getNullValue(ctxt) :
                            (Map<String, Double>) priorityDeserializer.deserialize(p, ctxt);
                        } else if (t.equals("position")) {
                            position = p.getCurrentToken() == JsonToken.VALUE_NULL ?
                            (String) positionDeserializer.getNullValue(ctxt) :
                            (String) positionDeserializer.deserialize(p, ctxt);
                        } else if (t.equals("phone")) {
                            phone = p.getCurrentToken() == JsonToken.VALUE_NULL ?
                            (String) phoneDeserializer.getNullValue(ctxt) :
                            (String) phoneDeserializer.deserialize(p, ctxt);
                        } else if (t.equals("type")) {
                            type = p.getCurrentToken() == JsonToken.VALUE_NULL ?
                            (String) typeDeserializer.getNullValue(ctxt) :
                            (String) typeDeserializer.deserialize(p, ctxt);
                        } else if (t.equals("id")) {
                            id = p.getCurrentToken() == JsonToken.VALUE_NULL ?
                            (String) idDeserializer.getNullValue(ctxt) :
                            (String) idDeserializer.deserialize(p, ctxt);
                        } else if (t.equals("firstName")) {
                            firstName = p.getCurrentToken() == JsonToken.VALUE_NULL ?
                            (String) firstNameDeserializer.getNullValue(ctxt) :
                            (String) firstNameDeserializer.deserialize(p, ctxt);
                        } else if (t.equals("lastName")) {
                            lastName = p.getCurrentToken() == JsonToken.VALUE_NULL ?
                            (String) lastNameDeserializer.getNullValue(ctxt) :
                            (String) lastNameDeserializer.deserialize(p, ctxt);
                        } else if (t.equals("email")) {
                            email = p.getCurrentToken() == JsonToken.VALUE_NULL ?
                            (String) emailDeserializer.getNullValue(ctxt) :
                            (String) emailDeserializer.deserialize(p, ctxt);
                        } else if (t.equals("description")) {
                            description = p.getCurrentToken() == JsonToken.VALUE_NULL ?
                            (String) descriptionDeserializer.getNullValue(ctxt) :
                            (String) descriptionDeserializer.deserialize(p, ctxt);
                        } else if (t.equals("company")) {
                            company = p.getCurrentToken() == JsonToken.VALUE_NULL ?
                            (String) companyDeserializer.getNullValue(ctxt) :
                            (String) companyDeserializer.deserialize(p, ctxt);
                        } else if (t.equals("twitter")) {
                            twitter = p.getCurrentToken() == JsonToken.VALUE_NULL ?
                            (String) twitterDeserializer.getNullValue(ctxt) :
                            (String) twitterDeserializer.deserialize(p, ctxt);
                        } else if (t.equals("facebook")) {
                            facebook = p.getCurrentToken() == JsonToken.VALUE_NULL ?
                            (String) facebookDeserializer.getNullValue(ctxt) :
                            (String) facebookDeserializer.deserialize(p, ctxt);
                        } else if (t.equals("linkedin")) {
                            linkedin = p.getCurrentToken() == JsonToken.VALUE_NULL ?
                            (String) linkedinDeserializer.getNullValue(ctxt) :
                            (String) linkedinDeserializer.deserialize(p, ctxt);
                        } else if (t.equals("photo")) {
                            // The Image delegate consumes the whole nested photo object, so the
                            // loop resumes just past its closing brace.
                            photo = p.getCurrentToken() == JsonToken.VALUE_NULL ?
                            (Image) photoDeserializer.getNullValue(ctxt) :
                            (Image) photoDeserializer.deserialize(p, ctxt);
                        } else if (t.equals("scheduleSessions")) {
                            // Read element by element through the List<String> delegate. An empty
                            // array gives an empty list, which also replaces the fallback.
                            scheduleSessions = p.getCurrentToken() == JsonToken.VALUE_NULL ?
                            (List<String>) scheduleSessionsDeserializer.getNullValue(ctxt) :
                            (List<String>) scheduleSessionsDeserializer.deserialize(p, ctxt);
                        } else if (t.equals("files")) {
                            files = p.getCurrentToken() == JsonToken.VALUE_NULL ?
                            (List<FileItem>) filesDeserializer.getNullValue(ctxt) :
                            (List<FileItem>) filesDeserializer.deserialize(p, ctxt);
                        } else if (t.equals("featureId")) {
                            featureId = p.getCurrentToken() == JsonToken.VALUE_NULL ?
                            (String) featureIdDeserializer.getNullValue(ctxt) :
                            (String) featureIdDeserializer.deserialize(p, ctxt);
                        } else if (t.equals("featureName")) {
                            featureName = p.getCurrentToken() == JsonToken.VALUE_NULL ?
                            (String) featureNameDeserializer.getNullValue(ctxt) :
                            (String) featureNameDeserializer.deserialize(p, ctxt);
                        } else if (t.equals("groupName")) {
                            groupName = p.getCurrentToken() == JsonToken.VALUE_NULL ?
                            (String) groupNameDeserializer.getNullValue(ctxt) :
                            (String) groupNameDeserializer.deserialize(p, ctxt);
                        } else if (t.equals("group")) {
                            // group and groupName are separate keys, and each local is filled only
                            // by its own exact name.
                            group = p.getCurrentToken() == JsonToken.VALUE_NULL ?
                            (List<String>) groupDeserializer.getNullValue(ctxt) :
                            (List<String>) groupDeserializer.deserialize(p, ctxt);
                        } else {
                            // Unknown names are ignored. skipChildren passes over a nested object
                            // or array and leaves a scalar as it is, so the next nextToken reaches
                            // the following field. For example, "extra":{"a":[1,2]} is consumed
                            // whole.
                            p.skipChildren();
                        }
                    } catch (Exception e) {
                        // Wrapping with TeamMember and the field name t makes the reported path
                        // point at the property. For example, a failure inside the photo delegate
                        // is reported at photo.
                        throw JsonMappingException.wrapWithPath(e, TeamMember.class, t);
                    }
                    // Steps past the value's last token onto the next FIELD_NAME or the closing
                    // END_OBJECT, restoring the state the loop condition expects.
                    p.nextToken();
                }
                // Values are passed by position, so this argument order must match the
                // constructor's parameter order. Swapping two String arguments still compiles but
                // silently mixes the properties.
                return new AutoValue_TeamMember(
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
                        group
                );
            } catch (Throwable thrown) {
                // Throwing the call's result tells the compiler the method ends here. rethrow
                // always throws the original throwable, so an IOException from the parser reaches
                // Jackson without wrapping.
                throw rethrow(thrown);
            }
        }

        // Rethrows the original throwable, checked or not, without declaring it.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // Because T is erased, the cast does no runtime check and cannot fail itself. The
            // caller infers T as RuntimeException, which is why no throws clause is needed
            // anywhere.
            throw (T) thrown;
        }
    }

    /**
     * Every property name is written on each call, whatever its value. The output therefore always
     * has the same twenty fields in the order below.
     */
    static final class JacksonSerializer extends JsonSerializer<TeamMember> {

        /**
         * Also serves plain serialize, which passes a null TypeSerializer. When Jackson supplies
         * one for polymorphic output, its type prefix and suffix replace the bare braces.
         */
        @Override
        public void serializeWithType(TeamMember instance, JsonGenerator generator,
                SerializerProvider provider, TypeSerializer typeSer) throws IOException {
            if (typeSer != null) {
                typeSer.writeTypePrefixForObject(instance, generator, TeamMember.class);
            } else {
                // With no type serializer, the value is written as a bare JSON object.
                generator.writeStartObject();
            }

            // Tracks the property currently being written so a failure can name it. For example,
            // if writing photo throws, the wrapped exception's path ends at photo.
            String propName = null;
            try {
                propName = "priority";
                generator.writeFieldName(propName);
                // Map, Image and list values go through writeObject, which hands them to the
                // generator's codec to be serialized with whatever serializer is registered for
                // their type.
                generator.writeObject(instance.priority());

                propName = "position";
                generator.writeFieldName(propName);
                // The fifteen String properties are written directly with writeString.
                generator.writeString(instance.position());

                propName = "phone";
                generator.writeFieldName(propName);
                generator.writeString(instance.phone());

                propName = "type";
                generator.writeFieldName(propName);
                generator.writeString(instance.type());

                propName = "id";
                generator.writeFieldName(propName);
                generator.writeString(instance.id());

                propName = "firstName";
                generator.writeFieldName(propName);
                generator.writeString(instance.firstName());

                propName = "lastName";
                generator.writeFieldName(propName);
                generator.writeString(instance.lastName());

                propName = "email";
                generator.writeFieldName(propName);
                generator.writeString(instance.email());

                propName = "description";
                generator.writeFieldName(propName);
                generator.writeString(instance.description());

                propName = "company";
                generator.writeFieldName(propName);
                generator.writeString(instance.company());

                propName = "twitter";
                generator.writeFieldName(propName);
                generator.writeString(instance.twitter());

                propName = "facebook";
                generator.writeFieldName(propName);
                generator.writeString(instance.facebook());

                propName = "linkedin";
                generator.writeFieldName(propName);
                generator.writeString(instance.linkedin());

                propName = "photo";
                generator.writeFieldName(propName);
                generator.writeObject(instance.photo());

                propName = "scheduleSessions";
                generator.writeFieldName(propName);
                generator.writeObject(instance.scheduleSessions());

                propName = "files";
                generator.writeFieldName(propName);
                generator.writeObject(instance.files());

                propName = "featureId";
                generator.writeFieldName(propName);
                generator.writeString(instance.featureId());

                propName = "featureName";
                generator.writeFieldName(propName);
                generator.writeString(instance.featureName());

                propName = "groupName";
                generator.writeFieldName(propName);
                generator.writeString(instance.groupName());

                propName = "group";
                generator.writeFieldName(propName);
                generator.writeObject(instance.group());
            } catch (Exception e) {
                // The wrap names both the instance and the property, so the path callers see ends
                // at the field that failed.
                throw JsonMappingException.wrapWithPath(e, instance, propName);
            }

            // Closing must mirror opening: a written type prefix needs its suffix, and a start
            // marker needs its end marker, or the output object is left unbalanced.
            if (typeSer != null) {
                typeSer.writeTypeSuffixForObject(instance, generator);
            } else {
                generator.writeEndObject();
            }
        }

        @Override
        public void serialize(TeamMember instance, JsonGenerator generator,
                SerializerProvider provider) throws IOException {
            // Plain serialization is the typed path with no TypeSerializer, so both produce
            // identical field output and differ only in the wrapper around it.
            serializeWithType(instance, generator, provider, null);
        }
    }
}
