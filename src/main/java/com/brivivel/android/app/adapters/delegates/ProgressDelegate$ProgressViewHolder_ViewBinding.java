/*
 * Binds a ProgressViewHolder's progressView field to the view with the progress wheel id, and
 * nulls it on unbind. A missing or wrongly typed view fails the lookup. Unlike the followable
 * bindings, this one has no base binding to call.
 */
package com.brivivel.android.app.adapters.delegates;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.progress.MaterialProgressView;

public class ProgressDelegate$ProgressViewHolder_ViewBinding implements Unbinder {
  private ProgressDelegate.ProgressViewHolder target;

  public ProgressDelegate$ProgressViewHolder_ViewBinding(ProgressDelegate.ProgressViewHolder target,
      View source) {
    this.target = target;

    target.progressView = Utils.findRequiredViewAsType(source, R.id.progress_wheel, "field 'progressView'", MaterialProgressView.class);
  }

  @Override
  public void unbind() {
    ProgressDelegate.ProgressViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw IllegalStateException.
    this.target = null;

    target.progressView = null;
  }
}
