/*
 * Builds ConversationListPresenterImpl instances for Dagger. Each get() pulls one value from every
 * constructor provider, constructs a new presenter, then runs the members injector so the eventId
 * field is set before the instance is returned. Providers are stored once at construction and
 * reused by every later get(), while create is a static shorthand for the constructor. Whether the
 * presenter's dependencies are shared between instances depends on what each provider returns, not
 * on this class.
 */
package com.brivivel.android.app.mvp.chat;

import android.content.Context;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.persistance.BriefcaseHelper;
import com.brivivel.android.app.providers.datasets.AttendeesProvider;
import com.brivivel.android.app.providers.datasets.ChatReactiveDataset;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.utils.AppMetadataHelper;
import com.brivivel.android.app.utils.FlowUtils;
import com.yheriatovych.reductor.Cursor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ConversationListPresenterImpl_Factory
        implements Factory<ConversationListPresenterImpl> {
  /**
   * Applied after construction; it sets the field-injected members that the constructor does not
   * take.
   */
  private final MembersInjector<ConversationListPresenterImpl>
      conversationListPresenterImplMembersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<AppMetadataHelper> appMetadataHelperProvider;

  private final Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider;

  private final Provider<ProfileReactiveDataset> profileReactiveDatasetProvider;

  private final Provider<ChatReactiveDataset> chatReactiveDatasetProvider;

  private final Provider<BriefcaseHelper> briefcaseHelperProvider;

  private final Provider<FlowUtils> flowUtilsProvider;

  private final Provider<AttendeesProvider> attendeesProvider;

  /**
   * The asserts check for null only when the JVM runs with assertions enabled; otherwise a null
   * provider is stored and fails at the first get() call.
   */
  public ConversationListPresenterImpl_Factory(
      MembersInjector<ConversationListPresenterImpl> conversationListPresenterImplMembersInjector,
      Provider<Context> contextProvider,
      Provider<AppMetadataHelper> appMetadataHelperProvider,
      Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider,
      Provider<ProfileReactiveDataset> profileReactiveDatasetProvider,
      Provider<ChatReactiveDataset> chatReactiveDatasetProvider,
      Provider<BriefcaseHelper> briefcaseHelperProvider,
      Provider<FlowUtils> flowUtilsProvider,
      Provider<AttendeesProvider> attendeesProvider) {
    assert conversationListPresenterImplMembersInjector != null;
    this.conversationListPresenterImplMembersInjector =
        conversationListPresenterImplMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert appMetadataHelperProvider != null;
    this.appMetadataHelperProvider = appMetadataHelperProvider;
    assert appColorsCursorProvider != null;
    this.appColorsCursorProvider = appColorsCursorProvider;
    assert profileReactiveDatasetProvider != null;
    this.profileReactiveDatasetProvider = profileReactiveDatasetProvider;
    assert chatReactiveDatasetProvider != null;
    this.chatReactiveDatasetProvider = chatReactiveDatasetProvider;
    assert briefcaseHelperProvider != null;
    this.briefcaseHelperProvider = briefcaseHelperProvider;
    assert flowUtilsProvider != null;
    this.flowUtilsProvider = flowUtilsProvider;
    assert attendeesProvider != null;
    this.attendeesProvider = attendeesProvider;
  }

  @Override
  public ConversationListPresenterImpl get() {
    // Order matters: the constructor runs first and members are injected afterwards, so eventId is
    // still null inside the constructor.
    return MembersInjectors.injectMembers(
        conversationListPresenterImplMembersInjector,
        new ConversationListPresenterImpl(
            contextProvider.get(),
            appMetadataHelperProvider.get(),
            appColorsCursorProvider.get(),
            profileReactiveDatasetProvider.get(),
            chatReactiveDatasetProvider.get(),
            briefcaseHelperProvider.get(),
            flowUtilsProvider.get(),
            attendeesProvider.get()));
  }

  /**
   * Static shorthand that returns the factory typed as its Factory interface.
   */
  public static Factory<ConversationListPresenterImpl> create(
      MembersInjector<ConversationListPresenterImpl> conversationListPresenterImplMembersInjector,
      Provider<Context> contextProvider,
      Provider<AppMetadataHelper> appMetadataHelperProvider,
      Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider,
      Provider<ProfileReactiveDataset> profileReactiveDatasetProvider,
      Provider<ChatReactiveDataset> chatReactiveDatasetProvider,
      Provider<BriefcaseHelper> briefcaseHelperProvider,
      Provider<FlowUtils> flowUtilsProvider,
      Provider<AttendeesProvider> attendeesProvider) {
    return new ConversationListPresenterImpl_Factory(
        conversationListPresenterImplMembersInjector,
        contextProvider,
        appMetadataHelperProvider,
        appColorsCursorProvider,
        profileReactiveDatasetProvider,
        chatReactiveDatasetProvider,
        briefcaseHelperProvider,
        flowUtilsProvider,
        attendeesProvider);
  }
}
