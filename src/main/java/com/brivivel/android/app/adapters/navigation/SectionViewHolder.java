/*
 * Binds a navigation section row, which has an optional title and a divider.
 */
package com.brivivel.android.app.adapters.navigation;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.brivivel.android.app.R;

public class SectionViewHolder extends AbstractNavigationViewHolder<NavigationSection> {

    @BindView(R.id.title_text_view) TextView titleView;
    @BindView(R.id.divider_view) View dividerView;

    public SectionViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onBindData(NavigationSection navigationSection) {
        // A title id of 0 means no title, so the text view is removed from layout. Both branches
        // set visibility because holders are reused.
        if (navigationSection.getTitleId() == 0) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(navigationSection.getTitleId());
        }

        // INVISIBLE keeps the space the divider takes, unlike GONE.
        dividerView.setVisibility(navigationSection.isWithDivider() ? View.VISIBLE : View.INVISIBLE);
    }
}
