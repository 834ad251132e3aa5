/*
 * Connects Advertisement to Jackson with hand-written streaming code instead of bean
 * introspection. JacksonModule holds per-field defaults and registers JacksonSerializer; whenever
 * Jackson asks for a deserializer of Advertisement or a subclass, the module builds a fresh
 * JacksonDeserializer seeded with those defaults. Jackson calls resolve() on that deserializer
 * before deserialize(), which relies on the per-field deserializers that resolve() looks up.
 * deserialize() starts from the defaults and overwrites each field whose key appears.
 * JacksonSerializer writes all twelve properties in a fixed order under the same keys the
 * deserializer reads, so its output can be read back.
 */
package com.brivivel.android.app.model.ads;

import com.brivivel.android.app.model.Hidden;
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

import java.util.Date;

/**
 * Auto-generated AutoValue implementation of {@link Advertisement},
 * together with support classes for use with the Jackson JSON library.
 */
final class AutoValue_Advertisement extends $AutoValue_Advertisement {

    AutoValue_Advertisement(String type, String id, String rev, String targetId, AdAttrs attrs, Hidden hidden, Date createdAt, Advertisement.Entities entities, Advertisement.ScheduledAt scheduledAt, Advertisement.Publish publish, Advertisement.MoveToTop moveTop, int targetPlaceholderIcon) {
        super(type, id, rev, targetId, attrs, hidden, createdAt, entities, scheduledAt, publish, moveTop, targetPlaceholderIcon);
    }

    /**
     * Obtained through Advertisement.jacksonModule(); the default setters return the module so
     * they can be chained before it is registered on a mapper.
     */
    static final class JacksonModule extends SimpleModule {

        /**
         * Copied into each new deserializer; a key absent from the JSON keeps the matching
         * default, and defaults never set stay null, or 0 for the icon.
         */
        private String defaultType;
        private String defaultId;
        private String defaultRev;
        private String defaultTargetId;
        private AdAttrs defaultAttrs;
        private Hidden defaultHidden;
        private Date defaultCreatedAt;
        private Advertisement.Entities defaultEntities;
        private Advertisement.ScheduledAt defaultScheduledAt;
        private Advertisement.Publish defaultPublish;
        private Advertisement.MoveToTop defaultMoveTop;
        private int defaultTargetPlaceholderIcon;

        JacksonModule() {
            // The serializer is keyed on Advertisement, and SimpleSerializers also finds it for
            // subclasses such as AutoValue_Advertisement.
            super("Advertisement");
            addSerializer(Advertisement.class, new JacksonSerializer());
            setDeserializers(
                    new SimpleDeserializers() {
                        @Override
                        public JsonDeserializer<?> findBeanDeserializer(JavaType type, DeserializationConfig config, BeanDescription beanDesc) throws JsonMappingException {
                            Class<?> raw = type.getRawClass();
                            // isAssignableFrom accepts Advertisement itself and
                            // AutoValue_Advertisement, so a request for either type gets this
                            // deserializer, and every other type falls through to the default
                            // lookup.
                            if (Advertisement.class.isAssignableFrom(raw)) {
                                // Defaults are copied at creation time, so changing them on the
                                // module later only reaches deserializers built afterwards.
                                return new JacksonDeserializer()
                                        .setDefaultType(defaultType)
                                        .setDefaultId(defaultId)
                                        .setDefaultRev(defaultRev)
                                        .setDefaultTargetId(defaultTargetId)
                                        .setDefaultAttrs(defaultAttrs)
                                        .setDefaultHidden(defaultHidden)
                                        .setDefaultCreatedAt(defaultCreatedAt)
                                        .setDefaultEntities(defaultEntities)
                                        .setDefaultScheduledAt(defaultScheduledAt)
                                        .setDefaultPublish(defaultPublish)
                                        .setDefaultMoveTop(defaultMoveTop)
                                        .setDefaultTargetPlaceholderIcon(defaultTargetPlaceholderIcon)
                                        ;
                            }
                            return super.findBeanDeserializer(type, config, beanDesc);
                        }
                    });
        }

        JacksonModule setDefaultType(String defaultType) {
            this.defaultType = defaultType;
            return this;
        }

