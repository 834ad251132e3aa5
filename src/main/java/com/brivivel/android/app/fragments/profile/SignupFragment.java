/*
 * Runs the sign-up screen, which takes an email, a password typed twice, an optional access code
 * and a terms checkbox, and registers the account over RPC. The email comes from the navigation
 * params in onCreate and is shown in onViewCreated. A saved state or a cancelled login screen can
 * replace it. A tap on the sign-up button or the keyboard Done action runs validation, stores the
 * access code when its field is visible, and calls register only if the checkbox is ticked. A
 * response whose account is not verified becomes a "email_verification" error, and
 * handleJsonRpcException turns that error into the verification screen. Two other server messages
 * become dialogs.
 */
package com.brivivel.android.app.fragments.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brivivel.android.app.R;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.fragments.base.BaseLoginFragment;
import com.brivivel.android.app.model.profile.LoginResponse;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.rpc.JsonRpcException;
import com.brivivel.android.app.rpc.RpcError;
import com.brivivel.android.app.ui.navigation.ContentSwitcherCompat;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.ParametrizedFragment;
import com.brivivel.android.app.ui.navigation.params.SignUpParams;
import com.brivivel.android.app.utils.AppMetadataHelper;
import com.brivivel.android.app.utils.BrowserUtils;
import com.brivivel.android.app.utils.FormActionStateHelper;
import com.brivivel.android.app.utils.IntentUtils;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.BrivivelButton;
import com.brivivel.android.app.widget.FloatLabelEditText;
import com.brivivel.android.app.widget.ProgressLayout;
import com.brivivel.android.app.widget.ScrimInsetsFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.yheriatovych.reductor.Cursor;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Single;
import rx.subscriptions.Subscriptions;

/**
 * Implements the insets callback so the toolbar and the coordinator layout keep clear of the
 * system bars.
 */
