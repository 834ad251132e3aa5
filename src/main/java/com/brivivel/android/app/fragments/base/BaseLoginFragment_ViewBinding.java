/*
 * Binds the optional need_help view's click to showHelpDialog through a debouncing listener, and
 * on unbind removes that listener and drops both references. A layout without need_help binds
 * nothing, matching the @Optional annotation.
 */
package com.brivivel.android.app.fragments.base;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.brivivel.android.app.R;

public class BaseLoginFragment_ViewBinding implements Unbinder {
  private BaseLoginFragment target;

  private View viewNeedHelp;

  public BaseLoginFragment_ViewBinding(final BaseLoginFragment target, View source) {
    this.target = target;

    View view;
    view = source.findViewById(R.id.need_help);
    // The view may be missing from the layout, so no listener is set and unbind has nothing to
    // clear.
    if (view != null) {
      viewNeedHelp = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.showHelpDialog();
        }
      });
    }
  }

  @Override
  public void unbind() {
    // A second unbind on the same binding throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    if (viewNeedHelp != null) {
      viewNeedHelp.setOnClickListener(null);
      viewNeedHelp = null;
    }
  }
}