        JacksonModule setDefaultId(String defaultId) {
            this.defaultId = defaultId;
            return this;
        }

        JacksonModule setDefaultRev(String defaultRev) {
            this.defaultRev = defaultRev;
            return this;
        }

        JacksonModule setDefaultTargetId(String defaultTargetId) {
            this.defaultTargetId = defaultTargetId;
            return this;
        }

        JacksonModule setDefaultAttrs(AdAttrs defaultAttrs) {
            this.defaultAttrs = defaultAttrs;
            return this;
        }

        JacksonModule setDefaultHidden(Hidden defaultHidden) {
            this.defaultHidden = defaultHidden;
            return this;
        }

        JacksonModule setDefaultCreatedAt(Date defaultCreatedAt) {
            this.defaultCreatedAt = defaultCreatedAt;
            return this;
        }

        JacksonModule setDefaultEntities(Advertisement.Entities defaultEntities) {
            this.defaultEntities = defaultEntities;
            return this;
        }

        JacksonModule setDefaultScheduledAt(Advertisement.ScheduledAt defaultScheduledAt) {
            this.defaultScheduledAt = defaultScheduledAt;
            return this;
        }

        JacksonModule setDefaultPublish(Advertisement.Publish defaultPublish) {
            this.defaultPublish = defaultPublish;
            return this;
        }

        JacksonModule setDefaultMoveTop(Advertisement.MoveToTop defaultMoveTop) {
            this.defaultMoveTop = defaultMoveTop;
            return this;
        }

        JacksonModule setDefaultTargetPlaceholderIcon(int defaultTargetPlaceholderIcon) {
            this.defaultTargetPlaceholderIcon = defaultTargetPlaceholderIcon;
            return this;
        }

    }

    /**
     * Reads one JSON object into an AutoValue_Advertisement; as a ResolvableDeserializer it gets
     * resolve() called after construction and before any deserialize().
     */
    static final class JacksonDeserializer extends StdDeserializer<Advertisement> implements ResolvableDeserializer {

        private String defaultType;
        private String defaultId;
        private String defaultRev;
        private String defaultTargetId;
        private AdAttrs defaultAttrs;
        private Hidden defaultHidden;
        private Date defaultCreatedAt;
        private Advertisement.Entities defaultEntities;
        private Advertisement.ScheduledAt defaultScheduledAt;
        private Advertisement.Publish defaultPublish;
        private Advertisement.MoveToTop defaultMoveTop;
        private int defaultTargetPlaceholderIcon;

        /**
         * Set only by resolve(); deserialize() dereferences them for each recognized key, so the
         * deserializer must be resolved before use.
         */
        private JsonDeserializer typeDeserializer;
        private JsonDeserializer idDeserializer;
        private JsonDeserializer revDeserializer;
        private JsonDeserializer targetIdDeserializer;
        private JsonDeserializer attrsDeserializer;
        private JsonDeserializer hiddenDeserializer;
        private JsonDeserializer createdAtDeserializer;
        private JsonDeserializer entitiesDeserializer;
        private JsonDeserializer scheduledAtDeserializer;
        private JsonDeserializer publishDeserializer;
        private JsonDeserializer moveTopDeserializer;

        JacksonDeserializer() {
            super(Advertisement.class);
        }

        @Override
        public void resolve(DeserializationContext context) throws JsonMappingException {
            // One lookup per field by declared type: the four String fields each repeat the same
            // String lookup, and targetPlaceholderIcon needs none because it is read with
            // _parseIntPrimitive.
            TypeFactory typeFactory = context.getTypeFactory();
            typeDeserializer = context.findRootValueDeserializer(typeFactory.constructType(String.class));
            idDeserializer = context.findRootValueDeserializer(typeFactory.constructType(String.class));
            revDeserializer = context.findRootValueDeserializer(typeFactory.constructType(String.class));
            targetIdDeserializer = context.findRootValueDeserializer(typeFactory.constructType(String.class));
            attrsDeserializer = context.findRootValueDeserializer(typeFactory.constructType(AdAttrs.class));
            hiddenDeserializer = context.findRootValueDeserializer(typeFactory.constructType(Hidden.class));
            createdAtDeserializer = context.findRootValueDeserializer(typeFactory.constructType(Date.class));
            entitiesDeserializer = context.findRootValueDeserializer(typeFactory.constructType(Advertisement.Entities.class));
            scheduledAtDeserializer = context.findRootValueDeserializer(typeFactory.constructType(Advertisement.ScheduledAt.class));
            publishDeserializer = context.findRootValueDeserializer(typeFactory.constructType(Advertisement.Publish.class));
            moveTopDeserializer = context.findRootValueDeserializer(typeFactory.constructType(Advertisement.MoveToTop.class));
        }

