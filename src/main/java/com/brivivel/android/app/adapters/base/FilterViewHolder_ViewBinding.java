/*
 * Binding for FilterViewHolder: the constructor finds filter_name as a CheckedTextView and stores
 * it on the holder. unbind clears that field and its own target, so calling it twice throws
 * IllegalStateException.
 */
package com.brivivel.android.app.adapters.base;

import android.view.View;
import android.widget.CheckedTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;

public class FilterViewHolder_ViewBinding implements Unbinder {
    private FilterViewHolder target;

    public FilterViewHolder_ViewBinding(FilterViewHolder target, View source) {
        this.target = target;

        // A missing view or a view of another type makes this lookup throw.
        target.filterName = Utils.findRequiredViewAsType(source, R.id.filter_name, "field 'filterName'", CheckedTextView.class);
    }

    @Override
    public void unbind() {
        FilterViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.filterName = null;

        this.target = null;
    }
}
