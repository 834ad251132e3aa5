/*
 * Immutable value holding the local events state: four fields set once in a private constructor,
 * read through accessors, and compared by value in equals and hashCode. New instances come only
 * from the nested Builder, either fresh or seeded from an existing state by toBuilder. To change a
 * state, copy it, set the properties that differ and call build, which refuses to produce an
 * instance while any property is unset.
 */
package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.model.events.Event;
import com.github.andrewoma.dexx.collection.List;

final class AutoValue_BuilderEvents_LocalEventsState extends BuilderEvents.LocalEventsState {

  /**
   * Never null in a built instance, because the builder rejects null lists and build requires
   * both; equals and hashCode therefore use these without null checks.
   */
  private final List<Event> events;
  private final List<String> featuredOrder;
  private final boolean hasHidden;
  private final boolean loading;

  private AutoValue_BuilderEvents_LocalEventsState(
      List<Event> events,
      List<String> featuredOrder,
      boolean hasHidden,
      boolean loading) {
    this.events = events;
    this.featuredOrder = featuredOrder;
    this.hasHidden = hasHidden;
    this.loading = loading;
  }

  @Override
  public List<Event> events() {
    return events;
  }

  @Override
  public List<String> featuredOrder() {
    return featuredOrder;
  }

  @Override
  public boolean hasHidden() {
    return hasHidden;
  }

  @Override
  public boolean loading() {
    return loading;
  }

  @Override
  public String toString() {
    return "LocalEventsState{"
        + "events=" + events + ", "
        + "featuredOrder=" + featuredOrder + ", "
        + "hasHidden=" + hasHidden + ", "
        + "loading=" + loading
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof BuilderEvents.LocalEventsState) {
      BuilderEvents.LocalEventsState that = (BuilderEvents.LocalEventsState) o;
      // Accepts any LocalEventsState implementation and compares through its accessors, so two
      // states with equal lists and flags are equal whatever their class.
      return (this.events.equals(that.events()))
           && (this.featuredOrder.equals(that.featuredOrder()))
           && (this.hasHidden == that.hasHidden())
           && (this.loading == that.loading());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Mixes the fields in declaration order by multiplying by 1000003 and then XORing in the
    // field's hash; a boolean contributes 1231 for true and 1237 for false, the same values
    // Boolean.hashCode uses.
    int h = 1;
    h *= 1000003;
    h ^= events.hashCode();
    h *= 1000003;
    h ^= featuredOrder.hashCode();
    h *= 1000003;
    h ^= hasHidden ? 1231 : 1237;
    h *= 1000003;
    h ^= loading ? 1231 : 1237;
    return h;
  }

  @Override
  public BuilderEvents.LocalEventsState.Builder toBuilder() {
    return new AutoValue_BuilderEvents_LocalEventsState.Builder(this);
  }

  static final class Builder extends BuilderEvents.LocalEventsState.Builder {
    private List<Event> events;
    private List<String> featuredOrder;
    /**
     * Boxed so that null means "never set", letting build catch a flag that was never assigned
     * even though false is a legal value.
     */
    private Boolean hasHidden;
    private Boolean loading;
    Builder() {
    }
    /**
     * Copies every property from the source, so a builder from toBuilder can build at once and
     * only the properties overridden afterwards change.
     */
    private Builder(BuilderEvents.LocalEventsState source) {
      this.events = source.events();
      this.featuredOrder = source.featuredOrder();
      this.hasHidden = source.hasHidden();
      this.loading = source.loading();
    }
    @Override
    public BuilderEvents.LocalEventsState.Builder events(List<Event> events) {
      if (events == null) {
        throw new NullPointerException("Null events");
      }
      this.events = events;
      return this;
    }
    @Override
    public BuilderEvents.LocalEventsState.Builder featuredOrder(List<String> featuredOrder) {
      if (featuredOrder == null) {
        throw new NullPointerException("Null featuredOrder");
      }
      this.featuredOrder = featuredOrder;
      return this;
    }
    @Override
    public BuilderEvents.LocalEventsState.Builder hasHidden(boolean hasHidden) {
      this.hasHidden = hasHidden;
      return this;
    }
    @Override
    public BuilderEvents.LocalEventsState.Builder loading(boolean loading) {
      this.loading = loading;
      return this;
    }
    @Override
    public BuilderEvents.LocalEventsState build() {
      // Collects every unset property before failing, so one exception names all of them; a fresh
      // builder given only events fails with "Missing required properties: featuredOrder hasHidden
      // loading".
      String missing = "";
      if (events == null) {
        missing += " events";
      }
      if (featuredOrder == null) {
        missing += " featuredOrder";
      }
      if (hasHidden == null) {
        missing += " hasHidden";
      }
      if (loading == null) {
        missing += " loading";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_BuilderEvents_LocalEventsState(
          events,
          featuredOrder,
          hasHidden,
          loading);
    }
  }

}
