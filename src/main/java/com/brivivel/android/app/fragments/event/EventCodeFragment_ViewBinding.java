/*
 * Binds the event-code form's views into EventCodeFragment's fields and routes clicks on the
 * action button to onEventActionClick through a debouncing listener. Unbind reverses both steps
 * and may run only once.
 */
package com.brivivel.android.app.fragments.event;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.fragments.guide.CustomMultilineCollapsingToolbarLayout;
import com.brivivel.android.app.widget.BrivivelButton;
import com.brivivel.android.app.widget.FloatLabelEditText;
import com.google.android.material.appbar.AppBarLayout;

public class EventCodeFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, so a second unbind throws.
   */
  private EventCodeFragment target;

  /**
   * The action button, kept separately so unbind can remove its listener after the fragment's
   * field has been nulled.
   */
  private View view7f090122;

  /**
   * The target has the abstract base type, so the fields bound here are all declared on
   * EventCodeFragment. Every lookup is required, so a layout missing any of these ids fails during
   * construction instead of leaving a null field.
   */
  public EventCodeFragment_ViewBinding(final EventCodeFragment target, View source) {
    this.target = target;

    View view;
    target.eventCodeText = Utils.findRequiredViewAsType(source, R.id.event_code_text, "field 'eventCodeText'", FloatLabelEditText.class);
    // Found as a plain View so the same reference is cast into the field and also held for
    // listener removal.
    view = Utils.findRequiredView(source, R.id.event_action, "field 'eventCodeActionButton' and method 'onEventActionClick'");
    target.eventCodeActionButton = Utils.castView(view, R.id.event_action, "field 'eventCodeActionButton'", BrivivelButton.class);
    view7f090122 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The fragment's handler calls findEvent, so a debounced tap submits the current code
        // text.
        target.onEventActionClick();
      }
    });
    target.eventCodeDescription = Utils.findRequiredViewAsType(source, R.id.event_code_description, "field 'eventCodeDescription'", TextView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbarLayout'", CustomMultilineCollapsingToolbarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    EventCodeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.eventCodeText = null;
    target.eventCodeActionButton = null;
    target.eventCodeDescription = null;
    target.appBarLayout = null;
    target.collapsingToolbarLayout = null;
    target.toolbar = null;
    target.scrollView = null;

    view7f090122.setOnClickListener(null);
    view7f090122 = null;
  }
}
