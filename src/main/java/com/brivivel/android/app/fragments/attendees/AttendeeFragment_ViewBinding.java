/*
 * Binds four views onto AttendeeFragment's fields and routes clicks on the retry view to onRetry.
 * unbind() clears those fields and the retry listener, and throws if it is called a second time.
 */
package com.brivivel.android.app.fragments.attendees;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.ProgressLayout;

public class AttendeeFragment_ViewBinding implements Unbinder {
  private AttendeeFragment target;

  /**
   * The retry view has no field in the fragment; this reference exists only so unbind() can remove
   * its listener.
   */
  private View viewRetry;

  public AttendeeFragment_ViewBinding(final AttendeeFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.errorLayout = Utils.findRequiredView(source, R.id.error_layout, "field 'errorLayout'");
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'progressLayout'", ProgressLayout.class);
    // A missing retry view makes this lookup throw, even though no field holds it.
    view = Utils.findRequiredView(source, R.id.retry, "method 'onRetry'");
    viewRetry = view;
    // The debouncing listener ignores a repeat tap that arrives before the previous one is
    // handled, so one burst of taps refreshes once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetry();
      }
    });
  }

  @Override
  public void unbind() {
    AttendeeFragment target = this.target;
    // A second unbind() throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.errorLayout = null;
    target.progressLayout = null;

    // Removing the listener drops the anonymous class's hold on the fragment.
    viewRetry.setOnClickListener(null);
    viewRetry = null;
  }
}
