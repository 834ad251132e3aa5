/*
 * Converts ExhibitorsFeature values to and from JSON objects with Jackson, through hand-written
 * code rather than reflection. JacksonModule registers the serializer and a deserializer lookup;
 * for ExhibitorsFeature or any subtype, the lookup builds a fresh JacksonDeserializer seeded with
 * the module's defaults. resolve fills that deserializer's per-field delegates, and deserialize
 * then walks the object's keys, replacing defaults for the eight known keys and skipping the rest.
 * Serialization writes all eight properties in a fixed order, either as a plain object or inside
 * type-info wrapping.
 */
package com.brivivel.android.app.model.features.guide.list;

import com.brivivel.android.app.model.features.items.Exhibitor;
import com.brivivel.android.app.model.features.items.Group;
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

abstract class $AutoValue_ExhibitorsFeature extends $$AutoValue_ExhibitorsFeature {
	/**
	 * Passes all eight values unchanged to the superclass, in the same order the deserializer
	 * collects them.
	 */
	$AutoValue_ExhibitorsFeature(String type, String id, String name, String icon, String sorting, Map<String, Double> priority, List<Exhibitor> exhibitors, List<Group> categories) {
		super(type, id, name, icon, sorting, priority, exhibitors, categories);
	}

	/**
	 * Jackson module named "ExhibitorsFeature" that holds default field values used when a JSON
	 * object leaves a key out.
	 */
	static final class JacksonModule extends SimpleModule {
		/**
		 * The defaults are copied into each deserializer when it is built, so a later change here
		 * only reaches deserializers built after it.
		 */
		private String defaultType;
		private String defaultId;
		private String defaultName;
		private String defaultIcon;
		private String defaultSorting;
		private Map<String, Double> defaultPriority;
		private List<Exhibitor> defaultExhibitors;
		private List<Group> defaultCategories;

		JacksonModule() {
			super("ExhibitorsFeature");
			addSerializer(ExhibitorsFeature.class, new JacksonSerializer());
			setDeserializers(new SimpleDeserializers() {
				@Override
				public JsonDeserializer<?> findBeanDeserializer(JavaType type, DeserializationConfig config, BeanDescription beanDesc) throws JsonMappingException {
					// isAssignableFrom makes subtypes of ExhibitorsFeature match as well, and each
					// match gets its own deserializer instance.
					if (ExhibitorsFeature.class.isAssignableFrom(type.getRawClass())) {
						JacksonDeserializer result = new JacksonDeserializer();
						result.setDefaultType(defaultType);
						result.setDefaultId(defaultId);
						result.setDefaultName(defaultName);
						result.setDefaultIcon(defaultIcon);
						result.setDefaultSorting(defaultSorting);
						result.setDefaultPriority(defaultPriority);
						result.setDefaultExhibitors(defaultExhibitors);
						result.setDefaultCategories(defaultCategories);
						return result;
					}
					// Other types fall back to the class-to-deserializer mappings of
					// SimpleDeserializers, and this module adds none of those.
					return super.findBeanDeserializer(type, config, beanDesc);
				}
			});
		}

		/**
		 * Each setter returns the module so calls can be chained, e.g. new
		 * JacksonModule().setDefaultSorting(s).setDefaultIcon(i).
		 */
		JacksonModule setDefaultType(String value) {
			defaultType = value;
			return this;
		}

		JacksonModule setDefaultId(String value) {
			defaultId = value;
			return this;
		}

		JacksonModule setDefaultName(String value) {
			defaultName = value;
			return this;
		}

		JacksonModule setDefaultIcon(String value) {
			defaultIcon = value;
			return this;
		}

		JacksonModule setDefaultSorting(String value) {
			defaultSorting = value;
			return this;
		}

		JacksonModule setDefaultPriority(Map<String, Double> value) {
			defaultPriority = value;
			return this;
		}

		JacksonModule setDefaultExhibitors(List<Exhibitor> value) {
			defaultExhibitors = value;
			return this;
		}

		JacksonModule setDefaultCategories(List<Group> value) {
			defaultCategories = value;
			return this;
		}
	}

