/*
 * Checks credential input locally, then runs one of three profile RPCs (connect an email, change
 * the email, change the password) and reports the outcome to the bound view. The email operations
 * wait for the profile dataset to refresh after the RPC before signalling success, and the
 * password change does not. Any failure goes through handleError, which turns it into a
 * CredentialError. Every request subscription lives in innerSubscription, which bindView creates,
 * so bindView must run before loadProfile or any credential call. The app color cursor is pushed
 * to the view for as long as the binding lasts.
 */
package com.brivivel.android.app.mvp.settings;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.mvp.BasePresenter;
import com.brivivel.android.app.providers.SecurityApiException;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.rpc.JsonRpcException;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.jakewharton.rx.transformer.ReplayingShare;
import com.yheriatovych.reductor.Cursor;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Default {@link CredentialsModificationPresenter} impl.
 */
public class CredentialsModificationPresenterImpl
        extends BasePresenter<CredentialsModificationPresenter.View>
        implements CredentialsModificationPresenter {

    /**
     * Null until the first bindView; a fresh composite is made on each bind and added to the outer
     * subscription, so pending requests stop when that outer subscription is unsubscribed.
     */
    private CompositeSubscription innerSubscription;

    private final Cursor<AppearanceSettings.Colors> appColorsCursor;
    private final ProfileReactiveDataset profileReactiveDataset;
    private final RpcApi rpcApi;
    /**
     * Built here rather than injected; it holds no state, so one instance serves every call.
     */
    private final CredentialsValidator validator;

    CredentialsModificationPresenterImpl(Cursor<AppearanceSettings.Colors> appColorsCursor,
                                         ProfileReactiveDataset profileReactiveDataset,
                                         RpcApi rpcApi) {
        this.appColorsCursor = appColorsCursor;
        this.profileReactiveDataset = profileReactiveDataset;
        this.rpcApi = rpcApi;
        this.validator = new CredentialsValidator();
    }

    @Override
    protected void bindView(CredentialsModificationPresenter.View v, CompositeSubscription subscription) {
        // A new composite per bind matters because an unsubscribed CompositeSubscription
        // immediately unsubscribes anything added to it later, so reusing the old one would cancel
        // requests made after a rebind.
        innerSubscription = new CompositeSubscription();
        subscription.add(innerSubscription);

        // ReplayingShare keeps the latest colors and replays them to each new subscriber, so the
        // view gets a value at once instead of waiting for the next cursor change.
        subscription.add(RxUtils.asObservable(appColorsCursor)
                .compose(ReplayingShare.instance())
                .subscribe(v::setAppColors));
    }

    @Override
    public void loadProfile() {
        // Each profile the dataset emits is delivered to the view on the main thread; errors are
        // only logged, and the view gets no error callback.
        innerSubscription.add(profileReactiveDataset.getUpdates()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(profile -> withView(view -> view.setProfile(profile)),
                        e -> timber.log.Timber.e(e, "unable to load profile")));
    }

    @Override
    public void connectEmail(String email, String password, String passwordConfirmation) {
        // Any non-SUCCESS result is passed straight to the view and no request is sent.
        CredentialsValidator.ValidationResult validationResult = validator.validate(email, password, passwordConfirmation);

        if (validationResult == CredentialsValidator.ValidationResult.SUCCESS) {
            // flatMapObservable chains the dataset refresh after the RPC succeeds, so
            // onCredentialsModified fires once per emission of the refreshed profile, and an error
            // from either step reaches handleError.
            innerSubscription.add(rpcApi.profileConnect(email, password)
                    .flatMapObservable(ignored -> profileReactiveDataset.update())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(profile -> withView(CredentialsModificationPresenter.View::onCredentialsModified),
                            e -> handleError(e)));
        } else {
            withView(view -> view.onCredentialsValidationFailed(validationResult));
        }
    }

    /**
     * Checks run in order and stop at the first match. A SecurityApiException maps to
     * SECURITY_ERROR, and a JsonRpcException whose message exactly equals one of two strings maps
     * to PERMISSION_ERROR or EMAIL_ALREADY_USED_ERROR; matching is case-sensitive, so "permission
     * denied" falls through to UNKNOWN_ERROR.
     */
    private void handleError(Throwable e) {
        if (e instanceof SecurityApiException) {
            withView(view -> view.onCredentialsModificationFailed(CredentialError.SECURITY_ERROR, e));
            return;
        }

        if (e instanceof JsonRpcException) {
            String errorMessage = ((JsonRpcException) e).mRpcError.message;

            // Putting the constant first keeps a null message from throwing; it just matches
            // nothing.
            if ("Permission denied".equals(errorMessage)) {
                withView(view -> view.onCredentialsModificationFailed(CredentialError.PERMISSION_ERROR, e));
                return;
            }

            if ("Email is already used".equals(errorMessage)) {
                withView(view -> view.onCredentialsModificationFailed(CredentialError.EMAIL_ALREADY_USED_ERROR, e));
                return;
            }
        }

        withView(view -> view.onCredentialsModificationFailed(CredentialError.UNKNOWN_ERROR, e));
    }

    @Override
    public void changeEmail(String email, String password) {
        // The two-argument validate checks email and password but has no confirmation to compare.
        CredentialsValidator.ValidationResult validationResult = validator.validate(email, password);

        if (validationResult == CredentialsValidator.ValidationResult.SUCCESS) {
            // Same chain as connectEmail: the RPC, then a profile refresh, then the success
            // callback on the main thread.
            innerSubscription.add(rpcApi.profileChangeCredentials(email, password)
                    .flatMapObservable(ignored -> profileReactiveDataset.update())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(profile -> withView(CredentialsModificationPresenter.View::onCredentialsModified),
                            e -> handleError(e)));
        } else {
            withView(view -> view.onCredentialsValidationFailed(validationResult));
        }
    }

    @Override
    public void changePassword(String email, String password, String passwordConfirmation) {
        // Only the password and its confirmation are validated here; the email goes to the request
        // as given.
        CredentialsValidator.ValidationResult validationResult = validator.validatePassword(password, passwordConfirmation);

        if (validationResult == CredentialsValidator.ValidationResult.SUCCESS) {
            // The view is notified directly on the RPC result, with no profile refresh; the value
            // named profile is whatever the RPC emits.
            innerSubscription.add(rpcApi.profileChangePassword(email, password)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(profile -> withView(CredentialsModificationPresenter.View::onCredentialsModified),
                            e -> handleError(e)));
        } else {
            withView(view -> view.onCredentialsValidationFailed(validationResult));
        }
    }
}
