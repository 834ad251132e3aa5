/*
 * Feature whose items may be grouped, giving a group name per item.
 */
package com.brivivel.android.app.model.features;

import com.brivivel.android.app.model.features.items.GroupedItem;

public interface GroupedFeature<T extends GroupedItem> {

    String getGroupName(T item);

    boolean isGrouped();

}
