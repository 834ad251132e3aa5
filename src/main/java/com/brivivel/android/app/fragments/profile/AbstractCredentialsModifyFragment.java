/*
 * Base screen for forms that change account credentials, built on a three-field form and a submit
 * button. The injected presenter is attached to this view only between onStart and onStop. While a
 * request runs, a progress wheel replaces the form. Subclasses set the field hints and implement
 * submit to pass the field text to the presenter. They may override the presenter callbacks to
 * mark a field with an error before delegating here. Every callback shown here hides the progress
 * wheel, and a successful change also closes the screen.
 */
package com.brivivel.android.app.fragments.profile;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputType;
import android.text.method.SingleLineTransformationMethod;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.AccessCodeActivity;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.model.profile.Profile;
import com.brivivel.android.app.mvp.settings.CredentialsModificationPresenter;
import com.brivivel.android.app.mvp.settings.CredentialsValidator;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.FormActionStateHelper;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.BrivivelButton;
import com.brivivel.android.app.widget.FloatLabelEditText;
import com.brivivel.android.app.widget.progress.MaterialProgressView;

public abstract class AbstractCredentialsModifyFragment extends BaseAppFragment implements
        CredentialsModificationPresenter.View,
        AppStageInjectable {

    /**
     * Assigned by the members injector, so it stays package-private and must be set before onStart
     * attaches the view.
     */
    CredentialsModificationPresenter presenter;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.credentials_form)
    View formView;

    @BindView(R.id.progress_wheel)
    MaterialProgressView progressView;

    @BindView(R.id.first_field)
    FloatLabelEditText firstEditText;

    @BindView(R.id.second_field)
    FloatLabelEditText secondEditText;

    @BindView(R.id.third_field)
    FloatLabelEditText thirdEditText;

    @BindView(R.id.button_submit)
    BrivivelButton submitButton;

    private FormActionStateHelper actionStateHelper;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        toolbar.setNavigationOnClickListener(v -> closeFragment());
        // The subclass title is reused as the submit button text and as the prefix of the
        // unknown-error title.
        toolbar.setTitle(getTitle(getContext()));
        submitButton.setText(getTitle(getContext()));

        // Pressing Done on the third field's keyboard goes through onSubmitClick, the same path as
        // the button. Returning true consumes that action, while any other action returns false so
        // default editor handling continues.
        EditText repeatPassword = thirdEditText.getEditText();
        repeatPassword.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                onSubmitClick();
                return true;
            }
            return false;
        });

        // Runs after the listeners are in place; it creates the helper that onDestroyView later
        // clears.
        watchFormState();
    }

    private void watchFormState() {
        // The button starts disabled and is then handed, with all three fields, to the form
        // helper.
        submitButton.setEnabled(false);

        actionStateHelper = new FormActionStateHelper(submitButton);
        actionStateHelper.addField(firstEditText);
        actionStateHelper.addField(secondEditText);
        actionStateHelper.addField(thirdEditText);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with detachView in onStop, so presenter callbacks reach this fragment only while
        // it is started.
        presenter.attachView(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.detachView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Relies on onViewCreated having created the helper; without it this line would throw a
        // NullPointerException.
        actionStateHelper.clear();
    }

    @Override
    public void setAppColors(AppearanceSettings.Colors colors) {
        // The close icon is tinted with the foreground colour so it matches the toolbar text and
        // background set below.
        Drawable closeIcon = Utils.tintedDrawable(
                getContext(), R.drawable.ic_close, colors.foreground()
        );

        toolbar.setNavigationIcon(closeIcon);
        toolbar.setTitleTextColor(colors.text());
        toolbar.setBackgroundColor(colors.background());
    }

    @Override
    public void onCredentialsModificationFailed(
            CredentialsModificationPresenter.CredentialError error, Throwable throwable
    ) {
        hideProgress();
        // SECURITY_ERROR opens the access code screen, and UNKNOWN_ERROR shows a user error with
        // the throwable. Any other value only hides the progress wheel, so subclasses mark their
        // own fields before calling this.
        switch (error) {
            case SECURITY_ERROR: {
                startActivity(AccessCodeActivity.intent(getBaseActivity(), false));
                break;
            }
            case UNKNOWN_ERROR: {
                // The dialog title is the screen title plus " error"; a title of "Add email" gives
                // "Add email error".
                Utils.userError(getActivity(), throwable,
                        getString(R.string.could_not_proceed_at_the_moment_error),
                        getTitle(getContext()) + " error"
                );
                break;
            }
        }
    }

    private void hideProgress() {
        // Restores the form that showProgress made invisible.
        formView.setVisibility(View.VISIBLE);
        progressView.hide();
    }

    @Override
    public void onCredentialsValidationFailed(CredentialsValidator.ValidationResult result) {
        // The base version only hides the progress wheel; subclasses put the error on the matching
        // field first.
        hideProgress();
    }

    @Override
    public void onCredentialsModified() {
        hideProgress();
        // Progress is hidden before closing; ChangeEmailFragment opens its next screen before
        // calling this.
        closeFragment();
    }

    @Override
    public boolean hideSystemToolbar() {
        return true;
    }

    /**
     * Does nothing here; ChangeEmailFragment overrides it to fill in the current email.
     */
    @Override
    public void setProfile(Profile profile) {

    }

    @Override
    public boolean startInModalMode()  {
        return true;
    }

    @OnClick(R.id.button_submit)
    public final void onSubmitClick() {
        showProgress();
        submit();
    }

    private void showProgress() {
        // INVISIBLE rather than GONE keeps the form's layout space while the wheel shows.
        formView.setVisibility(View.INVISIBLE);
        progressView.show();
    }

    protected abstract void submit();

    protected String readText(FloatLabelEditText editText) {
        // Returns the raw text without trimming; any whitespace checks are left to the presenter.
        return editText.getText().toString();
    }

    protected void configureEmailInput(FloatLabelEditText emailEditText) {
        EditText emailInput = emailEditText.getEditText();

        // Keeps the email on one line and asks for an email-style keyboard; the password fields
        // are not affected.
        emailInput.setTransformationMethod(SingleLineTransformationMethod.getInstance());
        emailInput.setInputType(
                InputType.TYPE_CLASS_TEXT |
                InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        );
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_credentials_modification;
    }
}
