/*
 * Maps a Partner value to and from a JSON object with hand-written Jackson code instead of
 * reflection. JacksonModule registers JacksonSerializer for writing and, on each deserializer
 * lookup for Partner or a subtype, builds a JacksonDeserializer seeded with the module's current
 * default values. Writing emits all eighteen properties in a fixed order. Reading starts from
 * those defaults and overwrites each one whose key appears in the input, then builds an
 * AutoValue_Partner. Three properties use different JSON keys from their accessors: company is
 * "name", profile is "description" and level is "category", and both directions agree on this
 * mapping.
 */
package com.brivivel.android.app.model.features.items;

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
 * Abstract layer between the generated value class and the concrete AutoValue_Partner, holding the
 * Jackson support types as nested classes so they can reach package-private construction.
 */
abstract class $AutoValue_Partner extends $$AutoValue_Partner
{
	/**
	 * Passes all eighteen values straight to the superclass by position, so the parameter order
	 * here must match the superclass constructor exactly or values land in the wrong properties.
	 */
	$AutoValue_Partner(final String id, final String type, 
		final java.util.Map<String, Double> priority, final String website, 
		final String email, final String phone, final String address, final String twitter, 
		final String facebook, final String linkedin, final com.brivivel.android.app.model.image.Image logo, 
		final java.util.List<com.brivivel.android.app.model.features.items.FileItem> files, final String featureId, 
		final String featureName, final String processedLevel, final String company, 
		final String profile, final java.util.List<String> level)
	{
		super(id, type, priority, website, email, phone, address, twitter, facebook, linkedin, logo,
			files, featureId, featureName, processedLevel, company, profile, level);
	}

	/**
	 * Jackson module that exposes Partner serialization and deserialization together, plus fluent
	 * setters for per-property defaults used when a key is absent from the input JSON.
	 */
	static final class JacksonModule extends SimpleModule 
	{
		/**
		 * Fallback values copied into each deserializer the module hands out; all start as null,
		 * so an unset default makes a missing key deserialize to null.
		 */
		private String defaultId;
		private String defaultType;
		private java.util.Map<String, Double> defaultPriority;
		private String defaultWebsite;
		private String defaultEmail;
		private String defaultPhone;
		private String defaultAddress;
		private String defaultTwitter;
		private String defaultFacebook;
		private String defaultLinkedin;
		private com.brivivel.android.app.model.image.Image defaultLogo;
		private java.util.List<com.brivivel.android.app.model.features.items.FileItem> defaultFiles;
		private String defaultFeatureId;
		private String defaultFeatureName;
		private String defaultProcessedLevel;
		private String defaultCompany;
		private String defaultProfile;
		private java.util.List<String> defaultLevel;
		
		JacksonModule() 
		{
			// The module name given to SimpleModule is "Partner"; Jackson uses a module's name to
			// recognise it among registered modules.
			super("Partner");
			// Serialization is keyed on the Partner type itself, so concrete AutoValue_Partner
			// instances are written through this serializer.
			addSerializer(Partner.class, new JacksonSerializer());
			this.setDeserializers(new SimpleDeserializers()
			{
					// The anonymous class reads the module's default fields through the enclosing
					// instance at lookup time, not at construction, so setters called after this
					// constructor still take effect for lookups that happen later.
					@SuppressWarnings("rawtypes")
				public JsonDeserializer findBeanDeserializer(JavaType type,
						DeserializationConfig config, BeanDescription beanDesc) throws JsonMappingException 
				{
					// isAssignableFrom matches Partner and any subtype, so a request for
					// AutoValue_Partner also gets this deserializer rather than a reflective bean
					// deserializer.
					if (Partner.class.isAssignableFrom(type.getRawClass())) {
						// A new deserializer is built per lookup and the defaults are copied into
						// it, so changing a module default afterwards does not alter a
						// deserializer already returned.
						final JacksonDeserializer deser = new JacksonDeserializer();
						deser.setDefaultId(defaultId);
						deser.setDefaultType(defaultType);
						deser.setDefaultPriority(defaultPriority);
						deser.setDefaultWebsite(defaultWebsite);
						deser.setDefaultEmail(defaultEmail);
						deser.setDefaultPhone(defaultPhone);
						deser.setDefaultAddress(defaultAddress);
						deser.setDefaultTwitter(defaultTwitter);
						deser.setDefaultFacebook(defaultFacebook);
						deser.setDefaultLinkedin(defaultLinkedin);
						deser.setDefaultLogo(defaultLogo);
						deser.setDefaultFiles(defaultFiles);
						deser.setDefaultFeatureId(defaultFeatureId);
						deser.setDefaultFeatureName(defaultFeatureName);
						deser.setDefaultProcessedLevel(defaultProcessedLevel);
						deser.setDefaultCompany(defaultCompany);
						deser.setDefaultProfile(defaultProfile);
						deser.setDefaultLevel(defaultLevel);
						return deser;
					}
					// Types other than Partner fall through to the normal SimpleDeserializers
					// lookup.
					return super.findBeanDeserializer(type, config, beanDesc);
				}
			});
		}
		
