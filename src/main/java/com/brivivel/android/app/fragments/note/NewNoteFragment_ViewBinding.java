/*
 * Binds three parts of the new-note screen to fields on the fragment: the message editor, the tag
 * container and an empty-tag placeholder view. unbind nulls all three. The placeholder is fetched
 * as a plain View with no type check, while the other two must match EditText and ViewGroup. A
 * repeated unbind throws.
 */
package com.brivivel.android.app.fragments.note;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.brivivel.android.app.R;

public class NewNoteFragment_ViewBinding implements Unbinder {
  private NewNoteFragment target;

  public NewNoteFragment_ViewBinding(final NewNoteFragment target, View source) {
    this.target = target;

    target.mMessageEditText = Utils.findRequiredViewAsType(source, R.id.message_edit_text, "field 'mMessageEditText'", EditText.class);
    target.mTagContainer = Utils.findRequiredViewAsType(source, R.id.tag_container, "field 'mTagContainer'", ViewGroup.class);
    target.mEmptyTag = Utils.findRequiredView(source, R.id.empty_tag, "field 'mEmptyTag'");
  }

  @Override
  public void unbind() {
    NewNoteFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMessageEditText = null;
    target.mTagContainer = null;
    target.mEmptyTag = null;
  }
}
