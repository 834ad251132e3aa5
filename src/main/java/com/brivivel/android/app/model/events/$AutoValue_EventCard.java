/*
 * Converts EventCard values to and from JSON with Jackson, and passes all eighteen properties up
 * to the superclass constructor. JacksonModule registers JacksonSerializer for EventCard. Whenever
 * Jackson asks for a deserializer of EventCard or a subtype, the module builds a new
 * JacksonDeserializer carrying the module's current default values. Jackson must call resolve on
 * that deserializer before deserialize, because resolve fills in the per-property deserializers
 * that deserialize uses. Deserializing starts every property at its default, overwrites those
 * present in the JSON object and builds an AutoValue_EventCard, while serializing writes every
 * property in one fixed order.
 */
package com.brivivel.android.app.model.events;

abstract class $AutoValue_EventCard extends $$AutoValue_EventCard {

  /**
   * Its default fields are the values a parsed card gets for any key absent from the JSON.
   * Defaults never set stay null for references, 0.0 for lat and lng, and false for the two
   * booleans. The setters return the module, so several can be chained before it is registered on
   * a mapper.
   */
  static final class JacksonModule extends com.fasterxml.jackson.databind.module.SimpleModule {

    JacksonModule() {
      super("EventCard");
      addSerializer(EventCard.class,
          new com.brivivel.android.app.model.events.$AutoValue_EventCard.JacksonSerializer());

      // The anonymous lookup reads the module's default fields at the moment Jackson asks for a
      // deserializer, not when the module is built, so the defaults in effect at that lookup are
      // the ones passed on.
      setDeserializers(new com.fasterxml.jackson.databind.module.SimpleDeserializers() {

        @Override
        public com.fasterxml.jackson.databind.JsonDeserializer findBeanDeserializer(
            com.fasterxml.jackson.databind.JavaType type,
            com.fasterxml.jackson.databind.DeserializationConfig config,
            com.fasterxml.jackson.databind.BeanDescription beanDesc)
            throws com.fasterxml.jackson.databind.JsonMappingException {
          // isAssignableFrom matches EventCard itself and any subtype of it, so all of them are
          // parsed by JacksonDeserializer; every other type falls through to the ordinary
          // SimpleDeserializers lookup.
          if (EventCard.class.isAssignableFrom(type.getRawClass())) {
            // A fresh deserializer is made for each lookup, so its copied defaults are independent
            // of any other instance.
            com.brivivel.android.app.model.events.$AutoValue_EventCard.JacksonDeserializer deserializer
                = new com.brivivel.android.app.model.events.$AutoValue_EventCard.JacksonDeserializer();
            // All eighteen defaults are copied across; a property left out of this list would
            // parse as null, 0.0 or false whenever its key is absent from the JSON.
            deserializer.setDefaultName(defaultName);
            deserializer.setDefaultStartDate(defaultStartDate);
            deserializer.setDefaultEndDate(defaultEndDate);
            deserializer.setDefaultVenue(defaultVenue);
            deserializer.setDefaultAddress(defaultAddress);
            deserializer.setDefaultAbout(defaultAbout);
            deserializer.setDefaultBanner(defaultBanner);
            deserializer.setDefaultCover(defaultCover);
            deserializer.setDefaultIcon(defaultIcon);
            deserializer.setDefaultLat(defaultLat);
            deserializer.setDefaultLng(defaultLng);
            deserializer.setDefaultHeader(defaultHeader);
            deserializer.setDefaultCodeRequired(defaultCodeRequired);
            deserializer.setDefaultVisibility(defaultVisibility);
            deserializer.setDefaultButtonLink(defaultButtonLink);
            deserializer.setDefaultButtonTitle(defaultButtonTitle);
            deserializer.setDefaultIsFeatured(defaultIsFeatured);
            deserializer.setDefaultFeaturedFeatures(defaultFeaturedFeatures);
            return deserializer;
          }
          return super.findBeanDeserializer(type, config, beanDesc);
        }
      });

    }

