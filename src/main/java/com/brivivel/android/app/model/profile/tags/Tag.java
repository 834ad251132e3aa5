/*
 * Common identity and name shared by badge tags and list items.
 */
package com.brivivel.android.app.model.profile.tags;

public interface Tag {

    String id();

    String rev();

    String name();

}