        JacksonDeserializer setDefaultType(String defaultType) {
            this.defaultType = defaultType;
            return this;
        }

        JacksonDeserializer setDefaultId(String defaultId) {
            this.defaultId = defaultId;
            return this;
        }

        JacksonDeserializer setDefaultRev(String defaultRev) {
            this.defaultRev = defaultRev;
            return this;
        }

        JacksonDeserializer setDefaultTargetId(String defaultTargetId) {
            this.defaultTargetId = defaultTargetId;
            return this;
        }

        JacksonDeserializer setDefaultAttrs(AdAttrs defaultAttrs) {
            this.defaultAttrs = defaultAttrs;
            return this;
        }

        JacksonDeserializer setDefaultHidden(Hidden defaultHidden) {
            this.defaultHidden = defaultHidden;
            return this;
        }

        JacksonDeserializer setDefaultCreatedAt(Date defaultCreatedAt) {
            this.defaultCreatedAt = defaultCreatedAt;
            return this;
        }

        JacksonDeserializer setDefaultEntities(Advertisement.Entities defaultEntities) {
            this.defaultEntities = defaultEntities;
            return this;
        }

        JacksonDeserializer setDefaultScheduledAt(Advertisement.ScheduledAt defaultScheduledAt) {
            this.defaultScheduledAt = defaultScheduledAt;
            return this;
        }

        JacksonDeserializer setDefaultPublish(Advertisement.Publish defaultPublish) {
            this.defaultPublish = defaultPublish;
            return this;
        }

        JacksonDeserializer setDefaultMoveTop(Advertisement.MoveToTop defaultMoveTop) {
            this.defaultMoveTop = defaultMoveTop;
            return this;
        }

        JacksonDeserializer setDefaultTargetPlaceholderIcon(int defaultTargetPlaceholderIcon) {
            this.defaultTargetPlaceholderIcon = defaultTargetPlaceholderIcon;
            return this;
        }

