package com.brivivel.android.app.data;

/**
 * Item that has a unique id.
 */
public interface Identifiable {

    String getId();

}
