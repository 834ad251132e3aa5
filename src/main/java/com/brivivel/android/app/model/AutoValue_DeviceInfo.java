/*
 * Converts device-description values to and from JSON objects with Jackson, without relying on
 * bean introspection. JacksonModule registers JacksonSerializer for DeviceInfo. On each
 * deserializer lookup for a DeviceInfo type, the module also builds a fresh JacksonDeserializer
 * carrying the module's current per-field defaults. The serializer writes twelve named fields in a
 * fixed order. The deserializer reads fields in any order, starts each one at its default, and
 * builds the result with a single constructor call once the closing brace is reached. Jackson must
 * call resolve on a deserializer before deserialize, because resolve fills the per-field value
 * deserializers that deserialize uses.
 */
package com.brivivel.android.app.model;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.deser.ResolvableDeserializer;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;
import com.fasterxml.jackson.databind.jsontype.TypeSerializer;
import com.fasterxml.jackson.databind.type.TypeFactory;

/**
 * Concrete value class; the deserializer below creates its results only through this constructor.
 */
final class AutoValue_DeviceInfo extends $AutoValue_DeviceInfo {

    AutoValue_DeviceInfo(
            String brand,
            String device,
            String display,
            String hardware,
            String host,
            String id,
            String manufacturer,
            String model,
            String product,
            String serial,
            Version version,
            String timezone) {
        // Arguments are passed by position in the same order as the parameters; all but version
        // are Strings, so two swapped arguments would still compile and silently exchange fields.
        super(brand,
                device,
                display,
                hardware,
                host,
                id,
                manufacturer,
                model,
                product,
                serial,
                version,
                timezone);
    }

    /**
     * Module named "DeviceInfo", to be installed on an ObjectMapper with registerModule. The
     * defaults are not copied here: the anonymous lookup below reads the fields each time it runs,
     * so a default set after a deserializer has been looked up only reaches deserializers built
     * later.
     */
    static final class JacksonModule extends com.fasterxml.jackson.databind.module.SimpleModule {
        JacksonModule() {
            super("DeviceInfo");
            // Registered against DeviceInfo rather than this concrete class, so values typed as
            // DeviceInfo are written by JacksonSerializer.
            addSerializer(DeviceInfo.class, new JacksonSerializer());
            setDeserializers(new com.fasterxml.jackson.databind.module.SimpleDeserializers() {
                @Override
                public JsonDeserializer<?> findBeanDeserializer(
                        com.fasterxml.jackson.databind.JavaType type,
                        com.fasterxml.jackson.databind.DeserializationConfig config,
                        com.fasterxml.jackson.databind.BeanDescription description) throws JsonMappingException {
                    // The isAssignableFrom test lets DeviceInfo and any subtype, including this
                    // class, get the custom deserializer; every other type falls through to the
                    // default lookup below.
                    if (DeviceInfo.class.isAssignableFrom(type.getRawClass())) {
                        // A new instance per lookup, so each one holds its own snapshot of the
                        // defaults and its own resolved field deserializers.
                        JacksonDeserializer deserializer = new JacksonDeserializer();
                        deserializer.setDefaultBrand(defaultBrand);
                        deserializer.setDefaultDevice(defaultDevice);
                        deserializer.setDefaultDisplay(defaultDisplay);
                        deserializer.setDefaultHardware(defaultHardware);
                        deserializer.setDefaultHost(defaultHost);
                        deserializer.setDefaultId(defaultId);
                        deserializer.setDefaultManufacturer(defaultManufacturer);
                        deserializer.setDefaultModel(defaultModel);
                        deserializer.setDefaultProduct(defaultProduct);
                        deserializer.setDefaultSerial(defaultSerial);
                        deserializer.setDefaultVersion(defaultVersion);
                        deserializer.setDefaultTimezone(defaultTimezone);
                        return deserializer;
                    }
                    return super.findBeanDeserializer(type, config, description);
                }
            });
        }

        /**
         * Per-field fallback values used when the JSON lacks a key; each stays null until its
         * setter runs.
         */
        private String defaultBrand;

        private String defaultDevice;

        private String defaultDisplay;

        private String defaultHardware;

        private String defaultHost;

        private String defaultId;

        private String defaultManufacturer;

        private String defaultModel;

        private String defaultProduct;

        private String defaultSerial;

        private Version defaultVersion;

        private String defaultTimezone;

        /**
         * Each setter stores the value and returns the module so calls chain, e.g. new
         * JacksonModule().setDefaultTimezone("UTC").setDefaultSerial("n/a").
         */
        JacksonModule setDefaultBrand(String val) {
            defaultBrand = val;
            return this;
        }