		/**
		 * Each setter returns the module so defaults can be chained before the module is
		 * registered with a mapper.
		 */
		JacksonModule setDefaultId(final String defaultId) 
		{
			this.defaultId = defaultId;
			return this;
		}
		
		JacksonModule setDefaultType(final String defaultType) 
		{
			this.defaultType = defaultType;
			return this;
		}
		
		JacksonModule setDefaultPriority(final java.util.Map<String, Double> defaultPriority) 
		{
			this.defaultPriority = defaultPriority;
			return this;
		}
		
		JacksonModule setDefaultWebsite(final String defaultWebsite) 
		{
			this.defaultWebsite = defaultWebsite;
			return this;
		}
		
		JacksonModule setDefaultEmail(final String defaultEmail) 
		{
			this.defaultEmail = defaultEmail;
			return this;
		}
		
		JacksonModule setDefaultPhone(final String defaultPhone) 
		{
			this.defaultPhone = defaultPhone;
			return this;
		}
		
		JacksonModule setDefaultAddress(final String defaultAddress) 
		{
			this.defaultAddress = defaultAddress;
			return this;
		}
		
		JacksonModule setDefaultTwitter(final String defaultTwitter) 
		{
			this.defaultTwitter = defaultTwitter;
			return this;
		}
		
		JacksonModule setDefaultFacebook(final String defaultFacebook) 
		{
			this.defaultFacebook = defaultFacebook;
			return this;
		}
		
		JacksonModule setDefaultLinkedin(final String defaultLinkedin) 
		{
			this.defaultLinkedin = defaultLinkedin;
			return this;
		}
		
		JacksonModule setDefaultLogo(final com.brivivel.android.app.model.image.Image defaultLogo) 
		{
			this.defaultLogo = defaultLogo;
			return this;
		}
		
		JacksonModule setDefaultFiles(final java.util.List<com.brivivel.android.app.model.features.items.FileItem> defaultFiles) 
		{
			this.defaultFiles = defaultFiles;
			return this;
		}
		
		JacksonModule setDefaultFeatureId(final String defaultFeatureId) 
		{
			this.defaultFeatureId = defaultFeatureId;
			return this;
		}
		
		JacksonModule setDefaultFeatureName(final String defaultFeatureName) 
		{
			this.defaultFeatureName = defaultFeatureName;
			return this;
		}
		
		JacksonModule setDefaultProcessedLevel(final String defaultProcessedLevel) 
		{
			this.defaultProcessedLevel = defaultProcessedLevel;
			return this;
		}
		
		JacksonModule setDefaultCompany(final String defaultCompany) 
		{
			this.defaultCompany = defaultCompany;
			return this;
		}
		
		JacksonModule setDefaultProfile(final String defaultProfile) 
		{
			this.defaultProfile = defaultProfile;
			return this;
		}
		
		JacksonModule setDefaultLevel(final java.util.List<String> defaultLevel) 
		{
			this.defaultLevel = defaultLevel;
			return this;
		}
	}
	
