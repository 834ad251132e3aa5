/*
 * Connects a NotesFragment to its inflated layout. The constructor looks up the empty view, list,
 * refresh layout, action menu and three buttons, storing them in the fragment's fields. It sends
 * clicks on the buttons to onNewNoteClick, shareNotes and deleteNotes, and loads one color and two
 * icons from resources. unbind reverses this once: it clears the fragment's view fields and
 * removes the click listeners.
 */
package com.brivivel.android.app.fragments.note;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

public class NotesFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as already cleared.
   */
  private NotesFragment target;

  /**
   * Kept only so unbind can remove the listeners attached to the three clickable buttons.
   */
  private View viewFab;

  private View viewNoteShare;

  private View viewNoteDelete;

  public NotesFragment_ViewBinding(final NotesFragment target, View source) {
    this.target = target;

    View view;
    // The required lookups fail with an error if the id is missing from the layout; the
    // description text names the field for that message.
    target.mEmptyView = Utils.findRequiredView(source, R.id.empty, "field 'mEmptyView'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // The description names both the field and the click method, because this one view supplies
    // both.
    view = Utils.findRequiredView(source, R.id.fab, "field 'mNewNote' and method 'onNewNoteClick'");
    target.mNewNote = Utils.castView(view, R.id.fab, "field 'mNewNote'", FloatingActionButton.class);
    viewFab = view;
    // The debouncing listener ignores a second click that arrives while one is already being
    // handled, so rapid taps do not fire onNewNoteClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNewNoteClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.note_share, "field 'mShareNote' and method 'shareNotes'");
    target.mShareNote = Utils.castView(view, R.id.note_share, "field 'mShareNote'", FloatingActionButton.class);
    viewNoteShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareNotes();
      }
    });
    view = Utils.findRequiredView(source, R.id.note_delete, "field 'mDeleteNote' and method 'deleteNotes'");
    target.mDeleteNote = Utils.castView(view, R.id.note_delete, "field 'mDeleteNote'", FloatingActionButton.class);
    viewNoteDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteNotes();
      }
    });
    target.mNoteActions = Utils.findRequiredViewAsType(source, R.id.menu_fab, "field 'mNoteActions'", FloatingActionMenu.class);

    // Resources are resolved through the view's context, so the color and icons follow that
    // context's theme.
    Context context = source.getContext();
    target.mSecondaryColor = ContextCompat.getColor(context, R.color.ocean_blue);
    target.mShareIcon = ContextCompat.getDrawable(context, R.drawable.ic_action_share);
    target.mDeleteIcon = ContextCompat.getDrawable(context, R.drawable.ic_action_delete);
  }

  @Override
  public void unbind() {
    NotesFragment target = this.target;
    // Calling unbind twice throws here, because the first call sets target to null on the next
    // line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyView = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mNewNote = null;
    target.mShareNote = null;
    target.mDeleteNote = null;
    target.mNoteActions = null;

    // Removing the listeners drops the anonymous classes that hold the fragment, so the views stop
    // referring to it.
    viewFab.setOnClickListener(null);
    viewFab = null;
    viewNoteShare.setOnClickListener(null);
    viewNoteShare = null;
    viewNoteDelete.setOnClickListener(null);
    viewNoteDelete = null;
  }
}
