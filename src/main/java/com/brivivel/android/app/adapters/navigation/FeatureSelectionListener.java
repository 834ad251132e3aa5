/*
 * Tracks which feature is selected and sends clicks on feature rows to a callback registered per
 * row type. addAction marks each bound feature row as selected or not and tags its view with the
 * item. onClick reads the tag back and, when the callback returns true, makes the clicked feature
 * the selection.
 */
package com.brivivel.android.app.adapters.navigation;

import android.view.View;

import com.brivivel.android.app.adapters.navigation.NavigationItem.Type;
import com.brivivel.android.app.adapters.sections.action.ItemActionListener;
import com.brivivel.android.app.model.features.base.Feature;

import java.util.EnumMap;

import rx.functions.Func1;

public class FeatureSelectionListener implements View.OnClickListener,
        ItemActionListener<AbstractNavigationViewHolder, NavigationItem> {

    private final EnumMap<Type, Func1<?, Boolean>> clickListeners = new EnumMap<>(Type.class);
    private String selectedFeatureId;

    public <T> void registerClickListener(Type valueType, Func1<T, Boolean> clickListener) {
        // Replaces any callback already registered for the same type. Because T is erased, the
        // callback must accept the values stored for that type, or the call in onClick throws
        // ClassCastException.
        clickListeners.put(valueType, clickListener);
    }

    public void unregisterClickListener(Type type) {
        clickListeners.remove(type);
    }

    public void setSelection(String featureId) {
        this.selectedFeatureId = featureId;
    }

    @Override
    public void addAction(AbstractNavigationViewHolder holder, NavigationItem item) {
        if (item.getType() == Type.FEATURE) {
            holder.setSelected(isSelected(item));
            holder.itemView.setTag(item);
            holder.itemView.setOnClickListener(this);
        }
    }

    private boolean isSelected(NavigationItem item) {
        // A null selectedFeatureId matches no feature.
        return getFeatureId(item).equals(selectedFeatureId);
    }

    private String getFeatureId(NavigationItem item) {
        Feature feature = (Feature) item.get();
        return feature.id();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onClick(View v) {
        NavigationItem item = (NavigationItem) v.getTag();
        // Clicking the selected feature does nothing. Only the field changes here: rows already
        // bound keep their selected state until addAction runs for them again.
        if (!isSelected(item)) {
            if (clickListeners.containsKey(item.getType())
                    && ((Func1<Object, Boolean>) clickListeners.get(item.getType())).call(item.get())) {

                this.selectedFeatureId = getFeatureId(item);
            }
        }
    }
}