	/**
	 * Writes a Partner as a JSON object, optionally wrapped with polymorphic type information when
	 * Jackson supplies a TypeSerializer.
	 */
	static final class JacksonSerializer extends JsonSerializer<Partner> 
	{
		public void serializeWithType(final Partner value, final JsonGenerator gen, 
				final SerializerProvider serializers, final TypeSerializer typeSer) 
		{
			try 
			{
				// With a TypeSerializer present, the type prefix opens the object itself, so
				// writeStartObject must not also be called; the matching suffix below closes it.
				if (typeSer != null) {
					typeSer.writeTypePrefixForObject(value, gen, Partner.class);
				} else {
					gen.writeStartObject();
				}
				
				// Holds the key of the property being written so a failure can be reported with
				// the exact JSON path where it happened.
				String prop = null;
				try 
				{
					// Every property is written in this order on each call; nothing is skipped,
					// whatever the accessor returns.
					prop = "id"; gen.writeFieldName("id"); gen.writeString(value.id());
					prop = "type"; gen.writeFieldName("type"); gen.writeString(value.type());
					// Map, Image and list values go through writeObject so the generator's codec
					// serializes their nested structure, whereas plain text properties use
					// writeString.
					prop = "priority"; gen.writeFieldName("priority"); gen.writeObject(value.priority());
					prop = "website"; gen.writeFieldName("website"); gen.writeString(value.website());
					prop = "email"; gen.writeFieldName("email"); gen.writeString(value.email());
					prop = "phone"; gen.writeFieldName("phone"); gen.writeString(value.phone());
					prop = "address"; gen.writeFieldName("address"); gen.writeString(value.address());
					prop = "twitter"; gen.writeFieldName("twitter"); gen.writeString(value.twitter());
					prop = "facebook"; gen.writeFieldName("facebook"); gen.writeString(value.facebook());
					prop = "linkedin"; gen.writeFieldName("linkedin"); gen.writeString(value.linkedin());
					prop = "logo"; gen.writeFieldName("logo"); gen.writeObject(value.logo());
					prop = "files"; gen.writeFieldName("files"); gen.writeObject(value.files());
					prop = "featureId"; gen.writeFieldName("featureId"); gen.writeString(value.featureId());
					prop = "featureName"; gen.writeFieldName("featureName"); gen.writeString(value.featureName());
					prop = "processedLevel"; gen.writeFieldName("processedLevel"); gen.writeString(value.processedLevel());
					// The accessor and JSON key differ here and for the next two properties:
					// company is written as "name", profile as "description" and level as
					// "category", matching the keys the deserializer reads.
					prop = "name"; gen.writeFieldName("name"); gen.writeString(value.company());
					prop = "description"; gen.writeFieldName("description"); gen.writeString(value.profile());
					prop = "category"; gen.writeFieldName("category"); gen.writeObject(value.level());
				} 
				catch (Exception e) 
				{
					// Any failure while writing a property is wrapped with the Partner value and
					// the current key, e.g. an error in the logo serializer is reported at path
					// "logo".
					throw JsonMappingException.wrapWithPath(e, value, prop);
				}
				
				if (typeSer != null) {
					typeSer.writeTypeSuffixForObject(value, gen);
				} else {
					gen.writeEndObject();
				}
			} 
			catch (Throwable t) 
			{
				// Any Throwable, including the checked mapping exception above, leaves this method
				// through rethrow; its RuntimeException return type exists only so that "throw"
				// satisfies the compiler, since rethrow itself always throws.
				throw rethrow(t);
			}
		}
		
		public void serialize(final Partner value, final JsonGenerator gen, 
				final SerializerProvider serializers) 
		{
			// Plain serialization reuses the typed path with no TypeSerializer, which makes it
			// write an ordinary start and end object.
			serializeWithType(value, gen, serializers, null);
		}

		// Rethrows checked exceptions without declaring them.
		@SuppressWarnings("unchecked")
		private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T
		{
			// The cast to the type parameter is erased at runtime, so the original throwable is
			// thrown unchanged with no ClassCastException and no wrapping.
			throw (T) thrown;
		}
	}
	