public class SignupFragment extends BaseLoginFragment
        implements ParametrizedFragment<SignUpParams>, ScrimInsetsFrameLayout.OnInsetsCallback {

    @BindView(R.id.coordinator_layout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.appbar)
    AppBarLayout appBarLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.progress_layout)
    ProgressLayout mProgressLayout;
    /**
     * Not bound by annotation: onViewCreated assigns it with findViewById, so it stays null until
     * the view exists, and setEmail checks for that.
     */
    FloatLabelEditText emailEditText;
    @BindView(R.id.password_edit_text)
    FloatLabelEditText passwordEditText;
    @BindView(R.id.repeat_password_edit_text)
    FloatLabelEditText repeatPasswordEditText;
    @BindView(R.id.checkbox)
    CheckBox acceptCheckBox;
    @BindView(R.id.checkbox_text)
    TextView acceptText;
    @BindView(R.id.sign_up_button)
    BrivivelButton mSignupButton;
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
    @BindView(R.id.need_help)
    View needHelpIV;

    /**
     * Colour for the two clickable links inside the terms text.
     */
    @BindColor(R.color.gunmetal)
    int linkColor;

    AppMetadataHelper appMetadataHelper;
    /**
     * Its background, foreground and text colours are read once in onViewCreated to style the
     * toolbar.
     */
    Cursor<AppearanceSettings.Colors> appColorsCursor;

    /**
     * Email to prefill. It is set from the params in onCreate or through setEmail, and it can be
     * set before the view exists.
     */
    private String email;

    /**
     * Created in watchFormState on every onViewCreated and cleared in onDestroyView.
     */
    private FormActionStateHelper actionStateHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sign_up;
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
    public boolean hideSystemToolbar() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same params type is passed back and forth with the login screen, so only its email
        // is used here.
        SignUpParams params = getContentParams(this);
        email = params.email();
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // This must come before watchFormState, which hands emailEditText to the helper and would
        // otherwise pass null.
        emailEditText = (FloatLabelEditText) view.findViewById(R.id.email_edit_text);

        watchFormState();

        // The cursor state is read once here, so a later colour change does not restyle an
        // existing view.
        toolbar.setBackgroundColor(appColorsCursor.getState().background());
        toolbar.setNavigationIcon(Utils.tintedDrawable(
                getContext(),
                R.drawable.ic_close,
                appColorsCursor.getState().foreground())
        );
        toolbar.setTitleTextColor(appColorsCursor.getState().text());
        // The close icon in the navigation slot shuts the fragment.
        toolbar.setNavigationOnClickListener(v -> closeFragment());
        toolbar.setTitle(getString(R.string.sign_up));

        mProgressLayout.setHideMode(ProgressLayout.HideMode.INVISIBLE);

        // The email from the params is shown first, and a saved "email" below overwrites it after
        // a rotation or recreation.
        emailEditText.setText(email);

        if (savedInstanceState != null) {
            String email = savedInstanceState.getString("email");
            emailEditText.setText(email);
        }

        String badgeText = getString(R.string.brivivel_badge_sign_up_text);
        // The visible text drops every angle bracket. For example "Accept <Terms> and <Privacy>"
        // shows as "Accept Terms and Privacy".
        acceptText.setText(badgeText.replaceAll("(<|>)", ""));
        // The non-greedy group matches each bracket pair on its own. In the example, the first
        // find gives "Terms" and the second gives "Privacy".
        Matcher m = Pattern.compile("<(.*?)>").matcher(badgeText);
        // The first bracketed phrase opens the terms of service. If the string has no brackets, no
        // link is added.
        if (m.find()) {
            Utils.clickify(acceptText, m.group(1),
                    () -> BrowserUtils.showTermsOfService(getActivity()), true, linkColor);
        }
        // The second find continues after the first match. Only a second bracketed phrase becomes
        // the privacy policy link.
        if (m.find()) {
            Utils.clickify(acceptText, m.group(1),
                    () -> BrowserUtils.showPrivacyPolicy(getActivity()), true, linkColor);
        }

        // The return value of the sign-up call is ignored here. It matters only for the editor
        // action below.
        mSignupButton.setOnClickListener(v -> updateAccessCodeIfNeedAndSignup());

        // Keep the access code text clear of the help icon
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                EditText editText = accessCode.getEditText();
                // The help icon width is known only after layout, so the right padding is set
                // here, equal to that width.
                editText.setPadding(editText.getPaddingLeft(), editText.getPaddingTop(),
                        needHelpIV.getWidth(), editText.getPaddingBottom());
                // The listener removes itself so the padding is applied only on the first layout
                // pass.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        // The listener handles only the Done action and returns false for every other action so
        // the default handling runs.
        final TextView.OnEditorActionListener listener = (v, actionId, event) -> {
            boolean result = true;

            switch (actionId) {
                case EditorInfo.IME_ACTION_DONE:
                    // When validation passes but the terms box is unticked, no request starts. The
                    // keyboard is then hidden and focus cleared instead.
                    if (updateAccessCodeIfNeedAndSignup() && !acceptCheckBox.isChecked()) {
                        removeFocusFrom(v);
                    }
                    break;
                default:
                    result = false;
            }

            return result;
        };
        // Next on the password field moves focus on to the repeat field rather than submitting.
        passwordEditText.getEditText().setImeOptions(EditorInfo.IME_ACTION_NEXT);
        // Both fields that can end the form share the listener. showAccessCodeField decides which
        // of them carries the Done action.
        repeatPasswordEditText.getEditText().setOnEditorActionListener(listener);
        accessCode.getEditText().setOnEditorActionListener(listener);

        switchAction.setText(R.string.log_in);
        switchActionText.setText(R.string.have_an_account_question);
    }

    private void watchFormState() {
        // The button starts disabled. The access code is not among the tracked fields, so it never
        // affects the button state.
        mSignupButton.setEnabled(false);
        actionStateHelper = new FormActionStateHelper(mSignupButton);
        actionStateHelper.addField(emailEditText);
        actionStateHelper.addField(passwordEditText);
        actionStateHelper.addField(repeatPasswordEditText);
        actionStateHelper.addCheckbox(acceptCheckBox);
    }

    private void removeFocusFrom(View v) {
        Utils.hideKeyboard(getContext(), v);
        v.clearFocus();
    }

    @Override
    public void onResume() {
        super.onResume();
        appBarLayout.setExpanded(true, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The helper is cleared when the view goes away, because the next onViewCreated builds a
        // new one.
        actionStateHelper.clear();
    }

    @Override
    public void showAccessCodeField(boolean keepAccessCodeInForm) {
        // GONE, rather than INVISIBLE, matters: updateAccessCodeIfNeedAndSignup validates and
        // stores the code only while the layout is VISIBLE.
        accessCodeLayout.setVisibility(keepAccessCodeInForm ? View.VISIBLE : View.GONE);
        // When the access code follows, the repeat field shows Next. Otherwise it shows Done,
        // which triggers the shared listener.
        repeatPasswordEditText.getEditText().setImeOptions(
                keepAccessCodeInForm ? EditorInfo.IME_ACTION_NEXT : EditorInfo.IME_ACTION_DONE);
        // If the field is shown while it already holds text, that code is flagged as invalid and
        // focused so the user can correct it.
        if (keepAccessCodeInForm && !TextUtils.isEmpty(accessCode.getText())) {
            accessCode.setError(getString(R.string.invalid_event_id));
            Utils.requestFocusAndKeyboard(accessCode.getEditText());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // This is read back under the same "email" key in onViewCreated.
        outState.putString("email", emailEditText.getText().toString());
    }

    /**
     * Returns true once every field passes validation, even when the checkbox is unticked and no
     * request is sent. Returns false on the first failing field, which then shows an error and
     * takes focus.
     */
    private boolean updateAccessCodeIfNeedAndSignup() {
        String email = emailEditText.getText().toString();
        String password = passwordEditText.getText().toString();
        String password2 = repeatPasswordEditText.getText().toString();
        String accessCode = this.accessCode.getText().toString();

        if (!validateCredentials(email, password, password2)) {
            return false;
        }

        // The code is validated and stored only while its layout is visible. A hidden field is
        // ignored even if it still holds text.
        if (accessCodeLayout.getVisibility() == View.VISIBLE) {
            if (!validateAccessCode(accessCode)) {
                return false;
            }
            // The code is stored before the register call. It stays stored even if the checkbox is
            // unticked or registration fails.
            appSettingsProvider.setAccessCode(accessCode);
        }

        // The checkbox is checked last, so an unticked box still lets the field errors above show.
        if (acceptCheckBox.isChecked()) {
            signup(email, password);
        }

        return true;
    }

    private void signup(String email, String password) {
        showProgress();
        Utils.hideKeyboard(getBaseActivity(), mSignupButton);
        // The flatMap turns an unverified response into an error, and the map yields true only
        // when the server reports the register action. Both results go to handleLogin.
        handleLogin(rpcApi.register("brivivel", email, password)
                .flatMap(r -> {
                    // An unverified account becomes an exception whose message
                    // handleJsonRpcException matches exactly. Changing either string breaks the
                    // link between them.
                    if (r.isVerified) {
                        return Single.just(r);
                    } else {
                        RpcError error = new RpcError();
                        error.message = "email_verification";
                        return Single.error(new JsonRpcException(error));
                    }
                })
                .map(r -> r.action == LoginResponse.Action.register));
    }

    // Returns true when the error was handled here
    @Override
    protected boolean handleJsonRpcException(JsonRpcException exception) {
        // Messages are compared by exact string. Any other text, or a different spelling or
        // casing, falls through to return false.
        String message = exception.mRpcError.message;

        // The profile is reloaded, then the verification screen opens modally with the typed
        // email.
        if ("email_verification".equals(message)) {
            userProfileProvider.reload();
            startModalFragment(ContentSwitcherCompat.asFragment(
                    SignUpParams.create(emailEditText.getText().toString()),
                    ProfileVerificationFragment.class));
            return true;
        } else {
            // The dialogs are themed by wrapping the activity context.
            Context dlgContext = new ContextThemeWrapper(getActivity(), R.style.BrivivelMaterialTheme);
            // The positive button leads to the login screen with the current email. The negative
            // button only dismisses.
            if ("Email is already used".equals(message)) {
                MaterialDialog.Builder builder = new MaterialDialog.Builder(dlgContext);
                builder.content(R.string.this_email_is_already_used_error)
                        .positiveText(R.string.log_in)
                        .negativeText(android.R.string.cancel)
                        .onPositive((MaterialDialog dialog, DialogAction action) -> showLoginFragment())
                        .onNegative((MaterialDialog dialog, DialogAction action) -> dialog.dismiss())
                        .build();
                MaterialDialog dlg = builder.build();
                // Unsubscribing this subscription dismisses the dialog. The subscription is handed
                // to keepUntilDestroyView along with the dialog.
                keepUntilDestroyView(Subscriptions.create(dlg::dismiss));
                dlg.show();
                return true;
            } else if ("Registration is closed".equals(message)) {
                // The support address comes from the hub settings. It is used three times: in the
                // message, in the send-email action and in the copy action.
                HubSettings settings = appSettingsProvider.getHubSettings();
                MaterialDialog.Builder builder = new MaterialDialog.Builder(dlgContext);
                builder.title(R.string.unrecognized_email)
                        .content(R.string.please_contact_event_organizer,
                                IntentUtils.getSupportEmail(settings.accessCodeHelpEmail))
                        .positiveText(R.string.send_email)
                        .negativeText(R.string.copy_email_address)
                        .neutralText(android.R.string.cancel)
                        .onPositive((MaterialDialog dialog, DialogAction action) ->
                                IntentUtils.sendEmailToSupport(getActivity(), null, settings.accessCodeHelpEmail))
                        .onNegative((MaterialDialog dialog, DialogAction action) ->
                                IntentUtils.copyEmailToSupport(getActivity(), settings.accessCodeHelpEmail))
                        .onNeutral((MaterialDialog dialog, DialogAction action) -> dialog.dismiss())
                        .build();
                MaterialDialog dlg = builder.build();
                keepUntilDestroyView(Subscriptions.create(dlg::dismiss));
                dlg.show();
                return true;
            } else {
                // Unmatched messages are reported as unhandled.
                return false;
            }
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure: empty email, malformed email,
     * empty password, short password, mismatched repeat. Only one field shows an error at a time.
     */
    private boolean validateCredentials(String email, String password, String passwordRepeated) {
        if (TextUtils.isEmpty(email)) {
            emailEditText.setError(getString(R.string.email_is_empty));
            Utils.requestFocusAndKeyboard(emailEditText.getEditText());
            return false;
        }
        if (!Utils.isValidEmail(email)) {
            emailEditText.setError(getString(R.string.email_is_invalid));
            Utils.requestFocusAndKeyboard(emailEditText.getEditText());
            return false;
        }
        if (TextUtils.isEmpty(password)) {
            passwordEditText.setError(getString(R.string.password_is_empty));
            Utils.requestFocusAndKeyboard(passwordEditText.getEditText());
            return false;
        }
        // For example, "abc12" has 5 characters and is rejected, while "abc123" passes this check.
        if (password.length() < 6) {
            passwordEditText.setError(getString(R.string.password_is_too_short));
            Utils.requestFocusAndKeyboard(passwordEditText.getEditText());
            return false;
        }
        // The comparison is exact and case-sensitive. "Secret1" and "secret1" do not match.
        if (!password.equals(passwordRepeated)) {
            repeatPasswordEditText.setError(getString(R.string.password_does_not_match));
            Utils.requestFocusAndKeyboard(repeatPasswordEditText.getEditText());
            return false;
        }
        return true;
    }

    private boolean validateAccessCode(String accessCode) {
        // Only emptiness is checked. Any non-empty text passes, and a blank made of spaces counts
        // as non-empty.
        if (TextUtils.isEmpty(accessCode)) {
            this.accessCode.setError(getString(R.string.please_enter_event_id));
            Utils.requestFocusAndKeyboard(this.accessCode.getEditText());
            return false;
        }
        return true;
    }

    @OnClick(R.id.switch_action_container)
    public void onLoginClicked() {
        showLoginFragment();
    }

    private void showLoginFragment() {
        // Focus is cleared so no field keeps focus while the login screen opens.
        View focusedView = getActivity().getCurrentFocus();
        if (focusedView != null) {
            focusedView.clearFocus();
        }

        String email = emailEditText.getText().toString();
        // The typed email travels to the login screen. Request code 27 is the value
        // onActivityResult matches to take an email back.
        contentSwitcher().switchContentForResult(ContentTypes.LOGIN, SignUpParams.create(email), 27);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void injectMembers(AppStageComponent appStageComponent) {
        appStageComponent.createFlavourAppComponent().inject(this);
    }

    /**
     * Before the view exists only the field is kept, and onViewCreated shows it. Afterwards the
     * text box is updated at once.
     */
    public void setEmail(String email) {
        this.email = email;

        if (emailEditText != null) {
            emailEditText.setText(email);
        }
    }

    @Override
    public void onKeyboardShown() {
        // The app bar collapses with animation while the keyboard is up. onKeyboardHidden expands
        // it again.
        appBarLayout.setExpanded(false, true);
    }

    @Override
    public void onKeyboardHidden() {
        appBarLayout.setExpanded(true, true);
    }

    @Override
    public void onInsetsChanged(Rect insets) {
        ((ViewGroup.MarginLayoutParams) toolbar.getLayoutParams()).topMargin = insets.top;
        ((ViewGroup.MarginLayoutParams) coordinatorLayout.getLayoutParams()).bottomMargin = insets.bottom;
        // The margins are changed in place on the existing layout params, so a layout pass is
        // requested for them to take effect.
        coordinatorLayout.requestLayout();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a cancelled result from the login screen opened with code 27 is used. It copies the
        // email back into the form, and a missing "params" extra is ignored.
        if (requestCode == 27 && resultCode == Activity.RESULT_CANCELED
                && data != null) {
            SignUpParams params = data.getParcelableExtra("params");
            if (params != null) {
                emailEditText.setText(params.email());
            }
        }
        // The base class still receives every result, including the one handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