    /**
     * Held only until a deserializer is built, then copied into each new JacksonDeserializer.
     */
    private String defaultName;
    private org.threeten.bp.LocalDate defaultStartDate;
    private org.threeten.bp.LocalDate defaultEndDate;
    private String defaultVenue;
    private String defaultAddress;
    private String defaultAbout;
    private com.brivivel.android.app.model.image.Image defaultBanner;
    private com.brivivel.android.app.model.image.Image defaultCover;
    private com.brivivel.android.app.model.image.Image defaultIcon;
    private double defaultLat;
    private double defaultLng;
    private com.brivivel.android.app.model.config.Appearance.HeaderType defaultHeader;
    private boolean defaultCodeRequired;
    private String defaultVisibility;
    private String defaultButtonLink;
    private String defaultButtonTitle;
    private boolean defaultIsFeatured;
    private java.util.List<com.brivivel.android.app.model.features.base.Feature> defaultFeaturedFeatures;

    /**
     * Each setter stores one default without validation, so null is accepted for reference-typed
     * defaults, and returns this module for chaining.
     */
    JacksonModule setDefaultName(String value) {
      this.defaultName = value;
      return this;
    }

    JacksonModule setDefaultStartDate(org.threeten.bp.LocalDate value) {
      this.defaultStartDate = value;
      return this;
    }

    JacksonModule setDefaultEndDate(org.threeten.bp.LocalDate value) {
      this.defaultEndDate = value;
      return this;
    }

    JacksonModule setDefaultVenue(String value) {
      this.defaultVenue = value;
      return this;
    }

    JacksonModule setDefaultAddress(String value) {
      this.defaultAddress = value;
      return this;
    }

    JacksonModule setDefaultAbout(String value) {
      this.defaultAbout = value;
      return this;
    }

    JacksonModule setDefaultBanner(com.brivivel.android.app.model.image.Image value) {
      this.defaultBanner = value;
      return this;
    }

    JacksonModule setDefaultCover(com.brivivel.android.app.model.image.Image value) {
      this.defaultCover = value;
      return this;
    }

    JacksonModule setDefaultIcon(com.brivivel.android.app.model.image.Image value) {
      this.defaultIcon = value;
      return this;
    }

    JacksonModule setDefaultLat(double value) {
      this.defaultLat = value;
      return this;
    }

    JacksonModule setDefaultLng(double value) {
      this.defaultLng = value;
      return this;
    }

    JacksonModule setDefaultHeader(com.brivivel.android.app.model.config.Appearance.HeaderType value) {
      this.defaultHeader = value;
      return this;
    }

    JacksonModule setDefaultCodeRequired(boolean value) {
      this.defaultCodeRequired = value;
      return this;
    }

    JacksonModule setDefaultVisibility(String value) {
      this.defaultVisibility = value;
      return this;
    }

    JacksonModule setDefaultButtonLink(String value) {
      this.defaultButtonLink = value;
      return this;
    }

    JacksonModule setDefaultButtonTitle(String value) {
      this.defaultButtonTitle = value;
      return this;
    }

    JacksonModule setDefaultIsFeatured(boolean value) {
      this.defaultIsFeatured = value;
      return this;
    }

    JacksonModule setDefaultFeaturedFeatures(java.util.List<com.brivivel.android.app.model.features.base.Feature> value) {
      this.defaultFeaturedFeatures = value;
      return this;
    }
  }

  /**
   * Parses one JSON object into an AutoValue_EventCard. Implementing ResolvableDeserializer makes
   * Jackson call resolve after construction, which is where the property deserializers are found;
   * deserialize depends on them being set.
   */
  static final class JacksonDeserializer extends com.fasterxml.jackson.databind.deser.std.StdDeserializer<EventCard> implements com.fasterxml.jackson.databind.deser.ResolvableDeserializer {

    JacksonDeserializer() {
      super(EventCard.class);
    }

