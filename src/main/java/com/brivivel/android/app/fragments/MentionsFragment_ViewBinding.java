package com.brivivel.android.app.fragments;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.a.c_2;

import com.brivivel.android.app.R;

public class MentionsFragment_ViewBinding implements Unbinder {
  private MentionsFragment target;

  private View exitView;

  public MentionsFragment_ViewBinding(final MentionsFragment target, View source) {
    this.target = target;

    target.mention = c_2.b(source, R.id.mention, "field 'mention'", EditText.class);
    target.recyclerView = c_2.b(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = c_2.a(source, R.id.exit, "method 'onExitClick'");
    exitView = view;
    view.setOnClickListener(new butterknife.a.a_2() {
      @Override
      public void a(View p0) {
        target.onExitClick();
      }
    });
  }

  @Override
  public void unbind() {
    MentionsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mention = null;
    target.recyclerView = null;

    exitView.setOnClickListener(null);
    exitView = null;
  }
}
