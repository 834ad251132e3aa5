/*
 * Finds the progress wheel, retry view, image, text and footer of a PhotosPagerAdapter page in its
 * view and stores them on the holder, each as a required view that must exist in the layout.
 * unbind nulls them again and may run only once; a second call throws IllegalStateException.
 */
package com.brivivel.android.app.adapters.timeline;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.progress.MaterialProgressView;

public class PhotosPagerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PhotosPagerAdapter.ViewHolder target;

  /**
   * ButterKnife.bind in the ViewHolder constructor creates this binding, so the fields are set
   * before any bindPhoto call.
   */
  public PhotosPagerAdapter$ViewHolder_ViewBinding(PhotosPagerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.progressBar =
        Utils.findRequiredViewAsType(source, R.id.progress_wheel, "field 'progressBar'", MaterialProgressView.class);
    target.retryHolder = Utils.findRequiredView(source, R.id.retry_holder, "field 'retryHolder'");
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.text, "field 'textView'", TextView.class);
    target.photoFooter = Utils.findRequiredView(source, R.id.timeline_photo_footer, "field 'photoFooter'");
  }

  @Override
  public void unbind() {
    PhotosPagerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.retryHolder = null;
    target.imageView = null;
    target.textView = null;
    target.photoFooter = null;
  }
}
