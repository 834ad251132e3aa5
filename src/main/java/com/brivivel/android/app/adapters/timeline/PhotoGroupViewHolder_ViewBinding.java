/*
 * Looks up the pager and pager container of a PhotoGroupViewHolder in the inflated item view,
 * after the parent binding has bound the shared content views, and nulls them again on unbind.
 * Both views are required, and a second unbind throws instead of clearing twice.
 */
package com.brivivel.android.app.adapters.timeline;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.PagerContainer;

public class PhotoGroupViewHolder_ViewBinding extends ContentViewHolder_ViewBinding {
  private PhotoGroupViewHolder target;

  public PhotoGroupViewHolder_ViewBinding(PhotoGroupViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    target.mPagerContainer = Utils.findRequiredViewAsType(source, R.id.pager_container, "field 'mPagerContainer'", PagerContainer.class);
  }

  @Override
  public void unbind() {
    PhotoGroupViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mPagerContainer = null;

    super.unbind();
  }
}
