/*
 * Immutable snapshot of an event search: loading flags, the paging cursor, the query, the events
 * found and whether more pages exist. Instances are built only through the nested Builder, either
 * fresh or from toBuilder(), which copies every field of an existing state. Equality and hashing
 * cover all six fields.
 */
package com.brivivel.android.app.mvp.events;

import com.brivivel.android.app.model.events.Event;

import java.util.List;

final class AutoValue_EventsSearchPresenterImpl_SearchState extends EventsSearchPresenterImpl.SearchState {

  private final boolean isLoading;
  private final boolean isReloading;
  private final String cursor;
  private final String query;
  private final List<Event> events;
  private final boolean hasNext;

  /**
   * Private, so instances come only from Builder.build(). cursor and query may be null, and events
   * is never null because the builder checks it.
   */
  private AutoValue_EventsSearchPresenterImpl_SearchState(
      boolean isLoading,
      boolean isReloading,
      String cursor,
      String query,
      List<Event> events,
      boolean hasNext) {
    this.isLoading = isLoading;
    this.isReloading = isReloading;
    this.cursor = cursor;
    this.query = query;
    this.events = events;
    this.hasNext = hasNext;
  }

  @Override
  public boolean isLoading() {
    return isLoading;
  }

  @Override
  public boolean isReloading() {
    return isReloading;
  }

  @Override
  public String cursor() {
    return cursor;
  }

  @Override
  public String query() {
    return query;
  }

  @Override
  public List<Event> events() {
    return events;
  }

  @Override
  public boolean hasNext() {
    return hasNext;
  }

  @Override
  public String toString() {
    return "SearchState{"
        + "isLoading=" + isLoading + ", "
        + "isReloading=" + isReloading + ", "
        + "cursor=" + cursor + ", "
        + "query=" + query + ", "
        + "events=" + events + ", "
        + "hasNext=" + hasNext
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any SearchState, not only this class, and compares through the accessors. cursor and
    // query are compared with null in mind, while events is assumed non-null.
    if (o instanceof EventsSearchPresenterImpl.SearchState) {
      EventsSearchPresenterImpl.SearchState that = (EventsSearchPresenterImpl.SearchState) o;
      return (this.isLoading == that.isLoading())
           && (this.isReloading == that.isReloading())
           && ((this.cursor == null) ? (that.cursor() == null) : this.cursor.equals(that.cursor()))
           && ((this.query == null) ? (that.query() == null) : this.query.equals(that.query()))
           && (this.events.equals(that.events()))
           && (this.hasNext == that.hasNext());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Mixes the fields in the same order as equals by multiplying the running value and XOR-ing in
    // each field's hash. Null cursor or query contribute 0, and each boolean contributes one of
    // two different constants.
    int h = 1;
    h *= 1000003;
    h ^= this.isLoading ? 1231 : 1237;
    h *= 1000003;
    h ^= this.isReloading ? 1231 : 1237;
    h *= 1000003;
    h ^= (cursor == null) ? 0 : this.cursor.hashCode();
    h *= 1000003;
    h ^= (query == null) ? 0 : this.query.hashCode();
    h *= 1000003;
    h ^= this.events.hashCode();
    h *= 1000003;
    h ^= this.hasNext ? 1231 : 1237;
    return h;
  }

  @Override
  public EventsSearchPresenterImpl.SearchState.Builder toBuilder() {
    // The new builder starts with every value of this state, so a caller changes only the fields
    // it sets.
    return new AutoValue_EventsSearchPresenterImpl_SearchState.Builder(this);
  }

  /**
   * Boxed Booleans let build() tell an unset flag apart from false.
   */
  static final class Builder extends EventsSearchPresenterImpl.SearchState.Builder {
    private Boolean isLoading;
    private Boolean isReloading;
    private String cursor;
    private String query;
    private List<Event> events;
    private Boolean hasNext;
    Builder() {
    }
    /**
     * Copies the values as they are. The events list is the same reference as in the source state,
     * not a copy.
     */
    private Builder(EventsSearchPresenterImpl.SearchState source) {
      this.isLoading = source.isLoading();
      this.isReloading = source.isReloading();
      this.cursor = source.cursor();
      this.query = source.query();
      this.events = source.events();
      this.hasNext = source.hasNext();
    }
    @Override
    public EventsSearchPresenterImpl.SearchState.Builder isLoading(boolean isLoading) {
      this.isLoading = isLoading;
      return this;
    }
    @Override
    public EventsSearchPresenterImpl.SearchState.Builder isReloading(boolean isReloading) {
      this.isReloading = isReloading;
      return this;
    }
    @Override
    public EventsSearchPresenterImpl.SearchState.Builder cursor(String cursor) {
      this.cursor = cursor;
      return this;
    }
    @Override
    public EventsSearchPresenterImpl.SearchState.Builder query(String query) {
      this.query = query;
      return this;
    }
    @Override
    public EventsSearchPresenterImpl.SearchState.Builder hasNext(boolean hasNext) {
      this.hasNext = hasNext;
      return this;
    }
    /**
     * Rejects null immediately rather than waiting for build().
     */
    @Override
    public EventsSearchPresenterImpl.SearchState.Builder events(List<Event> events) {
      if (events == null) {
        throw new NullPointerException("Null events");
      }
      this.events = events;
      return this;
    }
    /**
     * Collects the names of every unset required property (isLoading, isReloading, events,
     * hasNext) and throws if there are any. cursor and query may stay null. Example: a fresh
     * Builder given only events and isLoading(true) fails with "Missing required properties:
     * isReloading hasNext".
     */
    @Override
    public EventsSearchPresenterImpl.SearchState build() {
      String missing = "";
      if (this.isLoading == null) {
        missing += " isLoading";
      }
      if (this.isReloading == null) {
        missing += " isReloading";
      }
      if (this.events == null) {
        missing += " events";
      }
      if (this.hasNext == null) {
        missing += " hasNext";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // The required Booleans are known to be non-null here, so unboxing into the constructor
      // cannot throw.
      return new AutoValue_EventsSearchPresenterImpl_SearchState(
          this.isLoading,
          this.isReloading,
          this.cursor,
          this.query,
          this.events,
          this.hasNext);
    }
  }

}
