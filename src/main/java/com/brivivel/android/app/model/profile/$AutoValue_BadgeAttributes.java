/*
 * Maps the twelve attributes of a badge to and from JSON objects with Jackson, using a
 * hand-written streaming serializer and deserializer in place of bean introspection. A
 * JacksonModule instance holds a fallback value for each field. When Jackson asks the module for a
 * deserializer for any BadgeAttributes type, the module copies those fallbacks into a new
 * JacksonDeserializer. Jackson then calls resolve on that deserializer to fetch the per-field
 * value deserializers. Only then does deserialize walk the object's tokens, laying JSON values
 * over the fallbacks before it builds AutoValue_BadgeAttributes, while serialization writes every
 * field in a fixed order.
 */
package com.brivivel.android.app.model.profile;

import com.brivivel.android.app.model.profile.tags.BadgeTag;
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

/**
 * Keeps no state of its own: its members are the nested Jackson classes and a pass-through
 * constructor, and all values live in the superclass.
 */
@SuppressWarnings("all")
abstract class $AutoValue_BadgeAttributes extends $$AutoValue_BadgeAttributes {

    /**
     * Each instance is filled in two stages: the module's setDefault calls supply the fallbacks,
     * and resolve supplies the value deserializers. If resolve has not run, deserialize fails on
     * the first known key because the matching deserializer field is still null.
     */
    static final class JacksonDeserializer extends StdDeserializer<BadgeAttributes> implements ResolvableDeserializer {
        JacksonDeserializer() {
            super(BadgeAttributes.class);
        }

        @Override
        public void resolve(DeserializationContext context) throws JsonMappingException {
            final TypeFactory typeFactory = context.getTypeFactory();
            // Each of the eleven text fields looks up the same String type in its own slot, and
            // findRootValueDeserializer returns a deserializer ready to read a standalone value,
            // which is how each field value is read below.
            nameDeserializer = context.findRootValueDeserializer(typeFactory.constructType(String.class));
            firstNameDeserializer = context.findRootValueDeserializer(typeFactory.constructType(String.class));
            lastNameDeserializer = context.findRootValueDeserializer(typeFactory.constructType(String.class));
            iconDeserializer = context.findRootValueDeserializer(typeFactory.constructType(String.class));
            companyDeserializer = context.findRootValueDeserializer(typeFactory.constructType(String.class));
            positionDeserializer = context.findRootValueDeserializer(typeFactory.constructType(String.class));
            phoneDeserializer = context.findRootValueDeserializer(typeFactory.constructType(String.class));
            emailDeserializer = context.findRootValueDeserializer(typeFactory.constructType(String.class));
            websiteDeserializer = context.findRootValueDeserializer(typeFactory.constructType(String.class));
            addressDeserializer = context.findRootValueDeserializer(typeFactory.constructType(String.class));
            bioDeserializer = context.findRootValueDeserializer(typeFactory.constructType(String.class));
            // Tags need a parametric type, List of BadgeTag, so the resolved deserializer builds
            // the list and reads each element with whatever deserializer Jackson has for BadgeTag.
            tagsDeserializer = context.findRootValueDeserializer(typeFactory.constructParametricType(List.class, typeFactory.constructType(BadgeTag.class)));
        }

        /**
         * Each field pairs a deserializer, set by resolve, with a fallback, set by the matching
         * setter; the fallback is what the result gets when the key is absent.
         */
        private JsonDeserializer nameDeserializer;
        private String defaultName;
        private JsonDeserializer firstNameDeserializer;
        private String defaultFirstName;
        private JsonDeserializer lastNameDeserializer;
        private String defaultLastName;
        private JsonDeserializer iconDeserializer;
        private String defaultIcon;
        private JsonDeserializer companyDeserializer;
        private String defaultCompany;
        private JsonDeserializer positionDeserializer;
        private String defaultPosition;
        private JsonDeserializer phoneDeserializer;
        private String defaultPhone;
        private JsonDeserializer emailDeserializer;
        private String defaultEmail;
        private JsonDeserializer websiteDeserializer;
        private String defaultWebsite;
        private JsonDeserializer addressDeserializer;
        private String defaultAddress;
        private JsonDeserializer bioDeserializer;
        private String defaultBio;
        private JsonDeserializer tagsDeserializer;
        private List<BadgeTag> defaultTags;

