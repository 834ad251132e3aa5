/*
 * Builds FlowUtils instances for dependency injection. It keeps one Provider per constructor
 * argument and calls each provider on every get. No instance is cached, so each get returns a new
 * FlowUtils. newFlowUtils skips the providers and builds directly from the given values.
 */
package com.brivivel.android.app.utils;

import com.brivivel.android.app.providers.datasets.UserAttendeeProvider;
import com.brivivel.android.app.providers.datasets.UserProfileProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FlowUtils_Factory implements Factory<FlowUtils> {
  private final Provider<Boolean> isSingleProvider;

  private final Provider<UserAttendeeProvider> userAttendeeProvider;

  private final Provider<UserProfileProvider> userProfileProvider;

  public FlowUtils_Factory(
      Provider<Boolean> isSingleProvider,
      Provider<UserAttendeeProvider> userAttendeeProvider,
      Provider<UserProfileProvider> userProfileProvider) {
    // These null checks run only when JVM assertions are enabled. Otherwise a null provider fails
    // later, on the first get.
    assert isSingleProvider != null;
    this.isSingleProvider = isSingleProvider;
    assert userAttendeeProvider != null;
    this.userAttendeeProvider = userAttendeeProvider;
    assert userProfileProvider != null;
    this.userProfileProvider = userProfileProvider;
  }

  @Override
  public FlowUtils get() {
    // The providers are queried in constructor-argument order each time, so values that change
    // over time are picked up by later calls.
    return new FlowUtils(isSingleProvider.get(), userAttendeeProvider.get(), userProfileProvider.get());
  }

  public static Factory<FlowUtils> create(
      Provider<Boolean> isSingleProvider,
      Provider<UserAttendeeProvider> userAttendeeProvider,
      Provider<UserProfileProvider> userProfileProvider) {
    return new FlowUtils_Factory(isSingleProvider, userAttendeeProvider, userProfileProvider);
  }

  public static FlowUtils newFlowUtils(
      Boolean isSingle, UserAttendeeProvider userAttendeeProvider, UserProfileProvider userProfileProvider) {
    return new FlowUtils(isSingle, userAttendeeProvider, userProfileProvider);
  }
}
