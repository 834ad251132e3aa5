/*
 * Binds the toolbar, progress view and editing layout into the fragment's fields and wires the
 * save button to onSaveClick. The button is kept in a field so unbind can remove its listener
 * after the fragment's fields are cleared.
 */
package com.brivivel.android.app.fragments.settings;

import android.view.View;
import androidx.appcompat.widget.Toolbar;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.progress.MaterialProgressView;

public class EditProfileFragment_ViewBinding implements Unbinder {
  private EditProfileFragment target;

  private View viewButtonSaveChanges;

  public EditProfileFragment_ViewBinding(final EditProfileFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progress_wheel, "field 'progressView'", MaterialProgressView.class);
    target.contentEditingView = Utils.findRequiredView(source, R.id.edit_layout, "field 'contentEditingView'");
    // The description names the method, so a missing button is reported as a failure to bind
    // onSaveClick.
    view = Utils.findRequiredView(source, R.id.button_save_changes, "method 'onSaveClick'");
    viewButtonSaveChanges = view;
    // DebouncingOnClickListener ignores further clicks for a short moment after one is handled, so
    // a quick double tap does not start two saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick();
      }
    });
  }

  @Override
  public void unbind() {
    EditProfileFragment target = this.target;
    // The target is cleared on the first call, so each binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.progressView = null;
    target.contentEditingView = null;

    // The click listener is removed because the button is still referenced here and could
    // otherwise call the released fragment.
    viewButtonSaveChanges.setOnClickListener(null);
    viewButtonSaveChanges = null;
  }
}