        JacksonModule setDefaultDevice(String val) {
            defaultDevice = val;
            return this;
        }

        JacksonModule setDefaultDisplay(String val) {
            defaultDisplay = val;
            return this;
        }

        JacksonModule setDefaultHardware(String val) {
            defaultHardware = val;
            return this;
        }

        JacksonModule setDefaultHost(String val) {
            defaultHost = val;
            return this;
        }

        JacksonModule setDefaultId(String val) {
            defaultId = val;
            return this;
        }

        JacksonModule setDefaultManufacturer(String val) {
            defaultManufacturer = val;
            return this;
        }

        JacksonModule setDefaultModel(String val) {
            defaultModel = val;
            return this;
        }

        JacksonModule setDefaultProduct(String val) {
            defaultProduct = val;
            return this;
        }

        JacksonModule setDefaultSerial(String val) {
            defaultSerial = val;
            return this;
        }

        JacksonModule setDefaultVersion(Version val) {
            defaultVersion = val;
            return this;
        }

        JacksonModule setDefaultTimezone(String val) {
            defaultTimezone = val;
            return this;
        }
    }

    /**
     * Writes a DeviceInfo as a JSON object whose keys always appear, in the fixed order brand
     * through timezone.
     */
    static final class JacksonSerializer extends JsonSerializer<DeviceInfo> {
        @Override
        public void serializeWithType(
                DeviceInfo value,
                JsonGenerator jgen,
                SerializerProvider provider,
                TypeSerializer typeSer
        ) throws IOException {
            // When Jackson supplies a TypeSerializer because polymorphic typing applies, the
            // opening is written together with type information; otherwise it is a plain
            // start-object. The closing step after the try uses the same test, so prefix and
            // suffix always match.
            if (typeSer != null) {
                typeSer.writeTypePrefixForObject(value, jgen, DeviceInfo.class);
            }
            else {jgen.writeStartObject();}
            // Holds the key currently being written and is set before each writeFieldName, so a
            // failure is reported at the field whose step threw.
            String serializingField = null;
            try {
                serializingField = "brand";
                jgen.writeFieldName("brand");
                jgen.writeString(value.brand());
                serializingField = "device";
                jgen.writeFieldName("device");
                jgen.writeString(value.device());
                serializingField = "display";
                jgen.writeFieldName("display");
                jgen.writeString(value.display());
                serializingField = "hardware";
                jgen.writeFieldName("hardware");
                jgen.writeString(value.hardware());
                serializingField = "host";
                jgen.writeFieldName("host");
                jgen.writeString(value.host());
                serializingField = "id";
                jgen.writeFieldName("id");
                jgen.writeString(value.id());
                serializingField = "manufacturer";
                jgen.writeFieldName("manufacturer");
                jgen.writeString(value.manufacturer());
                serializingField = "model";
                jgen.writeFieldName("model");
                jgen.writeString(value.model());
                serializingField = "product";
                jgen.writeFieldName("product");
                jgen.writeString(value.product());
                serializingField = "serial";
                jgen.writeFieldName("serial");
                jgen.writeString(value.serial());
                serializingField = "version";
                jgen.writeFieldName("version");
                // version goes through writeObject, which hands the nested value to the
                // generator's codec, so the mapper must be able to serialize Version, for example
                // by having its module registered; otherwise this step fails and is reported at
                // "version".
                jgen.writeObject(value.version());
                serializingField = "timezone";
                jgen.writeFieldName("timezone");
                jgen.writeString(value.timezone());
            }
            catch (Exception e) {throw JsonMappingException.wrapWithPath(e, value, serializingField);}
            if (typeSer != null) {typeSer.writeTypeSuffixForObject(value, jgen);}
            else {jgen.writeEndObject();}
        }

        @Override
        public void serialize(
                DeviceInfo value,
                JsonGenerator jgen,
                SerializerProvider provider
        ) throws IOException {
            // The non-polymorphic path reuses serializeWithType with a null TypeSerializer, so the
            // field-writing code exists only once.
            serializeWithType(value, jgen, provider, null);
        }
    }

