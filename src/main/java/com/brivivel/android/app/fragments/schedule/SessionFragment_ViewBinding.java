/*
 * Extends the base details binding: super binds the base views first, then this class binds the
 * tracks layout, place text and polls layout and routes polls clicks to onPollsClick. unbind
 * releases this class's fields and listener, then calls super.unbind.
 */
package com.brivivel.android.app.fragments.schedule;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.fragments.guide.BaseDetailsFragment_ViewBinding;
import com.brivivel.android.app.widget.InformLayout;

import org.apmem.tools.layouts.FlowLayout;

public class SessionFragment_ViewBinding extends BaseDetailsFragment_ViewBinding {
  private SessionFragment target;

  /**
   * Kept so unbind can remove the click listener after mPollsLayout is nulled.
   */
  private View pollsView;

  public SessionFragment_ViewBinding(final SessionFragment target, View source) {
    // The base binding must run first; this class only adds the session-specific views.
    super(target, source);

    this.target = target;

    View view;
    target.mTracksFlowLayout = Utils.findRequiredViewAsType(source, R.id.tracks_flow_layout, "field 'mTracksFlowLayout'", FlowLayout.class);
    target.mPlaceTextView = Utils.findRequiredViewAsType(source, R.id.place_text_view, "field 'mPlaceTextView'", TextView.class);
    // A single lookup supplies both the typed field and the debounced click listener.
    view = Utils.findRequiredView(source, R.id.polls_layout, "field 'mPollsLayout' and method 'onPollsClick'");
    target.mPollsLayout = Utils.castView(view, R.id.polls_layout, "field 'mPollsLayout'", InformLayout.class);
    pollsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPollsClick();
      }
    });
  }

  @Override
  public void unbind() {
    SessionFragment target = this.target;
    // Nulling target first makes a second unbind throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTracksFlowLayout = null;
    target.mPlaceTextView = null;
    target.mPollsLayout = null;

    pollsView.setOnClickListener(null);
    pollsView = null;

    // The base bindings are cleared only after this class's own fields and listener.
    super.unbind();
  }
}
