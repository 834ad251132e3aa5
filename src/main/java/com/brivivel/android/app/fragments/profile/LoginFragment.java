/*
 * Email-and-password login screen with an optional access-code field. onCreate takes the starting
 * email from the content params. onViewCreated themes the toolbar from appColorsCursor, restores a
 * saved email, wires the keyboard actions and the forgot-password link, and hands both fields to
 * FormActionStateHelper, which controls the login button. loginWithEmail validates the input and
 * stores any access code, then login calls rpcApi.login. An unverified account is turned into a
 * JsonRpcException marked "email_verification", which handleJsonRpcException later catches to open
 * the verification screen. Request code 43 ties the reset-password flow to onActivityResult, which
 * copies the returned email back into the form.
 */
package com.brivivel.android.app.fragments.profile;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.OnClick;

import com.brivivel.android.app.R;
import com.brivivel.android.app.analytics.Logbook;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.fragments.base.BaseLoginFragment;
import com.brivivel.android.app.model.profile.LoginResponse;
import com.brivivel.android.app.rpc.JsonRpcException;
import com.brivivel.android.app.rpc.RpcError;
import com.brivivel.android.app.ui.navigation.ContentSwitcherCompat;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.ParametrizedFragment;
import com.brivivel.android.app.ui.navigation.params.ResetPasswordParams;
import com.brivivel.android.app.ui.navigation.params.SignUpParams;
import com.brivivel.android.app.utils.FormActionStateHelper;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.brivivel.android.app.widget.BrivivelButton;
import com.brivivel.android.app.widget.FloatLabelEditText;
import com.brivivel.android.app.widget.ProgressLayout;
import com.brivivel.android.app.widget.ScrimInsetsFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.yheriatovych.reductor.Cursor;

import rx.Single;

