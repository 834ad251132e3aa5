/*
 * Base for parsed configuration details. Jackson reads the "type" property to pick the application
 * or event subclass. It then passes the features list to setFeatures, which drops unknown features
 * and sorts the rest by priority. Lookups search that sorted list by id or by class.
 * postParseValidate lets each kept feature check itself after parsing.
 */
package com.brivivel.android.app.model.config;

import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.model.features.base.UnknownFeature;
import com.brivivel.android.app.utils.DataUtils;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include= JsonTypeInfo.As.PROPERTY, property="type")
@JsonSubTypes({
        @JsonSubTypes.Type(name = "application", value = AppConfigDetails.class),
        @JsonSubTypes.Type(name = "event", value = EventConfigDetails.class) })
public abstract class ConfigDetails {

    // Constant names are lowercase and match the type names used in the @JsonSubTypes mapping.
    public static enum AppStageType {
        event,
        application
    }

    public String id;

    // Replaced by setFeatures with the filtered, sorted list; if the JSON has no features
    // property, this empty list stays.
    public List<Feature> features = new ArrayList<Feature>();

    /*
    Keeps only features that have a known type and sorts them by priority.
     */
    @JsonProperty("features")
    public void setFeatures(List<Feature> features) {
        this.features = new ArrayList<Feature>();
        for (Feature feature : features) {
            if (! (feature instanceof UnknownFeature)) {
                this.features.add(feature);
            }
        }

        // Sorting runs after filtering, so unknown features never take part in the ordering.
        Collections.sort(this.features, new DataUtils.PriorityComparator());
    }

    /**
     * @return feature specified by id or null
     */
    public <T extends Feature> T getFeatureById(String id) {
        // Returns the first match in priority order. id must be non-null. The unchecked cast means
        // a wrong T fails only where the caller uses the result.
        for (Feature feature : features) {
            if (id.equals(feature.id())) {
                return (T) feature;
            }
        }

        return null;
    }

    public <T extends Feature> List<T> getFeaturesByClass(Class<T> featureClass) {
        ArrayList<T> result = new ArrayList<>();
        if (features != null) {
            for (Feature feature : features) {
                if (featureClass.isInstance(feature)) {
                    result.add((T)feature);
                }
            }
        }
        return result;
    }

    public abstract String getEventIcon();

    public abstract AppStageType getType();

    public abstract boolean isSingle();

    public boolean isEventOrSingleEvent() {
        // True for event configs, and also for any config whose subclass reports isSingle.
        return getType() == ConfigDetails.AppStageType.event || isSingle();
    }

    public void postParseValidate() {
        for (Feature feature : features) {
            feature.postParseValidate();
        }
    }
}
