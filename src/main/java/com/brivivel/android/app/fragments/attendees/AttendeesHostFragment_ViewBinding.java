/*
 * ButterKnife binding that, given the fragment and its inflated root view, assigns every bound
 * view field and wires each click method to its view. Views with a click handler are also kept in
 * private fields so unbind can remove their listeners; views bound only to fields are just
 * assigned. unbind clears the fragment's view references and those listeners, and a second call
 * throws.
 */
package com.brivivel.android.app.fragments.attendees;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.github.clans.fab.FloatingActionButton;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class AttendeesHostFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a repeated call.
   */
  private AttendeesHostFragment target;

  private View peopleHeaderView;
  private View leaderboardHeaderView;
  private View fabView;
  private View searchButtonView;
  private View spaceView;

  public AttendeesHostFragment_ViewBinding(final AttendeesHostFragment target, View source) {
    this.target = target;

    // The findRequired helpers throw IllegalStateException, quoting the description string, when
    // the id is absent from source or the view has the wrong type. Every listed id must therefore
    // exist in the inflated layout.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_text_view, "field 'titleView'", TextView.class);
    View view;
    // A view with both a field and a click method is looked up once, cast for the field, and kept
    // so its listener can be cleared.
    view = Utils.findRequiredView(source, R.id.people_header, "field 'peopleView' and method 'onPeopleClicked'");
    target.peopleView = Utils.castView(view, R.id.people_header, "field 'peopleView'", CheckedTextView.class);
    peopleHeaderView = view;
    // DebouncingOnClickListener shares one enabled flag across all such listeners, so a second tap
    // that arrives before the flag is re-enabled on the main thread is dropped and the handler
    // runs once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPeopleClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.leaderboard_header, "field 'leaderboardView' and method 'onLeaderboardClicked'");
    target.leaderboardView = Utils.castView(view, R.id.leaderboard_header, "field 'leaderboardView'", CheckedTextView.class);
    leaderboardHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeaderboardClicked();
      }
    });
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", ViewGroup.class);
    target.titleArrow = Utils.findRequiredViewAsType(source, R.id.title_arrow, "field 'titleArrow'", ImageView.class);
    target.slidingUpPanelLayout = Utils.findRequiredViewAsType(source, R.id.sliding_layout, "field 'slidingUpPanelLayout'", SlidingUpPanelLayout.class);
    view = Utils.findRequiredView(source, R.id.fab, "field 'mFab' and method 'onFavoritesClick'");
    target.mFab = Utils.castView(view, R.id.fab, "field 'mFab'", FloatingActionButton.class);
    fabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFavoritesClick();
      }
    });
    target.sortByView = Utils.findRequiredViewAsType(source, R.id.sort_by, "field 'sortByView'", ImageView.class);
    target.leaderboardInfo = Utils.findRequiredViewAsType(source, R.id.info, "field 'leaderboardInfo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.search, "field 'searchView' and method 'onSearchClick'");
    target.searchView = Utils.castView(view, R.id.search, "field 'searchView'", ImageView.class);
    searchButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClick();
      }
    });
    // sliding_space has a click method but no field, so the view is kept only to clear its
    // listener in unbind.
    view = Utils.findRequiredView(source, R.id.sliding_space, "method 'onSpaceClicked'");
    spaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSpaceClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AttendeesHostFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a second unbind throw above instead of running again.
    this.target = null;

    target.toolbar = null;
    target.titleView = null;
    target.peopleView = null;
    target.leaderboardView = null;
    target.titleLayout = null;
    target.titleArrow = null;
    target.slidingUpPanelLayout = null;
    target.mFab = null;
    target.sortByView = null;
    target.leaderboardInfo = null;
    target.searchView = null;

    // The listeners capture the fragment, so removing them stops the views from keeping it
    // reachable after unbind.
    peopleHeaderView.setOnClickListener(null);
    peopleHeaderView = null;
    leaderboardHeaderView.setOnClickListener(null);
    leaderboardHeaderView = null;
    fabView.setOnClickListener(null);
    fabView = null;
    searchButtonView.setOnClickListener(null);
    searchButtonView = null;
    spaceView.setOnClickListener(null);
    spaceView = null;
  }
}
