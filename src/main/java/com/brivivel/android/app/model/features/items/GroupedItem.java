/*
 * Lets an item report the id of the group it belongs to.
 */
package com.brivivel.android.app.model.features.items;

public interface GroupedItem {

    String getGroupId();

}
