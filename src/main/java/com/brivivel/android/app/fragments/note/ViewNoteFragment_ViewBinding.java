/*
 * Binds the note text, tag container and time views of a ViewNoteFragment from a root view, and
 * sets all three back to null in unbind; the constructor binds them, and each binding can be
 * unbound only once.
 */
package com.brivivel.android.app.fragments.note;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.brivivel.android.app.R;

public class ViewNoteFragment_ViewBinding implements Unbinder {
  private ViewNoteFragment target;

  public ViewNoteFragment_ViewBinding(final ViewNoteFragment target, View source) {
    this.target = target;

    target.mNoteText = Utils.findRequiredViewAsType(source, R.id.note, "field 'mNoteText'", TextView.class);
    target.mNoteTagContainer = Utils.findRequiredViewAsType(source, R.id.note_tag_container, "field 'mNoteTagContainer'", ViewGroup.class);
    target.mNoteTime = Utils.findRequiredViewAsType(source, R.id.note_time, "field 'mNoteTime'", TextView.class);
  }

  @Override
  public void unbind() {
    ViewNoteFragment target = this.target;
    // target is cleared on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNoteText = null;
    target.mNoteTagContainer = null;
    target.mNoteTime = null;
  }
}
