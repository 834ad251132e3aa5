/*
 * Binds the RatingFragment's views from an inflated layout into its fields and routes submit
 * button clicks to onSubmit. The constructor looks up every view by id and fails if one is absent
 * or of the wrong type. unbind undoes all of it and may run only once, after which the fragment's
 * view fields are null.
 */
package com.brivivel.android.app.fragments;

import android.view.View;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.ClearableFloatLabelEditText;

public class RatingFragment_ViewBinding implements Unbinder {
  private RatingFragment target;

  /**
   * Kept so unbind can remove the click listener installed on the submit button.
   */
  private View viewSubmitButton;

  public RatingFragment_ViewBinding(final RatingFragment target, View source) {
    this.target = target;

    View view;
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
    target.anonymouslySwitch = Utils.findRequiredViewAsType(source, R.id.anonymously_switch, "field 'anonymouslySwitch'", SwitchCompat.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
    target.feedbackEditText = Utils.findRequiredViewAsType(source, R.id.feedback_edit_text, "field 'feedbackEditText'", ClearableFloatLabelEditText.class);
    target.tapStarTextView = Utils.findRequiredViewAsType(source, R.id.tap_star_text_view, "field 'tapStarTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit_button, "method 'onSubmit'");
    viewSubmitButton = view;
    // The debouncing listener drops further clicks that arrive before the main thread's next pass,
    // so a double tap calls onSubmit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmit();
      }
    });
    // starsViews holds the tap-star label and the rating bar, in that order, so the fragment can
    // handle both as one group.
    target.starsViews = Utils.listFilteringNull(Utils.findRequiredView(source, R.id.tap_star_text_view, "field 'starsViews'"), Utils.findRequiredView(source, R.id.rating_bar, "field 'starsViews'"));
  }

  @Override
  public void unbind() {
    RatingFragment target = this.target;
    // target doubles as the bound flag: it is cleared before anything else, so a second unbind
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScrollView = null;
    target.anonymouslySwitch = null;
    target.ratingBar = null;
    target.feedbackEditText = null;
    target.tapStarTextView = null;
    target.starsViews = null;

    viewSubmitButton.setOnClickListener(null);
    viewSubmitButton = null;
  }
}
