/*
 * Looks up the six views of a tweet row by resource id and stores them in
 * TwitterAdapter.ViewHolder fields. On unbind it clears them, so the holder no longer references
 * its layout.
 */
package com.brivivel.android.app.adapters.guide;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;

public class TwitterAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TwitterAdapter.ViewHolder target;

  public TwitterAdapter$ViewHolder_ViewBinding(TwitterAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // These lookups are required: a missing id or a wrong view type stops construction with an
    // exception. usernameRt is bound to the retweet view.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ImageView.class);
    target.source = Utils.findRequiredViewAsType(source, R.id.source, "field 'source'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
    target.usernameRt = Utils.findRequiredViewAsType(source, R.id.retweet, "field 'usernameRt'", TextView.class);
  }

  @Override
  public void unbind() {
    TwitterAdapter.ViewHolder target = this.target;
    // Calling unbind twice is an error, because the first call sets target to null before it
    // clears the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.source = null;
    target.text = null;
    target.time = null;
    target.username = null;
    target.usernameRt = null;
  }
}