	/**
	 * Writes the eight properties in a fixed order through the public accessors of
	 * ExhibitorsFeature.
	 */
	static final class JacksonSerializer extends JsonSerializer<ExhibitorsFeature> {
		@Override
		public void serializeWithType(ExhibitorsFeature value, JsonGenerator jgen, SerializerProvider serializers, TypeSerializer typeSer) throws IOException {
			// A non-null typeSer means polymorphic type info is enabled, so the object is opened
			// with a type-id prefix instead of a bare '{'.
			if (typeSer != null) {
				typeSer.writeTypePrefixForObject(value, jgen, ExhibitorsFeature.class);
			} else {
				jgen.writeStartObject();
			}
			// Records the property being written, so an error names the exact field where
			// serialization stopped.
			String _property = null;
			try {
				_property = "type";
				jgen.writeFieldName("type");
				jgen.writeString(value.type());
				_property = "id";
				jgen.writeFieldName("id");
				jgen.writeString(value.id());
				_property = "name";
				jgen.writeFieldName("name");
				jgen.writeString(value.name());
				_property = "icon";
				jgen.writeFieldName("icon");
				jgen.writeString(value.icon());
				_property = "sorting";
				jgen.writeFieldName("sorting");
				jgen.writeString(value.sorting());
				_property = "priority";
				jgen.writeFieldName("priority");
				// The map and both lists go through writeObject, which hands them to the
				// generator's codec rather than writing them by hand here.
				jgen.writeObject(value.priority());
				_property = "exhibitors";
				jgen.writeFieldName("exhibitors");
				jgen.writeObject(value.exhibitors());
				_property = "categories";
				jgen.writeFieldName("categories");
				jgen.writeObject(value.categories());
			} catch (Exception e) {
				// Any failure, including one from a nested value, is rethrown as a
				// JsonMappingException whose path ends at the recorded property.
				throw JsonMappingException.wrapWithPath(e, value, _property);
			}
			// The closing step must mirror the opening one, so a type suffix here pairs with the
			// prefix written above.
			if (typeSer != null) {
				typeSer.writeTypeSuffixForObject(value, jgen);
			} else {
				jgen.writeEndObject();
			}
		}

		@Override
		public void serialize(ExhibitorsFeature value, JsonGenerator jgen, SerializerProvider serializers) throws IOException {
			// Plain serialization is the typed path with no type serializer, so both routes share
			// one body.
			serializeWithType(value, jgen, serializers, null);
		}
	}

	/**
	 * Reads an ExhibitorsFeature from JSON with per-field delegate deserializers that resolve must
	 * fill before deserialize is called.
	 */
	static final class JacksonDeserializer extends StdDeserializer<ExhibitorsFeature> implements ResolvableDeserializer {
		private JsonDeserializer<String> typeDeserializer;
		private JsonDeserializer<String> idDeserializer;
		private JsonDeserializer<String> nameDeserializer;
		private JsonDeserializer<String> iconDeserializer;
		private JsonDeserializer<String> sortingDeserializer;
		private JsonDeserializer<Map<String, Double>> priorityDeserializer;
		private JsonDeserializer<List<Exhibitor>> exhibitorsDeserializer;
		private JsonDeserializer<List<Group>> categoriesDeserializer;
		private String defaultType;
		private String defaultId;
		private String defaultName;
		private String defaultIcon;
		private String defaultSorting;
		private Map<String, Double> defaultPriority;
		private List<Exhibitor> defaultExhibitors;
		private List<Group> defaultCategories;

		JacksonDeserializer() {
			super(ExhibitorsFeature.class);
		}

		@Override
		public void resolve(DeserializationContext ctx) throws JsonMappingException {
			TypeFactory typeFactory = ctx.getTypeFactory();
			// The five String fields each look up the root String deserializer from the context,
			// so they share its handling of non-string tokens.
			typeDeserializer = (JsonDeserializer) ctx.findRootValueDeserializer(typeFactory.constructType(String.class));
			idDeserializer = (JsonDeserializer) ctx.findRootValueDeserializer(typeFactory.constructType(String.class));
			nameDeserializer = (JsonDeserializer) ctx.findRootValueDeserializer(typeFactory.constructType(String.class));
			iconDeserializer = (JsonDeserializer) ctx.findRootValueDeserializer(typeFactory.constructType(String.class));
			sortingDeserializer = (JsonDeserializer) ctx.findRootValueDeserializer(typeFactory.constructType(String.class));
			// Building the full parameterised type makes nested values come back as Double,
			// Exhibitor and Group instead of untyped maps or numbers.
			priorityDeserializer = (JsonDeserializer) ctx.findRootValueDeserializer(typeFactory.constructParametricType(Map.class, typeFactory.constructType(String.class), typeFactory.constructType(Double.class)));
			exhibitorsDeserializer = (JsonDeserializer) ctx.findRootValueDeserializer(typeFactory.constructParametricType(List.class, typeFactory.constructType(Exhibitor.class)));
			categoriesDeserializer = (JsonDeserializer) ctx.findRootValueDeserializer(typeFactory.constructParametricType(List.class, typeFactory.constructType(Group.class)));
		}

		JacksonDeserializer setDefaultType(String value) {
			defaultType = value;
			return this;
		}

