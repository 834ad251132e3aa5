/*
 * Immutable app-config state holding a required view state and an optional app stage config, with
 * value equality, hashing and a Builder. Instances are created only through the Builder. toBuilder
 * seeds a Builder from an existing state, the setters replace fields, and build checks that
 * viewState was set before constructing.
 */
package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.model.config.AppStageConfig;

final class AutoValue_AppConfigs_State extends AppConfigs.State {

  private final AppConfigs.ViewState viewState;
  private final AppStageConfig appConfig;

  private AutoValue_AppConfigs_State(
      AppConfigs.ViewState viewState,
      AppStageConfig appConfig) {
    this.viewState = viewState;
    this.appConfig = appConfig;
  }

  @Override
  public AppConfigs.ViewState viewState() {
    return viewState;
  }

  @Override
  public AppStageConfig appConfig() {
    return appConfig;
  }

  @Override
  public String toString() {
    return "State{"
        + "viewState=" + viewState + ", "
        + "appConfig=" + appConfig
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AppConfigs.State) {
      AppConfigs.State that = (AppConfigs.State) o;
      // viewState can never be null, because both the setter and build reject it, so it is
      // compared directly. appConfig may be null and then matches only a null config.
      return (this.viewState.equals(that.viewState()))
           && ((this.appConfig == null) ? (that.appConfig() == null) : this.appConfig.equals(that.appConfig()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    // Each field is mixed in by multiplying by 1000003 and then XOR-ing its hash. A null appConfig
    // contributes 0.
    h *= 1000003;
    h ^= viewState.hashCode();
    h *= 1000003;
    h ^= (appConfig == null) ? 0 : appConfig.hashCode();
    return h;
  }

  @Override
  public AppConfigs.State.Builder toBuilder() {
    return new AutoValue_AppConfigs_State.Builder(this);
  }

  static final class Builder extends AppConfigs.State.Builder {
    private AppConfigs.ViewState viewState;
    private AppStageConfig appConfig;
    Builder() {
    }
    private Builder(AppConfigs.State source) {
      this.viewState = source.viewState();
      this.appConfig = source.appConfig();
    }
    @Override
    public AppConfigs.State.Builder viewState(AppConfigs.ViewState viewState) {
      if (viewState == null) {
        throw new NullPointerException("Null viewState");
      }
      this.viewState = viewState;
      return this;
    }
    @Override
    public AppConfigs.State.Builder appConfig(AppStageConfig appConfig) {
      this.appConfig = appConfig;
      return this;
    }
    @Override
    public AppConfigs.State build() {
      // Missing names are appended with a leading space, so a Builder made with Builder() and
      // built without viewState fails with "Missing required properties: viewState".
      String missing = "";
      if (viewState == null) {
        missing += " viewState";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_AppConfigs_State(
          viewState,
          appConfig);
    }
  }

}
