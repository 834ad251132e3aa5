/*
 * Shows a screen asking the user to confirm their email address, and continues the login flow once
 * the user profile reports that email as verified. The email comes from the fragment params, or
 * from the profile's social map when the params give an empty one. While the fragment is resumed,
 * a timer reloads the profile every 60 seconds and a subscription on profile updates watches for
 * the verified state. The Continue button forces an immediate reload and arms checkStatusManually,
 * so that if the next update is still unverified, a verification email is resent. Pressing back
 * logs out and clears app state.
 */
package com.brivivel.android.app.fragments.profile;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.AccessCodeActivity;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.BaseLoginFragment;
import com.brivivel.android.app.model.profile.Profile;
import com.brivivel.android.app.ui.navigation.ParametrizedFragment;
import com.brivivel.android.app.ui.navigation.params.SignUpParams;
import com.brivivel.android.app.utils.IntentUtils;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.helpers.EmailVerificationHelper;
import com.brivivel.android.app.utils.helpers.LogoutHelper;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.brivivel.android.app.widget.ProgressLayout;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import rx.Observable;
import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.internal.util.UtilityFunctions;

import static com.brivivel.android.app.widget.ProgressLayout.State.CONTENT;
import static com.brivivel.android.app.widget.ProgressLayout.State.PROGRESS;

public class ProfileVerificationFragment extends BaseLoginFragment implements ParametrizedFragment<SignUpParams> {

    @BindView(R.id.progress_layout)
    ProgressLayout progressLayout;

    /**
     * Set by the members injector. It is attached in onStart and detached in onStop, so its
     * loading callback only drives progressLayout between those two calls.
     */
    EmailVerificationHelper emailVerificationHelper;

    @BindView(R.id.message)
    TextView messageTV;

    private String email;

    /**
     * Armed by onContinueClick and consumed by checkProfileVerified. It is cleared on every resume
     * and after every profile update, so only the first update after a click can trigger a resend.
     */
    private final AtomicBoolean checkStatusManually = new AtomicBoolean();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The params email wins when non-empty; otherwise the profile is consulted. If the profile
        // is null too, email keeps whatever the params returned.
        email = getContentParams(this).email();
        if (Utils.isEmpty(email)) {
            final Profile profile = userProfileProvider.profile();
            if (profile != null) {
                email = profile.social().get("brivivel");
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        messageTV.setText(getString(R.string.email_verification_message, email));
        Utils.textSpan(messageTV, email, new StyleSpan(Typeface.BOLD));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with detach in onStop; the lambda maps loading true to PROGRESS and false to
        // CONTENT.
        emailVerificationHelper.attach(getContext(), loading -> {
            progressLayout.switchState(loading ? PROGRESS : CONTENT);
        });
    }

    @Override
    public void onStop() {
        emailVerificationHelper.detach();
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Drops a click that was armed before the last pause, so a stale flag cannot cause a
        // resend after returning.
        checkStatusManually.set(false);

        // continue login once the profile turns out to be verified
        keepUntilPause(userProfileProvider.profileUpdates()
                .map(this::checkProfileVerified)
                .onErrorReturn(throwable -> false)
                .doOnEach(notification -> checkStatusManually.set(false))
                .distinctUntilChanged()

                .filter(UtilityFunctions.identity())
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(loggedIn -> {
                    // Reached only for true values. onErrorReturn turns an error into false,
                    // distinctUntilChanged drops repeats, and filter(identity) lets only true
                    // through. For example, updates unverified, unverified, verified, verified
                    // produce a single login.
                    showProgress();
                    // handleLogin receives a Single that emits true at once, since verification is
                    // already established here.
                    handleLogin(Single.just(true));
                }));

        // background job for checking email verification
        keepUntilPause(Observable.interval(0L, 60L, TimeUnit.SECONDS)
                .subscribe(t -> {
                    // The zero initial delay triggers a reload right on resume, then every 60
                    // seconds until pause. Interval ticks run on an Rx background scheduler, not
                    // the main thread.
                    userProfileProvider.reload();
                }));
    }

    /**
     * A null profile counts as unverified. Any state other than EmailVerified.verified returns
     * false, after possibly resending the email.
     */
    private boolean checkProfileVerified(Profile profile) {
        if (profile == null) {
            return false;
        }

        if (profile.verified() == Profile.EmailVerified.verified) {
            return true;
        } else {
            // compareAndSet clears the flag in the same step it reads it, so one click yields at
            // most one resend.
            if (checkStatusManually.compareAndSet(true, false)) {
                emailVerificationHelper.resendVerificationEmail();
            }
            return false;
        }
    }

    @OnClick(R.id.open_email_action)
    protected void onOpenEmailClick() {
        IntentUtils.openMailClient(getContext());
    }

    @OnClick(R.id.continue_action)
    protected void onContinueClick() {
        // The flag is set before reload so the update that the reload produces already sees it.
        showProgress();
        checkStatusManually.set(true);
        userProfileProvider.reload();
    }

    @Override
    public boolean onBackPressed() {
        // logout user and clear app state
        rpcApi.logout().subscribe(RxUtils.nop());
        // The logout request is fire-and-forget with its result ignored; local state is cleared
        // without waiting for it.
        LogoutHelper.create(getBaseActivity()).clearAppState();
        return false;
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.email_confirmation_caption);
    }

    @Override
    protected void showProgress() {
        progressLayout.switchState(PROGRESS);
    }

    @Override
    protected void hideProgress() {
        progressLayout.switchState(CONTENT);
    }

    @Override
    public void injectMembers(AppStageComponent appStageComponent) {
        appStageComponent.createFlavourAppComponent().inject(this);
    }

    @Override
    protected void showAccessCodeField(boolean showCode) {
        // Only true opens AccessCodeActivity; false leaves the screen as it is.
        if (showCode) {
            startActivity(AccessCodeActivity.intent(getBaseActivity()));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_verify_email;
    }

    @Override
    public boolean startInModalMode() {
        return true;
    }
}
