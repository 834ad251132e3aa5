/*
 * Shared base for filter screens. It inflates a common frame, places the subclass's layout into
 * its stub, and keeps the apply button label in step with the filter. Apply returns the filter to
 * the calling activity as an OK result under RESULT_FILTER, and reset clears the filter in place
 * and redraws. Subclasses supply the layout, the view binding, the result count and the filter
 * object.
 */
package com.brivivel.android.app.fragments.guide.filter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivivel.android.app.R;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.widget.BrivivelButton;

public abstract class BaseFilterFragment<T extends FilterData> extends BaseAppFragment {
    /**
     * Key for the returned filter; AttendeeFilteredListFragment reads its result with this same
     * key.
     */
    public static final String RESULT_FILTER = "filter";

    @BindView(R.id.apply_button) BrivivelButton mApplyButton;

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_filter_base, container, false);
        ViewStub stub = (ViewStub) rootView.findViewById(R.id.content_stub);
        // The stub is inflated before binding, so views in the subclass layout exist when the
        // bound views are looked up.
        stub.setLayoutResource(getContentLayoutResource());

        stub.inflate();

        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The filter views are bound before the button label is set.
        bindFilterViews();
        updateApplyButton();
    }

    /**
     * Only the filter object from getFilter is put into the result; the activity is then closed.
     */
    @OnClick(R.id.apply_button) protected void showResults() {
        Intent intent = new Intent();
        intent.putExtra(RESULT_FILTER, getFilter());
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    @Override public String getTitle(Context context) {
        return context.getString(R.string.filter);
    }

    protected abstract int getContentLayoutResource();

    protected abstract void bindFilterViews();

    /**
     * Clears the same object that getFilter returns, and then redraws the views and the label from
     * it.
     */
    @OnClick(R.id.reset_button) protected void reset() {
        getFilter().clear();
        bindFilterViews();
        updateApplyButton();
    }

    protected void updateApplyButton() {
        // An empty filter shows the "show all" label. Otherwise the count picks the plural form
        // and fills the number; for example, 1 uses the singular form with "1".
        if (getFilter().isEmpty()) {
            mApplyButton.setText(getString(R.string.show_all));
        } else {
            mApplyButton.setText(getResources().getQuantityString(
                    R.plurals.show_d_results, getResultCount(), getResultCount()
            ));
        }
    }

    protected abstract int getResultCount();

    protected abstract T getFilter();
}
