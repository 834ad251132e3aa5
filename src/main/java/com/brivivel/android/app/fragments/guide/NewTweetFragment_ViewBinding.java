/*
 * Stores the layout's tweet EditText in the fragment's mTweetText and clears it in unbind. The
 * lookup throws if the id is absent or holds another view type, and a second unbind throws.
 */
package com.brivivel.android.app.fragments.guide;

import android.view.View;
import android.widget.EditText;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.brivivel.android.app.R;

public class NewTweetFragment_ViewBinding implements Unbinder {
  private NewTweetFragment target;

  public NewTweetFragment_ViewBinding(final NewTweetFragment target, View source) {
    this.target = target;

    target.mTweetText = Utils.findRequiredViewAsType(source, R.id.tweet_text, "field 'mTweetText'", EditText.class);
  }

  @Override
  public void unbind() {
    NewTweetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTweetText = null;
  }
}