    /**
     * Looks up a deserializer for each non-primitive property from the context's configuration.
     * lat, lng, codeRequired and isFeatured get none, because deserialize reads them with
     * StdDeserializer's primitive helpers instead.
     */
    @Override
    public void resolve(com.fasterxml.jackson.databind.DeserializationContext ctxt) throws com.fasterxml.jackson.databind.JsonMappingException {
      com.fasterxml.jackson.databind.type.TypeFactory tf = ctxt.getTypeFactory();
      nameDeserializer = ctxt.findRootValueDeserializer(tf.constructType(java.lang.String.class));
      startDateDeserializer = ctxt.findRootValueDeserializer(tf.constructType(org.threeten.bp.LocalDate.class));
      endDateDeserializer = ctxt.findRootValueDeserializer(tf.constructType(org.threeten.bp.LocalDate.class));
      venueDeserializer = ctxt.findRootValueDeserializer(tf.constructType(java.lang.String.class));
      addressDeserializer = ctxt.findRootValueDeserializer(tf.constructType(java.lang.String.class));
      aboutDeserializer = ctxt.findRootValueDeserializer(tf.constructType(java.lang.String.class));
      bannerDeserializer = ctxt.findRootValueDeserializer(tf.constructType(com.brivivel.android.app.model.image.Image.class));
      coverDeserializer = ctxt.findRootValueDeserializer(tf.constructType(com.brivivel.android.app.model.image.Image.class));
      iconDeserializer = ctxt.findRootValueDeserializer(tf.constructType(com.brivivel.android.app.model.image.Image.class));
      headerDeserializer = ctxt.findRootValueDeserializer(tf.constructType(com.brivivel.android.app.model.config.Appearance.HeaderType.class));
      visibilityDeserializer = ctxt.findRootValueDeserializer(tf.constructType(java.lang.String.class));
      buttonLinkDeserializer = ctxt.findRootValueDeserializer(tf.constructType(java.lang.String.class));
      buttonTitleDeserializer = ctxt.findRootValueDeserializer(tf.constructType(java.lang.String.class));
      // featuredFeatures is looked up as the parametric type List of Feature, so the element type
      // is known and each element goes through the Feature deserializer.
      featuredFeaturesDeserializer = ctxt.findRootValueDeserializer(tf.constructParametricType(java.util.List.class, tf.constructType(com.brivivel.android.app.model.features.base.Feature.class)));
    }
    
    /**
     * Set only by resolve; until then they are null, and deserialize would throw a
     * NullPointerException on the first matching key, even one whose value is JSON null.
     */
    private com.fasterxml.jackson.databind.JsonDeserializer nameDeserializer;
    private com.fasterxml.jackson.databind.JsonDeserializer startDateDeserializer;
    private com.fasterxml.jackson.databind.JsonDeserializer endDateDeserializer;
    private com.fasterxml.jackson.databind.JsonDeserializer venueDeserializer;
    private com.fasterxml.jackson.databind.JsonDeserializer addressDeserializer;
    private com.fasterxml.jackson.databind.JsonDeserializer aboutDeserializer;
    private com.fasterxml.jackson.databind.JsonDeserializer bannerDeserializer;
    private com.fasterxml.jackson.databind.JsonDeserializer coverDeserializer;
    private com.fasterxml.jackson.databind.JsonDeserializer iconDeserializer;
    private com.fasterxml.jackson.databind.JsonDeserializer headerDeserializer;
    private com.fasterxml.jackson.databind.JsonDeserializer visibilityDeserializer;
    private com.fasterxml.jackson.databind.JsonDeserializer buttonLinkDeserializer;
    private com.fasterxml.jackson.databind.JsonDeserializer buttonTitleDeserializer;
    private com.fasterxml.jackson.databind.JsonDeserializer featuredFeaturesDeserializer;

    /**
     * Per-instance copies of the module's defaults; deserialize starts its local variables from
     * these.
     */
    private String defaultName;
    private org.threeten.bp.LocalDate defaultStartDate;
    private org.threeten.bp.LocalDate defaultEndDate;
    private String defaultVenue;
    private String defaultAddress;
    private String defaultAbout;
    private com.brivivel.android.app.model.image.Image defaultBanner;
    private com.brivivel.android.app.model.image.Image defaultCover;
    private com.brivivel.android.app.model.image.Image defaultIcon;
    private double defaultLat;
    private double defaultLng;
    private com.brivivel.android.app.model.config.Appearance.HeaderType defaultHeader;
    private boolean defaultCodeRequired;
    private String defaultVisibility;
    private String defaultButtonLink;
    private String defaultButtonTitle;
    private boolean defaultIsFeatured;
    private java.util.List<com.brivivel.android.app.model.features.base.Feature> defaultFeaturedFeatures;

