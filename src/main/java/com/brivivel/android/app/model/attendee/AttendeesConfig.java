/*
 * Describes one request for attendees: either a sorted fetch or a search with an optional query
 * and filter. Every request has a page size of 30. The static factories fix which fields each
 * action sets.
 */
package com.brivivel.android.app.model.attendee;

import com.brivivel.android.app.adapters.attendee.AttendeeSorting;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.auto.value.AutoValue;

@AutoValue
public abstract class AttendeesConfig {

  public enum Action {
    fetch, search;
  }

  public enum Sorting {
    firstName, lastName, company, leaderboard;

    /**
     * Maps each sorting to the adapter's sort key, with leaderboard mapping to RATING. The default
     * branch gives Java a return on every path and is not reached by the four listed constants.
     */
    public AttendeeSorting toAttendeeSorting() {
      switch (this) {
        case firstName:
          return AttendeeSorting.NAME;
        case lastName:
          return AttendeeSorting.LASTNAME;
        case company:
          return AttendeeSorting.COMPANY;
        case leaderboard:
          return AttendeeSorting.RATING;
        default:
          return AttendeeSorting.NAME;
      }
    }
  }

  public abstract Action action();

  public abstract Sorting sorting();

  public abstract String searchQuery();

  public abstract AttendeeFilter filterQuery();

  public abstract boolean isAsc();

  public abstract int pageSize();

  @JsonCreator
  static AttendeesConfig create(
          @JsonProperty("action") Action action,
          @JsonProperty("sorting") Sorting sorting,
          @JsonProperty("searchQuery") String searchQuery,
          @JsonProperty("filterQuery") AttendeeFilter filterQuery,
          @JsonProperty("isAsc") boolean isAsc
  ) {
    return new AutoValue_AttendeesConfig(
        action, sorting, searchQuery, filterQuery, isAsc, 30);
  }

  /**
   * Builds an ascending fetch with no search query and no filter.
   */
  public static AttendeesConfig fetch(Sorting sorting) {
    return create(Action.fetch, sorting, null, null, true);
  }

  public static AttendeesConfig search(String query) {
    return search(query, null);
  }

  /**
   * An empty query is stored as null, so search("") and search(null) build equal configs. Searches
   * carry no sorting and are never ascending.
   */
  public static AttendeesConfig search(String query, AttendeeFilter filter) {
    query = query == null || query.isEmpty() ? null : query;
    return create(Action.search, null, query, filter, false);
  }
}