        @Override
        public Advertisement deserialize(JsonParser parser, DeserializationContext context) {
            try {
                // Every local starts at its default, so an empty object {} yields an instance
                // built only from defaults.
                String type = this.defaultType;
                String id = this.defaultId;
                String rev = this.defaultRev;
                String targetId = this.defaultTargetId;
                AdAttrs attrs = this.defaultAttrs;
                Hidden hidden = this.defaultHidden;
                Date createdAt = this.defaultCreatedAt;
                Advertisement.Entities entities = this.defaultEntities;
                Advertisement.ScheduledAt scheduledAt = this.defaultScheduledAt;
                Advertisement.Publish publish = this.defaultPublish;
                Advertisement.MoveToTop moveTop = this.defaultMoveTop;
                int targetPlaceholderIcon = this.defaultTargetPlaceholderIcon;
                // Steps past the opening brace; when the parser is already on the first FIELD_NAME
                // this is skipped and the loop starts there.
                if (parser.getCurrentToken() == JsonToken.START_OBJECT) {
                    parser.nextToken();
                }
                // At the top of each pass the parser sits on a FIELD_NAME, and the loop ends on
                // END_OBJECT. Example {"id":"a","x":[1,2]}: name "id", advance to "a" and read it,
                // advance to "x", advance to the array start, skipChildren moves to its end,
                // advance to the closing brace, loop ends.
                while (parser.getCurrentToken() != JsonToken.END_OBJECT) {
                    String name = parser.getCurrentName();
                    try {
                        // Moves from the key to its value, which is where the null check and the
                        // field deserializers expect the parser.
                        parser.nextToken();
                        if (name.equals("type")) {
                            // An explicit JSON null goes to getNullValue instead of deserialize,
                            // so it replaces the default with what that deserializer gives for
                            // null rather than keeping the default.
                            type = parser.getCurrentToken() == JsonToken.VALUE_NULL ? (String) typeDeserializer.getNullValue(context) : (String)typeDeserializer.deserialize(parser, context);
                        } else if (name.equals("id")) {
                            id = parser.getCurrentToken() == JsonToken.VALUE_NULL ? (String) idDeserializer.getNullValue(context) : (String)idDeserializer.deserialize(parser, context);
                        } else if (name.equals("rev")) {
                            rev = parser.getCurrentToken() == JsonToken.VALUE_NULL ? (String) revDeserializer.getNullValue(context) : (String)revDeserializer.deserialize(parser, context);
                        } else if (name.equals("target")) {
                            // The JSON key "target" fills targetId, matching the @JsonProperty on
                            // targetId().
                            targetId = parser.getCurrentToken() == JsonToken.VALUE_NULL ? (String) targetIdDeserializer.getNullValue(context) : (String)targetIdDeserializer.deserialize(parser, context);
                        } else if (name.equals("attrs")) {
                            attrs = parser.getCurrentToken() == JsonToken.VALUE_NULL ? (AdAttrs) attrsDeserializer.getNullValue(context) : (AdAttrs)attrsDeserializer.deserialize(parser, context);
                        } else if (name.equals("hidden")) {
                            hidden = parser.getCurrentToken() == JsonToken.VALUE_NULL ? (Hidden) hiddenDeserializer.getNullValue(context) : (Hidden)hiddenDeserializer.deserialize(parser, context);
                        } else if (name.equals("createdAt")) {
                            createdAt = parser.getCurrentToken() == JsonToken.VALUE_NULL ? (Date) createdAtDeserializer.getNullValue(context) : (Date)createdAtDeserializer.deserialize(parser, context);
                        } else if (name.equals("entities")) {
                            entities = parser.getCurrentToken() == JsonToken.VALUE_NULL ? (Advertisement.Entities) entitiesDeserializer.getNullValue(context) : (Advertisement.Entities)entitiesDeserializer.deserialize(parser, context);
                        } else if (name.equals("scheduledAt")) {
                            scheduledAt = parser.getCurrentToken() == JsonToken.VALUE_NULL ? (Advertisement.ScheduledAt) scheduledAtDeserializer.getNullValue(context) : (Advertisement.ScheduledAt)scheduledAtDeserializer.deserialize(parser, context);
                        } else if (name.equals("publish")) {
                            publish = parser.getCurrentToken() == JsonToken.VALUE_NULL ? (Advertisement.Publish) publishDeserializer.getNullValue(context) : (Advertisement.Publish)publishDeserializer.deserialize(parser, context);
                        } else if (name.equals("moveTop")) {
                            moveTop = parser.getCurrentToken() == JsonToken.VALUE_NULL ? (Advertisement.MoveToTop) moveTopDeserializer.getNullValue(context) : (Advertisement.MoveToTop)moveTopDeserializer.deserialize(parser, context);
                        } else if (name.equals("targetPlaceholderIcon")) {
                            // Read with the StdDeserializer helper for primitive ints, so no
                            // looked-up deserializer is involved.
                            targetPlaceholderIcon = _parseIntPrimitive(parser, context);
                        } else {
                            // Unknown keys are ignored: for an object or array value skipChildren
                            // jumps to its closing token, and for a scalar it leaves the parser in
                            // place, so the nextToken below still reaches the next key.
                            parser.skipChildren();
                        }
                    } catch (Exception e) {
                        // Wraps any failure with the key as path, so the error names the
                        // Advertisement property being read; the unknown-key branch is inside this
                        // try as well.
                        throw JsonMappingException.wrapWithPath(e, Advertisement.class, name);
                    }
                    // Advances past the value's last token to the next FIELD_NAME or to the
                    // closing END_OBJECT.
                    parser.nextToken();
                }
                // Arguments go in the constructor's parameter order; swapping two of the same
                // type, such as the four Strings, would still compile.
                return new AutoValue_Advertisement(
                        type,
                        id,
                        rev,
                        targetId,
                        attrs,
                        hidden,
                        createdAt,
                        entities,
                        scheduledAt,
                        publish,
                        moveTop,
                        targetPlaceholderIcon);
            } catch (Throwable thrown) {
                // Rethrows IOExceptions from the parser and the wrapped mapping exceptions
                // unchanged, since deserialize() declares no throws clause.
                throw sneakyThrow(thrown);
            }
        }