    /**
     * Setters mirror the module's and return this deserializer for chaining.
     */
    JacksonDeserializer setDefaultName(String value) {
      this.defaultName = value;
      return this;
    }

    JacksonDeserializer setDefaultStartDate(org.threeten.bp.LocalDate value) {
      this.defaultStartDate = value;
      return this;
    }

    JacksonDeserializer setDefaultEndDate(org.threeten.bp.LocalDate value) {
      this.defaultEndDate = value;
      return this;
    }

    JacksonDeserializer setDefaultVenue(String value) {
      this.defaultVenue = value;
      return this;
    }

    JacksonDeserializer setDefaultAddress(String value) {
      this.defaultAddress = value;
      return this;
    }

    JacksonDeserializer setDefaultAbout(String value) {
      this.defaultAbout = value;
      return this;
    }

    JacksonDeserializer setDefaultBanner(com.brivivel.android.app.model.image.Image value) {
      this.defaultBanner = value;
      return this;
    }

    JacksonDeserializer setDefaultCover(com.brivivel.android.app.model.image.Image value) {
      this.defaultCover = value;
      return this;
    }

    JacksonDeserializer setDefaultIcon(com.brivivel.android.app.model.image.Image value) {
      this.defaultIcon = value;
      return this;
    }

    JacksonDeserializer setDefaultLat(double value) {
      this.defaultLat = value;
      return this;
    }

    JacksonDeserializer setDefaultLng(double value) {
      this.defaultLng = value;
      return this;
    }

    JacksonDeserializer setDefaultHeader(com.brivivel.android.app.model.config.Appearance.HeaderType value) {
      this.defaultHeader = value;
      return this;
    }

    JacksonDeserializer setDefaultCodeRequired(boolean value) {
      this.defaultCodeRequired = value;
      return this;
    }

    JacksonDeserializer setDefaultVisibility(String value) {
      this.defaultVisibility = value;
      return this;
    }

    JacksonDeserializer setDefaultButtonLink(String value) {
      this.defaultButtonLink = value;
      return this;
    }

    JacksonDeserializer setDefaultButtonTitle(String value) {
      this.defaultButtonTitle = value;
      return this;
    }

    JacksonDeserializer setDefaultIsFeatured(boolean value) {
      this.defaultIsFeatured = value;
      return this;
    }

    JacksonDeserializer setDefaultFeaturedFeatures(java.util.List<com.brivivel.android.app.model.features.base.Feature> value) {
      this.defaultFeaturedFeatures = value;
      return this;
    }

