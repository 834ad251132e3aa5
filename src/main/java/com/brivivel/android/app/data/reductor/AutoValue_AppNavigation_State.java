/*
 * Immutable value implementation of AppNavigation.State that holds the selected feature id and two
 * visibility flags. equals and hashCode compare all three properties, so states with the same
 * values are interchangeable. The nested Builder fills properties one at a time, starting empty or
 * from an existing state through toBuilder. build checks that both flags were set.
 */
package com.brivivel.android.app.data.reductor;

final class AutoValue_AppNavigation_State extends AppNavigation.State {

  /**
   * May be null; equals, hashCode and toString all handle that case.
   */
  private final String selectedFeatureId;
  private final boolean showEventCode;
  private final boolean showContactScan;

  private AutoValue_AppNavigation_State(
      String selectedFeatureId,
      boolean showEventCode,
      boolean showContactScan) {
    this.selectedFeatureId = selectedFeatureId;
    this.showEventCode = showEventCode;
    this.showContactScan = showContactScan;
  }

  @Override
  public String selectedFeatureId() {
    return selectedFeatureId;
  }

  @Override
  public boolean showEventCode() {
    return showEventCode;
  }

  @Override
  public boolean showContactScan() {
    return showContactScan;
  }

  @Override
  public String toString() {
    return "State{"
        + "selectedFeatureId=" + selectedFeatureId + ", "
        + "showEventCode=" + showEventCode + ", "
        + "showContactScan=" + showContactScan
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AppNavigation.State) {
      AppNavigation.State that = (AppNavigation.State) o;
      // Any AppNavigation.State implementation can be equal to this one, because its properties
      // are read through accessors; a null id equals only a null id.
      return ((this.selectedFeatureId == null) ? (that.selectedFeatureId() == null) : this.selectedFeatureId.equals(that.selectedFeatureId()))
           && (this.showEventCode == that.showEventCode())
           && (this.showContactScan == that.showContactScan());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each property is mixed in by multiplying by 1000003 and xoring, and int overflow wraps
    // without error. Booleans use 1231 for true and 1237 for false, the same values as
    // Boolean.hashCode. For a null id the first two steps give 1 * 1000003 ^ 0 = 1000003.
    int h = 1;
    h *= 1000003;
    h ^= (selectedFeatureId == null) ? 0 : selectedFeatureId.hashCode();
    h *= 1000003;
    h ^= showEventCode ? 1231 : 1237;
    h *= 1000003;
    h ^= showContactScan ? 1231 : 1237;
    return h;
  }

  @Override
  public AppNavigation.State.Builder toBuilder() {
    // The copy starts with every property set, so building it unchanged gives a State equal to
    // this one.
    return new AutoValue_AppNavigation_State.Builder(this);
  }

  static final class Builder extends AppNavigation.State.Builder {
    private String selectedFeatureId;
    /**
     * Boxed so that null means not yet set, which build reports; selectedFeatureId has no such
     * check and may stay null.
     */
    private Boolean showEventCode;
    private Boolean showContactScan;
    Builder() {
    }
    private Builder(AppNavigation.State source) {
      this.selectedFeatureId = source.selectedFeatureId();
      this.showEventCode = source.showEventCode();
      this.showContactScan = source.showContactScan();
    }
    @Override
    public AppNavigation.State.Builder selectedFeatureId(String selectedFeatureId) {
      this.selectedFeatureId = selectedFeatureId;
      return this;
    }
    @Override
    public AppNavigation.State.Builder showEventCode(boolean showEventCode) {
      this.showEventCode = showEventCode;
      return this;
    }
    @Override
    public AppNavigation.State.Builder showContactScan(boolean showContactScan) {
      this.showContactScan = showContactScan;
      return this;
    }
    @Override
    public AppNavigation.State build() {
      // Missing names are appended with a leading space, so with neither flag set the message is
      // "Missing required properties: showEventCode showContactScan".
      String missing = "";
      if (showEventCode == null) {
        missing += " showEventCode";
      }
      if (showContactScan == null) {
        missing += " showContactScan";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_AppNavigation_State(
          selectedFeatureId,
          showEventCode,
          showContactScan);
    }
  }

}
