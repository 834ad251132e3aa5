/*
 * Plain mutable exhibit-map item with public fields, which it turns into a page title and a
 * fragment argument Bundle.
 */
package com.brivivel.android.app.model.features.items;

import android.content.Context;
import android.os.Bundle;

import com.brivivel.android.app.model.image.Image;
import com.brivivel.android.app.utils.Utils;

import java.util.Map;

public class ExhibitMap implements PagenableItem{
    public Map<String, Double> priority;
    public Image photo;
    public String about;
    public String type;
    public String id;

    @Override
    public String getPageTitle(Context context) {
        return about;
    }

    @Override
    public Bundle getArgs() {
        // The Bundle is sized for its three entries: the cropped photo URL under the argument key,
        // then the id, then the type.
        Bundle args = new Bundle(3);
        args.putString(
                "BaseQueryFragment.PARAM_ARG",
                Utils.nullSafe(() -> photo.origin().cropUrl())
        );
        args.putString("BaseQueryFragment.PARAM_ID", id);
        args.putString("BaseQueryFragment.PARAM_TYPE", type);
        return args;
    }

    @Override
    public String toString() {
        return "ExhibitMap{" +
                "photo='" + photo + '\'' +
                ", about='" + about + '\'' +
                ", type='" + type + '\'' +
                ", id='" + id + '\'' +
                '}';
    }

    @Override
    public Map<String, Double> getPriority() {
        return priority;
    }
}
