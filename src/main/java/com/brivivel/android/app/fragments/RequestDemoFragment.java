/*
 * Shows a request-a-demo form with name, email and company fields, prefilled from the user's
 * profile, and hands a submission to RequestDemoPresenter, which answers through the View
 * callbacks. The presenter is attached in onStart and detached in onStop, while the soft-keyboard
 * watcher runs between onResume and onPause and collapses the app bar and hides the app id label
 * while the keyboard is up. During a request the form is hidden behind a progress wheel, and each
 * of the three outcome callbacks restores it. Window insets are applied as a toolbar top margin
 * and a coordinator bottom margin.
 */
package com.brivivel.android.app.fragments;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivivel.android.app.R;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.model.profile.Badge;
import com.brivivel.android.app.model.profile.Profile;
import com.brivivel.android.app.mvp.help.RequestDemoPresenter;
import com.brivivel.android.app.ui.navigation.ParametrizedFragment;
import com.brivivel.android.app.ui.navigation.params.Empty;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.FormActionStateHelper;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.BrivivelButton;
import com.brivivel.android.app.widget.FloatLabelEditText;
import com.brivivel.android.app.widget.ScrimInsetsFrameLayout;
import com.brivivel.android.app.widget.behavior.helpers.CurveHeaderCollapseHelperImpl;
import com.brivivel.android.app.widget.behavior.helpers.SubtitleFadeHelperImpl;
import com.brivivel.android.app.widget.progress.MaterialProgressView;
import com.brivivel.android.app.widget.search.SoftKeyboardWatchdog;
import com.google.android.material.appbar.AppBarLayout;
import com.yheriatovych.reductor.Cursor;

