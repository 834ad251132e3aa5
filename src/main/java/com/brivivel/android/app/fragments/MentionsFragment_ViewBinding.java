/*
 * Binds the mention field and the recycler view of a MentionsFragment, wires the exit view to
 * onExitClick, and undoes both on unbind.
 */
package com.brivivel.android.app.fragments;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;

public class MentionsFragment_ViewBinding implements Unbinder {
  private MentionsFragment target;

  private View exitView;

  public MentionsFragment_ViewBinding(final MentionsFragment target, View source) {
    this.target = target;

    target.mention = Utils.findRequiredViewAsType(source, R.id.mention, "field 'mention'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.exit, "method 'onExitClick'");
    exitView = view;
    // DebouncingOnClickListener ignores further clicks until the next frame, so a quick double tap
    // calls onExitClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExitClick();
      }
    });
  }

  @Override
  public void unbind() {
    MentionsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mention = null;
    target.recyclerView = null;

    // The listener holds the fragment, so it is removed before the view reference is dropped;
    // unbinding a second time throws from the check above.
    exitView.setOnClickListener(null);
    exitView = null;
  }
}
