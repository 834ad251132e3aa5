package com.brivivel.android.app.fragments.slidingmenu;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Binds header views into MenuHeaderHelper's fields and wires their click handlers; unbind
 * reverses both.
 */
public class MenuHeaderHelper_ViewBinding implements Unbinder {
  private MenuHeaderHelper target;

  private View notificationsContainerView;

  private View messagesContainerView;

  private View avatarImageContainerView;

  public MenuHeaderHelper_ViewBinding(final MenuHeaderHelper target, View source) {
    this.target = target;

    target.avatarImageView = Utils.findRequiredViewAsType(source, R.id.avatar_image_view, "field 'avatarImageView'", RoundedImageView.class);
    target.accountActionBubble = Utils.findRequiredViewAsType(source, R.id.account_actions_bubble, "field 'accountActionBubble'", ImageView.class);
    View view;
    // One lookup serves both the field and the click handler. The view is kept so unbind can
    // remove the listener.
    view = Utils.findRequiredView(source, R.id.notifications_container, "field 'notificationsContainer' and method 'onNotificationsClick'");
    target.notificationsContainer = Utils.castView(view, R.id.notifications_container, "field 'notificationsContainer'", ImageView.class);
    notificationsContainerView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap reaches
    // onNotificationsClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNotificationsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.messages_container, "field 'messagesContainer' and method 'onMessagesClick'");
    target.messagesContainer = Utils.castView(view, R.id.messages_container, "field 'messagesContainer'", ImageView.class);
    messagesContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMessagesClick();
      }
    });
    target.userNameTextView = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userNameTextView'", TextView.class);
    target.userPositionTextView = Utils.findRequiredViewAsType(source, R.id.user_position, "field 'userPositionTextView'", TextView.class);
    target.userCompanyTextView = Utils.findRequiredViewAsType(source, R.id.user_company, "field 'userCompanyTextView'", TextView.class);
    // The avatar container gets only a click handler; no field holds it.
    view = Utils.findRequiredView(source, R.id.avatar_image_container, "method 'onAvatarClick'");
    avatarImageContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAvatarClick();
      }
    });

    Context context = source.getContext();
    // Converted to whole pixels and used as the avatar resize target.
    target.avatarSize = context.getResources().getDimensionPixelSize(R.dimen.left_menu_avatar_size);
  }

  @Override
  public void unbind() {
    MenuHeaderHelper target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarImageView = null;
    target.accountActionBubble = null;
    target.notificationsContainer = null;
    target.messagesContainer = null;
    target.userNameTextView = null;
    target.userPositionTextView = null;
    target.userCompanyTextView = null;

    notificationsContainerView.setOnClickListener(null);
    notificationsContainerView = null;
    messagesContainerView.setOnClickListener(null);
    messagesContainerView = null;
    avatarImageContainerView.setOnClickListener(null);
    avatarImageContainerView = null;
  }
}