    /**
     * Accepts a parser positioned either on START_OBJECT or already on the first field name.
     * Example: for {"name":"Expo","lat":1.5,"extra":{"x":1}} name becomes "Expo" and lat 1.5,
     * "extra" and its nested object are skipped, and every other property keeps its default.
     */
    @Override public EventCard deserialize(com.fasterxml.jackson.core.JsonParser p, com.fasterxml.jackson.databind.DeserializationContext ctxt) throws java.io.IOException {
      // Stepping past START_OBJECT leaves the parser on the first FIELD_NAME, or on END_OBJECT for
      // {}, in which case the loop never runs and every property keeps its default.
      if (p.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
        p.nextToken();
      }

      // Locals start from the defaults so that keys missing from the JSON keep them.
      String name = this.defaultName;
      org.threeten.bp.LocalDate startDate = this.defaultStartDate;
      org.threeten.bp.LocalDate endDate = this.defaultEndDate;
      String venue = this.defaultVenue;
      String address = this.defaultAddress;
      String about = this.defaultAbout;
      com.brivivel.android.app.model.image.Image banner = this.defaultBanner;
      com.brivivel.android.app.model.image.Image cover = this.defaultCover;
      com.brivivel.android.app.model.image.Image icon = this.defaultIcon;
      double lat = this.defaultLat;
      double lng = this.defaultLng;
      com.brivivel.android.app.model.config.Appearance.HeaderType header = this.defaultHeader;
      boolean codeRequired = this.defaultCodeRequired;
      String visibility = this.defaultVisibility;
      String buttonLink = this.defaultButtonLink;
      String buttonTitle = this.defaultButtonTitle;
      boolean isFeatured = this.defaultIsFeatured;
      java.util.List<com.brivivel.android.app.model.features.base.Feature> featuredFeatures = this.defaultFeaturedFeatures;

      // Each pass begins on a FIELD_NAME token and ends, after the trailing nextToken, on the next
      // FIELD_NAME or the closing END_OBJECT. A key that appears twice is assigned twice, so the
      // last value wins.
      while (p.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
        String name_ = p.getCurrentName();
        try {
          // Moves from the field name to its value; every branch below expects the parser to sit
          // on the value token.
          p.nextToken();
          if (name_.equals("name")) {
          // An explicit JSON null goes through getNullValue rather than deserialize, so the
          // property's deserializer decides what null becomes; every reference-typed property
          // below follows the same pattern.
          name = ((p.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) ? (java.lang.String) nameDeserializer.getNullValue(ctxt) : (java.lang.String) nameDeserializer.deserialize(p, ctxt));
          } else 
          if (name_.equals("startDate")) {
          startDate = ((p.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) ? (org.threeten.bp.LocalDate) startDateDeserializer.getNullValue(ctxt) : (org.threeten.bp.LocalDate) startDateDeserializer.deserialize(p, ctxt));
          } else 
          if (name_.equals("endDate")) {
          endDate = ((p.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) ? (org.threeten.bp.LocalDate) endDateDeserializer.getNullValue(ctxt) : (org.threeten.bp.LocalDate) endDateDeserializer.deserialize(p, ctxt));
          } else 
          if (name_.equals("venue")) {
          venue = ((p.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) ? (java.lang.String) venueDeserializer.getNullValue(ctxt) : (java.lang.String) venueDeserializer.deserialize(p, ctxt));
          } else 
          if (name_.equals("address")) {
          address = ((p.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) ? (java.lang.String) addressDeserializer.getNullValue(ctxt) : (java.lang.String) addressDeserializer.deserialize(p, ctxt));
          } else 
          if (name_.equals("about")) {
          about = ((p.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) ? (java.lang.String) aboutDeserializer.getNullValue(ctxt) : (java.lang.String) aboutDeserializer.deserialize(p, ctxt));
          } else 
          if (name_.equals("banner")) {
          banner = ((p.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) ? (com.brivivel.android.app.model.image.Image) bannerDeserializer.getNullValue(ctxt) : (com.brivivel.android.app.model.image.Image) bannerDeserializer.deserialize(p, ctxt));
          } else 
          if (name_.equals("cover")) {
          cover = ((p.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) ? (com.brivivel.android.app.model.image.Image) coverDeserializer.getNullValue(ctxt) : (com.brivivel.android.app.model.image.Image) coverDeserializer.deserialize(p, ctxt));
          } else 
          if (name_.equals("icon")) {
          icon = ((p.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) ? (com.brivivel.android.app.model.image.Image) iconDeserializer.getNullValue(ctxt) : (com.brivivel.android.app.model.image.Image) iconDeserializer.deserialize(p, ctxt));
          } else 
          if (name_.equals("lat")) {
          // The primitive double is read by StdDeserializer's helper, which needs no resolved
          // deserializer.
          lat = _parseDoublePrimitive(p, ctxt);
          } else 
          if (name_.equals("lng")) {
          lng = _parseDoublePrimitive(p, ctxt);
          } else 
          if (name_.equals("header")) {
          header = ((p.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) ? (com.brivivel.android.app.model.config.Appearance.HeaderType) headerDeserializer.getNullValue(ctxt) : (com.brivivel.android.app.model.config.Appearance.HeaderType) headerDeserializer.deserialize(p, ctxt));
          } else 
          if (name_.equals("codeRequired")) {
          // Booleans likewise use the primitive helper.
          codeRequired = _parseBooleanPrimitive(p, ctxt);
          } else 
          if (name_.equals("visibility")) {
          visibility = ((p.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) ? (java.lang.String) visibilityDeserializer.getNullValue(ctxt) : (java.lang.String) visibilityDeserializer.deserialize(p, ctxt));
          } else 
          if (name_.equals("buttonLink")) {
          buttonLink = ((p.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) ? (java.lang.String) buttonLinkDeserializer.getNullValue(ctxt) : (java.lang.String) buttonLinkDeserializer.deserialize(p, ctxt));
          } else 
          if (name_.equals("buttonTitle")) {
          buttonTitle = ((p.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) ? (java.lang.String) buttonTitleDeserializer.getNullValue(ctxt) : (java.lang.String) buttonTitleDeserializer.deserialize(p, ctxt));
          } else 
          if (name_.equals("isFeatured")) {
          isFeatured = _parseBooleanPrimitive(p, ctxt);
          } else 
          if (name_.equals("featuredFeatures")) {
          // The unchecked cast relies on the List-of-Feature deserializer found in resolve.
          featuredFeatures = ((p.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) ? (java.util.List<com.brivivel.android.app.model.features.base.Feature>) featuredFeaturesDeserializer.getNullValue(ctxt) : (java.util.List<com.brivivel.android.app.model.features.base.Feature>) featuredFeaturesDeserializer.deserialize(p, ctxt));
          } else 
          {
            // Unknown keys are ignored: skipChildren passes over a nested object or array as a
            // whole and does nothing for a scalar, so the following nextToken still lands on the
            // next field name.
            p.skipChildren();
          }
        } catch (Exception e) {
          // Any failure, including a RuntimeException from a property deserializer, is rethrown as
          // JsonMappingException with EventCard and the current key added to its path, so the
          // error names the property being read.
          throw com.fasterxml.jackson.databind.JsonMappingException.wrapWithPath(e, EventCard.class, name_);
        }
        // Moves from the last token of the value to the next field name or END_OBJECT; without it
        // the loop would read the same value again.
        p.nextToken();
      }
      // The arguments must stay in the constructor's parameter order; several properties share a
      // type (String, LocalDate, Image), so swapping two of them would still compile.
      return new AutoValue_EventCard(name, startDate, endDate, venue, address, about, banner, cover, icon, lat, lng, header, codeRequired, visibility, buttonLink, buttonTitle, isFeatured, featuredFeatures);
    }
  }

