package com.brivivel.android.app.model.features.guide.page;

import com.brivivel.android.app.fragments.base.BaseQueryFragment;
import com.brivivel.android.app.fragments.guide.ExhibitMapQueryFragment;
import com.brivivel.android.app.model.features.Pagenable;
import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.model.features.items.ExhibitMap;

import java.util.List;
import java.util.Map;

/**
 * "feature-exhibit-maps": a pager of exhibit map pictures, one {@link ExhibitMapQueryFragment} per map.
 * Plain fields, filled by Jackson (the mapper sees fields of any visibility).
 */
public class ExhibitMapFeature implements Pagenable<ExhibitMap>, Feature {

    public static final String TYPE = "feature-exhibit-maps";

    public String id;
    public String type;
    public String name;
    public String icon;
    public String sorting;
    public Map<String, Double> priority;
    public List<ExhibitMap> maps;

    @Override
    public String id() {
        return id;
    }

    @Override
    public String type() {
        return type;
    }

    @Override
    public String name() {
        return name;
    }

    @Override
    public String icon() {
        return icon;
    }

    @Override
    public String sorting() {
        return sorting;
    }

    @Override
    public Map<String, Double> priority() {
        return priority;
    }

    @Override
    public Map<String, Double> getPriority() {
        return priority;
    }

    @Override
    public List<ExhibitMap> getItems() {
        return maps;
    }

    @Override
    public Class<? extends BaseQueryFragment> getPageQueryFragment() {
        return ExhibitMapQueryFragment.class;
    }

    @Override
    public void postParseValidate() {
    }

    @Override
    public String toString() {
        return "ExhibitMapFeature{" +
                "name='" + name + '\'' +
                ", type='" + type + '\'' +
                ", id='" + id + '\'' +
                ", maps=" + maps +
                '}';
    }
}
