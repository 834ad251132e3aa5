/*
 * Shows a feature that holds a list of items as a card with a title, a "see all" label and a
 * nested list. The delegate inflates one shared layout and asks a subclass for the holder, and
 * each holder owns a feature-specific adapter fixed at construction. On bind, the base card
 * binding runs first, then the holder gives the feature's items to its adapter and refreshes the
 * title and the label. Callers install the see-all and item click actions through setters on the
 * holder.
 */
package com.brivivel.android.app.adapters.features.delegates;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.delegates.AbstractCardDelegate;
import com.brivivel.android.app.adapters.features.AbstractFeaturesAdapter;
import com.brivivel.android.app.adapters.sections.AbstractItemViewHolder;
import com.brivivel.android.app.model.features.HasItems;
import com.brivivel.android.app.model.features.base.Feature;

import java.util.List;

import rx.functions.Action1;

public abstract class AbstractFeaturesListDelegate<Item, F extends Feature & HasItems<Item>>
        extends AbstractCardDelegate<F> {

    AbstractFeaturesListDelegate(int type) {
        super(type);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because the RecyclerView adds the item view to the parent itself.
        View view = layoutInflater.inflate(R.layout.adapter_item_features_list, parent, false);
        return createFeatureViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(F item, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        super.onBindViewHolder(item, position, holder, payloads);
        // Raw cast, which depends on createFeatureViewHolder always returning a
        // FeatureListViewHolder.
        FeatureListViewHolder vh = (FeatureListViewHolder) holder;
        vh.onBindData(item);
    }

    protected abstract FeatureListViewHolder<Item, F> createFeatureViewHolder(View v);

    public static class FeatureListViewHolder<Item, F extends Feature & HasItems<Item>>
            extends AbstractItemViewHolder<F> {

        /**
         * Serves as both the adapter's collapse size and the threshold for the see-all label. A
         * feature with 5 items shows the label with the count 5; one with 3 items hides it.
         */
        private static final int COLLAPSE_FACTOR = 3;

        @BindView(R.id.text_title) TextView titleView;
        @BindView(R.id.text_see_all) TextView seeAllView;
        @BindView(R.id.recycler_view) RecyclerView recyclerView;

        /**
         * Null until a caller sets it. It is read only inside onBindData, so setting it after a
         * bind has no effect until the next bind.
         */
        private Action1<Feature> seeAllClickAction;

        private final AbstractFeaturesAdapter<Item, ? extends AbstractItemViewHolder<Item>> adapter;

        FeatureListViewHolder(View itemView, AbstractFeaturesAdapter<Item, ? extends AbstractItemViewHolder<Item>> adapter) {
            super(itemView);
            this.adapter = adapter;
            applyAdapter(adapter);
        }

        private void applyAdapter(AbstractFeaturesAdapter<Item, ? extends AbstractItemViewHolder<Item>> adapter) {
            adapter.setCollapseSize(COLLAPSE_FACTOR);
            recyclerView.setAdapter(adapter);
            // The nested list does not scroll on its own and so scrolls along with the outer list
            // that contains the card.
            recyclerView.setHasFixedSize(true);
            ViewCompat.setNestedScrollingEnabled(recyclerView, false);
        }

        public void setSeeAllAction(Action1<Feature> seeAllClickAction) {
            this.seeAllClickAction = seeAllClickAction;
        }

        /**
         * Unlike the see-all action, this goes straight to the adapter, so it takes effect without
         * a rebind.
         */
        public void setItemClickAction(final Action1<Item> clickAction) {
            adapter.setClickAction(clickAction);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindData(final F item) {
            adapter.setItems(item.getItems());
            titleView.setText(item.name());

            int itemsCount = countItems(item);
            if (itemsCount > COLLAPSE_FACTOR) {
                seeAllView.setVisibility(View.VISIBLE);
                seeAllView.setText(itemView.getContext().getString(R.string.see_all_d, itemsCount));
            } else {
                // INVISIBLE rather than GONE keeps the label's space, so the card layout does not
                // shift between features with and without the label.
                seeAllView.setVisibility(View.INVISIBLE);
            }

            // Holders are recycled, and the listener captures the feature being bound. Clearing it
            // stops a reused holder from reporting a previous card's feature.
            if (seeAllClickAction == null) {
                seeAllView.setOnClickListener(null);
            } else {
                seeAllView.setOnClickListener((View.OnClickListener) view -> seeAllClickAction.call(item));
            }
        }

        /**
         * Counts the same list that was given to the adapter; package-private so holders in this
         * package can change how the total is computed.
         */
        int countItems(F item) {
            return item.getItems().size();
        }
    }
}