  /**
   * Writes all eighteen properties without skipping null values, in one fixed order, under the
   * same keys that deserialize reads.
   */
  static final class JacksonSerializer extends com.fasterxml.jackson.databind.JsonSerializer<EventCard> {

    /**
     * When a TypeSerializer is given, it wraps the object with its type information in place of a
     * bare start and end object; serialize passes null, so ordinary output is just the object.
     */
    @Override
    public void serializeWithType(com.brivivel.android.app.model.events.EventCard value, com.fasterxml.jackson.core.JsonGenerator jgen, com.fasterxml.jackson.databind.SerializerProvider provider, com.fasterxml.jackson.databind.jsontype.TypeSerializer typeSer) throws java.io.IOException {

      if (null != typeSer) {
        typeSer.writeTypePrefixForObject(value, jgen, EventCard.class);
      } else {
        jgen.writeStartObject();
      }

      // Updated before each write so that the catch can report which property failed.
      String fieldName = null;
      try {

        fieldName = "name";
        jgen.writeFieldName("name");
        // String properties are written straight to the generator with writeString, without going
        // through the mapper's serializers.
        jgen.writeString(value.name());

        fieldName = "startDate";
        jgen.writeFieldName("startDate");
        // writeObject hands LocalDate, Image, HeaderType and List values to the generator's codec,
        // so their JSON form depends on the serializers configured there.
        jgen.writeObject(value.startDate());

        fieldName = "endDate";
        jgen.writeFieldName("endDate");
        jgen.writeObject(value.endDate());

        fieldName = "venue";
        jgen.writeFieldName("venue");
        jgen.writeString(value.venue());

        fieldName = "address";
        jgen.writeFieldName("address");
        jgen.writeString(value.address());

        fieldName = "about";
        jgen.writeFieldName("about");
        jgen.writeString(value.about());

        fieldName = "banner";
        jgen.writeFieldName("banner");
        jgen.writeObject(value.banner());

        fieldName = "cover";
        jgen.writeFieldName("cover");
        jgen.writeObject(value.cover());

        fieldName = "icon";
        jgen.writeFieldName("icon");
        jgen.writeObject(value.icon());

        fieldName = "lat";
        jgen.writeFieldName("lat");
        // The double is boxed and passed to writeObject, the same way as the object-valued
        // properties.
        jgen.writeObject(value.lat());

        fieldName = "lng";
        jgen.writeFieldName("lng");
        jgen.writeObject(value.lng());

        fieldName = "header";
        jgen.writeFieldName("header");
        jgen.writeObject(value.header());

        fieldName = "codeRequired";
        jgen.writeFieldName("codeRequired");
        // Booleans are written directly as JSON true or false.
        jgen.writeBoolean(value.codeRequired());

        fieldName = "visibility";
        jgen.writeFieldName("visibility");
        jgen.writeString(value.visibility());

        fieldName = "buttonLink";
        jgen.writeFieldName("buttonLink");
        jgen.writeString(value.buttonLink());

        fieldName = "buttonTitle";
        jgen.writeFieldName("buttonTitle");
        jgen.writeString(value.buttonTitle());

        fieldName = "isFeatured";
        jgen.writeFieldName("isFeatured");
        jgen.writeBoolean(value.isFeatured());

        fieldName = "featuredFeatures";
        jgen.writeFieldName("featuredFeatures");
        jgen.writeObject(value.featuredFeatures());
      } catch (Exception e) {
        // Wraps the failure with the value and the tracked property name, matching the path the
        // deserializer reports.
        throw com.fasterxml.jackson.databind.JsonMappingException.wrapWithPath(e, value, fieldName);
      }

      // The closing step must match the opening choice: a type suffix when a TypeSerializer wrote
      // a prefix, otherwise a plain end of object.
      if (null != typeSer) {
        typeSer.writeTypeSuffixForObject(value, jgen);
      } else {
        jgen.writeEndObject();
      }
    }