        /**
         * The setters only store the value and return this for chaining, and they must run before
         * deserialize to have any effect.
         */
        JacksonDeserializer setDefaultName(String defaultName) {
            this.defaultName = defaultName;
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

        JacksonDeserializer setDefaultIcon(String defaultIcon) {
            this.defaultIcon = defaultIcon;
            return this;
        }

        JacksonDeserializer setDefaultCompany(String defaultCompany) {
            this.defaultCompany = defaultCompany;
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

        JacksonDeserializer setDefaultEmail(String defaultEmail) {
            this.defaultEmail = defaultEmail;
            return this;
        }

        JacksonDeserializer setDefaultWebsite(String defaultWebsite) {
            this.defaultWebsite = defaultWebsite;
            return this;
        }

        JacksonDeserializer setDefaultAddress(String defaultAddress) {
            this.defaultAddress = defaultAddress;
            return this;
        }

        JacksonDeserializer setDefaultBio(String defaultBio) {
            this.defaultBio = defaultBio;
            return this;
        }

        JacksonDeserializer setDefaultTags(List<BadgeTag> defaultTags) {
            this.defaultTags = defaultTags;
            return this;
        }

        /**
         * Returns a new BadgeAttributes on each call. Absent keys keep their fallback, a repeated
         * key keeps its last value, and unknown keys are skipped. For example,
         * {"name":"Ann","extra":{"a":1},"bio":null} gives name Ann, bio from bioDeserializer's
         * null value, and fallbacks for the other ten fields.
         */
        @Override
        public BadgeAttributes deserialize(JsonParser parser, DeserializationContext context) {
            try {

                // The parser may be positioned on START_OBJECT or already on the first FIELD_NAME.
                // Stepping past START_OBJECT makes both cases begin on a field name, or on
                // END_OBJECT for {}, which then yields all fallbacks.
                if (parser.getCurrentToken() == JsonToken.START_OBJECT) {
                    parser.nextToken();
                }

                // Locals start from the fallbacks so that a key the JSON omits still gets a value,
                // which is null if no fallback was set.
                String name = defaultName;
                String firstName = defaultFirstName;
                String lastName = defaultLastName;
                String icon = defaultIcon;
                String company = defaultCompany;
                String position = defaultPosition;
                String phone = defaultPhone;
                String email = defaultEmail;
                String website = defaultWebsite;
                String address = defaultAddress;
                String bio = defaultBio;
                List<BadgeTag> tags = defaultTags;

                // Each pass starts on a FIELD_NAME and ends by stepping to the next FIELD_NAME or
                // to this object's closing END_OBJECT.
                while (parser.getCurrentToken() != JsonToken.END_OBJECT) {
                    // The name is captured here so the catch below can report which key failed.
                    final String fieldName = parser.getCurrentName();

                    try {

                        // Moves onto the value token, which the chosen branch then reads.
                        parser.nextToken();

                        if (fieldName.equals("name")) {
                            // An explicit JSON null goes to getNullValue instead of deserialize,
                            // so the field takes the deserializer's null value and not the
                            // fallback.
                            name = (String) (parser.getCurrentToken() == JsonToken.VALUE_NULL ? nameDeserializer.getNullValue(context) : nameDeserializer.deserialize(parser, context));
                        } else if (fieldName.equals("firstName")) {
                            firstName = (String) (parser.getCurrentToken() == JsonToken.VALUE_NULL ? firstNameDeserializer.getNullValue(context) : firstNameDeserializer.deserialize(parser, context));
                        } else if (fieldName.equals("lastName")) {
                            lastName = (String) (parser.getCurrentToken() == JsonToken.VALUE_NULL ? lastNameDeserializer.getNullValue(context) : lastNameDeserializer.deserialize(parser, context));
                        } else if (fieldName.equals("icon")) {
                            icon = (String) (parser.getCurrentToken() == JsonToken.VALUE_NULL ? iconDeserializer.getNullValue(context) : iconDeserializer.deserialize(parser, context));
                        } else if (fieldName.equals("company")) {
                            company = (String) (parser.getCurrentToken() == JsonToken.VALUE_NULL ? companyDeserializer.getNullValue(context) : companyDeserializer.deserialize(parser, context));
                        } else if (fieldName.equals("position")) {
                            position = (String) (parser.getCurrentToken() == JsonToken.VALUE_NULL ? positionDeserializer.getNullValue(context) : positionDeserializer.deserialize(parser, context));
                        } else if (fieldName.equals("phone")) {
                            phone = (String) (parser.getCurrentToken() == JsonToken.VALUE_NULL ? phoneDeserializer.getNullValue(context) : phoneDeserializer.deserialize(parser, context));
                        } else if (fieldName.equals("email")) {
                            email = (String) (parser.getCurrentToken() == JsonToken.VALUE_NULL ? emailDeserializer.getNullValue(context) : emailDeserializer.deserialize(parser, context));
                        } else if (fieldName.equals("website")) {
                            website = (String) (parser.getCurrentToken() == JsonToken.VALUE_NULL ? websiteDeserializer.getNullValue(context) : websiteDeserializer.deserialize(parser, context));
                        } else if (fieldName.equals("address")) {
                            address = (String) (parser.getCurrentToken() == JsonToken.VALUE_NULL ? addressDeserializer.getNullValue(context) : addressDeserializer.deserialize(parser, context));
                        } else if (fieldName.equals("bio")) {
                            bio = (String) (parser.getCurrentToken() == JsonToken.VALUE_NULL ? bioDeserializer.getNullValue(context) : bioDeserializer.deserialize(parser, context));
                        } else if (fieldName.equals("tags")) {
                            // Tags use the same null handling, and the cast is unchecked, so the
                            // element types depend on the deserializer found in resolve.
                            tags = (List<BadgeTag>) (parser.getCurrentToken() == JsonToken.VALUE_NULL ? tagsDeserializer.getNullValue(context) : tagsDeserializer.deserialize(parser, context));

                        } else {

                            // For an unknown key, skipChildren passes over a nested object or
                            // array and leaves the parser on its closing token; on a scalar it
                            // does nothing. Either way the parser sits on the value's last token,
                            // as it does after the branches above.
                            parser.skipChildren();

                        }
                    } catch (Exception ex) {
                        // Any failure here, including a cast or null-pointer error, is turned into
                        // a JsonMappingException whose path names BadgeAttributes and this key.
                        throw JsonMappingException.wrapWithPath(ex, BadgeAttributes.class, fieldName);
                    }

                    // The END_OBJECT test relies on this step. After the nested object in the
                    // example above, the current token is that object's own END_OBJECT, and
                    // without this step the loop would stop there before reaching bio.
                    parser.nextToken();
                }

                // The parser is left on this object's END_OBJECT, as Jackson expects of a
                // deserializer. The arguments are positional and eleven are Strings, so a change
                // in order would still compile but would put values in the wrong fields.
                return new AutoValue_BadgeAttributes(name, firstName, lastName, icon, company, position, phone, email, website, address, bio, tags);
            } catch (Throwable t) {
                // Reached by errors outside the per-key catch, such as a parser failure while
                // stepping between keys or past START_OBJECT.
                throw rethrow$(t);
            }
        }

        // Rethrows any throwable unchanged without declaring it
        private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
            // The cast to T is erased, so no check runs and the original throwable is thrown. The
            // RuntimeException return type lets callers write throw in front of the call.
            throw (T) thrown;
        }
    }

