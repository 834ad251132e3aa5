/*
 * Binds SchedulePagerFragment's toolbar, empty-state view, pager, tab strip and floating action
 * button to views found under a root, and routes button clicks to onMyScheduleFabClick; unbind
 * undoes all of it. Every lookup is required and throws if its id is missing from the inflated
 * layout.
 */
package com.brivivel.android.app.fragments.schedule;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.SchedulePagerTabStripView;
import com.github.clans.fab.FloatingActionButton;

public class SchedulePagerFragment_ViewBinding implements Unbinder {
  private SchedulePagerFragment target;

  /**
   * Kept apart from target.mFab so unbind can still remove the listener after the fragment field
   * is nulled.
   */
  private View fabView;

  public SchedulePagerFragment_ViewBinding(final SchedulePagerFragment target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mNoContentView = Utils.findRequiredView(source, R.id.no_content, "field 'mNoContentView'");
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", SchedulePagerTabStripView.class);
    // One lookup serves both the typed field and the click listener.
    view = Utils.findRequiredView(source, R.id.fab, "field 'mFab' and method 'onMyScheduleFabClick'");
    target.mFab = Utils.castView(view, R.id.fab, "field 'mFab'", FloatingActionButton.class);
    fabView = view;
    // ButterKnife's debouncing listener suppresses rapid repeated clicks before calling the
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyScheduleFabClick();
      }
    });
  }

  @Override
  public void unbind() {
    SchedulePagerFragment target = this.target;
    // Nulling target first makes a second unbind throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mNoContentView = null;
    target.mViewPager = null;
    target.mTabs = null;
    target.mFab = null;

    fabView.setOnClickListener(null);
    fabView = null;
  }
}
