/*
 * Contract for items that expose an integer id through getId.
 */
package com.brivivel.android.app.adapters.sections;

public interface ItemType {
    int getId();
}
