/*
 * Binds the time, text, tag container, content and selection icon views of a note row holder.
 * unbind later clears those references. Missing or mistyped ids throw at construction, and a
 * second unbind throws because target is already null.
 */
package com.brivivel.android.app.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.google.android.material.internal.CheckableImageButton;

public class NotesAdapter$NoteViewHolder_ViewBinding implements Unbinder {
  private NotesAdapter.NoteViewHolder target;

  public NotesAdapter$NoteViewHolder_ViewBinding(NotesAdapter.NoteViewHolder target, View source) {
    this.target = target;

    target.timeView = Utils.findRequiredViewAsType(source, R.id.note_time, "field 'timeView'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.note_text, "field 'description'", TextView.class);
    // The tag container is bound as a ViewGroup so tag views can be added to it and removed from
    // it.
    target.tagsView = Utils.findRequiredViewAsType(source, R.id.note_tag, "field 'tagsView'", ViewGroup.class);
    target.content = Utils.findRequiredView(source, R.id.note_content, "field 'content'");
    target.selectionIcon = Utils.findRequiredViewAsType(source, R.id.selection_icon, "field 'selectionIcon'", CheckableImageButton.class);
  }

  @Override
  public void unbind() {
    NotesAdapter.NoteViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any further unbind call hit the guard above.
    this.target = null;

    target.timeView = null;
    target.description = null;
    target.tagsView = null;
    target.content = null;
    target.selectionIcon = null;
  }
}
