/*
 * Immutable state made of a briefcase list and a view state, both required. Instances come only
 * from the nested Builder, whose build() checks that both are set. Its setters reject null at
 * once. toBuilder() loads an existing state into a new Builder, so a caller can replace one value
 * and build a fresh state.
 */
package com.brivivel.android.app.data.reductor.meta;

import com.brivivel.android.app.model.briefcase.Briefcase;

import java.util.List;

final class AutoValue_Briefcases_State extends Briefcases.State {

  private final List<Briefcase> briefcases;
  private final Briefcases.ViewState viewState;

  /**
   * Private and unchecked; build() is the only caller and has already confirmed that both
   * arguments are non-null.
   */
  private AutoValue_Briefcases_State(
      List<Briefcase> briefcases,
      Briefcases.ViewState viewState) {
    this.briefcases = briefcases;
    this.viewState = viewState;
  }

  @Override
  public List<Briefcase> briefcases() {
    return briefcases;
  }

  @Override
  public Briefcases.ViewState viewState() {
    return viewState;
  }

  @Override
  public String toString() {
    return "State{"
        + "briefcases=" + briefcases + ", "
        + "viewState=" + viewState
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Briefcases.State) {
      Briefcases.State that = (Briefcases.State) o;
      // Any Briefcases.State can match; both fields are compared directly because neither can be
      // null.
      return (this.briefcases.equals(that.briefcases()))
           && (this.viewState.equals(that.viewState()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= briefcases.hashCode();
    h *= 1000003;
    h ^= viewState.hashCode();
    return h;
  }

  @Override
  Briefcases.State.Builder toBuilder() {
    return new AutoValue_Briefcases_State.Builder(this);
  }

  static final class Builder extends Briefcases.State.Builder {
    private List<Briefcase> briefcases;
    private Briefcases.ViewState viewState;
    Builder() {
    }
    /**
     * Copies the values of a built state, so build() on an unchanged copy succeeds.
     */
    private Builder(Briefcases.State source) {
      this.briefcases = source.briefcases();
      this.viewState = source.viewState();
    }
    @Override
    public Briefcases.State.Builder briefcases(List<Briefcase> briefcases) {
      // Rejecting null here means a bad value fails at the point where it is set rather than
      // later, in build().
      if (briefcases == null) {
        throw new NullPointerException("Null briefcases");
      }
      this.briefcases = briefcases;
      return this;
    }
    @Override
    public Briefcases.State.Builder viewState(Briefcases.ViewState viewState) {
      if (viewState == null) {
        throw new NullPointerException("Null viewState");
      }
      this.viewState = viewState;
      return this;
    }
    @Override
    public Briefcases.State build() {
      // Gathers every unset property first; a fresh Builder given only viewState fails with
      // "Missing required properties: briefcases".
      String missing = "";
      if (briefcases == null) {
        missing += " briefcases";
      }
      if (viewState == null) {
        missing += " viewState";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_Briefcases_State(
          briefcases,
          viewState);
    }
  }

}
