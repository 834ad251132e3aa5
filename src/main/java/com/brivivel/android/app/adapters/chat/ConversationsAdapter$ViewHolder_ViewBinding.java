/*
 * Binds a conversation row's views onto its view holder, reads the avatar size, and clears the
 * view references on unbind.
 */
package com.brivivel.android.app.adapters.chat;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;

public class ConversationsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ConversationsAdapter.ViewHolder target;

  public ConversationsAdapter$ViewHolder_ViewBinding(ConversationsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.author = Utils.findRequiredViewAsType(source, R.id.author, "field 'author'", TextView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
    target.iconView = Utils.findRequiredViewAsType(source, R.id.icon, "field 'iconView'", ImageView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    // Looked up as a plain View, so any view type works for the new-messages marker.
    target.newMessagesView = Utils.findRequiredView(source, R.id.new_notification, "field 'newMessagesView'");
    Context context = source.getContext();
    Resources res = context.getResources();
    // The avatar dimension is converted to whole pixels for the current screen density.
    target.dSize = res.getDimensionPixelSize(R.dimen.chat_avatar_size);
  }

  @Override
  public void unbind() {
    ConversationsAdapter.ViewHolder target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // dSize stays set, since it is a number and not a view reference.
    target.author = null;
    target.message = null;
    target.iconView = null;
    target.date = null;
    target.newMessagesView = null;
  }
}
