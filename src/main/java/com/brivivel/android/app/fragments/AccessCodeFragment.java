/*
 * Shows an access-code entry screen. The user types a code and submits it with the button or the
 * keyboard's Done action, and the code goes to AppSettingsProvider. A spinner runs until the
 * injected AccessSettings cursor reports a finished check. A rejected code brings the form back
 * with an error and the keyboard, and an accepted one finishes the host activity. Subscriptions
 * end with the view through keepUntilDestroyView, and a help dialog offers to email support using
 * the hub settings.
 */
package com.brivivel.android.app.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brivivel.android.app.R;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.data.reductor.meta.AccessSettings;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.providers.datasets.AppSettingsProvider;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.IntentUtils;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.brivivel.android.app.widget.FloatLabelEditText;
import com.brivivel.android.app.widget.ProgressLayout;
import com.yheriatovych.reductor.Cursor;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class AccessCodeFragment extends BaseAppFragment implements AppStageInjectable {

    @Inject
    AppSettingsProvider appSettingsProvider;
    @Inject
    Cursor<AccessSettings.State> accessCursor;

    @BindView(R.id.progress_layout)
    ProgressLayout mProgressLayout;
    @BindView(R.id.access_code)
    FloatLabelEditText mAccessCode;
    @BindView(R.id.need_help)
    View needHelpIV;

    @Override
    public void injectMembers(AppStageComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_access_code;
    }

    @Override
    public boolean startInModalMode() {
        return true;
    }

    @Override
    public boolean hideSystemToolbar() {
        return true;
    }

    @OnClick(R.id.need_help)
    public void onNeedHelpClick() {
        showHelpDialog();
    }

    @OnClick(R.id.submit_button)
    public void onSubmitClick() {
        String accessCode = mAccessCode.getText().toString();

        // An empty field never reaches the provider: the label shows an error, and focus and the
        // keyboard return so the user can type again.
        if (TextUtils.isEmpty(accessCode)) {
            mAccessCode.setError(getString(R.string.please_enter_event_id));
            Utils.requestFocusAndKeyboard(mAccessCode.getEditText());
            return;
        }

        // The spinner stays up until the accessCursor subscription in onViewCreated sees a
        // finished check and switches back to content.
        mProgressLayout.switchState(ProgressLayout.State.PROGRESS);
        Utils.hideKeyboard(getBaseActivity(), mProgressLayout);

        // Nothing comes back from this call; the outcome arrives later as a state change on
        // accessCursor.
        appSettingsProvider.setAccessCode(accessCode);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Focus and the keyboard are requested after a 500 ms delay on the main thread, and the
        // timer is dropped if the view is destroyed first.
        keepUntilDestroyView(Observable.timer(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((tick) -> Utils.requestFocusAndKeyboard(mAccessCode.getEditText())));

        // Once the first layout pass has given needHelpIV a width, the edit text's right padding
        // is set to that width so typed text does not run under the help view. The listener then
        // removes itself, so this runs once per view.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                EditText editText = mAccessCode.getEditText();
                editText.setPadding(
                        editText.getPaddingLeft(),
                        editText.getPaddingTop(),
                        needHelpIV.getWidth(),
                        editText.getPaddingBottom()
                );
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        // Only IME_ACTION_DONE is consumed and treated as a submit; any other action returns false
        // so the default handling goes on.
        mAccessCode.getEditText().setOnEditorActionListener((v, actionId, event) -> {
            switch (actionId) {
                case EditorInfo.IME_ACTION_DONE:
                    onSubmitClick();
                    return true;
            }
            return false;
        });

        // States whose check is still running are dropped, the rest are mapped to their access
        // flag, and the first such value is skipped, so only later finished checks reach the
        // handler below.
        keepUntilDestroyView(RxUtils.asObservable(accessCursor)
                .filter((state) -> !state.viewState().checkAccess())
                .map(AccessSettings.State::access)
                .skip(1)
                .subscribe((access) -> {
                    mProgressLayout.switchState(ProgressLayout.State.CONTENT);
                    if (!access) {
                        // The invalid-code error appears only when the field holds text; with an
                        // empty field only focus and the keyboard come back.
                        if (!TextUtils.isEmpty(mAccessCode.getEditText().getText())) {
                            mAccessCode.setError(getString(R.string.invalid_event_id));
                        }
                        Utils.requestFocusAndKeyboard(mAccessCode.getEditText());
                    } else {
                        // An accepted code closes the whole host activity, not only this fragment.
                        getBaseActivity().finish();
                    }
                })
        );
    }

    private void showHelpDialog() {
        // Hub settings are read each time the dialog opens, and the support button passes their
        // help message and help email to IntentUtils.sendEmailToSupport.
        HubSettings hubSettings =
                appSettingsProvider.getHubSettings();
        new MaterialDialog.Builder(getActivity())
                .title(R.string.event_id)
                .content(R.string.an_event_id_is_assigned_to_registered_attendees)
                .positiveText(R.string.contact_support)
                .negativeText(R.string.close)
                .onPositive((dialog, which) -> IntentUtils.sendEmailToSupport(getContext(), hubSettings.accessCodeHelpMsg, hubSettings.accessCodeHelpEmail))
                .onNegative((dialog, which) -> dialog.dismiss())
                .show();
    }
}
