/*
 * Connects ChatFragment's view fields to views found by ID in the given root and sends taps on the
 * send view to sendMessage. unbind undoes every assignment and removes that click listener. The
 * binding must exist before the fields are used, and it can be unbound only once.
 */
package com.brivivel.android.app.fragments.chat;

import android.view.View;
import android.widget.EditText;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.brivivel.android.app.R;

public class ChatFragment_ViewBinding implements Unbinder {
  private ChatFragment target;

  private View viewSendMessage;

  public ChatFragment_ViewBinding(final ChatFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an error naming the quoted field when the ID is missing from
    // source or the view has the wrong type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.messageEditText = Utils.findRequiredViewAsType(source, R.id.message_edit_text, "field 'messageEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.send_message, "field 'sendButton' and method 'sendMessage'");
    target.sendButton = view;
    // Kept so unbind can remove the listener, which holds a reference to target.
    viewSendMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendMessage();
      }
    });
    target.messageLayout = Utils.findRequiredView(source, R.id.message_layout, "field 'messageLayout'");
  }

  @Override
  public void unbind() {
    ChatFragment target = this.target;
    // target is set to null by the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.messageEditText = null;
    target.sendButton = null;
    target.messageLayout = null;

    viewSendMessage.setOnClickListener(null);
    viewSendMessage = null;
  }
}
