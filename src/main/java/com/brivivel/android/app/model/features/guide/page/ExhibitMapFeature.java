/*
 * A guide feature listing exhibit maps. Jackson builds it from JSON, passing the common fields to
 * AbstractFeature and keeping the maps list. Pagenable callers read that list as items and use
 * ExhibitMapQueryFragment as the page class.
 */
package com.brivivel.android.app.model.features.guide.page;

import com.brivivel.android.app.fragments.base.BaseQueryFragment;
import com.brivivel.android.app.fragments.guide.ExhibitMapQueryFragment;
import com.brivivel.android.app.model.features.Pagenable;
import com.brivivel.android.app.model.features.base.AbstractFeature;
import com.brivivel.android.app.model.features.items.ExhibitMap;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.Map;

public class ExhibitMapFeature extends AbstractFeature implements Pagenable<ExhibitMap> {

    public static final String TYPE = "feature-exhibit-maps";

    private final List<ExhibitMap> maps;

    @JsonCreator
    public ExhibitMapFeature(@JsonProperty("id") String id, @JsonProperty("type") String type,
                             @JsonProperty("name") String name, @JsonProperty("icon") String icon,
                             @JsonProperty("sorting") String sorting,
                             @JsonProperty("priority") Map<String, Double> priority,
                             @JsonProperty("maps") List<ExhibitMap> maps) {
        super(id, type, name, icon, sorting, priority);
        // The list is stored as given, so a JSON object without maps leaves it null and getItems
        // returns null.
        this.maps = maps;
    }

    @Override
    public List<ExhibitMap> getItems() {
        return maps;
    }

    @Override
    public Class<? extends BaseQueryFragment> getPageQueryFragment() {
        return ExhibitMapQueryFragment.class;
    }
}