    /**
     * Writes a BadgeAttributes as a flat JSON object with keys in a fixed order, name through bio
     * and then tags.
     */
    static final class JacksonSerializer extends JsonSerializer<BadgeAttributes> {

        /**
         * A non-null typeSer means Jackson is writing polymorphic type information, so the type
         * serializer opens the object and adds its type id; otherwise a plain object is started.
         * Every key is written whatever its value, since no accessor result is checked.
         */
        @Override
        public void serializeWithType(BadgeAttributes object, JsonGenerator gen, SerializerProvider provider, TypeSerializer typeSer) {
            try {

                if (typeSer != null) {
                    typeSer.writeTypePrefixForObject(object, gen, BadgeAttributes.class);
                } else {
                    gen.writeStartObject();
                }

                // Updated before each write so the catch below can name the field whose write
                // failed.
                String fieldName = null;

                try {

                    fieldName = "name";
                    gen.writeFieldName("name");
                    gen.writeString(object.name());
                    fieldName = "firstName";
                    gen.writeFieldName("firstName");
                    gen.writeString(object.firstName());
                    fieldName = "lastName";
                    gen.writeFieldName("lastName");
                    gen.writeString(object.lastName());
                    fieldName = "icon";
                    gen.writeFieldName("icon");
                    gen.writeString(object.icon());
                    fieldName = "company";
                    gen.writeFieldName("company");
                    gen.writeString(object.company());
                    fieldName = "position";
                    gen.writeFieldName("position");
                    gen.writeString(object.position());
                    fieldName = "phone";
                    gen.writeFieldName("phone");
                    gen.writeString(object.phone());
                    fieldName = "email";
                    gen.writeFieldName("email");
                    gen.writeString(object.email());
                    fieldName = "website";
                    gen.writeFieldName("website");
                    gen.writeString(object.website());
                    fieldName = "address";
                    gen.writeFieldName("address");
                    gen.writeString(object.address());
                    fieldName = "bio";
                    gen.writeFieldName("bio");
                    gen.writeString(object.bio());
                    fieldName = "tags";
                    gen.writeFieldName("tags");
                    // Tags go through writeObject, which hands the list to the generator's codec
                    // instead of writing text directly.
                    gen.writeObject(object.tags());

                } catch (Exception ex) {
                    // Wraps the failure with this object and the current key as its path.
                    throw JsonMappingException.wrapWithPath(ex, object, fieldName);
                }

                // Closing must mirror the opening: a type prefix needs the matching type suffix,
                // and a plain start needs writeEndObject.
                if (typeSer != null) {
                    typeSer.writeTypeSuffixForObject(object, gen);
                } else {
                    gen.writeEndObject();
                }
            } catch (Throwable t) {
                throw rethrow$(t);
            }
        }

