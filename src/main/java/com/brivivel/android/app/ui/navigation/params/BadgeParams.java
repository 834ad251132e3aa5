/*
 * Holds one Badge as navigation content params, built through create, with AutoValue supplying
 * accessors and value equality.
 */
package com.brivivel.android.app.ui.navigation.params;

import com.brivivel.android.app.model.profile.Badge;
import com.brivivel.android.app.ui.navigation.ContentParams;
import com.google.auto.value.AutoValue;

@AutoValue
public abstract class BadgeParams implements ContentParams {

  public static BadgeParams create(Badge badge) {
    return new AutoValue_BadgeParams(badge);
  }

  public abstract Badge badge();

}
