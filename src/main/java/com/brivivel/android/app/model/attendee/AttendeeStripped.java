/*
 * Holds a reduced set of attendee fields, parsed from JSON by create.
 */
package com.brivivel.android.app.model.attendee;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.auto.value.AutoValue;

import java.util.Date;

@AutoValue
public abstract class AttendeeStripped {

  public abstract String id();

  public abstract String icon();

  public abstract String position();

  public abstract String company();

  public abstract String firstName();

  public abstract String lastName();

  public abstract String name();

  public abstract Date createdAt();

  /**
   * Passes every value through unchanged except name. When the JSON omits name or sets it to null,
   * it becomes an empty string.
   */
  @JsonCreator
  public static AttendeeStripped create(
      @JsonProperty("id") String id,
      @JsonProperty("icon") String icon,
      @JsonProperty("position") String position,
      @JsonProperty("company") String company,
      @JsonProperty("firstName") String firstName,
      @JsonProperty("lastName") String lastName,
      @JsonProperty("name") String name,
      @JsonProperty("createdAt") Date createdAt
  ) {
    return new AutoValue_AttendeeStripped(
        id, icon, position, company, firstName, lastName, name == null ? "" : name, createdAt);
  }
}
