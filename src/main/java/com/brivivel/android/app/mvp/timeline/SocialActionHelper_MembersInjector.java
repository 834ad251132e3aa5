/*
 * Sets the two injectable fields of SocialActionHelper from Dagger providers. injectMembers fills
 * both flowUtils and actionPresenter with a value from each provider. The static helpers each fill
 * a single field. The fields are package-private, so this class has to stay in the same package as
 * the helper.
 */
package com.brivivel.android.app.mvp.timeline;

import com.brivivel.android.app.utils.FlowUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SocialActionHelper_MembersInjector implements MembersInjector<SocialActionHelper> {
  private final Provider<FlowUtils> flowUtilsProvider;

  private final Provider<PostActionPresenter> actionPresenterProvider;

  public SocialActionHelper_MembersInjector(
      Provider<FlowUtils> flowUtilsProvider, Provider<PostActionPresenter> actionPresenterProvider) {
    assert flowUtilsProvider != null;
    this.flowUtilsProvider = flowUtilsProvider;
    assert actionPresenterProvider != null;
    this.actionPresenterProvider = actionPresenterProvider;
  }

  public static MembersInjector<SocialActionHelper> create(
      Provider<FlowUtils> flowUtilsProvider, Provider<PostActionPresenter> actionPresenterProvider) {
    return new SocialActionHelper_MembersInjector(flowUtilsProvider, actionPresenterProvider);
  }

  @Override
  public void injectMembers(SocialActionHelper instance) {
    // A null target fails fast with a NullPointerException before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.flowUtils = flowUtilsProvider.get();
    instance.actionPresenter = actionPresenterProvider.get();
  }

  /**
   * Single-field variant; unlike injectMembers, it does not check the instance for null.
   */
  public static void injectFlowUtils(
      SocialActionHelper instance, Provider<FlowUtils> flowUtilsProvider) {
    instance.flowUtils = flowUtilsProvider.get();
  }

  public static void injectActionPresenter(
      SocialActionHelper instance, Provider<PostActionPresenter> actionPresenterProvider) {
    instance.actionPresenter = actionPresenterProvider.get();
  }
}