	/**
	 * Reads a JSON object into an AutoValue_Partner, starting every property from a configurable
	 * default and using Jackson's own deserializers for each property's value.
	 */
	static final class JacksonDeserializer extends StdDeserializer<Partner> implements ResolvableDeserializer
	{
		/**
		 * Per-property fallbacks, set by JacksonModule before the deserializer is returned; a key
		 * absent from the JSON keeps its default.
		 */
		private String defaultId;
		private String defaultType;
		private java.util.Map<String, Double> defaultPriority;
		private String defaultWebsite;
		private String defaultEmail;
		private String defaultPhone;
		private String defaultAddress;
		private String defaultTwitter;
		private String defaultFacebook;
		private String defaultLinkedin;
		private com.brivivel.android.app.model.image.Image defaultLogo;
		private java.util.List<com.brivivel.android.app.model.features.items.FileItem> defaultFiles;
		private String defaultFeatureId;
		private String defaultFeatureName;
		private String defaultProcessedLevel;
		private String defaultCompany;
		private String defaultProfile;
		private java.util.List<String> defaultLevel;
		/**
		 * Value deserializers for each property, null until resolve runs; deserialize relies on
		 * resolve having been called first, or any present key would hit a null deserializer.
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
		
		JacksonDeserializer() 
		{
			super(Partner.class);
		}
		
		/**
		 * Called by Jackson once the deserializer has been created, because ResolvableDeserializer
		 * is implemented, to look up each property's deserializer up front instead of on every
		 * read.
		 */
		@SuppressWarnings("unchecked")
		public void resolve(DeserializationContext ctxt) throws JsonMappingException
		{
			final TypeFactory tf = ctxt.getTypeFactory();
			idDeserializer = ctxt.findRootValueDeserializer(tf.constructType(String.class));
			typeDeserializer = ctxt.findRootValueDeserializer(tf.constructType(String.class));
			// The full generic types are built so that priority values are read as Double inside a
			// String-keyed map, files as a list of FileItem and level as a list of String, rather
			// than as untyped maps and lists.
			priorityDeserializer = ctxt.findRootValueDeserializer(tf.constructParametricType(Map.class, tf.constructType(String.class), tf.constructType(Double.class)));
			websiteDeserializer = ctxt.findRootValueDeserializer(tf.constructType(String.class));
			emailDeserializer = ctxt.findRootValueDeserializer(tf.constructType(String.class));
			phoneDeserializer = ctxt.findRootValueDeserializer(tf.constructType(String.class));
			addressDeserializer = ctxt.findRootValueDeserializer(tf.constructType(String.class));
			twitterDeserializer = ctxt.findRootValueDeserializer(tf.constructType(String.class));
			facebookDeserializer = ctxt.findRootValueDeserializer(tf.constructType(String.class));
			linkedinDeserializer = ctxt.findRootValueDeserializer(tf.constructType(String.class));
			logoDeserializer = ctxt.findRootValueDeserializer(tf.constructType(com.brivivel.android.app.model.image.Image.class));
			filesDeserializer = ctxt.findRootValueDeserializer(tf.constructParametricType(List.class, tf.constructType(FileItem.class)));
			featureIdDeserializer = ctxt.findRootValueDeserializer(tf.constructType(String.class));
			featureNameDeserializer = ctxt.findRootValueDeserializer(tf.constructType(String.class));
			processedLevelDeserializer = ctxt.findRootValueDeserializer(tf.constructType(String.class));
			companyDeserializer = ctxt.findRootValueDeserializer(tf.constructType(String.class));
			profileDeserializer = ctxt.findRootValueDeserializer(tf.constructType(String.class));
			levelDeserializer = ctxt.findRootValueDeserializer(tf.constructParametricType(List.class, tf.constructType(String.class)));
		}
		
		/**
		 * Fluent setters mirroring the module's, called once per deserializer when JacksonModule
		 * creates it.
		 */
		JacksonDeserializer setDefaultId(final String defaultId) 
		{
			this.defaultId = defaultId;
			return this;
		}
		
		JacksonDeserializer setDefaultType(final String defaultType) 
		{
			this.defaultType = defaultType;
			return this;
		}
		
		JacksonDeserializer setDefaultPriority(final java.util.Map<String, Double> defaultPriority) 
		{
			this.defaultPriority = defaultPriority;
			return this;
		}
		
		JacksonDeserializer setDefaultWebsite(final String defaultWebsite) 
		{
			this.defaultWebsite = defaultWebsite;
			return this;
		}
		
		JacksonDeserializer setDefaultEmail(final String defaultEmail) 
		{
			this.defaultEmail = defaultEmail;
			return this;
		}
		
		JacksonDeserializer setDefaultPhone(final String defaultPhone) 
		{
			this.defaultPhone = defaultPhone;
			return this;
		}
		
		JacksonDeserializer setDefaultAddress(final String defaultAddress) 
		{
			this.defaultAddress = defaultAddress;
			return this;
		}
		
		JacksonDeserializer setDefaultTwitter(final String defaultTwitter) 
		{
			this.defaultTwitter = defaultTwitter;
			return this;
		}
		
		JacksonDeserializer setDefaultFacebook(final String defaultFacebook) 
		{
			this.defaultFacebook = defaultFacebook;
			return this;
		}
		
		JacksonDeserializer setDefaultLinkedin(final String defaultLinkedin) 
		{
			this.defaultLinkedin = defaultLinkedin;
			return this;
		}
		
