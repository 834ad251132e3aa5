/*
 * Provides a shared screen for entering an event code. It styles a collapsing app bar from the
 * current appearance colors, ties the action button to the code field, and sends the entered text
 * to a presenter that each subclass supplies. The presenter is attached in onStart and detached in
 * onStop, so it is attached to this view only between those two calls. The keyboard watcher runs
 * between onResume and onPause. Subclasses set the button label and handle a found event, while
 * not-found and lookup errors are shown here.
 */
package com.brivivel.android.app.fragments.event;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivivel.android.app.R;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.fragments.guide.CustomMultilineCollapsingToolbarLayout;
import com.brivivel.android.app.mvp.events.EventCodePresenter;
import com.brivivel.android.app.ui.navigation.ParametrizedFragment;
import com.brivivel.android.app.ui.navigation.params.FindEventParams;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.FormActionStateHelper;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.BrivivelButton;
import com.brivivel.android.app.widget.FloatLabelEditText;
import com.brivivel.android.app.widget.behavior.FixAppBarLayoutBehavior;
import com.brivivel.android.app.widget.search.SoftKeyboardWatchdog;
import com.google.android.material.appbar.AppBarLayout;
import com.yheriatovych.reductor.Cursor;

import javax.inject.Inject;

public abstract class EventCodeFragment extends BaseAppFragment implements EventCodePresenter.View, ParametrizedFragment<FindEventParams>,
        AppStageInjectable, SoftKeyboardWatchdog.SoftKeyboardListener {

    /**
     * Read once in onViewCreated, so a later color change does not restyle a view that already
     * exists.
     */
    @Inject Cursor<AppearanceSettings.Colors> appColorsCursor;

    private final SoftKeyboardWatchdog keyboardWatchdog
            = new SoftKeyboardWatchdog();
    /**
     * Created in onViewCreated and cleared in onDestroyView, so its lifetime matches that of the
     * bound views.
     */
    private FormActionStateHelper actionStateHelper;

    @BindView(R.id.event_code_text) FloatLabelEditText eventCodeText;
    @BindView(R.id.event_action) BrivivelButton eventCodeActionButton;
    @BindView(R.id.event_code_description) TextView eventCodeDescription;
    @BindView(R.id.appbar) AppBarLayout appBarLayout;
    @BindView(R.id.collapsing_toolbar) CustomMultilineCollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.scroll_view) NestedScrollView scrollView;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_event_code;
    }

    @Override
    public boolean hideSystemToolbar() {
        return true;
    }

    @Override
    public boolean startInModalMode() {
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Window window = getBaseActivity().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Asks for the keyboard to be visible when the window gains focus, which matches the
        // focusWithKeyboard call in onResume.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        AppearanceSettings.Colors colors = appColorsCursor.getState();

        FixAppBarLayoutBehavior.disableDragGestures(appBarLayout);
        collapsingToolbarLayout.setTitle(getTitle(getContext()));
        collapsingToolbarLayout.setBackgroundColor(colors.background());
        collapsingToolbarLayout.setCollapsedTitleTextColor(colors.text());
        collapsingToolbarLayout.setExpandedTitleColor(colors.text());
        collapsingToolbarLayout.setContentScrimColor(colors.background());
        toolbar.setNavigationIcon(Utils.tintedDrawable(getContext(), R.drawable.ic_arrow_back, colors.foreground()));
        toolbar.setNavigationOnClickListener(v -> closeFragment());

        // Scrolling content is not overlapped by the app bar
        ((AppBarLayout.ScrollingViewBehavior) ((CoordinatorLayout.LayoutParams) scrollView.getLayoutParams()).getBehavior())
                .setOverlayTop(0);
        watchFormState();
        eventCodeText.getEditText().setOnEditorActionListener((v, actionId, event) -> {
            if(actionId == EditorInfo.IME_ACTION_DONE) {
                // DONE submits only when the button is enabled, so the keyboard cannot bypass the
                // form state. The action is consumed either way, and any other IME action falls
                // through to default handling.
                if (eventCodeActionButton.isEnabled()) {
                    findEvent();
                }
                return true;
            } else {
                return false;
            }
        });
    }

    /**
     * Each subclass returns its own injected presenter, which must be non-null by onStart, where
     * attachView is called on it.
     */
    protected abstract EventCodePresenter getPresenter();

    private void watchFormState() {
        // Starts disabled so the screen opens with no way to submit until the helper changes that
        // state; the helper is given both the button and the code field.
        eventCodeActionButton.setEnabled(false);
        actionStateHelper = new FormActionStateHelper(eventCodeActionButton);
        actionStateHelper.addField(eventCodeText);
    }

    @Override
    public void onStart() {
        super.onStart();
        getPresenter().attachView(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        keyboardWatchdog.startWatching(getActivity(), this);
        // Expanded without animation so the app bar is fully open each time the screen resumes.
        appBarLayout.setExpanded(true, false);
        eventCodeText.focusWithKeyboard();
    }

    @Override
    public void onPause() {
        // Stopped before super.onPause, mirroring the start after super.onResume.
        keyboardWatchdog.stopWatching();
        super.onPause();
    }

    @Override
    public void onStop() {
        getPresenter().detachView();
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Cleared before super.onDestroyView runs, while the bound views are still in place.
        actionStateHelper.clear();
        super.onDestroyView();
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.event_action)
    public void onEventActionClick() {
        findEvent();
    }

    private void findEvent() {
        // Sent exactly as typed, with no trimming or empty check here.
        final String eventCodeTextValue = eventCodeText.getText().toString();
        getPresenter().findEvent(getContentParams(this), eventCodeTextValue);
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.access_code_event);
    }

    @Override
    public void onEventNotFound() {
        // Shown as an error on the field itself, so the user can correct the code in place.
        eventCodeText.setError(getString(R.string.access_code_event_is_invalid));
    }

    @Override
    public void onEventLookupError(Throwable error) {
        // The generic string is the fallback for the user and the last argument is a log message;
        // Utils.userError decides how each is used.
        Utils.userError(getActivity(), error, getString(R.string.unknown_error), "Event lookup failed.");
    }

    @Override
    public void onKeyboardShown() {
        // do nothing
    }

    @Override
    public void onKeyboardHidden() {
        // Re-expands the app bar, with animation, once the keyboard closes.
        appBarLayout.setExpanded(true);
    }
}
