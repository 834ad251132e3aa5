/*
 * Common contract for features parsed from JSON. Jackson reads the existing "type" property to
 * choose the concrete class from the names listed below, and falls back to UnknownFeature when no
 * registered subtype matches. Because the type information is visible, the same property also
 * fills the feature's own type field. Each feature exposes its id, type, name, icon, sorting and
 * priority map, and postParseValidate provides a hook for checks after parsing. Builder declares
 * the JSON key that each builder setter binds to, so builder-based subtypes share the same
 * property names.
 */
package com.brivivel.android.app.model.features.base;

import com.brivivel.android.app.model.features.HasPriority;
import com.brivivel.android.app.model.features.guide.MapFeature;
import com.brivivel.android.app.model.features.guide.ScheduleFeature;
import com.brivivel.android.app.model.features.guide.WebViewFeature;
import com.brivivel.android.app.model.features.guide.list.AboutFeature;
import com.brivivel.android.app.model.features.guide.list.CompaniesFeature;
import com.brivivel.android.app.model.features.guide.list.ExhibitorsFeature;
import com.brivivel.android.app.model.features.guide.list.PartnersFeature;
import com.brivivel.android.app.model.features.guide.list.SpeakersFeature;
import com.brivivel.android.app.model.features.guide.list.SponsorsFeature;
import com.brivivel.android.app.model.features.guide.list.StaffFeature;
import com.brivivel.android.app.model.features.guide.list.TeamFeature;
import com.brivivel.android.app.model.features.guide.page.ExhibitMapFeature;
import com.brivivel.android.app.model.features.guide.page.InteractiveMapFeature;
import com.brivivel.android.app.model.features.guide.page.NewsFeature;
import com.brivivel.android.app.model.features.guide.page.TwitterFeature;
import com.brivivel.android.app.model.features.items.PhotoGalleryFeature;
import com.brivivel.android.app.model.features.items.VideoGalleryFeature;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.util.Map;

@JsonSubTypes({
        // Each JSON type name maps to one class. For speakers and sponsors, the nested Simple
        // variant is the class created. A feature type without an entry here is parsed as
        // UnknownFeature instead.
        @JsonSubTypes.Type(name = "feature-schedule", value = ScheduleFeature.class),
        @JsonSubTypes.Type(name = "feature-speakers", value = SpeakersFeature.SimpleSpeakersFeature.class),
        @JsonSubTypes.Type(name = "feature-staff", value = StaffFeature.class),
        @JsonSubTypes.Type(name = "feature-team", value = TeamFeature.class),
        @JsonSubTypes.Type(name = "feature-maps", value = MapFeature.class),
        @JsonSubTypes.Type(name = "feature-news", value = NewsFeature.class),
        @JsonSubTypes.Type(name = "feature-twitter", value = TwitterFeature.class),
        @JsonSubTypes.Type(name = "feature-sponsors", value = SponsorsFeature.SimpleSponsorsFeature.class),
        @JsonSubTypes.Type(name = "feature-companies", value = CompaniesFeature.class),
        @JsonSubTypes.Type(name = "feature-partners", value = PartnersFeature.class),
        @JsonSubTypes.Type(name = "feature-about", value = AboutFeature.class),
        @JsonSubTypes.Type(name = "feature-exhibitors", value = ExhibitorsFeature.class),
        @JsonSubTypes.Type(name = "feature-webview", value = WebViewFeature.class),
        @JsonSubTypes.Type(name = "feature-video-gallery", value = VideoGalleryFeature.class),
        @JsonSubTypes.Type(name = "feature-photo-gallery", value = PhotoGalleryFeature.class),
        @JsonSubTypes.Type(name = "feature-exhibit-maps", value = ExhibitMapFeature.class),
        @JsonSubTypes.Type(name = "feature-interactive-maps", value = InteractiveMapFeature.class),
})
@JsonTypeInfo(defaultImpl = UnknownFeature.class, use = JsonTypeInfo.Id.NAME,
            include = JsonTypeInfo.As.EXISTING_PROPERTY, visible = true, property = Feature.TYPE_PROPERTY)
public interface Feature extends HasPriority {

    // The self-referential type parameter lets each setter return the concrete builder, so calls
    // can be chained. Each @JsonProperty ties a setter to the JSON key of the same name.
    public abstract static class Builder<B extends Builder> {
        @JsonProperty("id")
        public abstract B id(String id);

        @JsonProperty("type")
        public abstract B type(String type);

        @JsonProperty("name")
        public abstract B name(String name);

        /**
         * The JSON key comes from the annotation, not from the parameter name, so this setter
         * receives the "icon" value even though its parameter is called name.
         */
        @JsonProperty("icon")
        public abstract B icon(String name);

        /**
         * The "sorting" value arrives here, whatever the parameter is called.
         */
        @JsonProperty("sorting")
        public abstract B sorting(String name);

        /**
         * The "priority" object binds here as a map from string keys to Double values.
         */
        @JsonProperty("priority")
        public abstract B priority(Map<String, Double> name);
    }

    String type();

    String icon();

    String sorting();

    String id();

    String name();

    // Holds the same map that the priority getter from HasPriority is implemented to return in the
    // classes shown.
    Map<String, Double> priority();

    /**
     * Needs to be called after the object has been parsed to do any postprocessing or validation
     * necessary.
     */
    void postParseValidate();

    // The type-info annotation above reads this constant. Changing it changes which JSON key
    // selects the subtype, and also which key is exposed as the type field.
    static final String TYPE_PROPERTY = "type";

}