    /**
     * Reads a DeviceInfo from a JSON object. Instances come from the module lookup with defaults
     * already set, and need resolve to run before deserialize.
     */
    static final class JacksonDeserializer extends StdDeserializer<DeviceInfo>
            implements ResolvableDeserializer {

        JacksonDeserializer() {
            super(DeviceInfo.class);
        }

        /**
         * Copied from the module at lookup time; each one seeds its field's local variable at the
         * start of every deserialize call.
         */
        private String defaultBrand;

        private String defaultDevice;

        private String defaultDisplay;

        private String defaultHardware;

        private String defaultHost;

        private String defaultId;

        private String defaultManufacturer;

        private String defaultModel;

        private String defaultProduct;

        private String defaultSerial;

        private Version defaultVersion;

        private String defaultTimezone;

        JacksonDeserializer setDefaultBrand(String val) {
            defaultBrand = val;
            return this;
        }

        JacksonDeserializer setDefaultDevice(String val) {
            defaultDevice = val;
            return this;
        }

        JacksonDeserializer setDefaultDisplay(String val) {
            defaultDisplay = val;
            return this;
        }

        JacksonDeserializer setDefaultHardware(String val) {
            defaultHardware = val;
            return this;
        }

        JacksonDeserializer setDefaultHost(String val) {
            defaultHost = val;
            return this;
        }

        JacksonDeserializer setDefaultId(String val) {
            defaultId = val;
            return this;
        }

        JacksonDeserializer setDefaultManufacturer(String val) {
            defaultManufacturer = val;
            return this;
        }

        JacksonDeserializer setDefaultModel(String val) {
            defaultModel = val;
            return this;
        }

        JacksonDeserializer setDefaultProduct(String val) {
            defaultProduct = val;
            return this;
        }

        JacksonDeserializer setDefaultSerial(String val) {
            defaultSerial = val;
            return this;
        }

        JacksonDeserializer setDefaultVersion(Version val) {
            defaultVersion = val;
            return this;
        }

        JacksonDeserializer setDefaultTimezone(String val) {
            defaultTimezone = val;
            return this;
        }

        /**
         * Value deserializers for the twelve fields, all null until resolve runs; without resolve,
         * any key present in the input would throw a NullPointerException, reported with that key.
         */
        private JsonDeserializer brandDeserializer;

        private JsonDeserializer deviceDeserializer;

        private JsonDeserializer displayDeserializer;

        private JsonDeserializer hardwareDeserializer;

        private JsonDeserializer hostDeserializer;

        private JsonDeserializer idDeserializer;

        private JsonDeserializer manufacturerDeserializer;

        private JsonDeserializer modelDeserializer;

        private JsonDeserializer productDeserializer;

        private JsonDeserializer serialDeserializer;

        private JsonDeserializer versionDeserializer;

        private JsonDeserializer timezoneDeserializer;

        @Override
        public void resolve(DeserializationContext ctxt) throws JsonMappingException {
            // Jackson calls resolve after creating this ResolvableDeserializer and before using
            // it. Looking deserializers up through the context picks up whatever String and
            // Version handling the mapper has registered, including the Version module. The result
            // is eleven String lookups and one Version lookup.
            TypeFactory typeFactory = ctxt.getTypeFactory();
            brandDeserializer =
                    ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
            deviceDeserializer =
                    ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
            displayDeserializer =
                    ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
            hardwareDeserializer =
                    ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
            hostDeserializer =
                    ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
            idDeserializer =
                    ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
            manufacturerDeserializer =
                    ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
            modelDeserializer =
                    ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
            productDeserializer =
                    ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
            serialDeserializer =
                    ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
            versionDeserializer =
                    ctxt.findRootValueDeserializer(typeFactory.constructType(Version.class));
            timezoneDeserializer =
                    ctxt.findRootValueDeserializer(typeFactory.constructType(String.class));
        }

        @Override
        public DeviceInfo deserialize(JsonParser jp, DeserializationContext ctxt)
                throws IOException, JsonProcessingException {
            // Accepts the parser either on START_OBJECT or already past it, on the first
            // FIELD_NAME (or END_OBJECT for an empty object); from here on the loop expects
            // FIELD_NAME or END_OBJECT.
            if (jp.getCurrentToken() == JsonToken.START_OBJECT) {jp.nextToken();}
            // Every field starts at its default, so a missing key keeps it: with defaultBrand "b",
            // input {"model":"X"} yields brand "b", model "X", and the remaining fields at their
            // defaults, which are null if never set.
            String brand = defaultBrand;
            String device = defaultDevice;
            String display = defaultDisplay;
            String hardware = defaultHardware;
            String host = defaultHost;
            String id = defaultId;
            String manufacturer = defaultManufacturer;
            String model = defaultModel;
            String product = defaultProduct;
            String serial = defaultSerial;
            Version version = defaultVersion;
            String timezone = defaultTimezone;
            // Each pass starts on a FIELD_NAME, reads the name, steps to the value, and parses it.
            // For {} the body never runs and all defaults are returned. A key that appears twice
            // ends with its later value.
            while (jp.getCurrentToken() != JsonToken.END_OBJECT) {
                String name = jp.getCurrentName();
                try {
                    jp.nextToken();
                    if (name.equals("brand")) {
                        // An explicit JSON null uses the field deserializer's getNullValue instead
                        // of deserialize, so "brand": null replaces any default with that null
                        // value.
                        brand = (String) (jp.getCurrentToken() == JsonToken.VALUE_NULL
                                ? brandDeserializer.getNullValue(ctxt)
                                : brandDeserializer.deserialize(jp, ctxt));
                    }
                    else if (name.equals("device")) {
                        device = (String) (jp.getCurrentToken() == JsonToken.VALUE_NULL
                                ? deviceDeserializer.getNullValue(ctxt)
                                : deviceDeserializer.deserialize(jp, ctxt));
                    }
                    else if (name.equals("display")) {
                        display = (String) (jp.getCurrentToken() == JsonToken.VALUE_NULL
                                ? displayDeserializer.getNullValue(ctxt)
                                : displayDeserializer.deserialize(jp, ctxt));
                    }
                    else if (name.equals("hardware")) {
                        hardware = (String) (jp.getCurrentToken() == JsonToken.VALUE_NULL
                                ? hardwareDeserializer.getNullValue(ctxt)
                                : hardwareDeserializer.deserialize(jp, ctxt));
                    }
                    else if (name.equals("host")) {
                        host = (String) (jp.getCurrentToken() == JsonToken.VALUE_NULL
                                ? hostDeserializer.getNullValue(ctxt)
                                : hostDeserializer.deserialize(jp, ctxt));
                    }
                    else if (name.equals("id")) {
                        id = (String) (jp.getCurrentToken() == JsonToken.VALUE_NULL
                                ? idDeserializer.getNullValue(ctxt)
                                : idDeserializer.deserialize(jp, ctxt));
                    }
                    else if (name.equals("manufacturer")) {
                        manufacturer = (String) (jp.getCurrentToken() == JsonToken.VALUE_NULL
                                ? manufacturerDeserializer.getNullValue(ctxt)
                                : manufacturerDeserializer.deserialize(jp, ctxt));
                    }
                    else if (name.equals("model")) {
                        model = (String) (jp.getCurrentToken() == JsonToken.VALUE_NULL
                                ? modelDeserializer.getNullValue(ctxt)
                                : modelDeserializer.deserialize(jp, ctxt));
                    }
                    else if (name.equals("product")) {
                        product = (String) (jp.getCurrentToken() == JsonToken.VALUE_NULL
                                ? productDeserializer.getNullValue(ctxt)
                                : productDeserializer.deserialize(jp, ctxt));
                    }
                    else if (name.equals("serial")) {
                        serial = (String) (jp.getCurrentToken() == JsonToken.VALUE_NULL
                                ? serialDeserializer.getNullValue(ctxt)
                                : serialDeserializer.deserialize(jp, ctxt));
                    }
                    else if (name.equals("version")) {
                        // The nested object is parsed by the mapper's Version deserializer, which
                        // consumes the whole object and stops on its closing brace.
                        version = (Version) (jp.getCurrentToken() == JsonToken.VALUE_NULL
                                ? versionDeserializer.getNullValue(ctxt)
                                : versionDeserializer.deserialize(jp, ctxt));
                    }
                    else if (name.equals("timezone")) {
                        timezone = (String) (jp.getCurrentToken() == JsonToken.VALUE_NULL
                                ? timezoneDeserializer.getNullValue(ctxt)
                                : timezoneDeserializer.deserialize(jp, ctxt));
                    }
                    else {jp.skipChildren();}
                }
                catch (Exception e) {
                    // Failures are rethrown with DeviceInfo and the key as the path, e.g. a
                    // malformed "version" object is reported at DeviceInfo["version"].
                    throw JsonMappingException.wrapWithPath(e, DeviceInfo.class, name);
                }
                // Needed after every value, because each field deserializer, and skipChildren,
                // leaves the parser on the last token of that value.
                jp.nextToken();
            }
            // The loop exits on END_OBJECT and leaves the parser there; the twelve locals are
            // passed to the constructor in parameter order.
            return new AutoValue_DeviceInfo(
                    brand,
                    device,
                    display,
                    hardware,
                    host,
                    id,
                    manufacturer,
                    model,
                    product,
                    serial,
                    version,
                    timezone);
        }
    }
}
