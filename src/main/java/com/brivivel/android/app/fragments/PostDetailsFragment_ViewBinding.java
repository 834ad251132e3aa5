/*
 * Binds the post details layout's views onto a PostDetailsFragment's fields, sends clicks on the
 * send button to comment() and edits in the comment field to onTextChanged, and reads the badge
 * icon size in pixels. The constructor does every lookup once, against the root view it is given.
 * unbind() undoes this exactly once: it clears the fragment's fields and the binding's own view
 * references, and detaches both listeners. A second call throws.
 */
package com.brivivel.android.app.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.ExpandablePanel;
import com.brivivel.android.app.widget.InteractiveMessageContainer;
import com.brivivel.android.app.widget.progress.MaterialProgressView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class PostDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind(), which sets it to null. A null target is how a repeated unbind() is
   * detected.
   */
  private PostDetailsFragment target;

  /**
   * The send button and comment field are kept here as well as in the fragment's fields. unbind()
   * clears the fragment's fields first, and still needs these views to detach the listeners
   * afterwards.
   */
  private View sendButtonView;
  private View commentEditTextView;
  /**
   * The exact watcher instance is stored because removeTextChangedListener removes only a watcher
   * it is handed. A new instance would leave this one attached.
   */
  private TextWatcher commentEditTextViewTextWatcher;

  public PostDetailsFragment_ViewBinding(final PostDetailsFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException if the id is absent from the layout or the
    // view has another type. The quoted text names the field in that error.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'mImageView'", ImageView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListView'", ListView.class);
    target.mProgressWheel = Utils.findRequiredViewAsType(source, R.id.progress_wheel, "field 'mProgressWheel'", MaterialProgressView.class);
    target.mRetryHolder = Utils.findRequiredView(source, R.id.retry_holder, "field 'mRetryHolder'");
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", MaterialProgressView.class);
    target.badgeIcon = Utils.findRequiredViewAsType(source, R.id.badge_icon, "field 'badgeIcon'", RoundedImageView.class);
    target.commentedThisTV = Utils.findRequiredViewAsType(source, R.id.commented_this_t_v, "field 'commentedThisTV'", TextView.class);
    target.whoLikesTV = Utils.findRequiredViewAsType(source, R.id.who_likes_t_v, "field 'whoLikesTV'", TextView.class);
    target.badgeName = Utils.findRequiredViewAsType(source, R.id.badge_name, "field 'badgeName'", TextView.class);
    target.badgePosition = Utils.findRequiredViewAsType(source, R.id.badge_position, "field 'badgePosition'", TextView.class);
    target.likesCommentsCountTV = Utils.findRequiredViewAsType(source, R.id.likes_comments_count_t_v, "field 'likesCommentsCountTV'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.mAddCommentView = Utils.findRequiredViewAsType(source, R.id.add_comment_view, "field 'mAddCommentView'", ViewGroup.class);
    // The view is found once as a plain View. It then serves both the sendButton field and the
    // click listener, and the description names both uses for the lookup error.
    view = Utils.findRequiredView(source, R.id.send_button, "field 'sendButton' and method 'comment'");
    target.sendButton = Utils.castView(view, R.id.send_button, "field 'sendButton'", ImageView.class);
    sendButtonView = view;
    // Butter Knife's debouncing listener drops a repeat click that arrives before the previous one
    // has been handled. A fast double tap therefore calls comment() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.comment();
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_edit_text, "field 'commentEditText' and method 'onTextChanged'");
    target.commentEditText = Utils.castView(view, R.id.comment_edit_text, "field 'commentEditText'", EditText.class);
    commentEditTextView = view;
    // Only onTextChanged is forwarded, and only the new text; the start, before and count values
    // are dropped. beforeTextChanged and afterTextChanged are required by the interface but do
    // nothing here.
    commentEditTextViewTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(commentEditTextViewTextWatcher);
    target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'pullToRefresh'", SwipyRefreshLayout.class);
    target.expandablePanel = Utils.findRequiredViewAsType(source, R.id.expandable_panel, "field 'expandablePanel'", ExpandablePanel.class);
    target.messagePostTextView = Utils.findRequiredViewAsType(source, R.id.message_post_text_view, "field 'messagePostTextView'", TextView.class);
    target.interactiveMessageContainer = Utils.findRequiredViewAsType(source, R.id.interactive_message_container, "field 'interactiveMessageContainer'", InteractiveMessageContainer.class);
    target.likesHeader = Utils.findRequiredView(source, R.id.likes_header, "field 'likesHeader'");
    target.commentedDivider = Utils.findRequiredView(source, R.id.commented_divider, "field 'commentedDivider'");
    target.likesCommentsHeader = Utils.findRequiredViewAsType(source, R.id.likes_comments_header, "field 'likesCommentsHeader'", LinearLayout.class);

    // The resource is read through the root view's context. getDimensionPixelSize converts the
    // dimension to whole pixels, so the fragment gets an int it can use directly as a size.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.badgeIconSize = res.getDimensionPixelSize(R.dimen.badge_icon_size);
  }

  @Override
  public void unbind() {
    PostDetailsFragment target = this.target;
    // Fails loudly on a second unbind() instead of ignoring it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a failure further down still leaves this binding
    // marked as cleared.
    this.target = null;

    target.mImageView = null;
    target.mListView = null;
    target.mProgressWheel = null;
    target.mRetryHolder = null;
    target.mProgressBar = null;
    target.badgeIcon = null;
    target.commentedThisTV = null;
    target.whoLikesTV = null;
    target.badgeName = null;
    target.badgePosition = null;
    target.likesCommentsCountTV = null;
    target.time = null;
    target.mAddCommentView = null;
    target.sendButton = null;
    target.commentEditText = null;
    target.pullToRefresh = null;
    target.expandablePanel = null;
    target.messagePostTextView = null;
    target.interactiveMessageContainer = null;
    target.likesHeader = null;
    target.commentedDivider = null;
    target.likesCommentsHeader = null;

    // The anonymous listener and watcher both capture the fragment. Detaching them here keeps
    // views that outlive the binding from holding the fragment.
    sendButtonView.setOnClickListener(null);
    sendButtonView = null;
    ((TextView) commentEditTextView).removeTextChangedListener(commentEditTextViewTextWatcher);
    commentEditTextViewTextWatcher = null;
    commentEditTextView = null;
  }
}
