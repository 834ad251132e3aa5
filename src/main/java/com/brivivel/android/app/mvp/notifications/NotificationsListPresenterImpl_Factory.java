/*
 * Dagger factory for the notification list presenter. It holds one Provider per constructor
 * argument plus a MembersInjector. get() builds a new presenter from the providers' current values
 * and runs member injection on it before returning it. It sits in the presenter's package because
 * the presenter's constructor is package-private. create is a static shortcut for the constructor.
 */
package com.brivivel.android.app.mvp.notifications;

import android.content.Context;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.persistance.BriefcaseHelper;
import com.brivivel.android.app.providers.ReminderHelper;
import com.brivivel.android.app.providers.datasets.EventsProvider;
import com.brivivel.android.app.providers.datasets.NotificationsReactiveDataset;
import com.brivivel.android.app.utils.AppMetadataHelper;
import com.brivivel.android.app.utils.FlowUtils;
import com.yheriatovych.reductor.Cursor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class NotificationsListPresenterImpl_Factory implements Factory<NotificationsListPresenterImpl> {
  /**
   * Applies field and method injection to each presenter after construction.
   */
  private final MembersInjector<NotificationsListPresenterImpl> notificationsListPresenterImplMembersInjector;
  /**
   * Each Provider field feeds the constructor argument of the same type, in the same order.
   */
  private final Provider<Context> contextProvider;
  private final Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider;
  private final Provider<ReminderHelper> reminderHelperProvider;
  private final Provider<BriefcaseHelper> briefcaseHelperProvider;
  private final Provider<AppMetadataHelper> appMetadataHelperProvider;
  private final Provider<NotificationsReactiveDataset> notificationsReactiveDatasetProvider;
  private final Provider<FlowUtils> flowUtilsProvider;
  private final Provider<EventsProvider> eventsProvider;

  public NotificationsListPresenterImpl_Factory(
      MembersInjector<NotificationsListPresenterImpl> notificationsListPresenterImplMembersInjector,
      Provider<Context> contextProvider,
      Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider,
      Provider<ReminderHelper> reminderHelperProvider,
      Provider<BriefcaseHelper> briefcaseHelperProvider,
      Provider<AppMetadataHelper> appMetadataHelperProvider,
      Provider<NotificationsReactiveDataset> notificationsReactiveDatasetProvider,
      Provider<FlowUtils> flowUtilsProvider,
      Provider<EventsProvider> eventsProvider) {  
    // These checks run only when Java assertions are enabled; otherwise a null provider is stored
    // as is and throws NullPointerException once get() calls it.
    assert notificationsListPresenterImplMembersInjector != null;
    this.notificationsListPresenterImplMembersInjector = notificationsListPresenterImplMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert appColorsCursorProvider != null;
    this.appColorsCursorProvider = appColorsCursorProvider;
    assert reminderHelperProvider != null;
    this.reminderHelperProvider = reminderHelperProvider;
    assert briefcaseHelperProvider != null;
    this.briefcaseHelperProvider = briefcaseHelperProvider;
    assert appMetadataHelperProvider != null;
    this.appMetadataHelperProvider = appMetadataHelperProvider;
    assert notificationsReactiveDatasetProvider != null;
    this.notificationsReactiveDatasetProvider = notificationsReactiveDatasetProvider;
    assert flowUtilsProvider != null;
    this.flowUtilsProvider = flowUtilsProvider;
    assert eventsProvider != null;
    this.eventsProvider = eventsProvider;
  }

  @Override
  public NotificationsListPresenterImpl get() {
    // Calls every provider once per get() and caches no presenter, so whether arguments are shared
    // between presenters depends on each provider's scope.
    return MembersInjectors.injectMembers(
        notificationsListPresenterImplMembersInjector,
        new NotificationsListPresenterImpl(
            contextProvider.get(),
            appColorsCursorProvider.get(),
            reminderHelperProvider.get(),
            briefcaseHelperProvider.get(),
            appMetadataHelperProvider.get(),
            notificationsReactiveDatasetProvider.get(),
            flowUtilsProvider.get(),
            eventsProvider.get()));
  }

  /**
   * Same as the constructor, but typed as Factory so callers depend only on that interface.
   */
  public static Factory<NotificationsListPresenterImpl> create(
      MembersInjector<NotificationsListPresenterImpl> notificationsListPresenterImplMembersInjector,
      Provider<Context> contextProvider,
      Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider,
      Provider<ReminderHelper> reminderHelperProvider,
      Provider<BriefcaseHelper> briefcaseHelperProvider,
      Provider<AppMetadataHelper> appMetadataHelperProvider,
      Provider<NotificationsReactiveDataset> notificationsReactiveDatasetProvider,
      Provider<FlowUtils> flowUtilsProvider,
      Provider<EventsProvider> eventsProvider) {  
    return new NotificationsListPresenterImpl_Factory(
        notificationsListPresenterImplMembersInjector,
        contextProvider,
        appColorsCursorProvider,
        reminderHelperProvider,
        briefcaseHelperProvider,
        appMetadataHelperProvider,
        notificationsReactiveDatasetProvider,
        flowUtilsProvider,
        eventsProvider);
  }
}