		JacksonDeserializer setDefaultId(String value) {
			defaultId = value;
			return this;
		}

		JacksonDeserializer setDefaultName(String value) {
			defaultName = value;
			return this;
		}

		JacksonDeserializer setDefaultIcon(String value) {
			defaultIcon = value;
			return this;
		}

		JacksonDeserializer setDefaultSorting(String value) {
			defaultSorting = value;
			return this;
		}

		JacksonDeserializer setDefaultPriority(Map<String, Double> value) {
			defaultPriority = value;
			return this;
		}

		JacksonDeserializer setDefaultExhibitors(List<Exhibitor> value) {
			defaultExhibitors = value;
			return this;
		}

		JacksonDeserializer setDefaultCategories(List<Group> value) {
			defaultCategories = value;
			return this;
		}

		@Override
		public ExhibitorsFeature deserialize(JsonParser parser, DeserializationContext ctx) throws IOException {
			// Accepts a parser positioned either on '{' or already on the first field name, as
			// happens when a type-info wrapper has consumed the start token.
			if (parser.getCurrentToken() == JsonToken.START_OBJECT) {
				parser.nextToken();
			}
			
			// Every field starts at its default, so a key missing from the JSON keeps that value;
			// e.g. with default sorting "a" and no "sorting" key, the result has sorting "a".
			String type = defaultType;
			String id = defaultId;
			String name = defaultName;
			String icon = defaultIcon;
			String sorting = defaultSorting;
			Map<String, Double> priority = defaultPriority;
			List<Exhibitor> exhibitors = defaultExhibitors;
			List<Group> categories = defaultCategories;
			// At the top of each pass the parser sits on a field name; an empty object ends the
			// loop at once and yields all defaults.
			while (parser.getCurrentToken() != JsonToken.END_OBJECT) {
				String propertyName = parser.getCurrentName();
				try {
					// Moves from the field name to its value, which each branch below then
					// consumes.
					parser.nextToken();
					if (propertyName.equals("type")) {
						// An explicit JSON null takes getNullValue rather than the default, so a
						// key present as null can differ from a key that is absent.
						type = (parser.getCurrentToken() == JsonToken.VALUE_NULL) ? typeDeserializer.getNullValue(ctx) : typeDeserializer.deserialize(parser, ctx);
					} else if (propertyName.equals("id")) {
						id = (parser.getCurrentToken() == JsonToken.VALUE_NULL) ? idDeserializer.getNullValue(ctx) : idDeserializer.deserialize(parser, ctx);
					} else if (propertyName.equals("name")) {
						name = (parser.getCurrentToken() == JsonToken.VALUE_NULL) ? nameDeserializer.getNullValue(ctx) : nameDeserializer.deserialize(parser, ctx);
					} else if (propertyName.equals("icon")) {
						icon = (parser.getCurrentToken() == JsonToken.VALUE_NULL) ? iconDeserializer.getNullValue(ctx) : iconDeserializer.deserialize(parser, ctx);
					} else if (propertyName.equals("sorting")) {
						sorting = (parser.getCurrentToken() == JsonToken.VALUE_NULL) ? sortingDeserializer.getNullValue(ctx) : sortingDeserializer.deserialize(parser, ctx);
					} else if (propertyName.equals("priority")) {
						priority = (parser.getCurrentToken() == JsonToken.VALUE_NULL) ? priorityDeserializer.getNullValue(ctx) : priorityDeserializer.deserialize(parser, ctx);
					} else if (propertyName.equals("exhibitors")) {
						// When a key repeats, every occurrence is parsed and the last one wins.
						exhibitors = (parser.getCurrentToken() == JsonToken.VALUE_NULL) ? exhibitorsDeserializer.getNullValue(ctx) : exhibitorsDeserializer.deserialize(parser, ctx);
					} else if (propertyName.equals("categories")) {
						categories = (parser.getCurrentToken() == JsonToken.VALUE_NULL) ? categoriesDeserializer.getNullValue(ctx) : categoriesDeserializer.deserialize(parser, ctx);
					} else {
						// Unknown keys are ignored; skipChildren steps over a whole nested object
						// or array and does nothing for a scalar.
						parser.skipChildren();
					}
				} catch (Exception e) {
					// Wraps the failure with the property name so the error path points at the
					// field that failed.
					throw JsonMappingException.wrapWithPath(e, ExhibitorsFeature.class, propertyName);
				}
				// Each delegate leaves the parser on the last token of its value, so this step
				// lands on the next field name or on the closing '}'.
				parser.nextToken();
			}
			// Builds the concrete value class from whatever was collected, defaults included.
			return new AutoValue_ExhibitorsFeature(type, id, name, icon, sorting, priority, exhibitors, categories);
		}
	}
}