public class RequestDemoFragment extends BaseAppFragment
    implements RequestDemoPresenter.View,
        ParametrizedFragment<Empty>,
        AppStageInjectable,
        ScrimInsetsFrameLayout.OnInsetsCallback,
        SoftKeyboardWatchdog.SoftKeyboardListener {
  @BindView(R.id.app_id)
  TextView mAppIDView;
  @BindView(R.id.coordinator_layout) CoordinatorLayout coordinatorLayout;
  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.appbar) AppBarLayout appBarLayout;
  @BindView(R.id.progress_wheel) MaterialProgressView progressView;
  @BindView(R.id.request_a_demo_form) View formLayout;
  @BindView(R.id.name_edit_text) FloatLabelEditText mNameEditText;
  @BindView(R.id.email_edit_text) FloatLabelEditText mEmailEditText;
  @BindView(R.id.company_edit_text) FloatLabelEditText mCompanyEditText;
  @BindView(R.id.request_a_demo_button) BrivivelButton requestDemoButton;
  /**
   * Supplies the colour state that onViewCreated passes to the header collapse helper, so it must
   * be injected before the view is created.
   */
  Cursor<AppearanceSettings.Colors> colorsCursor;

  RequestDemoPresenter presenter;
  private FormActionStateHelper actionStateHelper;

  /**
   * One watcher serves the fragment's whole lifetime; it is started on every resume and stopped on
   * every pause.
   */
  private final SoftKeyboardWatchdog keyboardWatchdog = new SoftKeyboardWatchdog();

  @Override
  public boolean hideSystemToolbar() {
    return true;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_request_demo;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Runs first so the submit button is disabled before anything else is set up.
    watchFormState();

    toolbar.setNavigationIcon(R.drawable.ic_close);
    toolbar.setNavigationOnClickListener(v -> closeFragment());
    toolbar.setTitle(R.string.request_demo);

    // For an appId of "abc" the label reads "App ID: abc   Version: " followed by the version
    // literal; the trailing spaces separate the two parts.
    String appId = String.format("App ID: %s   ", getBaseActivity().appId);
    mAppIDView.setText(String.format("%sVersion: %s", appId, "v2.7.12.12"));

    // The colours are read once, as they stand now; later changes to the cursor state are not
    // passed on here.
    collapseHelper = new CurveHeaderCollapseHelperImpl(this, colorsCursor.getState(), true);
    collapseHelper.addViewCollapseHelper(new SubtitleFadeHelperImpl());
  }

  private void watchFormState() {
    // The button starts disabled and the helper then governs it from the registered fields, which
    // are name and email only, not company.
    requestDemoButton.setEnabled(false);
    actionStateHelper = new FormActionStateHelper(requestDemoButton);
    actionStateHelper.addField(mNameEditText);
    actionStateHelper.addField(mEmailEditText);
  }

  @Override
  public void onStart() {
    super.onStart();
    // Paired with detachView in onStop so the presenter holds this view only while the fragment is
    // started.
    presenter.attachView(this);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Expands without animation so the header is open whenever the screen returns, even if the
    // keyboard had collapsed it.
    appBarLayout.setExpanded(true, false);
    mAppIDView.setVisibility(View.VISIBLE);

    keyboardWatchdog.startWatching(getActivity(), this);
  }

  @Override
  public void onPause() {
    keyboardWatchdog.stopWatching();
    super.onPause();
  }

  @Override
  public void onStop() {
    presenter.detachView();
    super.onStop();
  }

  @Override
  public void onDestroyView() {
    // Both helpers are released before super.onDestroyView runs.
    actionStateHelper.clear();
    collapseHelper.onDestroy();
    super.onDestroyView();
  }

  @Override
  public void onProfileReceived(Profile profile) {
    Badge badge = profile.badge();
    // Each value goes through setValueIfEmpty; the email is taken from the profile's social map
    // under the "brivivel" key.
    Utils.setValueIfEmpty(badge.attrs().name(), mNameEditText.getEditText());
    Utils.setValueIfEmpty(profile.social().get("brivivel"), mEmailEditText.getEditText());
    Utils.setValueIfEmpty(badge.attrs().company(), mCompanyEditText.getEditText());
  }

  @Override
  public void onEmailInvalid() {
    showProgress(false);
    // The form is shown again before the error is set, so the user sees the email field with its
    // message and gets focus and the keyboard on it.
    mEmailEditText.setError(getString(R.string.email_is_invalid));
    Utils.requestFocusAndKeyboard(mEmailEditText.getEditText());
  }

  @Override
  public void onDemoRequestSuccess() {
    showProgress(false);
    Utils.showAlert(getBaseActivity(),
        getString(R.string.thanks),
        getString(R.string.we_ll_be_in_touch));

    //clean up the fields
    mNameEditText.setText(null);
    mEmailEditText.setText(null);
    mCompanyEditText.setText(null);
  }

  @Override
  public void onDemoRequestError() {
    showProgress(false);
    Utils.showAlert(getActivity(), getString(R.string.error));
  }

  @OnClick(R.id.request_a_demo_button)
  public void onRequestADemoClick() {
    // The values go to the presenter as they are, empty strings included.
    String name    = mNameEditText.getText().toString();
    String email   = mEmailEditText.getText().toString();
    String company = mCompanyEditText.getText().toString();

    // Progress is shown before the request so that a reply arriving during requestDemo, which
    // calls showProgress(false), is not undone by a later show.
    showProgress(true);
    presenter.requestDemo(name, email, company);
  }

  private void showProgress(boolean progress) {
    if (progress) {
      // INVISIBLE rather than GONE keeps the form's space, so the layout does not jump while
      // loading.
      formLayout.setVisibility(View.INVISIBLE);
      progressView.show();
    } else {
      formLayout.setVisibility(View.VISIBLE);
      progressView.hide();
    }
  }

  @Override public void injectMembers(AppStageComponent component) {
    component.inject(this);
  }

  /**
   * Created in onViewCreated and released in onDestroyView; it is null before the view exists.
   */
  private CurveHeaderCollapseHelperImpl collapseHelper;

  @Override
  public void onInsetsChanged(Rect insets) {
    ViewGroup.MarginLayoutParams marginLayoutParams =
        (ViewGroup.MarginLayoutParams) toolbar.getLayoutParams();
    marginLayoutParams.topMargin = insets.top;

    marginLayoutParams =
        (ViewGroup.MarginLayoutParams) coordinatorLayout.getLayoutParams();
    marginLayoutParams.bottomMargin = insets.bottom;

    // Changing layout params in place does not start a layout pass by itself, so one is requested
    // here.
    coordinatorLayout.requestLayout();
  }

  @Override
  public void onKeyboardShown() {
    // The app bar collapses here and expands again in onKeyboardHidden, and the app id label is
    // removed from layout while the keyboard is up.
    appBarLayout.setExpanded(false);
    mAppIDView.setVisibility(View.GONE);
  }

  @Override
  public void onKeyboardHidden() {
    appBarLayout.setExpanded(true);
    mAppIDView.setVisibility(View.VISIBLE);
  }
}
