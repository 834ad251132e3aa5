/*
 * Form for attaching an email and password to the account. The first field takes the email, the
 * second the password and the third its repeat, and submit passes all three texts to connectEmail.
 * A validation failure or an email already in use puts an error on the matching field and moves
 * focus and the keyboard there. Afterwards the base class hides the progress wheel and handles its
 * own error cases.
 */
package com.brivivel.android.app.fragments.profile;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.brivivel.android.app.R;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.mvp.settings.CredentialsModificationPresenter;
import com.brivivel.android.app.mvp.settings.CredentialsValidator;
import com.brivivel.android.app.ui.navigation.ParametrizedFragment;
import com.brivivel.android.app.ui.navigation.params.Empty;
import com.brivivel.android.app.utils.Utils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class AddEmailFragment extends AbstractCredentialsModifyFragment implements
        ParametrizedFragment<Empty> {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        firstEditText.setHint(getString(R.string.email));
        // Only the first field gets email input handling; the two password fields keep the
        // layout's input type.
        configureEmailInput(firstEditText);

        secondEditText.setHint(getString(R.string.password));

        thirdEditText.setHint(getString(R.string.repeat_password));

        // Focus and keyboard are requested after a 500 ms delay on the main thread. The
        // subscription is kept only until the view is destroyed, so the tick cannot touch removed
        // views.
        keepUntilDestroyView(Observable.timer(500L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> {
                    Utils.requestFocusAndKeyboard(firstEditText.getEditText());
                }));
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.add_email);
    }

    @Override
    public void injectMembers(AppStageComponent appComponent) {
        // Injection goes through the flavour component, which fills in the presenter field.
        appComponent.createFlavourAppComponent().inject(this);
    }

    @Override
    protected void submit() {
        // The arguments are passed in form order: email, password, then repeated password.
        presenter.connectEmail(readText(firstEditText), readText(secondEditText), readText(thirdEditText));
    }

    @Override
    public void onCredentialsValidationFailed(CredentialsValidator.ValidationResult result) {
        // Email errors mark the first field, empty or short passwords the second, and a mismatch
        // the third. Other results mark nothing, and the base call still hides the progress wheel.
        switch (result) {
            case EMAIL_EMPTY:
            case EMAIL_INVALID: {
                firstEditText.setError(getString(result.getDescriptionId()));
                Utils.requestFocusAndKeyboard(firstEditText.getEditText());
                break;
            }
            case PASSWORD_EMPTY:
            case PASSWORD_TOO_SHORT: {
                secondEditText.setError(getString(result.getDescriptionId()));
                Utils.requestFocusAndKeyboard(secondEditText.getEditText());
                break;
            }
            case PASSWORD_NOT_MATCH: {
                thirdEditText.setError(getString(result.getDescriptionId()));
                Utils.requestFocusAndKeyboard(thirdEditText.getEditText());
                break;
            }
        }
        // Called last so the error is already on the field when the progress wheel is removed and
        // the form shows again.
        super.onCredentialsValidationFailed(result);
    }

    @Override
    public void onCredentialsModificationFailed(
            CredentialsModificationPresenter.CredentialError error, Throwable throwable
    ) {
        // Only an email already in use is handled here. For that value the base switch does
        // nothing further and only hides progress, while security and unknown errors are handled
        // there.
        switch (error) {
            case EMAIL_ALREADY_USED_ERROR: {
                firstEditText.setError(getString(R.string.email_is_already_used));
                Utils.requestFocusAndKeyboard(firstEditText.getEditText());
                break;
            }
        }
        super.onCredentialsModificationFailed(error, throwable);
    }
}
