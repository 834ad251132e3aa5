/*
 * Value object for opening an interactive map, either unpinned or pinned to a fixedBothId and an
 * item of the caller's Parcelable type T.
 */
package com.brivivel.android.app.ui.navigation.params;

import android.os.Parcelable;

import com.brivivel.android.app.model.features.items.InteractiveMap;
import com.brivivel.android.app.ui.navigation.ContentParams;
import com.google.auto.value.AutoValue;

@AutoValue
public abstract class InteractiveMapParams<T extends Parcelable> implements ContentParams {

    public abstract InteractiveMap map();

    public abstract String fixedBothId();

    public abstract T fixedItem();

    public static InteractiveMapParams create(InteractiveMap map) {
        // Leaves fixedBothId and fixedItem null and returns the raw type, so callers of this
        // factory get no checking on T.
        return new AutoValue_InteractiveMapParams(map, null, null);
    }

    public static <T extends Parcelable> InteractiveMapParams<T>  createFixedOnItem(InteractiveMap map, String fixedBothId, T fixedItem) {
        return new AutoValue_InteractiveMapParams<>(map, fixedBothId, fixedItem);
    }
}
