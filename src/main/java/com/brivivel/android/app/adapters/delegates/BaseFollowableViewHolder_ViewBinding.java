/*
 * Attaches and later clears the bookmark button of a followable row holder. Subclass bindings run
 * this constructor first and call this unbind last.
 */
package com.brivivel.android.app.adapters.delegates;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;

public class BaseFollowableViewHolder_ViewBinding implements Unbinder {
  private BaseFollowableViewHolder target;

  @UiThread
  public BaseFollowableViewHolder_ViewBinding(BaseFollowableViewHolder target, View source) {
    this.target = target;

    target.bookmarkButton = Utils.findRequiredViewAsType(source, R.id.bookmark_button, "field 'bookmarkButton'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseFollowableViewHolder target = this.target;
    // Throwing on a cleared target makes a second unbind fail, including one reached through a
    // subclass binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bookmarkButton = null;
  }
}
