package com.brivivel.android.app.model.features;

import java.util.Map;

/**
 * Item ordered by the priorities the backend gives per sorting ("manual", ...).
 */
public interface HasPriority {

    Map<String, Double> getPriority();

}
