/*
 * Supplies TimeLineCustomItemsProvider instances: each get() creates one with the no-argument
 * constructor, then fills its @Inject fields through the stored members injector.
 */
package com.brivivel.android.app.providers.timeline;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class TimeLineCustomItemsProvider_Factory implements Factory<TimeLineCustomItemsProvider> {
  private final MembersInjector<TimeLineCustomItemsProvider> timeLineCustomItemsProviderMembersInjector;

  public TimeLineCustomItemsProvider_Factory(MembersInjector<TimeLineCustomItemsProvider> timeLineCustomItemsProviderMembersInjector) {
    assert timeLineCustomItemsProviderMembersInjector != null;
    this.timeLineCustomItemsProviderMembersInjector = timeLineCustomItemsProviderMembersInjector;
  }

  @Override public TimeLineCustomItemsProvider get() {
    // Fields are filled before the instance is returned, so callers receive it ready for
    // customItemUpdates().
    return MembersInjectors.injectMembers(timeLineCustomItemsProviderMembersInjector, new TimeLineCustomItemsProvider());
  }

  public static Factory<TimeLineCustomItemsProvider> create(MembersInjector<TimeLineCustomItemsProvider> timeLineCustomItemsProviderMembersInjector) {
    return new TimeLineCustomItemsProvider_Factory(timeLineCustomItemsProviderMembersInjector);
  }
}