        @Override
        public void serialize(BadgeAttributes object, JsonGenerator gen, SerializerProvider provider) {
            // Plain serialization is the typed path with no type serializer, so both paths share
            // one field order and one error handling.
            serializeWithType(object, gen, provider, null);
        }

        // Rethrows any throwable unchanged without declaring it
        private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * Registers the serializer and a deserializer lookup under the module name BadgeAttributes,
     * and holds the fallbacks that each looked-up deserializer receives.
     */
    static final class JacksonModule extends SimpleModule {
        JacksonModule() {
            super("BadgeAttributes");

            addSerializer(BadgeAttributes.class, new JacksonSerializer());
            // Each lookup builds a new JacksonDeserializer and copies the module's fallbacks into
            // it at that moment, so setter calls on the module made after a lookup do not reach
            // deserializers already returned.
            setDeserializers(new SimpleDeserializers() {
                @Override
                public JsonDeserializer findBeanDeserializer(final JavaType type, DeserializationConfig config, BeanDescription beanDesc) throws JsonMappingException {
                    final Class<?> raw = type.getRawClass();

                    // isAssignableFrom matches BadgeAttributes and any subtype, including
                    // AutoValue_BadgeAttributes, so requests for the concrete class are also
                    // served by this deserializer.
                    if (BadgeAttributes.class.isAssignableFrom(raw)) {
                        final JacksonDeserializer deserializer = new JacksonDeserializer();
                        deserializer.setDefaultName(defaultName);
                        deserializer.setDefaultFirstName(defaultFirstName);
                        deserializer.setDefaultLastName(defaultLastName);
                        deserializer.setDefaultIcon(defaultIcon);
                        deserializer.setDefaultCompany(defaultCompany);
                        deserializer.setDefaultPosition(defaultPosition);
                        deserializer.setDefaultPhone(defaultPhone);
                        deserializer.setDefaultEmail(defaultEmail);
                        deserializer.setDefaultWebsite(defaultWebsite);
                        deserializer.setDefaultAddress(defaultAddress);
                        deserializer.setDefaultBio(defaultBio);
                        // The tags fallback is handed over as the same List reference and not a
                        // copy, and it is passed to the constructor for every input that has no
                        // tags key.
                        deserializer.setDefaultTags(defaultTags);
                        return deserializer;
                    }
                    // Every other type goes to the base lookup; no deserializers are added to this
                    // instance directly, so it finds none of its own.
                    return super.findBeanDeserializer(type, config, beanDesc);
                }
            });
        }

        /**
         * Fallbacks read by the lookup above. All start null, so without setter calls a missing
         * key deserializes to null, and tags gets no empty list in its place.
         */
        private String defaultName;
        private String defaultFirstName;
        private String defaultLastName;
        private String defaultIcon;
        private String defaultCompany;
        private String defaultPosition;
        private String defaultPhone;
        private String defaultEmail;
        private String defaultWebsite;
        private String defaultAddress;
        private String defaultBio;
        private List<BadgeTag> defaultTags;

        /**
         * To take effect, these setters must be called before Jackson looks up the deserializer
         * for BadgeAttributes.
         */
        JacksonModule setDefaultName(String defaultName) {
            this.defaultName = defaultName;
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

        JacksonModule setDefaultIcon(String defaultIcon) {
            this.defaultIcon = defaultIcon;
            return this;
        }

        JacksonModule setDefaultCompany(String defaultCompany) {
            this.defaultCompany = defaultCompany;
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

        JacksonModule setDefaultEmail(String defaultEmail) {
            this.defaultEmail = defaultEmail;
            return this;
        }

        JacksonModule setDefaultWebsite(String defaultWebsite) {
            this.defaultWebsite = defaultWebsite;
            return this;
        }

        JacksonModule setDefaultAddress(String defaultAddress) {
            this.defaultAddress = defaultAddress;
            return this;
        }

        JacksonModule setDefaultBio(String defaultBio) {
            this.defaultBio = defaultBio;
            return this;
        }

        JacksonModule setDefaultTags(List<BadgeTag> defaultTags) {
            this.defaultTags = defaultTags;
            return this;
        }
    }

    /**
     * Passes each value through in the superclass's parameter order.
     */
    $AutoValue_BadgeAttributes(
            String name,
            String firstName,
            String lastName,
            String icon,
            String company,
            String position,
            String phone,
            String email,
            String website,
            String address,
            String bio,
            List<BadgeTag> tags) {
        super(name, firstName, lastName, icon, company, position, phone, email, website, address, bio, tags);
    }
}
