/*
 * Search view with an extra text button at its end for opening filters, hidden until made visible.
 * The button shows a filter label, with the active filter count in brackets when above zero, and
 * takes the search view's button color.
 */
package com.brivivel.android.app.widget.search;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brivivel.android.app.R;

public class FilterSearchView extends SearchView {

    private TextView filterButton;
    private int filtersCount;

    public FilterSearchView(Context context) {
        this(context, null);
    }

    public FilterSearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FilterSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        filterButton = new TextView(context);
        filterButton.setGravity(Gravity.CENTER);
        filterButton.setPadding(padding, 0, padding, 0);
        filterButton.setVisibility(GONE);
        // Full height, at the end side, vertically centered.
        addView(filterButton, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                Gravity.END | Gravity.CENTER_VERTICAL));
        // Sets the initial label, without a count since filtersCount is still 0.
        updateFilterText();
    }

    @Override
    public void setButtonsColor(int buttonsColor) {
        super.setButtonsColor(buttonsColor);
        // filterButton is assigned only after super() returns, so a call reaching this override
        // from the superclass constructor finds it null.
        if (filterButton != null) {
            filterButton.setTextColor(buttonsColor);
        }
    }

    public void setFilterVisible(boolean visible) {
        filterButton.setVisibility(visible ? VISIBLE : GONE);
    }

    public boolean isFilterVisible() {
        return filterButton.getVisibility() == VISIBLE;
    }

    public void setFilterEnabled(boolean enabled) {
        filterButton.setEnabled(enabled);
        // A disabled button is also drawn at half opacity.
        filterButton.setAlpha(enabled ? 1f : 0.5f);
    }

    public void setFilterClickListener(OnClickListener listener) {
        filterButton.setOnClickListener(listener);
        // setOnClickListener makes the view clickable even for a null listener, so clickability is
        // set afterwards from whether a listener exists.
        filterButton.setClickable(listener != null);
    }

    public void setFiltersCount(int filtersCount) {
        this.filtersCount = filtersCount;
        updateFilterText();
    }

    private void updateFilterText() {
        String text = getContext().getString(R.string.filter);
        // Count 2 appends a space and (2) to the label; 0 or less leaves the label alone.
        filterButton.setText(filtersCount > 0 ? TextUtils.concat(text, " (", String.valueOf(filtersCount), ")") : text);
    }
}
