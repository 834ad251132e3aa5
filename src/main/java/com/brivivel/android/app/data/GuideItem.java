/*
 * Describes an identifiable guide entry with a type and a feature id.
 */
package com.brivivel.android.app.data;

public interface GuideItem extends Identifiable {

    String getType();

    String getFeatureId();

}
