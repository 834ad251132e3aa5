/*
 * Runs the first step of a password reset. It reads an email, checks that it is non-empty and
 * contains '@', asks the server to send a reset email, and then switches the content to the second
 * step. On success the email is stored in emailForPasswordReset and kept in saved instance state.
 * Whenever the fragment resumes with that value set, it returns the email to the hosting activity
 * as RESULT_OK and finishes it. A SecurityApiException opens the access code screen; other errors
 * go to Utils.userError.
 */
package com.brivivel.android.app.fragments.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.AccessCodeActivity;
import com.brivivel.android.app.analytics.Logbook;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.providers.SecurityApiException;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.ParametrizedFragment;
import com.brivivel.android.app.ui.navigation.params.ResetPasswordParams;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.brivivel.android.app.widget.FloatLabelEditText;
import com.brivivel.android.app.widget.ProgressLayout;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

import static android.app.Activity.RESULT_OK;
import static com.brivivel.android.app.widget.ProgressLayout.State.CONTENT;
import static com.brivivel.android.app.widget.ProgressLayout.State.PROGRESS;

public class ResetPasswordStep1Fragment extends BaseAppFragment implements ParametrizedFragment<ResetPasswordParams>, AppStageInjectable {

    /**
     * Used both as the saved-state key and as the result Intent extra key.
     */
    public static final String RESET_EMAIL = "reset_email";

    RpcApi rpcApi;

    @BindView(R.id.email_edit_text)
    FloatLabelEditText mEmailEditText;

    @BindView(R.id.progress_layout)
    ProgressLayout mProgressLayout;

    /**
     * Stays null until the server accepts a reset request; non-null makes onResume finish the
     * activity.
     */
    private String emailForPasswordReset;

    @OnClick(R.id.request_reset_code)
    protected void onRequestResetCodeClick() {
        final String email = mEmailEditText.getText().toString();
        // Validation is local and minimal: an empty field is rejected, and so is text without '@'.
        // For example, "user.example.com" fails the second check while "a@b" passes.
        if (TextUtils.isEmpty(email)) {
            mEmailEditText.setError(getString(R.string.email_is_empty));
            Utils.requestFocusAndKeyboard(mEmailEditText.getEditText());
        } else if (!email.contains("@")) {
            mEmailEditText.setError(getString(R.string.email_is_invalid));
            Utils.requestFocusAndKeyboard(mEmailEditText.getEditText());
        } else {
            // Progress is shown before the request, and both the success and error callbacks
            // switch back to CONTENT.
            mProgressLayout.switchState(PROGRESS);
            keepUntilDestroyView(rpcApi.profileResetPasswordEmail(email)
                    .lift(RxUtils.explainRpcErrors("Document not found", getString(R.string.reset_password_email_not_found)))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(r -> {
                        Logbook.logResetPasswordSent();
                        mProgressLayout.switchState(CONTENT);
                        // Recorded before switching content, so that if this fragment resumes
                        // again, onResume returns the email and finishes.
                        emailForPasswordReset = email;
                        contentSwitcher().switchContent(ContentTypes.RESET_PASSWORD, ResetPasswordParams.secondStep(email));
                    }, throwable -> {
                        mProgressLayout.switchState(CONTENT);
                        // A security failure goes to the access code screen instead of an error
                        // message.
                        if (throwable instanceof SecurityApiException) {
                            startActivity(AccessCodeActivity.intent(getBaseActivity()));
                        } else {
                            Utils.userError(getBaseActivity(),
                                    throwable,
                                    getString(R.string.error_please_check_your_email),
                                    "reset pass step 1 error");
                        }

                    }));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getBaseActivity().setupTitle(this);

        // Params prefill the field only on a fresh start. On restore, only the saved reset email
        // is read back.
        if (savedInstanceState == null) {
            mEmailEditText.setText(getContentParams(this).email());
        } else if (savedInstanceState.containsKey(RESET_EMAIL)) {
            emailForPasswordReset = savedInstanceState.getString(RESET_EMAIL);
        }

        // Places the cursor after any prefilled text.
        mEmailEditText.getEditText().setSelection(mEmailEditText.getEditText().length());
        mEmailEditText.getEditText().setOnEditorActionListener((v, actionId, event) -> {
            // The keyboard Done action submits like the button; returning true consumes it, and
            // any other action falls through.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                onRequestResetCodeClick();
                return true;
            } else {
                return false;
            }
        });

        // Focus and keyboard are requested after 500 ms. observeOn moves the timer callback to the
        // main thread, as view calls require.
        keepUntilDestroyView(Observable.timer(500L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(t -> Utils.requestFocusAndKeyboard(mEmailEditText.getEditText())));
    }

    @Override
    public void onResume() {
        super.onResume();
        // TextUtils.isEmpty covers both null and empty, so nothing happens until a reset request
        // succeeds.
        if (!TextUtils.isEmpty(emailForPasswordReset)) {
            Intent result = new Intent();
            result.putExtra(RESET_EMAIL, emailForPasswordReset);
            getActivity().setResult(RESULT_OK, result);
            getActivity().finish();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stored even when null; on restore, getString then yields null, which onResume treats as
        // not sent.
        outState.putString(RESET_EMAIL, emailForPasswordReset);
        super.onSaveInstanceState(outState);
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.forgot_password_title);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_reset_password_step_1;
    }

    @Override
    public void injectMembers(AppStageComponent appStageComponent) {
        appStageComponent.inject(this);
    }

    @Override
    public boolean startInModalMode() {
        return true;
    }
}
