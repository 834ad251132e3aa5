/*
 * Builds EmailVerificationHelper instances from a presenter provider, either on each get() call or
 * directly through newEmailVerificationHelper.
 */
package com.brivivel.android.app.utils.helpers;

import com.brivivel.android.app.mvp.settings.EmailVerificationPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EmailVerificationHelper_Factory implements Factory<EmailVerificationHelper> {
  private final Provider<EmailVerificationPresenter> emailVerificationPresenterProvider;

  public EmailVerificationHelper_Factory(
      Provider<EmailVerificationPresenter> emailVerificationPresenterProvider) {
    // The assert only checks when assertions are enabled; otherwise a null provider is stored and
    // fails later in get().
    assert emailVerificationPresenterProvider != null;
    this.emailVerificationPresenterProvider = emailVerificationPresenterProvider;
  }

  @Override
  public EmailVerificationHelper get() {
    // Asks the provider for a presenter on each call, so whether helpers share one depends on how
    // that provider is scoped.
    return new EmailVerificationHelper(emailVerificationPresenterProvider.get());
  }

  public static Factory<EmailVerificationHelper> create(
      Provider<EmailVerificationPresenter> emailVerificationPresenterProvider) {
    return new EmailVerificationHelper_Factory(emailVerificationPresenterProvider);
  }

  /** Proxies {@link com.brivivel.android.app.utils.helpers.EmailVerificationHelper#EmailVerificationHelper(EmailVerificationPresenter)} */
  public static EmailVerificationHelper newEmailVerificationHelper(
      EmailVerificationPresenter emailVerificationPresenter) {
    // Skips the provider and reaches the package-private constructor for callers that already hold
    // a presenter.
    return new EmailVerificationHelper(emailVerificationPresenter);
  }
}
