/*
 * Contract for any object that exposes a string id.
 */
package com.brivivel.android.app.data;

public interface Identifiable {

    String getId();

}