public class LoginFragment extends BaseLoginFragment implements ParametrizedFragment<SignUpParams>,
        ScrimInsetsFrameLayout.OnInsetsCallback {

    @BindView(R.id.coordinator_layout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.appbar)
    AppBarLayout appBarLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.progress_layout)
    ProgressLayout mProgressLayout;

    @BindView(R.id.password_edit_text)
    FloatLabelEditText passwordEditText;
    FloatLabelEditText emailEditText;

    @BindView(R.id.forgot_password_text_view)
    TextView forgotPasswordTV;

    @BindView(R.id.login_button)
    BrivivelButton loginButton;

    @BindView(R.id.access_code)
    FloatLabelEditText accessCode;
    @BindView(R.id.access_code_layout)
    View accessCodeLayout;

    @BindView(R.id.switch_action_container)
    View switchActionContainer;
    @BindView(R.id.switch_action_text)
    TextView switchActionText;
    @BindView(R.id.switch_action)
    TextView switchAction;

    @BindDimen(R.dimen.margin_tiny)
    int forgotPasswordMargin;
    @BindView(R.id.need_help)
    ImageView needHelpIV;

    /**
     * Set by LoginFragment_MembersInjector. onViewCreated reads getState once per color, so the
     * toolbar gets the colors current at view creation only.
     */
    Cursor<AppearanceSettings.Colors> appColorsCursor;

    /**
     * Starts as the email from the content params and may be replaced through setEmail.
     * onViewCreated copies it into the email field.
     */
    private String email;

    /**
     * Created in watchFormState on each view creation and cleared in onDestroyView.
     */
    private FormActionStateHelper actionStateHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    public boolean hideSystemToolbar() {
        return true;
    }

    @Override
    protected void showProgress() {
        mProgressLayout.switchState(ProgressLayout.State.PROGRESS);
    }

    @Override
    protected void hideProgress() {
        mProgressLayout.switchState(ProgressLayout.State.CONTENT);
    }

    @Override
    public boolean onBackPressed() {
        // Returning false leaves the back press unconsumed by this fragment.
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is read before any view exists, so it is kept in a field until onViewCreated can
        // write it into emailEditText.
        email = getContentParams(this).email();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // emailEditText must be assigned before watchFormState, because that method registers it
        // with the helper.
        emailEditText = (FloatLabelEditText) view.findViewById(R.id.email_edit_text);

        watchFormState();

        toolbar.setBackgroundColor(appColorsCursor.getState().background());
        toolbar.setNavigationIcon(Utils.tintedDrawable(toolbar.getNavigationIcon(), appColorsCursor.getState().foreground()));
        toolbar.setTitleTextColor(appColorsCursor.getState().text());
        toolbar.setNavigationOnClickListener(v -> {
            closeFragment();
        });

        toolbar.setTitle(getString(R.string.log_in));

        // INVISIBLE keeps the content's space in the layout while progress is shown.
        mProgressLayout.setHideMode(ProgressLayout.HideMode.INVISIBLE);
        emailEditText.setText(email);

        // After a recreation, the email saved under "email" by onSaveInstanceState replaces the
        // email from the params that was set just above.
        if (savedInstanceState != null) {
            String savedEmail = savedInstanceState.getString("email");
            emailEditText.setText(savedEmail);
        }

        final EditText accessCodeEditText = accessCode.getEditText();
        // Sets the right padding to the need-help icon's intrinsic width plus its left and right
        // padding, so typed text stays clear of the icon. For example, a 24 px drawable with 8 px
        // padding on each side gives 40 px.
        accessCodeEditText.setPadding(accessCodeEditText.getPaddingLeft(),
                accessCodeEditText.getPaddingTop(),
                needHelpIV.getDrawable().getIntrinsicWidth() + needHelpIV.getPaddingLeft() + needHelpIV
                        .getPaddingRight(),
                accessCodeEditText.getPaddingBottom());

        // One listener is shared by the access-code and password fields. Only IME_ACTION_DONE
        // submits the form; any other action returns false so the system handles it, for example
        // moving to the next field on NEXT.
        TextView.OnEditorActionListener listener = (v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                loginWithEmail();
                return true;
            }
            return false;
        };

        accessCode.getEditText().setOnEditorActionListener(listener);
        passwordEditText.getEditText().setOnEditorActionListener(listener);

        passwordEditText.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The forgot-password link shows only while the password is empty and disappears
                // as soon as a character is typed.
                forgotPasswordTV.setVisibility(TextUtils.isEmpty(s) ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        switchAction.setText(R.string.sign_up);
        switchActionText.setText(R.string.new_here);
    }

    private void watchFormState() {
        // The button starts disabled. From here on the helper, built from the button and the two
        // fields, decides whether it is enabled.
        loginButton.setEnabled(false);
        actionStateHelper = new FormActionStateHelper(loginButton);
        actionStateHelper.addField(passwordEditText);
        actionStateHelper.addField(emailEditText);
    }

    @Override
    public void onResume() {
        super.onResume();
        // On every resume the app bar is expanded again, without animation, undoing any collapse
        // done by onKeyboardShown.
        appBarLayout.setExpanded(true, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The helper is cleared after super.onDestroyView. It is recreated on the next
        // onViewCreated.
        actionStateHelper.clear();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same "email" key that onViewCreated reads back.
        outState.putString("email", emailEditText.getText().toString());
    }

    @OnClick(R.id.forgot_password_text_view)
    public void onForgotPasswordClick() {
        Logbook.logResetPassword();
        // Request code 43 must match the case in onActivityResult. The email typed so far is
        // passed on as the first reset step.
        contentSwitcher().switchContentForResult(ContentTypes.RESET_PASSWORD,
                ResetPasswordParams.firstStep(emailEditText.getText().toString()), 43);
    }

    @OnClick(R.id.login_button)
    public void loginWithEmail() {
        //just email or email + access code
        final String email = emailEditText.getText().toString();
        final String password = passwordEditText.getText().toString();
        final String accessCode = this.accessCode.getText().toString();

        // Each check returns early after marking the field that failed, so login runs only if all
        // checks pass.
        if (!validateCredentials(email, password)) return;

        // The access code is checked and saved to appSettingsProvider only while its layout is
        // visible, and it is saved before the login request starts.
        if (accessCodeLayout.getVisibility() == View.VISIBLE) {
           if (!validateAccessCode(accessCode)) return;

            appSettingsProvider.setAccessCode(accessCode);
        }

        login(email, password);
    }

    private void login(String email, String password) {
        showProgress();
        Utils.hideKeyboard(getBaseActivity(), loginButton);

        // The login response passes through three steps. flatMap rejects unverified accounts, map
        // reduces the response to a flag that is true when action is register, and lift rewrites
        // known RPC error messages. handleLogin consumes the result.
        handleLogin(rpcApi
                .login("brivivel", email, password)
                .flatMap(loginResponse -> {
                    // An unverified account becomes an error Single whose RpcError message is
                    // "email_verification", the marker that handleJsonRpcException looks for.
                    if (!loginResponse.isVerified) {
                        final RpcError<String> emailVerificationError = new RpcError<>();
                        emailVerificationError.message = "email_verification";

                        return Single.error(
                                new JsonRpcException(emailVerificationError)
                        );
                    } else {
                        return Single.just(loginResponse);
                    }
                })
                .map(loginResponse -> loginResponse.action == LoginResponse.Action.register)
                .lift(
                        RxUtils.explainRpcErrors(
                                "wrong_email_pass",
                                getString(R.string.email_or_password_is_invalid),
                                "Email not found",
                                getString(R.string.email_or_password_is_invalid)
                        )
                )
        );
    }

    @OnClick(R.id.switch_action_container)
    public void showSignupFragment() {
        final String email = emailEditText.getText().toString();

        final Intent intent = new Intent();
        intent.putExtra("params", SignUpParams.create(email));
        // Result code 0 is Activity.RESULT_CANCELED. The typed email travels as SignUpParams under
        // the "params" extra before the fragment closes.
        getBaseActivity().setResult(0, intent);
        closeFragment();
    }

    @Override
    protected boolean handleJsonRpcException(JsonRpcException jsonRpcException) {
        // Only the "email_verification" marker is handled here. The profile is reloaded and
        // ProfileVerificationFragment opens modally with the typed email. Returning false leaves
        // any other RPC error to the base class.
        if ("email_verification".equals(jsonRpcException.mRpcError.message)) {
            userProfileProvider.reload();
            startModalFragment(ContentSwitcherCompat.asFragment(
                    SignUpParams.create(emailEditText.getText().toString()),
                    ProfileVerificationFragment.class
            ));
            return true;
        } else return false;
    }

    @Override
    public void showAccessCodeField(boolean visible) {
        accessCodeLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        // When the access-code field is visible, the password field's keyboard action becomes
        // NEXT, so it no longer submits through the shared listener. The access code's DONE action
        // submits instead.
        passwordEditText.getEditText().setImeOptions(visible ? EditorInfo.IME_ACTION_NEXT : EditorInfo.IME_ACTION_DONE);

        // If the field is being shown while it already holds a code, that code is marked with the
        // invalid-event-id error and focused.
        if (visible && !TextUtils.isEmpty(accessCode.getText())) {
            accessCode.setError(getString(R.string.invalid_event_id));
            Utils.requestFocusAndKeyboard(accessCode.getEditText());
        }
    }

    /**
     * The checks run in order and stop at the first failure: empty email, then no "@" in the
     * email, then empty password. For example, the email "ab" gets the invalid-email error and the
     * password is not checked.
     */
    private boolean validateCredentials(String email, String password){
        if (TextUtils.isEmpty(email)) {
            emailEditText.setError(getString(R.string.email_is_empty));
            Utils.requestFocusAndKeyboard(emailEditText.getEditText());
            return false;
        } else if (!email.contains("@")) {
            emailEditText.setError(getString(R.string.email_is_invalid));
            Utils.requestFocusAndKeyboard(emailEditText.getEditText());
            return false;
        }  else if (TextUtils.isEmpty(password)) {
            passwordEditText.setError(getString(R.string.password_is_empty));
            Utils.requestFocusAndKeyboard(passwordEditText.getEditText());
            return false;
        }

        return true;
    }

    /**
     * Only emptiness is checked; any non-empty code passes.
     */
    private boolean validateAccessCode(String accessCodeStr){
        if (TextUtils.isEmpty(accessCodeStr)) {
            accessCode.setError(getString(R.string.please_enter_event_id));
            Utils.requestFocusAndKeyboard(accessCode.getEditText());

            return false;
        }

        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only code 43 with RESULT_OK copies "reset_email" into the form. Code 43 with any other
        // result does nothing, and all other codes go to the superclass.
        switch (requestCode) {
            case 43:
                if (resultCode == Activity.RESULT_OK) {
                    final String email = data.getStringExtra("reset_email");
                    emailEditText.setText(email);
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void injectMembers(AppStageComponent appStageComponent) {
        // Injection goes through the component returned by createFlavourAppComponent, not through
        // appStageComponent directly.
        appStageComponent.createFlavourAppComponent().inject(this);
    }

    @Override
    public void onKeyboardShown() {
        // Collapses the app bar with animation while the keyboard is up. onKeyboardHidden expands
        // it again.
        appBarLayout.setExpanded(false, true);
    }

    @Override
    public void onKeyboardHidden() {
        appBarLayout.setExpanded(true, true);
    }

    public void setEmail(String email) {
        this.email = email;
        // The email is always stored so onViewCreated can apply it later. The field is written
        // only if the view already exists.
        if (emailEditText != null) emailEditText.setText(email);
    }

    @Override
    public void onInsetsChanged(Rect insets) {
        ((ViewGroup.MarginLayoutParams) toolbar.getLayoutParams()).topMargin = insets.top;
        ((ViewGroup.MarginLayoutParams) coordinatorLayout.getLayoutParams()).bottomMargin = insets.bottom;
        coordinatorLayout.requestLayout();
    }
}