		JacksonDeserializer setDefaultLogo(final com.brivivel.android.app.model.image.Image defaultLogo) 
		{
			this.defaultLogo = defaultLogo;
			return this;
		}
		
		JacksonDeserializer setDefaultFiles(final java.util.List<com.brivivel.android.app.model.features.items.FileItem> defaultFiles) 
		{
			this.defaultFiles = defaultFiles;
			return this;
		}
		
		JacksonDeserializer setDefaultFeatureId(final String defaultFeatureId) 
		{
			this.defaultFeatureId = defaultFeatureId;
			return this;
		}
		
		JacksonDeserializer setDefaultFeatureName(final String defaultFeatureName) 
		{
			this.defaultFeatureName = defaultFeatureName;
			return this;
		}
		
		JacksonDeserializer setDefaultProcessedLevel(final String defaultProcessedLevel) 
		{
			this.defaultProcessedLevel = defaultProcessedLevel;
			return this;
		}
		
		JacksonDeserializer setDefaultCompany(final String defaultCompany) 
		{
			this.defaultCompany = defaultCompany;
			return this;
		}
		
		JacksonDeserializer setDefaultProfile(final String defaultProfile) 
		{
			this.defaultProfile = defaultProfile;
			return this;
		}
		
		JacksonDeserializer setDefaultLevel(final java.util.List<String> defaultLevel) 
		{
			this.defaultLevel = defaultLevel;
			return this;
		}

