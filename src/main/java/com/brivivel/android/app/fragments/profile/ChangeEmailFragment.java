/*
 * Form for changing the account email. The first field shows the current email, the second takes
 * the new email and the third the current password. On start the presenter loads the profile,
 * whose email fills the first field. Submit sends the new email and password to changeEmail. On
 * success it opens the verification screen for the new address before the base class closes this
 * one. Field errors are put on the new email or password field, and any other failure just
 * refocuses the new email field.
 */
package com.brivivel.android.app.fragments.profile;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.brivivel.android.app.R;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.model.profile.Profile;
import com.brivivel.android.app.mvp.settings.CredentialsModificationPresenter;
import com.brivivel.android.app.mvp.settings.CredentialsValidator;
import com.brivivel.android.app.ui.navigation.ContentSwitcherCompat;
import com.brivivel.android.app.ui.navigation.ParametrizedFragment;
import com.brivivel.android.app.ui.navigation.params.Empty;
import com.brivivel.android.app.ui.navigation.params.SignUpParams;
import com.brivivel.android.app.utils.Utils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class ChangeEmailFragment extends AbstractCredentialsModifyFragment implements
        ParametrizedFragment<Empty> {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        firstEditText.setHint(getString(R.string.current_email));
        configureEmailInput(firstEditText);
        // Removing the background makes the current email field look like plain text rather than
        // an input box.
        firstEditText.getEditText().setBackground(null);

        secondEditText.setHint(getString(R.string.new_email));
        configureEmailInput(secondEditText);

        thirdEditText.setHint(getString(R.string.current_password));

        // Focus is requested right away and again after 500 ms below.
        Utils.requestFocusAndKeyboard(secondEditText.getEditText());

        // The delayed request runs on the main thread and is kept only until the view is
        // destroyed, so it cannot touch removed views.
        keepUntilDestroyView(Observable.timer(500L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> {
                    Utils.requestFocusAndKeyboard(secondEditText.getEditText());
                }));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after super.onStart, so the presenter already has this view attached when it is
        // asked to load the profile.
        presenter.loadProfile();
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.change_email);
    }

    @Override
    public void injectMembers(AppStageComponent appComponent) {
        appComponent.createFlavourAppComponent().inject(this);
    }

    @Override
    public void setProfile(Profile user) {
        // The email is read from the profile's social map under the "brivivel" key.
        String email = user.social().get("brivivel");
        firstEditText.setText(email);

        // The first field is enabled only when it is left empty, for example when the profile has
        // no email under that key.
        boolean isAnonymous = TextUtils.isEmpty(firstEditText.getText());
        firstEditText.setEnabled(isAnonymous);
    }

    @Override
    protected void submit() {
        // The current email field is not sent; only the new email and the current password go to
        // the presenter.
        presenter.changeEmail(readText(secondEditText), readText(thirdEditText));
    }

    @Override
    public void onCredentialsModified() {
        // The new email is read before the base call closes this fragment, then passed as
        // SignUpParams to the verification screen.
        String email = secondEditText.getText().toString();
        getBaseActivity().switchContent(ContentSwitcherCompat.asFragment(
                SignUpParams.create(email), ProfileVerificationFragment.class
        ));
        super.onCredentialsModified();
    }

    @Override
    public void onCredentialsValidationFailed(CredentialsValidator.ValidationResult result) {
        // Email errors mark the second field because it holds the new address, and password errors
        // mark the third. There is no mismatch case, as this form has no repeated password.
        switch (result) {
            case EMAIL_EMPTY:
            case EMAIL_INVALID: {
                secondEditText.setError(getString(result.getDescriptionId()));
                Utils.requestFocusAndKeyboard(secondEditText.getEditText());
                break;
            }
            case PASSWORD_EMPTY:
            case PASSWORD_TOO_SHORT: {
                thirdEditText.setError(getString(result.getDescriptionId()));
                Utils.requestFocusAndKeyboard(thirdEditText.getEditText());
                break;
            }
        }
        super.onCredentialsValidationFailed(result);
    }

    @Override
    public void onCredentialsModificationFailed(CredentialsModificationPresenter.CredentialError error, Throwable throwable) {
        // A permission error is shown as an invalid password on the third field, and an email
        // already in use on the second. Any other error only moves focus to the new email field,
        // without opening the keyboard, before the base class handles it.
        switch (error) {
            case PERMISSION_ERROR: {
                thirdEditText.setError(getString(R.string.password_is_invalid));
                Utils.requestFocusAndKeyboard(thirdEditText.getEditText());
                break;
            }
            case EMAIL_ALREADY_USED_ERROR: {
                secondEditText.setError(getString(R.string.email_is_already_used));
                Utils.requestFocusAndKeyboard(secondEditText.getEditText());
                break;
            }
            default: {
                secondEditText.requestFocus();
                break;
            }
        }
        super.onCredentialsModificationFailed(error, throwable);
    }
}