    /**
     * Untyped serialization, delegating with no TypeSerializer.
     */
    @Override
    public void serialize(com.brivivel.android.app.model.events.EventCard value, com.fasterxml.jackson.core.JsonGenerator jgen, com.fasterxml.jackson.databind.SerializerProvider provider) throws java.io.IOException {
      serializeWithType(value, jgen, provider, null);
    }
  }

  /**
   * Hands every property unchanged, in the same order, to the $$AutoValue_EventCard constructor.
   */
  $AutoValue_EventCard(
      String name,
      org.threeten.bp.LocalDate startDate,
      org.threeten.bp.LocalDate endDate,
      String venue,
      String address,
      String about,
      com.brivivel.android.app.model.image.Image banner,
      com.brivivel.android.app.model.image.Image cover,
      com.brivivel.android.app.model.image.Image icon,
      double lat,
      double lng,
      com.brivivel.android.app.model.config.Appearance.HeaderType header,
      boolean codeRequired,
      String visibility,
      String buttonLink,
      String buttonTitle,
      boolean isFeatured,
      java.util.List<com.brivivel.android.app.model.features.base.Feature> featuredFeatures) {
    super(
        name,
        startDate,
        endDate,
        venue,
        address,
        about,
        banner,
        cover,
        icon,
        lat,
        lng,
        header,
        codeRequired,
        visibility,
        buttonLink,
        buttonTitle,
        isFeatured,
        featuredFeatures);
  }
}
