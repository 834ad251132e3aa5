/*
 * Filter state that can be parcelled, counts its applied filters, reports emptiness and clears
 * itself.
 */
package com.brivivel.android.app.fragments.guide.filter;

import android.os.Parcelable;

public interface FilterData extends Parcelable {

    int appliedFilters();

    boolean isEmpty();

    void clear();
}
