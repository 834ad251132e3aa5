/*
 * Builds the change-password screen on top of the shared three-field credentials form: current
 * password, new password and repeated new password. After the view is created it sets the field
 * hints, then moves focus and the keyboard to the first field after a 500 ms timer. submit hands
 * the raw text of the three fields to the presenter. The presenter reports back through the two
 * failure callbacks, which put an error on the field that caused it before the superclass handler
 * runs.
 */
package com.brivivel.android.app.fragments.profile;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.brivivel.android.app.R;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.mvp.settings.CredentialsModificationPresenter;
import com.brivivel.android.app.mvp.settings.CredentialsValidator;
import com.brivivel.android.app.utils.Utils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class ChangePasswordFragment extends AbstractCredentialsModifyFragment {
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        firstEditText.setHint(getString(R.string.current_password));
        secondEditText.setHint(getString(R.string.new_password));
        thirdEditText.setHint(getString(R.string.repeat_new_password));

        // Observable.timer emits a single tick, by default on RxJava's computation scheduler, so
        // observeOn moves the focus call to the main thread where views may be touched. The
        // subscription is handed to keepUntilDestroyView rather than dropped.
        keepUntilDestroyView(
                Observable.timer(500L, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(tick -> Utils.requestFocusAndKeyboard(firstEditText.getEditText()))
        );
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.change_password);
    }

    @Override
    public void injectMembers(AppStageComponent appStageComponent) {
        appStageComponent.inject(this);
    }

    @Override
    protected void submit() {
        // The argument order is current, new, repeated. The fragment does no checking itself;
        // length and match checks come back through onCredentialsValidationFailed.
        presenter.changePassword(
                readText(firstEditText),
                readText(secondEditText),
                readText(thirdEditText)
        );
    }

    @Override
    public void onCredentialsValidationFailed(CredentialsValidator.ValidationResult validationResult) {
        // Empty and too-short passwords are marked on the new-password field and mismatches on the
        // repeat field. Any other result gets no field error here, and the superclass handler
        // below runs in every case.
        switch (validationResult) {
            case PASSWORD_EMPTY:
            case PASSWORD_TOO_SHORT:
                secondEditText.setError(getString(validationResult.getDescriptionId()));
                Utils.requestFocusAndKeyboard(secondEditText.getEditText());
                break;
            case PASSWORD_NOT_MATCH:
                thirdEditText.setError(getString(validationResult.getDescriptionId()));
                Utils.requestFocusAndKeyboard(thirdEditText.getEditText());
                break;
        }
        super.onCredentialsValidationFailed(validationResult);
    }

    @Override
    public void onCredentialsModificationFailed(
            CredentialsModificationPresenter.CredentialError credentialError, Throwable error
    ) {
        // Only PERMISSION_ERROR is shown on a field, as an invalid current password. Every other
        // error is left to the superclass handler alone.
        switch (credentialError) {
            case PERMISSION_ERROR:
                firstEditText.setError(getString(R.string.password_current_is_invalid));
                Utils.requestFocusAndKeyboard(firstEditText.getEditText());
                break;
        }
        super.onCredentialsModificationFailed(credentialError, error);
    }
}
