/*
 * Contract for a model that can report an image address as a string.
 */
package com.brivivel.android.app.model;

public interface ContainsImage {
    String getImageUrl();
}