		/**
		 * Parses one JSON object field by field with no reflection; the result holds defaults for
		 * missing keys and the last value seen for a key that appears more than once.
		 */
		@SuppressWarnings("unchecked")
		public Partner deserialize(final JsonParser jp, final DeserializationContext ctxt)
		{
			try 
			{
				// Accepts a parser positioned either on START_OBJECT or already on the first
				// FIELD_NAME, so after this step the current token is a field name or, for "{}",
				// END_OBJECT.
				if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
					jp.nextToken();
				}

				// Locals start at the defaults, so input {} yields an AutoValue_Partner built
				// entirely from the configured defaults.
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
				com.brivivel.android.app.model.image.Image logo = defaultLogo;
				java.util.List<com.brivivel.android.app.model.features.items.FileItem> files = defaultFiles;
				String featureId = defaultFeatureId;
				String featureName = defaultFeatureName;
				String processedLevel = defaultProcessedLevel;
				String company = defaultCompany;
				String profile = defaultProfile;
				java.util.List<String> level = defaultLevel;
				
				// Each pass starts on a FIELD_NAME; the value deserializer or skipChildren leaves
				// the parser on the value's last token, and the loop's nextToken then moves to the
				// next field name or to END_OBJECT, which ends the loop.
				for (/* */; jp.getCurrentToken() != JsonToken.END_OBJECT; jp.nextToken()) 
				{
					final String name = jp.getCurrentName();
					try 
					{
						// Moves from the key to its value token; the dispatch below sees the
						// value's first token.
						jp.nextToken();

						if (name.equals("id")) {
							// An explicit JSON null is routed to getNullValue instead of
							// deserialize, so null handling follows the property deserializer's
							// own null value rather than the default.
							id = (String) (jp.getCurrentToken() == JsonToken.VALUE_NULL ? idDeserializer.getNullValue(ctxt) : idDeserializer.deserialize(jp, ctxt));
						} else if (name.equals("type")) {
							type = (String) (jp.getCurrentToken() == JsonToken.VALUE_NULL ? typeDeserializer.getNullValue(ctxt) : typeDeserializer.deserialize(jp, ctxt));
						} else if (name.equals("priority")) {
							priority = (Map<String, Double>) (jp.getCurrentToken() == JsonToken.VALUE_NULL ? priorityDeserializer.getNullValue(ctxt) : priorityDeserializer.deserialize(jp, ctxt));
						} else if (name.equals("website")) {
							website = (String) (jp.getCurrentToken() == JsonToken.VALUE_NULL ? websiteDeserializer.getNullValue(ctxt) : websiteDeserializer.deserialize(jp, ctxt));
						} else if (name.equals("email")) {
							email = (String) (jp.getCurrentToken() == JsonToken.VALUE_NULL ? emailDeserializer.getNullValue(ctxt) : emailDeserializer.deserialize(jp, ctxt));
						} else if (name.equals("phone")) {
							phone = (String) (jp.getCurrentToken() == JsonToken.VALUE_NULL ? phoneDeserializer.getNullValue(ctxt) : phoneDeserializer.deserialize(jp, ctxt));
						} else if (name.equals("address")) {
							address = (String) (jp.getCurrentToken() == JsonToken.VALUE_NULL ? addressDeserializer.getNullValue(ctxt) : addressDeserializer.deserialize(jp, ctxt));
						} else if (name.equals("twitter")) {
							twitter = (String) (jp.getCurrentToken() == JsonToken.VALUE_NULL ? twitterDeserializer.getNullValue(ctxt) : twitterDeserializer.deserialize(jp, ctxt));
						} else if (name.equals("facebook")) {
							facebook = (String) (jp.getCurrentToken() == JsonToken.VALUE_NULL ? facebookDeserializer.getNullValue(ctxt) : facebookDeserializer.deserialize(jp, ctxt));
						} else if (name.equals("linkedin")) {
							linkedin = (String) (jp.getCurrentToken() == JsonToken.VALUE_NULL ? linkedinDeserializer.getNullValue(ctxt) : linkedinDeserializer.deserialize(jp, ctxt));
						} else if (name.equals("logo")) {
							logo = (com.brivivel.android.app.model.image.Image) (jp.getCurrentToken() == JsonToken.VALUE_NULL ? logoDeserializer.getNullValue(ctxt) : logoDeserializer.deserialize(jp, ctxt));
						} else if (name.equals("files")) {
							files = (java.util.List<com.brivivel.android.app.model.features.items.FileItem>) (jp.getCurrentToken() == JsonToken.VALUE_NULL ? filesDeserializer.getNullValue(ctxt) : filesDeserializer.deserialize(jp, ctxt));
						} else if (name.equals("featureId")) {
							featureId = (String) (jp.getCurrentToken() == JsonToken.VALUE_NULL ? featureIdDeserializer.getNullValue(ctxt) : featureIdDeserializer.deserialize(jp, ctxt));
						} else if (name.equals("featureName")) {
							featureName = (String) (jp.getCurrentToken() == JsonToken.VALUE_NULL ? featureNameDeserializer.getNullValue(ctxt) : featureNameDeserializer.deserialize(jp, ctxt));
						} else if (name.equals("processedLevel")) {
							processedLevel = (String) (jp.getCurrentToken() == JsonToken.VALUE_NULL ? processedLevelDeserializer.getNullValue(ctxt) : processedLevelDeserializer.deserialize(jp, ctxt));
						} else if (name.equals("name")) {
							// The JSON keys "name", "description" and "category" fill company,
							// profile and level; e.g. {"name":"Acme","category":["a","b"]} sets
							// company to "Acme" and level to a two-element list while the other
							// sixteen keep their defaults.
							company = (String) (jp.getCurrentToken() == JsonToken.VALUE_NULL ? companyDeserializer.getNullValue(ctxt) : companyDeserializer.deserialize(jp, ctxt));
						} else if (name.equals("description")) {
							profile = (String) (jp.getCurrentToken() == JsonToken.VALUE_NULL ? profileDeserializer.getNullValue(ctxt) : profileDeserializer.deserialize(jp, ctxt));
						} else if (name.equals("category")) {
							level = (java.util.List<String>) (jp.getCurrentToken() == JsonToken.VALUE_NULL ? levelDeserializer.getNullValue(ctxt) : levelDeserializer.deserialize(jp, ctxt));
						} else {
							// Unknown keys are ignored: for a scalar value skipChildren does
							// nothing, and for an object or array it jumps to the matching end
							// token so the loop stays aligned on the next field.
							jp.skipChildren();
						}
					}
					catch (Exception e) 
					{
						// Failures are wrapped with Partner and the key being read, so an error in
						// a nested files entry is reported under "files".
						throw JsonMappingException.wrapWithPath(e, Partner.class, name);
					}
				}
				
				// Arguments must follow the constructor's positional order; company, profile and
				// level go last even though their JSON keys are "name", "description" and
				// "category".
				return new AutoValue_Partner(id, type, priority, website, email, phone, address, twitter,
					facebook, linkedin, logo, files, featureId, featureName, processedLevel, company,
					profile, level);
			} 
			catch (Throwable t) 
			{
				// Checked exceptions such as IOException from the parser escape through rethrow
				// unchanged, since this deserialize signature declares none.
				throw rethrow(t);
			}
		}

		// Rethrows checked exceptions without declaring them.
		@SuppressWarnings("unchecked")
		private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T
		{
			throw (T) thrown;
		}
	}
}
