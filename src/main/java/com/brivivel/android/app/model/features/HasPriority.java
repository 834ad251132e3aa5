/*
 * Type exposing a priority map from string keys to double values.
 */
package com.brivivel.android.app.model.features;

import java.util.Map;

public interface HasPriority {

    Map<String, Double> getPriority();

}