        // rethrows checked exceptions without declaring them
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // T is inferred as RuntimeException at the call sites and the cast is erased at run
            // time, so the original Throwable is thrown as is; the return type only lets callers
            // write throw sneakyThrow(...) so the compiler sees the method end there.
            throw (T) thrown;
        }

    }

    /**
     * Writes every property, nulls included, under the keys JacksonDeserializer reads.
     */
    static final class JacksonSerializer extends JsonSerializer<Advertisement> {

        @Override
        public void serialize(Advertisement value, JsonGenerator generator, SerializerProvider provider) {
            // A null TypeSerializer makes serializeWithType write plain braces, so both entry
            // points share one body.
            serializeWithType(value, generator, provider, null);
        }

        @Override
        public void serializeWithType(Advertisement value, JsonGenerator generator, SerializerProvider provider, TypeSerializer typeSer) {
            try {
                // With polymorphic type handling, the TypeSerializer writes the opening together
                // with its type id and must then write the matching suffix below.
                if (typeSer != null) {
                    typeSer.writeTypePrefixForObject(value, generator, Advertisement.class);
                } else {
                    generator.writeStartObject();
                }
                // Updated before each field so a failure is reported under the key being written.
                String currentField = null;
                try {
                    currentField = "type";
                    generator.writeFieldName("type");
                    generator.writeString(value.type());
                    currentField = "id";
                    generator.writeFieldName("id");
                    generator.writeString(value.id());
                    currentField = "rev";
                    generator.writeFieldName("rev");
                    generator.writeString(value.rev());
                    currentField = "target";
                    generator.writeFieldName("target");
                    generator.writeString(value.targetId());
                    currentField = "attrs";
                    generator.writeFieldName("attrs");
                    // writeObject passes nested values to the generator's codec and writes null as
                    // JSON null; on read-back that null goes through getNullValue, not the module
                    // default.
                    generator.writeObject(value.attrs());
                    currentField = "hidden";
                    generator.writeFieldName("hidden");
                    generator.writeObject(value.hidden());
                    currentField = "createdAt";
                    generator.writeFieldName("createdAt");
                    generator.writeObject(value.createdAt());
                    currentField = "entities";
                    generator.writeFieldName("entities");
                    generator.writeObject(value.entities());
                    currentField = "scheduledAt";
                    generator.writeFieldName("scheduledAt");
                    generator.writeObject(value.scheduledAt());
                    currentField = "publish";
                    generator.writeFieldName("publish");
                    generator.writeObject(value.publish());
                    currentField = "moveTop";
                    generator.writeFieldName("moveTop");
                    generator.writeObject(value.moveTop());
                    currentField = "targetPlaceholderIcon";
                    generator.writeFieldName("targetPlaceholderIcon");
                    // Written as a plain number, matching the _parseIntPrimitive read on the other
                    // side.
                    generator.writeNumber(value.targetPlaceholderIcon());
                } catch (Exception e) {
                    // value and currentField give the error its path, e.g. a failure while writing
                    // attrs is reported at "attrs".
                    throw JsonMappingException.wrapWithPath(e, value, currentField);
                }
                // Closing mirrors the opening chosen above: the type suffix when a prefix was
                // written, otherwise the end brace.
                if (typeSer != null) {
                    typeSer.writeTypeSuffixForObject(value, generator);
                } else {
                    generator.writeEndObject();
                }
            } catch (Throwable thrown) {
                // Rethrows IOExceptions from the generator and the wrapped mapping exceptions
                // unchanged, as serializeWithType declares no throws clause.
                throw sneakyThrow(thrown);
            }
        }

        // rethrows checked exceptions without declaring them
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // Works as in the deserializer: T is inferred as RuntimeException and the cast is
            // erased, so the Throwable leaves unchanged.
            throw (T) thrown;
        }

    }

}
