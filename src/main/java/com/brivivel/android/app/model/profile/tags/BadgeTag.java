/*
 * A badge tag as kept on a profile: the identity and name of a listed badge plus when it was
 * added, usable with Jackson and Parcel.
 */
package com.brivivel.android.app.model.profile.tags;

import android.os.Parcelable;

import com.fasterxml.jackson.databind.Module;
import com.google.auto.value.AutoValue;

import java.util.Date;

@AutoValue
public abstract class BadgeTag implements Parcelable, Tag {

  public static Module jacksonModule() {
    return new $AutoValue_BadgeTag.JacksonModule();
  }

  /**
   * Copies id, rev and name from the list item and drops its createdAt and hidden values.
   */
  public static BadgeTag create(BadgeTagListItem item, Date addedAt) {
    return new AutoValue_BadgeTag(
            item.id(),
            item.rev(),
            item.name(),
            addedAt
    );
  }

  public abstract Date addedAt();
}
