/*
 * View holder for a filter row that binds the filter_name CheckedTextView and passes text, checked
 * state and toggling through to it.
 */
package com.brivivel.android.app.adapters.base;

import android.view.View;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivivel.android.app.R;

import butterknife.BindView;
import butterknife.ButterKnife;

public class FilterViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.filter_name)
    CheckedTextView filterName;

    public FilterViewHolder(View v){
        super(v);
        // Fields must be bound here before any setter is used.
        ButterKnife.bind(this, v);
    }

    public void setText(String text) {
        filterName.setText(text);
    }

    public void setChecked(boolean checked) {
        filterName.setChecked(checked);
    }

    public void toggle() {
        filterName.toggle();
    }

}
