/*
 * Binds a filter results panel inside the given view, lets callers set its color and shown result
 * count, and forwards taps on its clear button to a supplied action.
 */
package com.brivivel.android.app.widget.controller;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivivel.android.app.R;

import rx.functions.Action0;

public class FilterPanelController {

    @BindView(R.id.filter_results_layout) View mPanelLayout;
    @BindView(R.id.results_count_text_view) TextView mResultsCountTextView;

    private final Context mContext;
    private final Action0 mClearAction;

    public FilterPanelController(Context context, View panelView, Action0 clearAction) {
        mContext = context;
        mClearAction = clearAction;
        // Fills the @BindView fields and wires clear() to the clear button; the setters need this
        // done first.
        ButterKnife.bind(this, panelView);
    }

    public void setPanelColor(int color) {
        mPanelLayout.setBackgroundColor(color);
    }

    public void setFilteredResultCount(int count) {
        mResultsCountTextView.setText(String.valueOf(count));
    }

    @OnClick(R.id.clear_button)
    public void clear() {
        if (mClearAction != null) {
            mClearAction.call();
        }
    }
}
