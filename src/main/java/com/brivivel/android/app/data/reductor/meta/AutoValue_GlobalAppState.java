/*
 * Immutable root of the app state, grouping the per-stage map, the access, briefcase, appearance
 * and profile sub-states, the userEvents string set and the flavor state. The constructor rejects
 * a null for any of the seven parts, so every accessor returns non-null. equals and hashCode
 * combine all seven parts, so two roots compare equal only when every part does.
 */
package com.brivivel.android.app.data.reductor.meta;

import com.brivivel.android.app.data.reductor.AppStageState;
import com.github.andrewoma.dexx.collection.Map;
import com.github.andrewoma.dexx.collection.Set;

final class AutoValue_GlobalAppState extends GlobalAppState {

  /**
   * Dexx persistent map rather than java.util; its accessor below is package-private, so only code
   * in this package reads the per-stage states.
   */
  private final Map<String, AppStageState> appStates;
  private final AccessSettings.State accessSettings;
  private final Briefcases.State briefcases;
  private final AppearanceSettings.State appearanceSettings;
  private final UserProfile.State userProfile;
  private final Set<String> userEvents;
  private final FlavorAppState flavorAppState;

  AutoValue_GlobalAppState(
      Map<String, AppStageState> appStates,
      AccessSettings.State accessSettings,
      Briefcases.State briefcases,
      AppearanceSettings.State appearanceSettings,
      UserProfile.State userProfile,
      Set<String> userEvents,
      FlavorAppState flavorAppState) {
    // Each check runs before its field is assigned, and the first null argument throws a
    // NullPointerException naming that parameter; for example, a null briefcases with every other
    // part present fails with "Null briefcases".
    if (appStates == null) {
      throw new NullPointerException("Null appStates");
    }
    this.appStates = appStates;
    if (accessSettings == null) {
      throw new NullPointerException("Null accessSettings");
    }
    this.accessSettings = accessSettings;
    if (briefcases == null) {
      throw new NullPointerException("Null briefcases");
    }
    this.briefcases = briefcases;
    if (appearanceSettings == null) {
      throw new NullPointerException("Null appearanceSettings");
    }
    this.appearanceSettings = appearanceSettings;
    if (userProfile == null) {
      throw new NullPointerException("Null userProfile");
    }
    this.userProfile = userProfile;
    if (userEvents == null) {
      throw new NullPointerException("Null userEvents");
    }
    this.userEvents = userEvents;
    if (flavorAppState == null) {
      throw new NullPointerException("Null flavorAppState");
    }
    this.flavorAppState = flavorAppState;
  }

  @Override
  Map<String, AppStageState> appStates() {
    return appStates;
  }

  @Override
  public AccessSettings.State accessSettings() {
    return accessSettings;
  }

  @Override
  public Briefcases.State briefcases() {
    return briefcases;
  }

  @Override
  public AppearanceSettings.State appearanceSettings() {
    return appearanceSettings;
  }

  @Override
  public UserProfile.State userProfile() {
    return userProfile;
  }

  @Override
  public Set<String> userEvents() {
    return userEvents;
  }

  @Override
  public FlavorAppState flavorAppState() {
    return flavorAppState;
  }

  @Override
  public String toString() {
    return "GlobalAppState{"
        + "appStates=" + appStates + ", "
        + "accessSettings=" + accessSettings + ", "
        + "briefcases=" + briefcases + ", "
        + "appearanceSettings=" + appearanceSettings + ", "
        + "userProfile=" + userProfile + ", "
        + "userEvents=" + userEvents + ", "
        + "flavorAppState=" + flavorAppState
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares against any GlobalAppState implementation through its accessors, not only this
    // class, and stops at the first part that differs.
    if (o instanceof GlobalAppState) {
      GlobalAppState that = (GlobalAppState) o;
      return (this.appStates.equals(that.appStates()))
           && (this.accessSettings.equals(that.accessSettings()))
           && (this.briefcases.equals(that.briefcases()))
           && (this.appearanceSettings.equals(that.appearanceSettings()))
           && (this.userProfile.equals(that.userProfile()))
           && (this.userEvents.equals(that.userEvents()))
           && (this.flavorAppState.equals(that.flavorAppState()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each part is folded in by multiplying the running hash by 1000003 and then XORing that
    // part's hash, so the order of the seven steps changes the result; equal states still hash
    // equally because equals checks the same seven parts.
    int h = 1;
    h *= 1000003;
    h ^= appStates.hashCode();
    h *= 1000003;
    h ^= accessSettings.hashCode();
    h *= 1000003;
    h ^= briefcases.hashCode();
    h *= 1000003;
    h ^= appearanceSettings.hashCode();
    h *= 1000003;
    h ^= userProfile.hashCode();
    h *= 1000003;
    h ^= userEvents.hashCode();
    h *= 1000003;
    h ^= flavorAppState.hashCode();
    return h;
  }

}
